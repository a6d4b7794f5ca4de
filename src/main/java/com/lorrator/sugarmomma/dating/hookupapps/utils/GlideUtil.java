package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.tencent.qcloud.tim.uikit.Constant;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Image helpers: Glide loading of server images (relative keys get Constant.imgbaseurl in front),
 * a rounded-corner transformation and a stack blur for backgrounds.
 */
public class GlideUtil {

    private static final int PLACEHOLDER_COLOR = Color.parseColor("#E0E0E0");

    /**
     * Grey placeholder / error / fallback drawable.
     */
    public static RequestOptions options() {
        return new RequestOptions()
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR))
                .fallback(new ColorDrawable(PLACEHOLDER_COLOR));
    }

    private static RequestOptions genderOptions(boolean isMan) {
        int res = isMan ? R.drawable.icon_luxy_man : R.drawable.icon_luxy_female;
        return new RequestOptions().placeholder(res).error(res).fallback(res);
    }

    /**
     * A server key such as "abc.jpg" becomes Constant.imgbaseurl + key; full URLs, local paths and
     * empty values are returned unchanged (empty → null, so Glide shows the fallback).
     */
    static String fullUrl(String path) {
        if (TextUtils.isEmpty(path) || "null".equals(path)) {
            return null;
        }
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file:")
                || path.startsWith("content:") || path.startsWith("/")) {
            return path;
        }
        return Constant.imgbaseurl + path;
    }

    private static boolean isGone(Context context) {
        return context == null
                || (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()));
    }

    public static void loadImg(Context context, ImageView imageView, String path) {
        if (isGone(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(fullUrl(path)).apply(options()).into(imageView);
    }

    public static void loadImg(Context context, ImageView imageView, File file) {
        if (isGone(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(file).apply(options()).into(imageView);
    }

    /**
     * Loads into a fragment's view; the placeholder is the man or woman silhouette.
     */
    public static void loadImg(Fragment fragment, ImageView imageView, String path, boolean isMan) {
        if (fragment == null || fragment.getContext() == null || imageView == null) {
            return;
        }
        Glide.with(fragment).load(fullUrl(path)).apply(genderOptions(isMan)).into(imageView);
    }

    /**
     * Centre-cropped with rounded corners; the placeholder is the man or woman silhouette.
     */
    public static void loadRoundImg(Context context, ImageView imageView, String path, boolean isMan) {
        if (isGone(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(fullUrl(path))
                .apply(genderOptions(isMan).transform(new GlideRoundTransform(8)))
                .into(imageView);
    }

    /**
     * Centre crop plus rounded corners of the given radius in dp.
     */
    public static class GlideRoundTransform extends BitmapTransformation {
        private static final String ID = "com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil.GlideRoundTransform";
        private final int radiusDp;
        private final int radiusPx;

        public GlideRoundTransform(int dp) {
            this.radiusDp = dp;
            this.radiusPx = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            return TransformationUtils.roundedCorners(pool, cropped, Math.max(1, radiusPx));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusDp == radiusDp;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() * 31 + radiusDp;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
            messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
        }
    }

    /**
     * Blurs with two rounds of a horizontal and a vertical box blur (close to a Gaussian). Returns
     * a blurred copy of sentBitmap, or blurs it in place when canReuseInBitmap is true and it is
     * mutable. Returns null for radius < 1 or a null bitmap.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null || radius < 1) {
            return null;
        }
        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            Bitmap.Config config = sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888;
            bitmap = sentBitmap.copy(config, true);
        }
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0) {
            return bitmap;
        }
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int round = 0; round < 2; round++) {
            boxBlur(pix, tmp, h, w, 1, w, radius);
            boxBlur(tmp, pix, w, h, w, 1, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box-blur pass along lines of length len (pixel step), lines apart by lineStep; alpha is
     * kept.
     */
    private static void boxBlur(int[] in, int[] out, int lines, int len, int step, int lineStep, int radius) {
        int div = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + Math.min(len - 1, Math.max(i, 0)) * step];
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (in[base + i * step] & 0xff000000) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int add = in[base + Math.min(len - 1, i + radius + 1) * step];
                int drop = in[base + Math.max(0, i - radius) * step];
                r += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                b += (add & 0xff) - (drop & 0xff);
            }
        }
    }
}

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
     * Stack blur (Mario Klingemann's algorithm). Returns a blurred copy of sentBitmap, or blurs it in
     * place when canReuseInBitmap is true and it is mutable. Returns null for radius < 1 or a null
     * bitmap.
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
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        int div = radius + radius + 1;

        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int rsum, gsum, bsum, x, y, i, p, yp, yi, yw;
        int[] vmin = new int[Math.max(w, h)];

        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int[] dv = new int[256 * divsum];
        for (i = 0; i < 256 * divsum; i++) {
            dv[i] = (i / divsum);
        }

        yw = yi = 0;

        int[][] stack = new int[div][3];
        int stackpointer;
        int stackstart;
        int[] sir;
        int rbs;
        int r1 = radius + 1;
        int routsum, goutsum, boutsum;
        int rinsum, ginsum, binsum;

        for (y = 0; y < h; y++) {
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
            for (i = -radius; i <= radius; i++) {
                p = pix[yi + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            stackpointer = radius;

            for (x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];

                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];

                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];

                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                p = pix[yw + vmin[x]];

                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackpointer = (stackpointer + 1) % div;
                sir = stack[(stackpointer) % div];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];

                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];

                yi++;
            }
            yw += w;
        }
        for (x = 0; x < w; x++) {
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
            yp = -radius * w;
            for (i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;

                sir = stack[i + radius];

                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];

                rbs = r1 - Math.abs(i);

                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;

                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }

                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackpointer = radius;
            for (y = 0; y < h; y++) {
                // keep the alpha of the source pixel
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];

                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];

                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];

                if (x == 0) {
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                p = x + vmin[y];

                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];

                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];

                yi += w;
            }
        }

        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }
}

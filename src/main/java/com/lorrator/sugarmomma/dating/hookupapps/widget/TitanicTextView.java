package com.lorrator.sugarmomma.dating.hookupapps.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that fills up with a moving wave (start screen title). While sinking, the text is drawn
 * faintly and then a second time through a wave-shaped shader: the part under the wave shows the
 * text colour, the part above it stays faint. {@link Titanic} moves the wave sideways (maskX) and
 * raises it (level 0 = empty, 1 = full).
 */
public class TitanicTextView extends AppCompatTextView {

    /** Alpha of the text above the wave while sinking (0..255). */
    private static final int FAINT_ALPHA = 60;

    private BitmapShader shader;
    private int shaderColor;
    private int waveHeight;
    private final Matrix shaderMatrix = new Matrix();
    private float maskX;
    private float level;
    private boolean sinking;

    public TitanicTextView(Context context) {
        super(context);
    }

    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitanicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Length of one wave in pixels; maskX repeats after this distance. */
    public int getWaveLength() {
        return Math.max(16, Math.round(getTextSize() * 1.2f));
    }

    public float getMaskX() {
        return maskX;
    }

    public void setMaskX(float maskX) {
        this.maskX = maskX;
        invalidate();
    }

    public float getLevel() {
        return level;
    }

    /** Fill level, 0 (empty) to 1 (full). */
    public void setLevel(float level) {
        this.level = Math.max(0f, Math.min(1f, level));
        invalidate();
    }

    public boolean isSinking() {
        return sinking;
    }

    public void setSinking(boolean sinking) {
        this.sinking = sinking;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shader = null;
    }

    /** One wave length wide; transparent above a sine line, the text colour below it. */
    private void createShader() {
        int color = getCurrentTextColor();
        int width = getWaveLength();
        int amplitude = Math.max(2, Math.round(getTextSize() / 10f));
        waveHeight = amplitude * 2 + 2;
        Bitmap bitmap = Bitmap.createBitmap(width, waveHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        float mid = waveHeight / 2f;
        path.moveTo(0, mid);
        for (int x = 1; x <= width; x++) {
            path.lineTo(x, (float) (mid + amplitude * Math.sin(2 * Math.PI * x / width)));
        }
        path.lineTo(width, waveHeight);
        path.lineTo(0, waveHeight);
        path.close();
        canvas.drawPath(path, paint);
        // Repeats sideways; vertically the last rows continue (transparent above, colour below).
        shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        shaderColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!sinking || getWidth() == 0 || getHeight() == 0) {
            getPaint().setShader(null);
            super.onDraw(canvas);
            return;
        }
        if (shader == null || shaderColor != getCurrentTextColor()) {
            createShader();
        }
        // Faint text first, so the title stays readable above the wave.
        getPaint().setShader(null);
        int save = canvas.saveLayerAlpha(0, 0, getWidth() + getScrollX(), getHeight() + getScrollY(),
                FAINT_ALPHA);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // Then the filled part: the wave top moves from the bottom (level 0) to above the top (1).
        float waveTop = getHeight() - level * (getHeight() + waveHeight);
        shaderMatrix.setTranslate(maskX, waveTop);
        shader.setLocalMatrix(shaderMatrix);
        getPaint().setShader(shader);
        super.onDraw(canvas);
        getPaint().setShader(null);
    }
}

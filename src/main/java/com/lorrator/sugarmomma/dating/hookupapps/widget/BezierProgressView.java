/*
 * Round percentage gauge. setProgress clamps the value and asks for a redraw. onDraw paints a pale
 * disc, fills it from the bottom up to the progress level with a wavy surface, then draws the
 * border and the rounded percentage on top. The wave shape is clipped to the circle, so a simple
 * band of curves stays round.
 */
package com.lorrator.sugarmomma.dating.hookupapps.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round progress gauge (0..100): the circle is filled from the bottom up to the progress with a
 * water surface drawn as quadratic Bezier waves, and the percentage is written in the middle.
 */
public class BezierProgressView extends View {

    private static final int BG_COLOR = Color.parseColor("#FCE4EC");
    private static final int WAVE_COLOR = Color.parseColor("#E91E63");
    private static final int BORDER_COLOR = Color.parseColor("#E91E63");

    private float progress;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path wavePath = new Path();

    public BezierProgressView(Context context) {
        this(context, null);
    }

    public BezierProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(BG_COLOR);
        wavePaint.setColor(WAVE_COLOR);
        borderPaint.setColor(BORDER_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(2));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public float getProgress() {
        return progress;
    }

    /** Progress in percent; values outside 0..100 are clamped. */
    public void setProgress(float progress) {
        if (Float.isNaN(progress)) {
            progress = 0;
        }
        // NaN is turned into 0 first, because Math.max and Math.min would pass NaN through.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(64);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The gauge fits the smaller content side and is centred in the content area. Nothing is
        // drawn before the view has a size.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        canvas.drawCircle(cx, cy, radius, bgPaint);

        if (progress > 0) {
            circlePath.reset();
            circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
            int save = canvas.save();
            // The clip turns the rectangular wave fill into a round one; the save count lets
            // restoreToCount remove it afterwards.
            canvas.clipPath(circlePath);
            float top = cy - radius;
            float bottom = cy + radius;
            // Example with radius 50 and cy 60: top 10, bottom 110, and at 30% the level is 110 -
            // 100 * 0.3 = 80.
            float level = bottom - (bottom - top) * progress / 100f;
            // Two waves across the diameter; flat when full so the circle is completely covered.
            float amplitude = progress >= 100f ? 0 : radius / 10f;
            float waveLength = radius;
            wavePath.reset();
            // The path starts one wavelength left of the circle and runs one past its right edge,
            // so the waves cover the whole width. Each step adds half a wavelength, with the
            // control point a quarter of the way along, alternating between crest and trough. With
            // radius 50 that makes 8 half-waves from cx-100 to cx+100.
            float x = cx - radius - waveLength;
            wavePath.moveTo(x, level);
            boolean up = true;
            while (x < cx + radius + waveLength) {
                float half = waveLength / 2f;
                wavePath.quadTo(x + half / 2f, level + (up ? -amplitude : amplitude), x + half, level);
                x += half;
                up = !up;
            }
            // Closing the shape 1px below the circle's bottom lets the fill reach past the
            // anti-aliased edge.
            wavePath.lineTo(x, bottom + 1);
            wavePath.lineTo(cx - radius - waveLength, bottom + 1);
            wavePath.close();
            canvas.drawPath(wavePath, wavePaint);
            canvas.restoreToCount(save);
        }

        // The border is inset by half its stroke width so the whole stroke lies inside the radius.
        canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2f, borderPaint);

        textPaint.setTextSize(radius * 0.55f);
        // At 55% or more the level is above the centre (55% is 0.1 radius above it), so the text
        // sits on the wave colour and is drawn white.
        textPaint.setColor(progress >= 55f ? Color.WHITE : WAVE_COLOR);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // This baseline centres the text's ascent-to-descent box on cy.
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        // The value is rounded for display, so 99.6 shows as "100%".
        canvas.drawText(Math.round(progress) + "%", cx, baseline, textPaint);
    }
}

/*
 * Two-thumb range picker over the float range 18..99, drawn as a grey track with a coloured span
 * between the thumbs and each value written above its thumb. A touch-down grabs the nearer thumb.
 * Moves then set that thumb's value from the finger's x position. The value is clamped to the
 * range and kept from crossing the other thumb. Every change is reported to the listener.
 * setStartEnd sets both values directly, with no callback.
 */
package com.lorrator.sugarmomma.dating.hookupapps.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range bar with two thumbs (age range, 18..99). The values are kept as floats; each thumb shows
 * its value rounded to a whole number above it. Dragging a thumb reports the new range through
 * {@link onRangeListener}; {@link #setStartEnd(int, int)} only places the thumbs.
 */
public class DoubleSlideSeekBar extends View {

    /**
     * Receives the raw float values on each drag step, not rounded ones; the listener rounds them
     * if it needs whole ages.
     */
    public interface onRangeListener {
        void onRange(float low, float high);
    }

    private static final int TRACK_COLOR = Color.parseColor("#DDDDDD");
    private static final int RANGE_COLOR = Color.parseColor("#E91E63");
    private static final int TEXT_COLOR = Color.parseColor("#212121");

    /**
     * These bound every value: clamp, valueToX and xToValue all map between this range and the
     * track's pixel span.
     */
    private final float minValue = 18;
    private final float maxValue = 99;
    private float lowValue = minValue;
    private float highValue = maxValue;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes converted once from dp in the constructor; they drive both measuring and
     * drawing.
     */
    private final float thumbRadius;
    private final float trackHeight;
    private final float textGap;

    /** 0 = none, 1 = low thumb, 2 = high thumb. */
    private int dragging;
    private onRangeListener rangeListener;

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = dp(11);
        trackHeight = dp(4);
        textGap = dp(6);
        trackPaint.setColor(TRACK_COLOR);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(trackHeight);
        rangePaint.setColor(RANGE_COLOR);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setStrokeWidth(trackHeight);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(dp(2), 0, dp(1), Color.parseColor("#55000000"));
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        // A shadow set with setShadowLayer on shapes such as circles is not drawn under hardware
        // acceleration on older platform versions, so the view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, thumbPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setOnRangeListener(onRangeListener listener) {
        this.rangeListener = listener;
    }

    /** Places the thumbs at start and end (clamped to 18..99, start not above end). */
    public void setStartEnd(int start, int end) {
        // The order of start and end does not matter, and out-of-range values are pulled in.
        // setStartEnd(40, 25) gives 25..40; setStartEnd(10, 120) gives 18..99.
        float low = clamp(Math.min(start, end));
        float high = clamp(Math.max(start, end));
        lowValue = low;
        highValue = high;
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Height is the text line, the gap, the thumb diameter and 4dp, plus padding. trackY
        // reserves 2dp of that 4dp below the thumb.
        int wanted = (int) Math.ceil(fm.descent - fm.ascent + textGap + thumbRadius * 2
                + dp(4) + getPaddingTop() + getPaddingBottom());
        int wantedWidth = (int) (dp(200) + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    private float trackLeft() {
        // The track is inset by a thumb radius plus 2dp at each end, so a thumb at 18 or 99 is
        // drawn fully inside the view.
        return getPaddingLeft() + thumbRadius + dp(2);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius - dp(2);
    }

    private float trackY() {
        return getHeight() - getPaddingBottom() - thumbRadius - dp(2);
    }

    private float valueToX(float value) {
        // Linear map: with the track from x=40 to x=340, the value 58.5 is (58.5-18)/81 = 0.5 of
        // the way, so x=190.
        return trackLeft() + (value - minValue) / (maxValue - minValue) * (trackRight() - trackLeft());
    }

    private float xToValue(float x) {
        float width = trackRight() - trackLeft();
        // The track width is zero or negative before layout or in a very narrow view; returning
        // the minimum here avoids dividing by it.
        if (width <= 0) {
            return minValue;
        }
        // Clamping makes a drag past either end stop at 18 or 99.
        return clamp(minValue + (x - trackLeft()) / width * (maxValue - minValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float lowX = valueToX(lowValue);
        float highX = valueToX(highValue);
        canvas.drawLine(trackLeft(), y, trackRight(), y, trackPaint);
        canvas.drawLine(lowX, y, highX, y, rangePaint);

        // Puts the text baseline so its descent sits textGap above the top of the thumb.
        float textY = y - thumbRadius - textGap - textPaint.getFontMetrics().descent;
        // %.0f rounds the float, so 25.6 is written as 26.
        canvas.drawText(String.format("%.0f", lowValue), lowX, textY, textPaint);
        canvas.drawText(String.format("%.0f", highValue), highX, textY, textPaint);

        // The thumbs are drawn last so they cover the ends of the coloured span. The small inner
        // dot reuses the span colour.
        canvas.drawCircle(lowX, y, thumbRadius, thumbPaint);
        canvas.drawCircle(highX, y, thumbRadius, thumbPaint);
        canvas.drawCircle(lowX, y, thumbRadius / 3, rangePaint);
        canvas.drawCircle(highX, y, thumbRadius / 3, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float lowDistance = Math.abs(x - valueToX(lowValue));
                float highDistance = Math.abs(x - valueToX(highValue));
                // Equal distances (thumbs on top of each other): take the one that can move that way.
                if (lowDistance < highDistance
                        || (lowDistance == highDistance && x < valueToX(lowValue))) {
                    dragging = 1;
                } else {
                    dragging = 2;
                }
                // Keeps a scrolling parent from taking over the gesture while a thumb is being
                // dragged.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The grabbed thumb jumps to the touch point on touch-down, not only after a move.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag where the thumb already is; only a real lift applies the
                // final position.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveThumb(x);
                }
                dragging = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        if (dragging == 1) {
            // Each thumb stops at the other thumb's value, so low never exceeds high. Both thumbs
            // can share one value.
            lowValue = Math.min(value, highValue);
        } else if (dragging == 2) {
            highValue = Math.max(value, lowValue);
        } else {
            return;
        }
        invalidate();
        // The listener fires on every touch step that moves a thumb, including down and up, not
        // only when the value changes.
        if (rangeListener != null) {
            rangeListener.onRange(lowValue, highValue);
        }
    }
}

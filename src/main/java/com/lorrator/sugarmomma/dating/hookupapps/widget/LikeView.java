/*
 * Draws a heart that is filled when checked and only outlined when not, and keeps that flag as the
 * view's checked state. setChecked is the one place the flag changes: it refreshes the drawable
 * state so state_checked is added, redraws, and starts a scale bounce. onMeasure asks for a 40dp
 * square plus padding, and onDraw rebuilds the heart path on every draw inside the largest centred
 * square that leaves room for the stroke.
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
import android.widget.Checkable;

/**
 * Heart toggle for "like": an outlined heart when unchecked, a filled one when checked. A click
 * does not toggle by itself (the screen decides and calls {@link #toggle()}); changing the state
 * gives the heart a short bounce.
 */
public class LikeView extends View implements Checkable {

    /**
     * Merged into the drawable state while checked, so a background or tint with a checked-state
     * selector follows the heart.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * Fill colour, and outline colour while checked; the next constant is the outline colour when
     * unchecked.
     */
    private static final int CHECKED_COLOR = Color.parseColor("#E91E63");
    private static final int UNCHECKED_COLOR = Color.parseColor("#9E9E9E");

    private boolean checked;
    /**
     * The paints and the path are kept across draws and are reset or recoloured in onDraw, so
     * drawing allocates nothing.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(CHECKED_COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // onDraw takes twice this width off the heart's size so the stroke, half of which lies
        // outside the path, is not clipped.
        strokePaint.setStrokeWidth(dp(2));
        // Makes the view take taps; a tap still changes nothing unless a listener calls toggle or
        // setChecked.
        setClickable(true);
    }

    /**
     * Converts dp to pixels with the screen density, e.g. dp(2) is 4 px at density 2.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value returns here, so it neither redraws nor bounces.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        invalidate();
        bounce();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void bounce() {
        // Stops a running bounce so a quick second change starts again from 0.7 instead of
        // animating on from wherever the first one stood.
        animate().cancel();
        setScaleX(0.7f);
        setScaleY(0.7f);
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one spare slot, which mergeDrawableStates needs to append state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps this size when the parent leaves it open, takes the parent's size
        // under EXACTLY, and the smaller of the two under AT_MOST.
        int size = (int) dp(40);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: an 80 px square view without padding and a 4 px stroke gives size 72, with left
        // and top at 4, so the stroke stays inside the view.
        float size = Math.min(width, height) - strokePaint.getStrokeWidth() * 2;
        // Padding can leave no room at all; then nothing is drawn.
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;

        // Heart in a size x size box: two lobes at the top, the point at the bottom.
        heart.reset();
        // Starts at the notch between the lobes, 30% down the centre line; the left lobe reaches
        // the left edge at 32%, the point sits at 95%, and the right half mirrors this back to the
        // start.
        heart.moveTo(left + size / 2f, top + size * 0.3f);
        heart.cubicTo(left + size * 0.5f, top, left, top, left, top + size * 0.32f);
        heart.cubicTo(left, top + size * 0.6f, left + size * 0.35f, top + size * 0.75f,
                left + size / 2f, top + size * 0.95f);
        heart.cubicTo(left + size * 0.65f, top + size * 0.75f, left + size, top + size * 0.6f,
                left + size, top + size * 0.32f);
        heart.cubicTo(left + size, top, left + size * 0.5f, top, left + size / 2f, top + size * 0.3f);
        heart.close();

        // Fill first, then the outline over it; when unchecked only the outline is drawn.
        if (checked) {
            canvas.drawPath(heart, fillPaint);
        }
        // One stroke paint serves both states, so its colour is set on every draw.
        strokePaint.setColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawPath(heart, strokePaint);
    }
}

package com.lorrator.sugarmomma.dating.hookupapps.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Icon the user can drag around inside its parent. Clicks still reach the click listener; after a
 * touch that moved the view {@link #isDrag()} is true, so the listener can ignore that click.
 */
public class DragView extends AppCompatImageView {

    private final int touchSlop;
    private boolean drag;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** True when the last touch on this view moved it. */
    public boolean isDrag() {
        return drag;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!drag && Math.hypot(dx, dy) > touchSlop) {
                    drag = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (drag) {
                    moveTo(startX + dx, startY + dy);
                }
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }

    /** Moves the view, kept inside the parent's bounds. */
    private void moveTo(float x, float y) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}

/*
 * List that reveals a row's menu when the row is swiped left. The menu is the row's last child.
 * Gesture tracking happens in dispatchTouchEvent, before child views handle the touch. Each swipe
 * first hides every visible row's menu, so at most one is open.
 */
package com.lorrator.sugarmomma.dating.hookupapps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows keep a menu (the row's last child) hidden until the row is swiped left.
 * closeMenu() hides any open menu again.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;
    private View touchedRow;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void closeMenu() {
        for (int i = 0; i < getChildCount(); i++) {
            View menu = menuOf(getChildAt(i));
            if (menu != null) {
                menu.setVisibility(GONE);
            }
        }
    }

    /** Watches every touch: rows without clickable children take no touch, so onInterceptTouchEvent would not see the move. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            // This is null when the touch starts between or below the rows; then moves are
            // ignored.
            touchedRow = findChildViewUnder(downX, downY);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && touchedRow != null) {
            float dx = e.getX() - downX;
            // A swipe counts only once it is past the touch slop and more horizontal than
            // vertical, so ordinary scrolling does not trigger it.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                closeMenu();
                View menu = menuOf(touchedRow);
                // A right swipe only closes menus, because closeMenu already ran.
                if (menu != null && dx < 0) {
                    menu.setVisibility(VISIBLE);
                }
                // Clearing the row makes each gesture decide only once.
                touchedRow = null;
            }
        }
        // Every event is still passed on, so the list keeps scrolling and rows keep getting
        // clicks.
        return super.dispatchTouchEvent(e);
    }

    private static View menuOf(View row) {
        // A row needs at least two children, so a row's only child is never treated as its menu.
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), not served; the
// served 2.x aars are built against the old support library (android.support.v4 NestedScrollingParent...)
// and cannot load in this androidx app, so this is a compact pull-to-refresh layout of its own.
// It wraps one content view (the first child that is not a ClassicsFooter): pulling down while the
// content is at its top refreshes, pulling up while it is at its bottom loads more (when enabled).
// Listeners are called on the main thread; finishRefresh()/finishLoadMore() end the states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static final long ANIMATION_MS = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int extentPx;
    private final TextView header;
    private ClassicsFooter footer;
    private View content;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private int state = IDLE;
    private float downY;
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        extentPx = (int) (60 * getResources().getDisplayMetrics().density);
        // The header is a plain TextView with fixed English text, where the library shows a header
        // view such as its classic one, with arrow and progress icons and localized text.
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xFF666666);
        header.setVisibility(INVISIBLE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, extentPx, Gravity.TOP));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ClassicsFooter xmlFooter = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter && xmlFooter == null) {
                xmlFooter = (ClassicsFooter) child;
            } else if (child != header && content == null) {
                content = child;
            }
        }
        if (xmlFooter != null) {
            setRefreshFooter(xmlFooter);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(ClassicsFooter newFooter) {
        if (footer != null) {
            removeView(footer);
        }
        if (newFooter.getParent() == this) {
            removeView(newFooter);
        }
        footer = newFooter;
        footer.setVisibility(INVISIBLE);
        addView(footer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, extentPx, Gravity.BOTTOM));
        return this;
    }

    /** Starts a refresh as if the user had pulled; false when a refresh or load is already running. */
    @Override
    public boolean autoRefresh() {
        if (state != IDLE || content == null) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            // The header slides away still reading Refreshing..., while the library's classic
            // header first shows a finished message for a moment.
            settle(header);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            footer.setState(ClassicsFooter.STATE_FINISH);
            settle(footer);
        }
        return this;
    }

    /**
     * Pulls are found only by intercepting this layout's own touches, whereas the library also
     * takes pulls from nested scrolling children as a NestedScrollingParent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state != IDLE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragDirection = direction(ev.getY() - downY);
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || state != IDLE) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = direction(dy);
                }
                if (dragDirection != 0) {
                    drag(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = content.getTranslationY();
                if (dragDirection > 0 && offset >= extentPx && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (dragDirection < 0 && -offset >= extentPx && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else if (dragDirection != 0) {
                    settle(dragDirection > 0 ? header : footer);
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    /** 1 = pull down to refresh, -1 = pull up to load more, 0 = leave the gesture to the content. */
    private int direction(float dy) {
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            if (footer == null) {
                setRefreshFooter(new ClassicsFooter(getContext()));
            }
            return -1;
        }
        return 0;
    }

    private void drag(float dy) {
        float offset = dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
        offset = Math.max(-2 * extentPx, Math.min(2 * extentPx, offset));
        content.setTranslationY(offset);
        boolean release = Math.abs(offset) >= extentPx;
        if (dragDirection > 0) {
            header.setVisibility(VISIBLE);
            header.setText(release ? "Release to refresh" : "Pull down to refresh");
        } else {
            footer.setVisibility(VISIBLE);
            footer.setState(release ? ClassicsFooter.STATE_RELEASE : ClassicsFooter.STATE_PULLING);
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setText("Refreshing...");
        header.setVisibility(VISIBLE);
        content.animate().translationY(extentPx).setDuration(ANIMATION_MS).start();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        state = LOADING;
        footer.setState(ClassicsFooter.STATE_LOADING);
        footer.setVisibility(VISIBLE);
        content.animate().translationY(-extentPx).setDuration(ANIMATION_MS).start();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING && loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    /** Moves the content back and hides the header or footer once it is back. */
    private void settle(final View indicator) {
        if (content == null) {
            return;
        }
        content.animate().translationY(0).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (state == IDLE && indicator != null) {
                    indicator.setVisibility(INVISIBLE);
                }
            }
        }).start();
    }
}

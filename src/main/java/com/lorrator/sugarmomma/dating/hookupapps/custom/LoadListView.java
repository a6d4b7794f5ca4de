package com.lorrator.sugarmomma.dating.hookupapps.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lorrator.sugarmomma.dating.hookupapps.R;

/**
 * ListView that asks for more rows when it is scrolled to its last item: it shows a "loading"
 * footer and calls {@link ILoadListener#onLoad()} once, until {@link #loadComplete()} hides the
 * footer again.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    public interface ILoadListener {
        void onLoad();
    }

    private View footer;
    private View loadLayout;
    private int lastVisibleItem;
    private int totalItemCount;
    private boolean isLoading;
    private ILoadListener iLoadListener;

    public LoadListView(Context context) {
        super(context);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        footer = LayoutInflater.from(context).inflate(R.layout.views_load_footer, this, false);
        loadLayout = footer.findViewById(R.id.views_load_layout);
        loadLayout.setVisibility(View.GONE);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setInterface(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;
    }

    /** Ends a load started by scrolling to the end: hides the footer and allows the next one. */
    public void loadComplete() {
        isLoading = false;
        loadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer row is counted in totalItemCount, so the last visible row is the footer.
        if (scrollState == SCROLL_STATE_IDLE && totalItemCount > 0
                && lastVisibleItem == totalItemCount && !isLoading) {
            isLoading = true;
            loadLayout.setVisibility(View.VISIBLE);
            if (iLoadListener != null) {
                iLoadListener.onLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }
}

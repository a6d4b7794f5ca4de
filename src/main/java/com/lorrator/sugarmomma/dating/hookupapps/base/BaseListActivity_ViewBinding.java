/*
 * Connects BaseListActivity's bound fields and its search button click to views found by id in a
 * source view. unbind clears those fields and the click listener, and a second unbind throws.
 */
package com.lorrator.sugarmomma.dating.hookupapps.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseListActivity_ViewBinding implements Unbinder {
    private BaseListActivity target;

    private View searchButtonView;

    @UiThread
    public BaseListActivity_ViewBinding(BaseListActivity target) {
        // Without an explicit source, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseListActivity_ViewBinding(final BaseListActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw IllegalStateException, naming the field, when an id
        // is missing from the source view.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContent'", LinearLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_button, "method 'onViewClicked'");
        searchButtonView = view;
        // The debouncing listener ignores a further click until the previous one has been handled,
        // so a quick double tap opens MainTabActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseListActivity target = this.target;
        // target is cleared first, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRefreshLayout = null;
        target.mNoContent = null;
        target.mRv = null;

        // Clearing the listener drops the reference to target held by the click handler.
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}

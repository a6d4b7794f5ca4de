/*
 * Base for list screens with pull-to-refresh and load-more. initView wires SmartRefreshLayout
 * listeners that set pageNum and call the subclass's fetchData; the subclass wraps its own success
 * handler with getRequestCallBack so that both success and error end the refresh animations.
 * setHasData switches between the list and the empty view, the right title view is hidden, and the
 * search button returns to MainTabActivity.
 */
package com.lorrator.sugarmomma.dating.hookupapps.base;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.MainTabActivity;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @Description 下拉刷新 上滑加载更多
 */

public abstract class BaseListActivity extends NewBaseActivity {

    @BindView(R.id.no_content)
    protected LinearLayout mNoContent;
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    protected RecyclerView mRv;
    @BindView(R.id.tv_right)
    View mTvRight;

    @BindView(R.id.tv_title)
    protected TextView mTvTitle;
    /**
     * Starts at 1. Refresh resets it to 1 and load-more increments it before fetchData, so
     * fetchData reads pageNum as the page to request. A failed fetch of a later page takes it back
     * by one, so the next load-more asks for that page again.
     */
    protected int pageNum = 1;

    @Override
    public void initView() {
        super.initView();
        // The right-side title view is hidden on every list screen built on this class.
        if (mTvRight != null) {
            mTvRight.setVisibility(View.GONE);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNum = 1;
                    fetchData();
                }
            });
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    pageNum++;
                    fetchData();
                }
            });
        }
    }

    @OnClick(R.id.search_button)
    public void onViewClicked() {
        Intent intent = new Intent(this, MainTabActivity.class);
        // With CLEAR_TOP, an existing MainTabActivity in the back stack is brought forward and the
        // activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Ends both animations regardless of which one is running, so a single call serves refresh and
     * load-more alike.
     */
    protected void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    protected abstract void fetchData();

    /**
     * Shows exactly one of the list and the empty view.
     */
    protected void setHasData(boolean hasData) {
        if (hasData) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mNoContent.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mNoContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps a success-only callback: on success the subclass's onSuccess runs before the
     * animations end; on error the page number is stepped back, the loading dialog is dismissed,
     * the message is toasted and the animations end.
     */
    protected RequestBack getRequestCallBack(RequestCallBack back) {
        return new RequestBack() {
            @Override
            public void success(BaseJson data) {
                back.onSuccess(data);
                finishRefresh();
            }

            @Override
            public void error(String msg) {
                // Never drops below 1, so a failed refresh leaves pageNum at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                DialogUtils.dismissLoadingDialog();
                showToast(msg);
                finishRefresh();
            }
        };
    }

    /**
     * Receives only successful replies; errors are handled by getRequestCallBack.
     */
    public interface RequestCallBack {
        void onSuccess(BaseJson data);
    }
}

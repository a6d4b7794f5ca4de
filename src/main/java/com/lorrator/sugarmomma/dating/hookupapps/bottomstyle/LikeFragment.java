/*
 * Shows the users who liked the current user, in one of two modes picked by Constant.memberLevel
 * on every fetch. At level 0 fetchData asks only for a count and shows a count panel with an
 * upgrade button, or the empty view when the count is 0; at other levels it loads pages of 10 into
 * VisitorAdapter, replacing the rows on page 1 and appending on later pages. pageNum is the shared
 * state: initData and pull-to-refresh reset it to 1, load-more raises it, and the response handler
 * reads it to choose between replace and append. getRequestCallBack wraps every request so the
 * loading dialog and the refresh animations end whether it succeeds or fails.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bottomstyle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.PaymentActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.PersonalDataActivity;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.VisitorAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseFragment;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseListActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.VisitorBean;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.Constant;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Like tab of ViewFragment: the users who liked me. Members of level 0 only see how many people
 * liked them and a button to upgrade; members get the list (the same flow as LikeMeActivity).
 */
public class LikeFragment extends BaseFragment {
    /**
     * Refresh sets it to 1, load-more adds 1.
     */
    protected int pageNum = 1;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.no_content)
    LinearLayout mNoContent;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.has_data_content)
    LinearLayout mDataContent;
    @BindView(R.id.search_button)
    Button mBtnSearch;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;
    @BindView(R.id.count_text)
    TextView mCountText;
    private VisitorAdapter mAdapter;

    @Override
    public View initView() {
        return inflater.inflate(R.layout.fragment_like, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view's hint text for this screen.
        mTvContent.setText(R.string.screens_like_empty);

        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts empty; fetchData fills the adapter's visitors field directly.
        mAdapter = new VisitorAdapter(getContext(), new ArrayList<VisitorBean>(), true);
        mAdapter.setClickListener(new VisitorAdapter.ClickListener() {
            @Override
            public void onClick(VisitorBean bean) {
                Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                // The id of the user who liked goes under the key VISITOR_ID.
                intent.putExtra("VISITOR_ID", bean.getUserId());
                startActivity(intent);
            }
        });
        mRv.setAdapter(mAdapter);

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the Search tab only when hosted by MainTabActivity; elsewhere the
                // button does nothing.
                if (getActivity() instanceof MainTabActivity) {
                    ((MainTabActivity) getActivity()).changeIndex(0);
                }
            }
        });
        mBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 17 is the one onActivityResult reloads on.
                startActivityForResult(new Intent(getContext(), PaymentActivity.class), 17);
            }
        });

        // These are static fields of ClassicsFooter, so the texts hold for every such footer in
        // the app, not only this one.
        ClassicsFooter.REFRESH_FOOTER_LOADING = "loading...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "load end";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "refreshing...";
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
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
                // The page is raised before the request is made, whatever its outcome.
                pageNum = pageNum + 1;
                fetchData();
            }
        });
    }

    /**
     * Reloads from page 1. Called at creation and when the like tab is tapped again.
     */
    @Override
    public void initData() {
        super.initData();
        // Returns while the bound views are still null; mNoContent stands in for all of them.
        if (mNoContent == null) {
            return;
        }
        pageNum = 1;
        // The dialog is dismissed by the callback from getRequestCallBack, on success and on
        // error.
        DialogUtils.showLoadingDialog(getActivity());
        // Hidden so an earlier empty state does not show while the reload runs.
        mNoContent.setVisibility(View.GONE);
        fetchData();
    }

    protected void fetchData() {
        // Members of level 0 only see how many people liked them, others get the list
        if (Constant.memberLevel == 0) {
            HttpUtils.getLikeMeCount((RxAppCompatActivity) getActivity(), getRequestCallBack(new BaseListActivity.RequestCallBack() {
                @Override
                public void onSuccess(BaseJson response) {
                    // A null view at response time ends the handler without touching any view.
                    if (mNoContent == null) {
                        return;
                    }
                    // The count is read through a float, so data whose string form is 12.0 gives
                    // 12; missing data counts as 0.
                    int count = response.getData() == null ? 0 : Float.valueOf(response.getData().toString()).intValue();
                    // At this level the list is never shown, only the count panel or the empty
                    // view, so neither refresh nor load-more can be triggered.
                    mRefreshLayout.setVisibility(View.GONE);
                    if (count == 0) {
                        mDataContent.setVisibility(View.GONE);
                        mNoContent.setVisibility(View.VISIBLE);
                    } else {
                        mCountText.setText(count + " people used to like you");
                        mNoContent.setVisibility(View.GONE);
                        mDataContent.setVisibility(View.VISIBLE);
                    }
                }
            }));
        } else {
            // Pages are requested 10 rows at a time for the current pageNum.
            HttpUtils.getLikeMeList((RxAppCompatActivity) getActivity(), pageNum, 10, getRequestCallBack(new BaseListActivity.RequestCallBack() {
                @Override
                public void onSuccess(BaseJson response) {
                    if (mNoContent == null) {
                        return;
                    }
                    // The level-0 count panel never shows in list mode.
                    mDataContent.setVisibility(View.GONE);
                    List<VisitorBean> visitors = GsonUtil.parseList(response.getData(), VisitorBean.class);
                    // Only an empty first page shows the empty view; an empty later page keeps
                    // the rows already loaded.
                    if (visitors == null || visitors.size() <= 0) {
                        if (pageNum == 1) {
                            setHasData(false);
                        }
                    } else {
                        if (pageNum == 1) {
                            // Page 1 drops the rows of an earlier load before adding; later pages
                            // append below what is there.
                            mAdapter.visitors.clear();
                            setHasData(true);
                        }
                        mAdapter.visitors.addAll(visitors);
                        // A whole-list notify, since page 1 can both clear and add rows.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PaymentActivity answers 17 after a successful purchase.
        if (requestCode == 17 && resultCode == 17) {
            // The reload runs fetchData again, which reads Constant.memberLevel afresh and so may
            // switch between the count and the list.
            initData();
        }
    }

    /**
     * 获取网络请求的回调
     */
    protected RequestBack getRequestCallBack(final BaseListActivity.RequestCallBack callBack) {
        // On error the wrapped callback is not called, so the screen keeps what it showed before;
        // only the dialog and the refresh animations are ended.
        return new RequestBack() {
            @Override
            public void success(BaseJson data) {
                DialogUtils.dismissLoadingDialog();
                callBack.onSuccess(data);
                // The animations end after the callback has updated the views.
                finishRefresh();
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();
                finishRefresh();
            }
        };
    }

    /**
     * 结束刷新
     */
    protected void finishRefresh() {
        // Ends both the refresh and the load-more animation, since either may have started the
        // request; the null check covers calls while the view is not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Shows the list or the hint.
     */
    protected void setHasData(boolean hasData) {
        // The list and the hint are exclusive: after this call exactly one of them is visible.
        if (hasData) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mNoContent.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mNoContent.setVisibility(View.VISIBLE);
        }
    }
}

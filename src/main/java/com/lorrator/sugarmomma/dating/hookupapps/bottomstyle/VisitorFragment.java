/*
 * Shows a paged list of visitors, with a no-content view when the first page comes back empty.
 * onViewCreated sets up the list, its click handler and the refresh listeners. initData triggers a
 * refresh that calls fetchData for page 1, and load-more raises pageNum and calls fetchData again.
 * The reply goes through the callback from getRequestCallBack, which runs the page handler and
 * then closes both spinners.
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
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Visitor Fragment
 */
public class VisitorFragment extends BaseFragment {
    protected int pageNum = 1;

    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.no_content)
    protected LinearLayout mNoContent;
    @BindView(R.id.rv)
    protected RecyclerView mRv;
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

        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty, and fetchData fills its public visitors list directly.
        mAdapter = new VisitorAdapter(getContext(), new ArrayList<VisitorBean>(), true);
        mAdapter.setClickListener(new VisitorAdapter.ClickListener() {
            @Override
            public void onClick(VisitorBean visitor) {
                Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                // Opens the tapped visitor's profile under the same VISITOR_ID extra that the
                // search list uses.
                intent.putExtra("VISITOR_ID", visitor.getUserId());
                startActivity(intent);
            }
        });
        mRv.setAdapter(mAdapter);

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch to the first tab happens only when the host is MainTabActivity; in
                // any other host the button does nothing.
                if (getActivity() instanceof MainTabActivity) {
                    ((MainTabActivity) getActivity()).changeIndex(0);
                }
            }
        });

        if (mRefreshLayout != null) {
            // Same static footer captions as the search screen, shared by every ClassicsFooter.
            ClassicsFooter.REFRESH_FOOTER_LOADING = "loading...";
            ClassicsFooter.REFRESH_FOOTER_FINISH = "load end";
            ClassicsFooter.REFRESH_FOOTER_REFRESHING = "refreshing...";
            mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A refresh always restarts at page 1.
                    pageNum = 1;
                    fetchData();
                }
            });
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Advances the page before fetching. The error callback steps it back if that
                    // page fails.
                    pageNum = pageNum + 1;
                    fetchData();
                }
            });
        }
    }
    @Override
    public void initData() {
        super.initData();
        // Resets the page, and through autoRefresh fires onRefresh, which fetches page 1.
        pageNum = 1;
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }

    }

    protected void fetchData() {

        // The context is cast to RxAppCompatActivity, so the host activity must be one or this
        // throws ClassCastException.
        HttpUtils.getVisitorList((RxAppCompatActivity) getContext(), pageNum, getRequestCallBack(new BaseListActivity.RequestCallBack() {
            @Override
            public void onSuccess(BaseJson data) {
                DialogUtils.dismissLoadingDialog();

                    // Parses the reply's data field as a list of VisitorBean.
                    List<VisitorBean> visitors = GsonUtil.parseList(data.getData(), VisitorBean.class);
                    if (visitors != null && visitors.size() > 0) {
                        // A non-empty page 1 replaces the list and shows the content. Later pages
                        // append to it.
                        if (pageNum == 1) {
                            mAdapter.visitors.clear();
                            setHasData(true);
                        }
                        mAdapter.visitors.addAll(visitors);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        // An empty page 1 swaps in the no-content view. An empty later page leaves
                        // the list as it is.
                        if (pageNum==1){
                            setHasData(false);
                        }
                    }


            }
        }));
    }


    /**
     * 获取网络请求的回调
     *
     * @param callBack 网络请求回调
     */
    protected RequestBack getRequestCallBack(final BaseListActivity.RequestCallBack callBack) {
        return new RequestBack() {
            @Override
            public void success(BaseJson data) {
                callBack.onSuccess(data);
                finishRefresh();
            }

            // On failure, dialogs and spinners are closed without any message, and the increment
            // from onLoadMore is undone so the next load-more asks for the same page again.
            @Override
            public void error(String msg) {
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                DialogUtils.dismissLoadingDialog();
                finishRefresh();
            }
        };
    }


    /**
     * 结束刷新
     */
    protected void finishRefresh() {
        // Both spinners are closed because this one callback serves both refresh and load-more.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Is show to content list or hint info
     */
    protected void setHasData(boolean hasData) {
        // Switches between the refresh layout and the no-content view, so only one of the two is
        // visible.
        if (hasData) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mNoContent.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mNoContent.setVisibility(View.VISIBLE);
        }
    }
}

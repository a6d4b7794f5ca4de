/*
 * Shows a two-column grid of user profiles from a paged search, and refreshes the logged-in user's
 * own profile into shared static fields. initData picks the gender to search for and triggers a
 * refresh. The refresh and load-more listeners set pageNum and call request, which builds a JSON
 * body from the filter values held in Constant. The reply goes through the callback from
 * getRequestCallBack, which runs the page handler and then closes both the refresh and load-more
 * spinners. The filter screen is opened with request code 34, and a matching result code reloads
 * the list from page one.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bottomstyle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.PersonalDataActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseFragment;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseListActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.MainUserListBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.UserDataBean;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RetrofitFactory;
import com.lorrator.sugarmomma.dating.hookupapps.utils.CommonUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DisplayUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GridSpacingItemDecoration;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.lorrator.sugarmomma.dating.hookupapps.widget.DragView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.constraint_empty)
    ConstraintLayout constraint_empty;
    private SearchAdapter mAdapter;
    /**
     * Page last requested. It starts at 1 and is raised before each load-more. Both failure paths
     * lower it again, but never below 1.
     */
    private int pageNum = 1;
    /**
     * Passed to mAdapter and filled by request, which clears it for page 1 and appends to it for
     * later pages. Item clicks read it by adapter position.
     */
    private ArrayList<MainUserListBean.DataBean> dataList = new ArrayList<>();

    @Override
    public View initView() {
        // Starts the asynchronous profile fetch before the layout is inflated, so the result
        // reaches the static fields later.
        getUserInfo();
        return inflater.inflate(R.layout.fragment_search, null);
    }

    @Override
    public void initData() {
        // Search for the opposite gender of the logged-in user
        Constant.SEARCH_GENDER = "1".equals(Constant.GENDER) ? "2" : "1";

        // Column width in pixels: the screen width minus three 30dp gaps, halved for two columns.
        // With a 1080 px screen and dip2px returning 90, that is (1080 - 270) / 2 = 405.
        sWidth = (getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(getContext(), 30.0F) * 3) / 2;
        // refreshlayout is null once the bindings are cleared. Otherwise autoRefresh fires
        // onRefresh, which requests page 1.
        if (refreshlayout != null) {
            pageNum = 1;
            refreshlayout.autoRefresh();
        }
    }

    @Override
    public void preInitData() {
        // These captions are static fields shared by every ClassicsFooter. They are assigned
        // before the footer below is created.
        ClassicsFooter.REFRESH_FOOTER_LOADING = "loading...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "load end";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "refreshing...";
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull to refresh restarts at page 1 and turns load-more back on, since request
                // turns it off after a short page.
                pageNum = 1;
                refreshlayout.setEnableLoadMore(true);
                request();
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request. The callbacks step it back if that page
                // fails.
                pageNum = pageNum + 1;
                request();
            }
        });
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 40, true));
        mAdapter = new SearchAdapter(mActivity, dataList);
        mAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Counts profile opens from this list in shared preferences, so the count persists
                // across launches. Non-members (memberLevel 0) open the profile directly while the
                // stored count is at most seeTime. With seeTime 3, counts 0 to 3 give four direct
                // opens. From count 4 on, the open action is handed to CommonUtil.isOkInfo as its
                // callback and the count stops rising.
                int click_times = (int) SharedPreferencesUtil.getData("click_search_times", 0);
                if ((click_times > Constant.seeTime) && Constant.memberLevel == 0) {
                    CommonUtil.isOkInfo(getActivity(), new CommonUtil.Callback() {
                        @Override
                        public void callback() {
                            Intent intent = new Intent(mActivity, PersonalDataActivity.class);
                            intent.putExtra("VISITOR_ID", dataList.get(position).getUserId());
                            startActivity(intent);
                        }
                    });
                } else {
                    click_times = click_times + 1;
                    SharedPreferencesUtil.putData("click_search_times", click_times);
                    Intent intent = new Intent(mActivity, PersonalDataActivity.class);
                    intent.putExtra("VISITOR_ID", dataList.get(position).getUserId());
                    startActivity(intent);
                }

            }
        });
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 17 is handled like becoming visible again, which reloads the user's own profile.
        // Code 34 comes from the filter screen opened in onViewClicked, and only a result code of
        // 34 starts a new search from page 1.
        if (requestCode == 17) {
            onHiddenChanged(false);
        } else if (requestCode == 34 && resultCode == 34) {
            refreshlayout.autoRefresh();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Every time the fragment is shown again, the user's own profile is fetched again.
        if (!hidden) {
            getUserInfo();
        }
    }

    /**
     * Last profile and photos of the logged-in user. They are public and static, so they can be
     * read without a fragment instance, and they stay null until the first successful fetch.
     */
    public static UserDataBean.DataBean.UserInfoBean mUserDataBean;
    public static List<UserDataBean.DataBean.PhotosBean> mUserPhotos;

    /**
     * Fetches the user by the stored token and user id on an IO thread and delivers the reply on
     * the main thread. Only a reply with code 0 updates the statics; an error or any other code
     * leaves the previous values in place.
     */
    private void getUserInfo() {
        RetrofitFactory.getInstance()
                .API()
                .getUserInfo(SPUtils.getString(Constant.TOKEN), String.valueOf(SPUtils.getInt("userid")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UserDataBean userLoginBean) {
                        if (userLoginBean.getCode() == 0) {
                            mUserDataBean = userLoginBean.getData().getUserInfo();
                            // A missing user info becomes an empty bean, so readers get a non-null
                            // object after any successful reply.
                            if (mUserDataBean == null) {
                                mUserDataBean = new UserDataBean.DataBean.UserInfoBean();
                            }
                            mUserPhotos = userLoginBean.getData().getPhotos();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the search body from the filters held in Constant and posts it as JSON. pageSize is
     * fixed at 20, and the short-page check in the callback relies on that number.
     */
    private void request() {

        // Hides the empty view while loading. The callback shows it again only if the list is
        // still empty.
        constraint_empty.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("appType", Constant.appSearchType);
        String city;
        // Sends the most specific place chosen: city, else state, else country. For example, with
        // no city and a state set, the state id is sent.
        if (TextUtils.isEmpty(Constant.CITY_ID_SEL)) {
            if (TextUtils.isEmpty(Constant.STATES_ID_SEL)) {
                city = Constant.COUNTRY_ID_SEL;
            } else {
                city = Constant.STATES_ID_SEL;

            }
        } else {
            city = Constant.CITY_ID_SEL;
        }
        // When location display is off, cityId is sent as "0" instead of the chosen place.
        map.put("cityId", Constant.SHOW_LOCATION ? city : "0");
        map.put("gender", Constant.SEARCH_GENDER);
        map.put("isSugar", "2");
        map.put("maxAge", Constant.BIG_AGE);
        map.put("minAge", Constant.LOW_AGE);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        JSONObject data = new JSONObject(map);
        HttpUtils.getMainFmTwoData(RequestBody.create(MediaType.parse("application/json"), data.toString()),
                getRequestCallBack(new BaseListActivity.RequestCallBack() {
                    @Override
                    public void onSuccess(BaseJson data) {
                        DialogUtils.dismissLoadingDialog();
                        if (data.getCode() == 0) {
                            Gson gson = new Gson();
                            // Round-trips the generic reply through Gson so that it can be read as
                            // MainUserListBean.
                            MainUserListBean userListBean = gson.fromJson(gson.toJson(data), MainUserListBean.class);
                            // View fields are nulled when the bindings are cleared, so a reply
                            // that arrives after that stops here.
                            if (recyclerview == null) return;
                            // Page 1 replaces the list and scrolls to the top; later pages append.
                            if (pageNum == 1) {
                                recyclerview.scrollToPosition(0);
                                dataList.clear();

                            }
                            // A page shorter than 20 is taken as the last one and turns off
                            // load-more. With 45 matches, pages 1 and 2 bring 20 each and page 3
                            // brings 5, so load-more stops after page 3.
                            if (userListBean.getData().size() < 20) {
                                refreshlayout.setEnableLoadMore(false);
                            }
                            dataList.addAll(userListBean.getData());

                            mAdapter.notifyDataSetChanged();

                        } else {
                            // A server-side error undoes the page increment in the same way as a
                            // network failure, then shows the server's message.
                            if (pageNum > 1) {
                                pageNum = pageNum - 1;
                            }
                            UiUtils.showToast(mActivity, data.getMsg());
                        }
                        // Runs after both success and server error, so the empty view shows
                        // whenever the list ends up empty.
                        if (constraint_empty != null) {
                            constraint_empty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                }));
    }

    /**
     * Assigned in initData and public static, so the column width can be read outside this class.
     */
    public static int sWidth;

    @OnClick({R.id.iv_filter, R.id.tv_text2, R.id.tv_btn_go_filters})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_filter:
                // The filter icon is a DragView. A click that ends a drag is ignored, so moving
                // the icon does not open the filters.
                if (!((DragView) view).isDrag()) {
                    // Request code 34 pairs with onActivityResult, which reloads the list when the
                    // filter screen returns 34.
                    startActivityForResult(new Intent(getContext(), SearchFilterActivity.class), 34);
                }
                break;
            case R.id.tv_text2:

                break;
            case R.id.tv_btn_go_filters:
                startActivityForResult(new Intent(getContext(), SearchFilterActivity.class), 34);
                break;
        }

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
                // Runs the caller's page handler before the spinners are closed.
                callBack.onSuccess(data);
                finishRefresh();
            }

            @Override
            public void error(String msg) {
                // A network failure shows a fixed toast and undoes the increment from onLoadMore,
                // so the next load-more asks for the same page again.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                DialogUtils.dismissLoadingDialog();
                UiUtils.showToast(mActivity, "Network is not online");
                finishRefresh();
            }
        };
    }


    /**
     * 结束刷新
     */
    protected void finishRefresh() {
        // One callback serves both pull-to-refresh and load-more, so both spinners are closed. The
        // null check covers replies that arrive after unbinding.
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadMore();
        }
    }
}

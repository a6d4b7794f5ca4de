/*
 * Hosts the three main tabs in one container and keeps the shared Constant values they read up to
 * date. initView restores the saved search location, fills nickname, avatar, age and location from
 * the cached SearchFragment.mUserDataBean and the intent extras, then finds or creates the three
 * fragments and shows tab 0. initData fetches the user info when no cached copy exists and fills
 * the same values, and onResume refreshes the like, visitor and question counts. changeIndex is
 * the single place where tabs switch; clicks, onNewIntent and LikeFragment's search button all go
 * through it, and each switch redraws ViewFragment's badges.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bottomstyle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.AnswerAskActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.LuxyShowActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.MainLeftBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.UserDataBean;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.tencent.qcloud.tim.uikit.Constant;

/**
 * Main screen: the tabs Search (SearchFragment), Likes (ViewFragment) and Me (MineFragment),
 * switched with show/hide, plus the entries to the Q&A inbox and the posts feed.
 * It also fills the Constant values the tabs read: the user's nickname, avatar, age and
 * location, the like/visitor counts and the saved search location.
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Slot i holds tab i, which is added with the tag "tab" + i; initView uses that tag to find it
     * again after re-creation.
     */
    private final Fragment[] mFragments = new Fragment[3];
    private TextView[] mTabs;
    /**
     * Starts at -1 so the first changeIndex(0) is not skipped as a switch to the current tab.
     */
    private int mIndex = -1;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        restoreSearchLocation();
        // Uses the user info an earlier screen already cached; when there is none, initData
        // fetches it.
        fillUserInfo(SearchFragment.mUserDataBean);
        // The extras come from StartActivity's auto-login; empty values keep what the user info gave.
        String nickName = getIntent().getStringExtra("nickName");
        // Extras that are present override the cached values, but a later fillUserInfo from
        // initData replaces them again.
        if (!TextUtils.isEmpty(nickName)) {
            Constant.nickName = nickName;
        }
        String imgpath = getIntent().getStringExtra("imgpath");
        if (!TextUtils.isEmpty(imgpath)) {
            Constant.imgpath = imgpath;
        }

        // The order must match the tab indices, search 0, likes 1, me 2, because changeIndex
        // colours mTabs[i] for mFragments[i].
        mTabs = new TextView[]{findViewById(R.id.tv_tab_search), findViewById(R.id.tv_tab_like), findViewById(R.id.tv_tab_mine)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.tv_tab_qa).setOnClickListener(this);
        findViewById(R.id.tv_tab_posts).setOnClickListener(this);

        // After a re-creation the fragment manager already holds the tabs.
        FragmentManager fm = getSupportFragmentManager();
        mFragments[0] = fm.findFragmentByTag("tab0") != null ? fm.findFragmentByTag("tab0") : new SearchFragment();
        mFragments[1] = fm.findFragmentByTag("tab1") != null ? fm.findFragmentByTag("tab1") : new ViewFragment();
        mFragments[2] = fm.findFragmentByTag("tab2") != null ? fm.findFragmentByTag("tab2") : new MineFragment();
        changeIndex(0);
    }

    @Override
    public void initData() {
        // Fetched only when nothing is cached; the result is stored in the same static field for
        // other screens.
        if (SearchFragment.mUserDataBean == null) {
            HttpUtils.getUserInfoData(this, SPUtils.getString(Constant.TOKEN), SPUtils.getInt("userid"),
                    new HttpUtils.ResultCallBack<UserDataBean>() {
                        @Override
                        public void resultCallBack(UserDataBean userDataBean) {
                            // A non-zero code or missing user info leaves the values unchanged,
                            // and errors are ignored as well.
                            if (userDataBean.getCode() == 0 && userDataBean.getData() != null
                                    && userDataBean.getData().getUserInfo() != null) {
                                SearchFragment.mUserDataBean = userDataBean.getData().getUserInfo();
                                fillUserInfo(SearchFragment.mUserDataBean);
                            }
                        }

                        @Override
                        public void resultThrowableCallBack(Throwable e) {
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counts are reloaded each time the screen comes back to the front.
        getNoticeCount();
    }

    /**
     * Started again with CLEAR_TOP (the "search" buttons of the list screens): back to Search.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it.
        setIntent(intent);
        changeIndex(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_tab_search) {
            changeIndex(0);
        } else if (id == R.id.tv_tab_like) {
            changeIndex(1);
        } else if (id == R.id.tv_tab_mine) {
            changeIndex(2);
        } else if (id == R.id.tv_tab_qa) {
            startActivity(new Intent(this, AnswerAskActivity.class));
        } else if (id == R.id.tv_tab_posts) {
            startActivity(new Intent(this, LuxyShowActivity.class));
        }
    }

    /**
     * Shows tab index (0 Search, 1 Likes, 2 Me) and hides the others. A tab's fragment is added
     * the first time it is shown.
     */
    public void changeIndex(int index) {
        // Out-of-range indices and the current tab are ignored, so repeated taps build no
        // transaction and redraw nothing.
        if (index < 0 || index >= mFragments.length || index == mIndex) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // Only added fragments can be hidden; tabs never shown yet are left out.
            if (i != index && mFragments[i].isAdded()) {
                ft.hide(mFragments[i]);
            }
        }
        if (mFragments[index].isAdded()) {
            ft.show(mFragments[index]);
        } else {
            // Added with its tag on first show; later shows only unhide it.
            ft.add(R.id.fl_main_content, mFragments[index], "tab" + index);
        }
        // commitNow runs the transaction at once, so isAdded is up to date for the next switch;
        // allowing state loss lets it run even after the state has been saved.
        ft.commitNowAllowingStateLoss();
        mIndex = index;
        for (int i = 0; i < mTabs.length; i++) {
            // Only the selected tab gets the selected state and colour.
            mTabs[i].setSelected(i == index);
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.text_main_tab_se_color : R.color.screens_tab_normal));
        }
        // Runs after the commit so a ViewFragment just added here can get its badges once it has a
        // view.
        showNotice();
    }

    /**
     * The search location saved by the login and by the search filter.
     */
    private void restoreSearchLocation() {
        // Missing keys give an empty string, which also replaces any value held from before.
        Constant.COUNTRY_NAME_SEL = savedString("COUNTRY_NAME_SEL");
        Constant.COUNTRY_ID_SEL = savedString("COUNTRY_ID_SEL");
        Constant.STATES_NAME_SEL = savedString("STATES_NAME_SEL");
        Constant.STATES_ID_SEL = savedString("STATES_ID_SEL");
        Constant.CITY_NAME_SEL = savedString("CITY_NAME_SEL");
        Constant.CITY_ID_SEL = savedString("CITY_ID_SEL");
    }

    private static String savedString(String key) {
        Object value = SharedPreferencesUtil.getData(key, "");
        // A null stored value becomes "", any other value is turned into its string form.
        return value == null ? "" : value.toString();
    }

    /**
     * Nickname, avatar, age and location ("city, state, country") shown by the Me tab.
     */
    private void fillUserInfo(UserDataBean.DataBean.UserInfoBean info) {
        if (info == null) {
            return;
        }
        Constant.nickName = info.getNickName();
        Constant.imgpath = info.getImgUrl();
        // An age of 0 or less leaves the previous Constant.userAge in place.
        if (info.getAge() > 0) {
            Constant.userAge = String.valueOf(info.getAge());
        }
        String location = "";
        // Joins the non-empty parts with ", ": city "Austin", province "", country "US" gives
        // "Austin, US"; all three empty gives "".
        for (String part : new String[]{info.getCity(), info.getProvince(), info.getCountry()}) {
            if (!TextUtils.isEmpty(part)) {
                location = location.isEmpty() ? part : location + ", " + part;
            }
        }
        Constant.userLocation = location;
    }

    /**
     * Counts of new likes and visitors (the badges of the Likes tab).
     */
    private void getNoticeCount() {
        HttpUtils.getnewMessageCountData(HttpUtils.getRequestBody(), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                // A non-zero code, missing data or an error leaves the previous counts in place.
                if (json.getCode() != 0 || json.getData() == null) {
                    return;
                }
                Gson gson = new Gson();
                // The generic response is written back to JSON and parsed again as MainLeftBean to
                // get typed counts.
                MainLeftBean bean = gson.fromJson(gson.toJson(json), MainLeftBean.class);
                if (bean.getData() != null) {
                    Constant.visitorSize = bean.getData().getVisitorSize();
                    Constant.upvoteSize = bean.getData().getUpvoteSize();
                    Constant.questionRecord = bean.getData().getQuestionRecord();
                    showNotice();
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    private void showNotice() {
        // Badges are drawn only once ViewFragment has a view, that is after tab 1 was first shown;
        // until then the counts just stay in Constant.
        if (mFragments[1] != null && mFragments[1].getView() != null) {
            ((ViewFragment) mFragments[1]).setNoticeData();
        }
    }
}

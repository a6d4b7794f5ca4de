/*
 * Shows the signed-in user's profile and lets them edit it. On start it reads the stored token and
 * user id. It then requests an upload token and the profile data, and fills the header, role tags,
 * detail tabs, about texts, looking-for summary and six photo tiles from the result. Each edit
 * button opens another screen with the current values as extras, and a RESULT_OK return runs
 * getData again to reload everything. A picked or captured image is previewed at once, uploaded to
 * Qiniu with qiNiuToken, and then registered with the server: slot 0 as the head image, slots 1 to
 * 5 as album photos. photoView carries the tapped slot from the click to the later result.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;

import com.bumptech.glide.Glide;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.UserDataBean;
import com.lorrator.sugarmomma.dating.hookupapps.dialog.CustomDialog;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestParams;
import com.lorrator.sugarmomma.dating.hookupapps.utils.AndroidWorkaround;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DisplayUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.PhotoUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.QnUploadHelper;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.StringUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.lorrator.sugarmomma.dating.hookupapps.view.FlowLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.qcloud.tim.uikit.Constant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * <p>
 * 编辑个人信息
 */
public class EditMineInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult. PhotoActivity launches use the tile index 0 to 5
     * as their request code, so these values sit above that range to stay distinct in
     * onActivityResult.
     */
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int IMAGE_REQUEST_CODE = 101;
    /**
     * Shared by the about-me, about-match and role screens, whose results all lead to the same
     * full reload.
     */
    public static final int RESULT_ABOUT_ME = 1020;
    private static final int RESULT_BASIC = 103;
    private static final int RESULT_DETAIL = 104;
    private static final int RESULT_LOOKING = 105;
    /**
     * Only checked in onRequestPermissionsResult for the permission request made by
     * initPermission.
     */
    public static final int REQUEST_PERMISSIONS = 106;

    @BindView(R.id.left_back)
    ImageView back;
    /**
     * All six views get this activity as click listener in initListener, and onClick tells them
     * apart by view id, not by list position.
     */
    @BindViews({R.id.edit_basic, R.id.iv_my_role, R.id.edit_details, R.id.edit_about_me, R.id.edit_looking_for, R.id.iv_about_match})
    List<ImageView> editList;
    /**
     * Only the first view is resized, in initListener, to a square two thirds of the screen wide.
     */
    @BindViews({R.id.sll_01, R.id.sll_02, R.id.sll_03})
    List<View> mSllViews;

    /**
     * The details and about sections work as two tabs: clicking a header shows its panel and
     * marker view and hides the other's (see onClick).
     */
    @BindView(R.id.ll_details_0)
    View mLlDetails0;
    @BindView(R.id.ll_details)
    View mLlDetails;
    /**
     * The three buttons receive the appearance, background and lifestyle summaries built in
     * setDetails, in that order.
     */
    @BindViews({R.id.detailsOne, R.id.detailsTwo, R.id.detailsThree})
    List<RadioButton> listDetail;
    @BindView(R.id.ll_about_0)
    View mLlAbout0;
    @BindView(R.id.iv_about)
    View mIvAbout;
    @BindView(R.id.iv_details)
    View mIvDetails;
    @BindView(R.id.ll_about)
    View mLlAbout;

    @BindView(R.id.isMembersImg)
    ImageView isMembersImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userRegion)
    TextView userRegion;
    @BindView(R.id.aboutMeText)
    TextView aboutMeText;
    /**
     * Review badge for the about-me text, driven by the status read in setAboutMe.
     */
    @BindView(R.id.tv_about_status)
    TextView clock;
    @BindView(R.id.aboutMatchText)
    TextView aboutMatchText;
    @BindView(R.id.tv_about_match_status)
    TextView aboutMatchClock;
    @BindView(R.id.lookingForText)
    TextView lookingForText;
    /**
     * Badge views indexed like mCircleAlbums, so index n covers the same tile in all three lists.
     */
    @BindViews({R.id.pend_photo1, R.id.pend_photo2, R.id.pend_photo3, R.id.pend_photo4, R.id.pend_photo5, R.id.pend_photo6})
    List<ImageView> mPendingImgs;
    @BindViews({R.id.pend_photo1_tv, R.id.pend_photo2_tv, R.id.pend_photo3_tv, R.id.pend_photo4_tv, R.id.pend_photo5_tv, R.id.pend_photo6_tv})
    List<TextView> mPendingTvs;

    /**
     * Tile 0 is the head image and tiles 1 to 5 are album photos whose server imgCode is the index
     * plus one.
     */
    @BindViews({R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_photo4, R.id.iv_photo5, R.id.iv_photo6})
    List<ImageView> mCircleAlbums;

    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    /**
     * Stays null until the token request in getData succeeds. It is handed to PhotoActivity and to
     * every upload.
     */
    private String qiNiuToken;
    /**
     * Read once in initView before getData, so every setter sees it. When false, the about and
     * head badges are left untouched, while setPhotoPending hides photo badges.
     */
    private boolean isShowPending = false;
    private File tempFile = null;//拍照生成的原图文件
    /**
     * Set in changeImg to the tapped tile index 0 to 5. It is read again when the picker, camera
     * or viewer returns, to know which tile the result belongs to.
     */
    private int photoView = 0;//记录点击展示的图像所在的位置
    /**
     * The account's imgUrl, used by setHead as the head image when tempStr7th is empty.
     */
    private String mUrl;// 以前的头像
    /**
     * One URL per tile, same indexing as mCircleAlbums. An empty entry makes changeImg open the
     * gallery instead of the viewer.
     */
    private String[] mUrls = new String[6];
    private List photo = new ArrayList();
    UserDataBean mUserDataBean;

    /**
     * 获取到的数据
     */
    private String nickName = "";
    String sugarText = "";
    String sex = "";
    private String mCountry = "";
    private String mCity = "";
    private String mProvince = "";
    String sexualOrientation = "";
    String ageRange = "";
    String friendShip = "";
    String distance = "";
    String height = "";
    String bodyType = "";
    String eye = "";
    String hair;
    String sign;
    String personality;
    String aboutMatch = "";
    String about = "";
    /**
     * A single Intent reused for every PhotoActivity launch. changeImg overwrites all three of its
     * extras each time, so no value from an earlier tile carries over.
     */
    Intent photoIntent = new Intent();
    /**
     * The numeric fields below are filled by the setters and passed back out as extras when an
     * edit screen is opened.
     */
    private int mGender;
    private int mMemberLevel;
    private int mSugar;
    private int mAge;
    private UserDataBean.DataBean.UserInfoBean mUserInfo;
    private String mSignature;
    private String mFirst;
    /**
     * Review state of the about-me text (spareNum1st). It is passed to AboutMeActivity as
     * pending_status.
     */
    private int mPendingStatus;
    /**
     * Review state of the about-match text (spareNum3rd). It is passed to AboutMatchActivity as
     * pending_status.
     */
    private int mAboutMatchStatus;
    private String mToken;
    String language;
    String occupation;
    String education;
    String music;

    String income;
    String car;
    String house;
    String drinking;
    String smoking;
    String orientation;
    /**
     * Dismissed by the cancel, gallery and camera cases in onClick.
     */
    private CustomDialog mDialog;

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_mine_info;
    }


    @Override
    public void initView() {
        // Makes the layout draw under the status bar, with top_view used as the status bar's
        // placeholder.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();//沉浸状态栏
        // Adjusts the content view only on devices that report a navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        // Listeners and tile sizes are set up before any data arrives. Permissions are requested
        // at start, so the camera option can work later.
        initListener();
        initPermission();
        isShowPending = SPUtils.getBoolean("is_pending");
        getData();
    }

    /**
     * Sends two independent requests with no order between them: the upload token and the profile.
     * If the stored token is empty or the user id is 0, nothing is requested and the layout keeps
     * its defaults.
     */
    private void getData() {
        mToken = SPUtils.getString(Constant.TOKEN);
        int userId = SPUtils.getInt("userid");
        if (!TextUtils.isEmpty(mToken) && userId != 0) {
            HttpUtils.getQiNiuToken(this, mToken, new HttpUtils.ResultCallBack<QiniuBean>() {
                @Override
                public void resultCallBack(QiniuBean qiniuBean) {
                    // A code of 0 is treated as success. Any other code shows the server message
                    // anchored to the back button.
                    if (qiniuBean.getCode() == 0) {
                        qiNiuToken = qiniuBean.getData();
                    } else {
                        UiUtils.PopWindowsPop(EditMineInfoActivity.this, back, qiniuBean.getMsg());
                    }
                }

                @Override
                public void resultThrowableCallBack(Throwable throwable) {
                    UiUtils.PopWindowsPop(EditMineInfoActivity.this, back, "Network Connection Failure");
                }
            });

            // Runs on first load and again after each edit screen returns OK, so every setter
            // reached through setData must cope with being rerun over already filled views.
            HttpUtils.getUserInfoData(this, mToken, userId, new HttpUtils.ResultCallBack<UserDataBean>() {
                @Override
                public void resultCallBack(UserDataBean userDataBean) {
                    if (userDataBean.getCode() == 0) {
                        mUserDataBean = userDataBean;
                        // Qualified with the outer class because this call sits inside the
                        // anonymous callback.
                        EditMineInfoActivity.this.setData();
                    } else {
                        UiUtils.PopWindowsPop(EditMineInfoActivity.this, back, userDataBean.getMsg());
                    }
                }

                @Override
                public void resultThrowableCallBack(Throwable t) {
                    UiUtils.PopWindowsPop(EditMineInfoActivity.this, back, "Network Connection Failure");
                }
            });
        }
    }

    private void initListener() {
        // Each grid column is a third of the screen width. For example, a 1080 px screen gives
        // 360, so the first tile becomes 720 by 720.
        double itemWidth = DisplayUtil.getScreenWidthPixels(this) * 1.0 / 3;
        ViewGroup.LayoutParams params = mSllViews.get(0).getLayoutParams();
        params.width = params.height = (int) (itemWidth * 2);
        mSllViews.get(0).setLayoutParams(params);
        // All six tiles share onClick, which turns the clicked view back into its index via
        // indexOf.
        for (View circleAlbum : mCircleAlbums) {
            circleAlbum.setOnClickListener(this);
        }
        mLlDetails0.setOnClickListener(this);
        mLlAbout0.setOnClickListener(this);
        for (ImageView editRl : editList) {
            editRl.setOnClickListener(this);
        }
        back.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Fills every section from mUserDataBean. setBasic must run first because it assigns
     * mUserInfo, which setDetails, setLookingFor, setPhoto and setHead read. mUrl is assigned
     * before setHead because setHead falls back to it.
     */
    private void setData() {
        if (mUserDataBean == null)
            if (back != null)
                return;
        mUrl = mUserDataBean.getData().getUserInfo().getImgUrl();

        setBasic();
        setRole();
        setDetails();
        setLookingFor();
        setAboutMatch();
        setAboutMe();
        setHead();
        setPhoto();
    }

    /**
     * Builds the one-line summary under the name. Each part is added only when it is non-empty and
     * not the literal text "null", with ", " between parts. Because the age string is never empty,
     * every later part gets a separator. For example, age 30, gender 2, isSugar 1, city Austin,
     * tempStr5th Texas and tempStr6th USA give "30, Female, Cougar, Austin, Texas, USA".
     */
    private void setBasic() {
        mUserInfo = mUserDataBean.getData().getUserInfo();
        nickName = mUserInfo.getNickName();
        mMemberLevel = mUserInfo.getMemberLevel();
        mGender = mUserInfo.getGender();
        mSugar = mUserInfo.getIsSugar();
        // A label is set only when isSugar is 1: gender 1 gets one label and every other gender
        // value gets the other.
        sugarText = mSugar == 1 ? (mGender == 1 ? "sugar boy" : "Cougar") : "";
        mAge = mUserInfo.getAge();
        mCountry = mUserInfo.getCountry();
        mCity = mUserInfo.getCity();
        mProvince = mUserInfo.getProvince();
        // The displayed province and country come from tempStr5th and tempStr6th, while mProvince
        // and mCountry from getProvince and getCountry are what the basic-info editor receives.
        String province = mUserInfo.getTempStr5th();
        String country = mUserInfo.getTempStr6th();


        userName.setText(nickName);//用户名
        // The gold badge is set only for a level above 0. Nothing here sets a different image for
        // level 0.
        if (mMemberLevel > 0) {
            isMembersImg.setImageResource(R.mipmap.gold);
        }

        String region = mAge + "";
        // Only genders 1 and 2 set sex. Other values leave the field as it was, which is empty on
        // first load.
        if (mGender == 1) {
            sex = "Man";
        } else if (mGender == 2) {
            sex = "Female";
        }

        if (!TextUtils.isEmpty(sex)) {//性别
            region = TextUtils.isEmpty(region) ? region : region + ", ";
            region = region + sex;
        }
        if (!TextUtils.isEmpty(sugarText) && !sugarText.equals("null")) {
            region = TextUtils.isEmpty(region) ? region : region + ", ";
            region = region + sugarText;
        }
        if (!TextUtils.isEmpty(mCity) && !"null".equals(mCity)) {
            region = TextUtils.isEmpty(region) ? region : region + ", ";
            region = region + mCity;
        }
        if (!TextUtils.isEmpty(province) && !"null".equals(province)) {
            region = TextUtils.isEmpty(region) ? region : region + ", ";
            region = region + province;
        }
        if (!TextUtils.isEmpty(country) && !"null".equals(country)) {
            region = TextUtils.isEmpty(region) ? region : region + ", ";
            region = region + country;
        }


        userRegion.setText(region);//基本信息


    }

    /**
     * Turns tempStr10th, a comma-separated list, into one chip per entry in the flow layout, and
     * shows tempStr12th as the years line. split does not trim, so "a, b" yields the chips "a" and
     * " b". An empty years value hides the line.
     */
    private void setRole() {
        String myRole = mUserDataBean.getData().getUserInfo().getTempStr10th();
        String years = mUserDataBean.getData().getUserInfo().getTempStr12th();
        if (!TextUtils.isEmpty(myRole)) {
            String[] list = myRole.split(",");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 8, 10, 5);//设置TextView的间隔

            //先移除所有的View，否则更新后会出现叠加的View
            if (mFlowLayout != null) {
                mFlowLayout.removeAllViews();
            }

            // Every chip shares the same LayoutParams instance, so all chips get the same margins.
            for (String s : list) {
                TextView textView = new TextView(this);//动态生成TextView控件
                textView.setPadding(28, 10, 28, 10);//设置内间距
                textView.setText(s);//设置内容
                textView.setMaxEms(10);//每行的最大长度
                textView.setSelected(true);//设置选中
                textView.setSingleLine();//设置单行
                textView.setTextColor(Color.parseColor("#FFFFFF"));//设置字体颜色
                textView.setBackgroundResource(R.drawable.bg_round_register);//设置背景
                textView.setLayoutParams(params);//设置布局样式

                mFlowLayout.addView(textView, params);//将这个TextView加入到FlowLayout中
            }
        }

        if (!TextUtils.isEmpty(years)) {
            mTvYear.setVisibility(View.VISIBLE);
            mTvYear.setText("I have been kinky for " + years);
        } else {
            mTvYear.setVisibility(View.GONE);
        }
    }

    /**
     * Builds three summaries, each from six or four profile strings: it keeps values that are
     * non-empty and not the literal "null", joins them with ", " and ends with a period. For
     * example, height "170cm", eye "Brown" and everything else empty give "170cm, Brown.". The raw
     * values stay in fields so edit_details can pass them on.
     */
    private void setDetails() {
        height = mUserInfo.getSpareStr1st();
        bodyType = mUserInfo.getSpareStr2nd();
        eye = mUserInfo.getSpareStr3rd();
        hair = mUserInfo.getSpareStr4th();
        sign = mUserInfo.getSpareStr5th();
        personality = mUserInfo.getSpareStr6th();
        String appearance = "";

        if (!TextUtils.isEmpty(height) && !"null".equals(height)) {
            appearance = height;
        }
        if (!TextUtils.isEmpty(bodyType) && !"null".equals(bodyType)) {
            appearance = TextUtils.isEmpty(appearance) ? appearance : appearance + ", ";
            appearance = appearance + bodyType;
        }
        if (!TextUtils.isEmpty(eye) && !"null".equals(eye)) {
            appearance = TextUtils.isEmpty(appearance) ? appearance : appearance + ", ";
            appearance = appearance + eye;
        }
        if (!TextUtils.isEmpty(hair) && !"null".equals(hair)) {
            appearance = TextUtils.isEmpty(appearance) ? appearance : appearance + ", ";
            appearance = appearance + hair;
        }
        if (!TextUtils.isEmpty(sign) && !"null".equals(sign)) {
            appearance = TextUtils.isEmpty(appearance) ? appearance : appearance + ", ";
            appearance = appearance + sign;
        }
        if (!TextUtils.isEmpty(personality) && !"null".equals(personality)) {
            appearance = TextUtils.isEmpty(appearance) ? appearance : appearance + ", ";
            appearance = appearance + personality;
        }

        // The period is added only when at least one value was kept, so an all-empty group shows
        // empty text.
        if (!TextUtils.isEmpty(appearance)) {
            appearance = appearance + ".";
        }

        listDetail.get(0).setText(appearance);

        language = mUserInfo.getSpareStr7th();
        occupation = mUserInfo.getSpareStr8th();
        education = mUserInfo.getSpareStr9th();
        music = mUserInfo.getSpareStr10th();
        String background = "";
        if (!TextUtils.isEmpty(language) && !"null".equals(language)) {
            background = language;
        }
        if (!TextUtils.isEmpty(occupation) && !"null".equals(occupation)) {
            background = TextUtils.isEmpty(background) ? background : background + ", ";
            background = background + occupation;
        }
        if (!TextUtils.isEmpty(education) && !"null".equals(education)) {
            background = TextUtils.isEmpty(background) ? background : background + ", ";
            background = background + education;
        }
        if (!TextUtils.isEmpty(music) && !"null".equals(music)) {
            background = TextUtils.isEmpty(background) ? background : background + ", ";
            background = background + music;
        }
        if (!TextUtils.isEmpty(background)) {
            background = background + ".";
        }

        listDetail.get(1).setText(background);


        income = mUserInfo.getSpareStr11th();
        car = mUserInfo.getSpareStr12th();
        house = mUserInfo.getSpareStr13th();
        drinking = mUserInfo.getSpareStr14th();
        smoking = mUserInfo.getSpareStr15th();
        orientation = mUserInfo.getSpareStr16th();


        String lifeStyle = "";
        if (!TextUtils.isEmpty(income) && !"null".equals(income)) {
            lifeStyle = income;
        }
        if (!TextUtils.isEmpty(car) && !"null".equals(car)) {
            lifeStyle = TextUtils.isEmpty(lifeStyle) ? lifeStyle : lifeStyle + ", ";
            lifeStyle = lifeStyle + car;
        }
        if (!TextUtils.isEmpty(house) && !"null".equals(house)) {
            lifeStyle = TextUtils.isEmpty(lifeStyle) ? lifeStyle : lifeStyle + ", ";
            lifeStyle = lifeStyle + house;
        }
        if (!TextUtils.isEmpty(drinking) && !"null".equals(drinking)) {
            lifeStyle = TextUtils.isEmpty(lifeStyle) ? lifeStyle : lifeStyle + ", ";
            lifeStyle = lifeStyle + drinking;
        }
        if (!TextUtils.isEmpty(smoking) && !"null".equals(smoking)) {
            lifeStyle = TextUtils.isEmpty(lifeStyle) ? lifeStyle : lifeStyle + ", ";
            lifeStyle = lifeStyle + smoking;
        }
        if (!TextUtils.isEmpty(orientation) && !"null".equals(orientation)) {
            lifeStyle = TextUtils.isEmpty(lifeStyle) ? lifeStyle : lifeStyle + ", ";
            lifeStyle = lifeStyle + orientation;
        }

        if (!TextUtils.isEmpty(lifeStyle)) {
            lifeStyle = lifeStyle + ".";
        }

        listDetail.get(2).setText(lifeStyle);


    }

    /**
     * Chooses the about-match text by priority. First comes the user's own text (tempStr8th) with
     * its review badge. Next comes the suggestion in tempStr9th, with the badge hidden. Last comes
     * a fixed placeholder in the primary color. The local variable shadows the field, so
     * this.aboutMatch is what AboutMatchActivity later receives.
     */
    private void setAboutMatch() {
        String aboutMatch = mUserDataBean.getData().getUserInfo().getTempStr8th();
        mAboutMatchStatus = mUserDataBean.getData().getUserInfo().getSpareNum3rd();
        String matchSuggest = mUserDataBean.getData().getUserInfo().getTempStr9th();
        if (!TextUtils.isEmpty(aboutMatch) && !"null".equals(aboutMatch)) {
            aboutMatchText.setText(aboutMatch);
            this.aboutMatch = aboutMatch;
            if (isShowPending) {
                // Statuses 0 and 1 hide the badge, 2 shows pending and 3 shows refused. Any other
                // value leaves the badge as it was.
                switch (mAboutMatchStatus) {
                    case 0:
                        aboutMatchClock.setVisibility(View.GONE);
                        break;
                    case 1:
                        aboutMatchClock.setVisibility(View.GONE);
                        break;
                    case 2:
                        aboutMatchClock.setVisibility(View.VISIBLE);
                        aboutMatchClock.setText("pending");
                        break;
                    case 3:
                        aboutMatchClock.setVisibility(View.VISIBLE);
                        aboutMatchClock.setText("refused");
                        break;
                }
            }
        } else if (!TextUtils.isEmpty(matchSuggest) && !matchSuggest.equals("null")) {
            aboutMatchText.setText(matchSuggest);
            this.aboutMatch = matchSuggest;
            aboutMatchClock.setVisibility(View.GONE);
        } else {
            aboutMatchText.setText("Write down your dating ideas.");//默认文字
            aboutMatchText.setTextColor(getResources().getColor(R.color.text_primary));
            aboutMatchClock.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the about-me text by priority. First comes tempStr2nd with its review badge from
     * spareNum1st. Next comes tempStr1st with the badge hidden. Last comes a placeholder. The
     * chosen text, but not the placeholder, is kept in about for AboutMeActivity.
     */
    private void setAboutMe() {
        mSignature = mUserDataBean.getData().getUserInfo().getTempStr2nd();
        mPendingStatus = mUserDataBean.getData().getUserInfo().getSpareNum1st();
        mFirst = mUserDataBean.getData().getUserInfo().getTempStr1st();
        if (!TextUtils.isEmpty(mSignature) && !"null".equals(mSignature)) {
            aboutMeText.setText(mSignature);
            this.about = mSignature;
            if (isShowPending) {
                // Same status mapping as the about-match badge: 0 and 1 hide, 2 pending, 3
                // refused.
                switch (mPendingStatus) {
                    case 0:
                        clock.setVisibility(View.GONE);
                        break;
                    case 1:
                        clock.setVisibility(View.GONE);
                        break;
                    case 2:
                        clock.setVisibility(View.VISIBLE);
                        clock.setText("pending");
                        break;
                    case 3:
                        clock.setVisibility(View.VISIBLE);
                        clock.setText("refused");
                        break;
                }
            }
        } else if (!TextUtils.isEmpty(mFirst) && !mFirst.equals("null")) {
            aboutMeText.setText(mFirst);
            this.about = mFirst;
            clock.setVisibility(View.GONE);
        } else {
            aboutMeText.setText("Write a self introduction to attract more attention!");//默认文字
            aboutMeText.setTextColor(getResources().getColor(R.color.text_primary));
            clock.setVisibility(View.GONE);
        }
    }

    /**
     * A null from the server leaves the previous value in place, empty on first load, so the edit
     * screen never receives null for these four extras.
     */
    private void setLookingFor() {
        if (mUserInfo.getSpareStr17th() != null)
            sexualOrientation = mUserInfo.getSpareStr17th();
        if (mUserInfo.getSpareStr18th() != null)
            ageRange = mUserInfo.getSpareStr18th();
        if (mUserInfo.getSpareStr19th() != null)
            friendShip = mUserInfo.getSpareStr19th();
        if (mUserInfo.getSpareStr20th() != null)
            distance = mUserInfo.getSpareStr20th();

        // Joined the same way as the detail summaries. For example, ageRange "25-35" and distance
        // "50km", with the rest empty, give "25-35, 50km.".
        String lookingFor = "";
        if (!TextUtils.isEmpty(sexualOrientation) && !"null".equals(sexualOrientation)) {
            lookingFor = sexualOrientation;
        }
        if (!TextUtils.isEmpty(ageRange) && !"null".equals(ageRange)) {
            lookingFor = TextUtils.isEmpty(lookingFor) ? lookingFor : lookingFor + ", ";
            lookingFor = lookingFor + ageRange;
        }
        if (!TextUtils.isEmpty(friendShip) && !"null".equals(friendShip)) {
            lookingFor = TextUtils.isEmpty(lookingFor) ? lookingFor : lookingFor + ", ";
            lookingFor = lookingFor + friendShip;
        }
        if (!TextUtils.isEmpty(distance) && !"null".equals(distance)) {
            lookingFor = TextUtils.isEmpty(lookingFor) ? lookingFor : lookingFor + ", ";
            lookingFor = lookingFor + distance;
        }
        if (!TextUtils.isEmpty(lookingFor)) {
            lookingFor = lookingFor + ".";
        }
        lookingForText.setText(lookingFor);
    }

    /**
     * Places album photos by their 1-based imgCode: index = imgCode - 1, and only indexes 1 to 5
     * (imgCode 2 to 6) are accepted. imgCode 3, for example, lands in tile 2. Tile 0 is left to
     * setHead. A null photo list leaves every album tile unchanged.
     */
    private void setPhoto() {
        photo = mUserDataBean.getData().getPhotos();
        if (photo == null) return;
        for (int i = 0; i < photo.size(); i++) {
            UserDataBean.DataBean.PhotosBean photosBean = mUserDataBean.getData().getPhotos().get(i);
            String imgUrl = photosBean.getImgUrl();
            int imgCode = photosBean.getImgCode();
            imgCode = imgCode - 1;
            if (!TextUtils.isEmpty(imgUrl) && imgCode < 6 && imgCode > 0) {
                mUrls[imgCode] = imgUrl;
                mCircleAlbums.get(imgCode).setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The boolean passed to loadRoundImg is true only for gender 1.
                GlideUtil.loadRoundImg(this, mCircleAlbums.get(imgCode), imgUrl, mUserInfo.getGender() == 1 ? true : false);
                // setPhotoPending recomputes the same index from imgCode, so it stays in step with
                // the tile just loaded.
                setPhotoPending(photosBean);
            }
        }
    }

    /**
     * Called from the network callback, which may arrive after the screen has been closed, so it
     * returns before loading into views of a destroyed activity.
     */
    private void setHead() {
        if (isDestroyed()) return;
        String iconUrl = mUserDataBean.getData().getUserInfo().getTempStr7th();

        // tempStr7th wins and carries a review badge driven by imgStatus. Otherwise the plain
        // account image mUrl is shown without touching the badges. If both are empty, tile 0 and
        // mUrls[0] keep their current state.
        if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
            mCircleAlbums.get(0).setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadRoundImg(this, mCircleAlbums.get(0), iconUrl, mUserInfo.getGender() == 1 ? true : false);
            mUrls[0] = iconUrl;
            if (isShowPending) {
                switch (mUserDataBean.getData().getUserInfo().getImgStatus()) {
                    // Status 1 hides the badge, 2 shows a white clock with Pending, and 3 shows a
                    // red clock with Refused. Any other value leaves the badge as it was.
                    case 1:
                        mPendingTvs.get(0).setVisibility(View.GONE);
                        mPendingImgs.get(0).setVisibility(View.GONE);
                        break;
                    case 2://当前新提交，需要审查
                        mPendingImgs.get(0).setVisibility(View.VISIBLE);
                        mPendingImgs.get(0).setImageResource(R.mipmap.head_clock_white);
                        mPendingTvs.get(0).setVisibility(View.VISIBLE);
                        mPendingTvs.get(0).setText("Pending");
                        mPendingTvs.get(0).setTextColor(getResources().getColor(R.color.white));
                        break;
                    case 3:
                        mPendingImgs.get(0).setVisibility(View.VISIBLE);
                        mPendingImgs.get(0).setImageResource(R.mipmap.head_clock_red);
                        mPendingTvs.get(0).setVisibility(View.VISIBLE);
                        mPendingTvs.get(0).setTextColor(getResources().getColor(R.color.age_sel));
                        mPendingTvs.get(0).setText("Refused");
                        break;
                }
            }
        } else if (!TextUtils.isEmpty(mUrl)) {
            mUrls[0] = mUrl;
            mCircleAlbums.get(0).setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadRoundImg(this, mCircleAlbums.get(0), mUrl, mUserInfo.getGender() == 1 ? true : false);
        }

    }

    /**
     * Draws the review badge for one album tile, indexed by imgCode - 1 as in setPhoto. Review
     * status 1 hides it, 2 shows the pending icon on a tinted background, and 3 shows the refused
     * icon. When isShowPending is false, both badge views are hidden whatever the status.
     */
    private void setPhotoPending(UserDataBean.DataBean.PhotosBean photosBean) {
        int photoPosition = photosBean.getImgCode() - 1;
        if (isShowPending) {
            switch (photosBean.getReviewStatus()) {
                case 1:
                    mPendingImgs.get(photoPosition).setVisibility(View.GONE);
                    mPendingTvs.get(photoPosition).setVisibility(View.GONE);
                    break;
                case 2://当前新提交，需要审查
                    mPendingImgs.get(photoPosition).setVisibility(View.VISIBLE);
                    mPendingImgs.get(photoPosition).setImageResource(R.mipmap.icon_photo_pending);
                    mPendingImgs.get(photoPosition).setBackgroundColor(ContextCompat.getColor(this, R.color.photo_pending));
                    mPendingTvs.get(photoPosition).setVisibility(View.VISIBLE);
                    mPendingTvs.get(photoPosition).setText("Pending");
                    mPendingTvs.get(photoPosition).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 3:
                    mPendingImgs.get(photoPosition).setVisibility(View.VISIBLE);
                    mPendingImgs.get(photoPosition).setImageResource(R.mipmap.icon_photo_refuse);
                    mPendingTvs.get(photoPosition).setVisibility(View.VISIBLE);
                    mPendingTvs.get(photoPosition).setText("Refused");
                    mPendingTvs.get(photoPosition).setTextColor(getResources().getColor(R.color.age_sel));
                    break;
            }
        } else {
            mPendingImgs.get(photoPosition).setVisibility(View.GONE);
            mPendingTvs.get(photoPosition).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the same result code 17 as the back button in onClick, so the caller sees both exits
     * alike.
     */
    @Override
    public void onBackPressed() {
        setResult(17);
        super.onBackPressed();
    }

    /**
     * Dispatches on view id for the tab headers, the edit buttons, the six photo tiles, and the
     * cancel, gallery and camera ids. Each editor gets the values currently held in fields as
     * extras. Its RESULT_OK return triggers a reload in onActivityResult rather than reading data
     * back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two tab cases mirror each other. The hidden tab's marker becomes INVISIBLE,
            // keeping its space, while its panel becomes GONE.
            case R.id.ll_details_0:
                mIvDetails.setVisibility(View.VISIBLE);
                mLlDetails.setVisibility(View.VISIBLE);
                mIvAbout.setVisibility(View.INVISIBLE);
                mLlAbout.setVisibility(View.GONE);
                break;
            case R.id.ll_about_0:
                mIvAbout.setVisibility(View.VISIBLE);
                mLlAbout.setVisibility(View.VISIBLE);
                mIvDetails.setVisibility(View.INVISIBLE);
                mLlDetails.setVisibility(View.GONE);
                break;
            case R.id.cancel:
                mDialog.dismiss();
                break;
            case R.id.left_back:
                setResult(17);
                finish();
                break;
            case R.id.iv_about_match:
                Intent aboutMatchIntent = new Intent(this, AboutMatchActivity.class);
                aboutMatchIntent.putExtra("pending_status", mAboutMatchStatus);
                aboutMatchIntent.putExtra("about_match", aboutMatch);
                startActivityForResult(aboutMatchIntent, RESULT_ABOUT_ME);
                break;
            // An empty years value is sent as "0". The role screen shares the RESULT_ABOUT_ME
            // request code, so its result also reloads the profile.
            case R.id.iv_my_role:
                Intent roleIntent = new Intent(this, RoleActivity.class);
                roleIntent.putExtra("my_role", mUserDataBean.getData().getUserInfo().getTempStr10th());
                String years = mUserDataBean.getData().getUserInfo().getTempStr12th();
                roleIntent.putExtra("years", TextUtils.isEmpty(years) ? "0" : years);
                startActivityForResult(roleIntent, RESULT_ABOUT_ME);
                break;
            case R.id.edit_basic:
                Intent basicIntent = new Intent(this, EditBasicInfoActivity.class);
                basicIntent.putExtra("gender", mGender);
                basicIntent.putExtra("nickName", nickName);
                basicIntent.putExtra("isMember", mMemberLevel);
                basicIntent.putExtra("age", mAge);
                basicIntent.putExtra("sex", sex);
                basicIntent.putExtra("sugar", sugarText);
                basicIntent.putExtra("country", mCountry);
                basicIntent.putExtra("city", mCity);
                basicIntent.putExtra("province", mProvince);
                startActivityForResult(basicIntent, RESULT_BASIC);
                break;
            case R.id.edit_details:
                Intent detailIntent = new Intent(this, EditDetailActivity.class);
                detailIntent.putExtra("height", height);
                detailIntent.putExtra("body_type", bodyType);
                detailIntent.putExtra("eye", eye);
                detailIntent.putExtra("hair", hair);
                detailIntent.putExtra("sign", sign);
                detailIntent.putExtra("personality", personality);
                detailIntent.putExtra("language", language);
                detailIntent.putExtra("occupation", occupation);
                detailIntent.putExtra("education", education);
                detailIntent.putExtra("music", music);
                detailIntent.putExtra("income", income);
                detailIntent.putExtra("car", car);
                detailIntent.putExtra("house", house);
                detailIntent.putExtra("drinking", drinking);
                detailIntent.putExtra("smoking", smoking);
                detailIntent.putExtra("orientation", orientation);

                startActivityForResult(detailIntent, RESULT_DETAIL);
                break;
            case R.id.edit_about_me:
                Intent intent = new Intent(this, AboutMeActivity.class);
                intent.putExtra("pending_status", mPendingStatus);
                intent.putExtra("about_me", about);
                startActivityForResult(intent, RESULT_ABOUT_ME);
                break;
            case R.id.edit_looking_for:
                Intent lookIntent = new Intent(this, LookingForActivity.class);
                lookIntent.putExtra("sexualOrientation", sexualOrientation);
                lookIntent.putExtra("ageRange", ageRange);
                lookIntent.putExtra("relationship", friendShip);
                lookIntent.putExtra("distance", distance);
                startActivityForResult(lookIntent, RESULT_LOOKING);
                break;
            case R.id.iv_photo1:
            case R.id.iv_photo2:
            case R.id.iv_photo3:
            case R.id.iv_photo4:
            case R.id.iv_photo5:
            // indexOf maps the clicked tile to 0 to 5, matching the order of the iv_photo ids in
            // mCircleAlbums.
            case R.id.iv_photo6:
                changeImg(mCircleAlbums.indexOf(view));
                break;
            case R.id.select_from_gallery:
                openAlbum();
                mDialog.dismiss();
                break;
            case R.id.take_picture:
                try {
                    // Creates the file the camera writes into. The CAMERA_REQUEST_CODE branch of
                    // onActivityResult reads tempFile back to find the picture.
                    tempFile = PhotoUtils.createOriImageFile(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent photoIntent = PhotoUtils.openSysCamera(this, tempFile);
                startActivityForResult(photoIntent, CAMERA_REQUEST_CODE);
                mDialog.dismiss();
                break;
        }
    }

    /**
     * A tile that already has a URL opens PhotoActivity with that URL, the 1-based code and the
     * upload token, using the tile index as the request code. An empty tile opens the gallery
     * instead. Tapping the third tile with a URL, for example, sends code "3" with request code 2.
     */
    private void changeImg(int position) {
        this.photoView = position;
        if (!TextUtils.isEmpty(mUrls[position])) {
            photoIntent.setClass(this, PhotoActivity.class);
            photoIntent.putExtra("url", mUrls[position]);
            photoIntent.putExtra("code", String.valueOf(photoView + 1));
            photoIntent.putExtra("qiNiuToken", qiNiuToken);
            startActivityForResult(photoIntent, position);
        } else {
            openAlbum();
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*"); //选择图片
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    /**
     * Only RESULT_OK is handled, so cancelled pickers, the camera and the viewer change nothing.
     * Request codes 0 to 6 are PhotoActivity results for a tile. Edit screens trigger a full
     * reload. Camera and gallery results are previewed and uploaded into tile photoView, with
     * imgCode photoView + 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    changeResultImg(data, requestCode);
                    break;
                case RESULT_BASIC:
                case RESULT_DETAIL:
                case RESULT_LOOKING:
                    getData();
                    break;
                case RESULT_ABOUT_ME:
                    getData();
                    break;
                case CAMERA_REQUEST_CODE: //拍照
                    if (tempFile != null) {
                        // The camera wrote into tempFile, so its own path is used rather than
                        // anything in data.
                        String path = Uri.fromFile(tempFile).getPath();
                        showPhotos(path, photoView + 1);//1~6
                    }
                    break;
                case IMAGE_REQUEST_CODE: //相册选择
                    if (data != null) {
                        //解析返回的图片uri
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Resolves the picked content URI to a file path through the MediaStore
                        // DATA column, because showPhotos and the upload both take a path.
                        Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
                        if (cursor == null) break;
                        // An empty cursor gives column -1, which becomes a null path below and
                        // skips the upload.
                        int column = cursor.moveToFirst() ? cursor.getColumnIndex(proj[0]) : -1;
                        String imgPath = column >= 0 ? cursor.getString(column) : null;
                        cursor.close();
                        if (imgPath != null) showPhotos(imgPath, photoView + 1);//1~6
                    }
                    break;
            }
        }
    }

    /**
     * Applies the PhotoActivity result to a tile. No data resets the tile to the add-picture icon,
     * empties its URL and hides its badge. Data carries the new URL in the url extra, which is
     * loaded when non-empty. photoView equals requestCode here, because changeImg set both from
     * the same position.
     */
    private void changeResultImg(Intent data, int requestCode) {
        if (data == null) {
            mUrls[photoView] = "";
            mCircleAlbums.get(requestCode).setScaleType(ImageView.ScaleType.CENTER);
            mCircleAlbums.get(requestCode).setImageResource(R.mipmap.icon_add_pic);
            mPendingImgs.get(requestCode).setVisibility(View.GONE);
            mPendingTvs.get(requestCode).setVisibility(View.GONE);
        } else {
            mUrls[requestCode] = data.getStringExtra("url");
            if (!TextUtils.isEmpty(mUrls[requestCode])) {
                mCircleAlbums.get(requestCode).setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtil.loadImg(this, mCircleAlbums.get(requestCode), mUrls[requestCode]);
            }
        }
    }

    /**
     * Shows the local file in the tile and marks it pending before the upload starts, so the user
     * sees the new image at once. imgCode is 1 to 6, one more than photoView.
     */
    private void showPhotos(String path, int imgCode) {
        mCircleAlbums.get(photoView).setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(path).into(mCircleAlbums.get(photoView));
        mPendingImgs.get(photoView).setVisibility(View.VISIBLE);
        mPendingImgs.get(photoView).setImageResource(R.mipmap.icon_photo_pending);
        mPendingTvs.get(photoView).setVisibility(View.VISIBLE);
        upPhotoToQiniu(path, imgCode);
    }

    /**
     * Uploads a local image under a generated name, then tells the server about the resulting URL.
     */
    public void upPhotoToQiniu(String uploadFilePath, int imgCode) {
        Double randNum = Math.random() * 1000000;
        String randStr = String.valueOf(randNum.intValue());
        if (randStr.length() == 6)
            if ("9".equals(randStr.substring(0, 1)))
                ;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image size without decoding pixels. If the file cannot be decoded,
        // outWidth and outHeight come back as -1 and go into the name as such.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uploadFilePath, options);
        // The name joins the current time in milliseconds, six random characters and the
        // dimensions. For example, a 1080 by 1920 image gives "<millis>_<6
        // chars>s=1080.000000-1920.000000.jpg".
        String fileName = System.currentTimeMillis() + "_" + StringUtils.getRandomChar(6) + "s=" + options.outWidth + ".000000-" + options.outHeight + ".000000" + ".jpg";
        QnUploadHelper.uploadPic(this, uploadFilePath, fileName, qiNiuToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                // imgCode 1 is the head image. It updates the profile fields tempStr7th and
                // imgStatus, with 2 marking it for review, and on success stores the URL in
                // Constant.imgpath. mUrls[0] is updated before the server replies.
                if (imgCode == 1) {
                    mUrls[0] = url;
                    Map<String, String> temp = new HashMap<>();
                    temp.put("tempStr7th", mUrls[0]);
                    temp.put("imgStatus", "2");
                    // The map becomes a JSON object such as
                    // {"tempStr7th":"<url>","imgStatus":"2"}, sent as the request body.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(temp).toString());
                    HttpUtils.update(EditMineInfoActivity.this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
                        @Override
                        public void success(BaseJson baseJson) {
                            Constant.imgpath = mUrls[0];
                        }

                        @Override
                        public void error(String error) {

                        }
                    });
                } else {
                    // Album photos are registered by imgCode with isCover "1". The tile's URL is
                    // recorded only when the server answers code 0. imgCode 4, for example, fills
                    // mUrls[3].
                    RequestParams requestParams = new RequestParams();
                    requestParams.setImgCode("" + imgCode);
                    requestParams.setImgUrl(url);
                    requestParams.setIsCover("1");
                    String json = new Gson().toJson(requestParams);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
                    HttpUtils.upPhoto(EditMineInfoActivity.this, mToken, requestBody, new RequestBack() {
                        @Override
                        public void success(BaseJson baseJson) {
                            if (baseJson.getCode() == 0) {
                                mUrls[imgCode - 1] = url;
                            }
                        }

                        @Override
                        public void error(String error) {
                            UiUtils.PopWindowsPop(EditMineInfoActivity.this, back, "Network Connection Failure");
                        }
                    });
                }
            }

            // On upload failure only the loading dialog is dismissed. The local preview and
            // pending badge set by showPhotos stay as they are.
            @Override
            public void fail(String key, ResponseInfo rinfo) {
                DialogUtils.dismissLoadingDialog();
            }
        });
    }

    /**
     * Only the camera permission is checked. When it is missing, both branches request the same
     * three permissions under REQUEST_PERMISSIONS.
     */
    private void initPermission() {
        String[] permissions = {
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // Only the first result, the camera, is checked. A denial, or an empty result when
                // the request was interrupted, sends the user to the app's settings screen.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Intent intent = PhotoUtils.getAppDetailSettingIntent(this);
                    startActivity(intent);
                }
                break;
        }
    }
}

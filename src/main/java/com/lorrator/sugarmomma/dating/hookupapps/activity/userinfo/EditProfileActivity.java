/*
 * Shows the signed-in user's profile for editing and handles photo changes. Two server calls run
 * on open: one fetches an upload token and one fetches the profile, whose fields fill the summary
 * line, role tags, detail lines, about-me text, looking-for line, head image and up to six album
 * photos. Each edit icon opens a sub-screen with the current values as extras, and a RESULT_OK
 * return fetches and redraws the whole profile. Tapping an image slot either opens a viewer for an
 * existing image or opens the picker; a new image is previewed, marked pending, uploaded, and its
 * key is then saved on the server. A slot index runs from 0 for the head to 6 for the last album
 * photo, and it indexes mCircleAlbums, mPendingImgs, mPendingTvs and mUrls in the same way, with
 * photoView carrying the chosen slot from the click to the result.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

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

import de.hdodenhof.circleimageview.CircleImageView;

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
 * One onClick serves the back button, the seven image slots, the five edit icons and the three
 * buttons of the photo dialog.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left_back)
    ImageView back;
    /**
     * Seven image slots: index 0 is the head image and 1 to 6 are album photos. onClick turns a
     * tapped view into its slot with indexOf, so this order must match mPendingImgs, mPendingTvs
     * and mUrls.
     */
    @BindViews({R.id.add_picture, 2131296976, 2131296978, 2131296980, 2131296982, 2131296984, 2131296986})
    List<CircleImageView> mCircleAlbums;
    /**
     * The five edit icons, all routed to onClick by initListener.
     */
    @BindViews({R.id.edit_basic, R.id.iv_my_role, R.id.edit_details, R.id.edit_about_me, R.id.edit_looking_for})
    List<ImageView> editList;
    /**
     * Three radio buttons used only as text lines, one for each group of profile details built in
     * setDetails.
     */
    @BindViews({R.id.detailsOne, R.id.detailsTwo, R.id.detailsThree})
    List<RadioButton> listDetail;
    @BindView(R.id.flowlayout)
    FlowLayout mFlowLayout;
    /**
     * Review-status overlay icons, indexed by slot like mCircleAlbums; the text views below carry
     * the matching "Pending" or "Refused" label.
     */
    @BindViews({R.id.pending_head, R.id.pend_photo1, R.id.pend_photo2, R.id.pend_photo3, R.id.pend_photo4, R.id.pend_photo5, R.id.pend_photo6})
    List<CircleImageView> mPendingImgs;
    @BindViews({R.id.pend_head, R.id.pend_photo1_tv, R.id.pend_photo2_tv, R.id.pend_photo3_tv, R.id.pend_photo4_tv, R.id.pend_photo5_tv, R.id.pend_photo6_tv})
    List<TextView> mPendingTvs;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userRegion)
    TextView userRegion;
    @BindView(R.id.aboutMeText)
    TextView aboutMeText;
    @BindView(R.id.lookingForText)
    TextView lookingForText;
    @BindView(R.id.isMembersImg)
    ImageView isMembersImg;
    @BindView(R.id.clock)
    ImageView clock;
    @BindView(R.id.vip_renew_date)
    TextView mTvYear;

    /**
     * The last profile response with code 0. It stays null until the first such response, and
     * every set* method reads from it.
     */
    UserDataBean mUserDataBean;

    /**
     * Request codes for the edit sub-screens. RESULT_ABOUT_ME is used for both the role screen and
     * the about-me screen, and all four codes lead to the same refetch in onActivityResult.
     */
    private static final int RESULT_BASIC = 103;
    private static final int RESULT_DETAIL = 104;
    private static final int RESULT_LOOKING = 105;
    public static final int RESULT_ABOUT_ME = 1020;

    private CustomDialog mDialog;
    /**
     * Read from SPUtils "is_pending" before the profile loads; when false, every review overlay
     * update is skipped.
     */
    private boolean isShowPending = false;

    /**
     * File the camera writes into. It is created when take_picture is tapped and read back when
     * CAMERA_REQUEST_CODE returns.
     */
    private File tempFile = null;
    /**
     * These codes sit outside 0 to 6, because slot indexes 0 to 6 are themselves used as request
     * codes for the photo viewer.
     */
    public final static int CAMERA_REQUEST_CODE = 100;
    public final static int IMAGE_REQUEST_CODE = 101;
    public final static int REQUEST_PERMISSIONS = 106;
    /**
     * Progress marker for filling album slots in sequence. setPhoto sets it to the number of
     * photos returned, and showPhotos and changeResultImg only ever raise it. changeImg compares
     * against it before allowing an empty slot to be filled.
     */
    private int order = 0;//图片显示的位置
    /**
     * Slot index of the last tapped image. changeImg sets it, and showPhotos and upPhotoToQiniu
     * read it after the picker or camera returns.
     */
    private int photoView = 0;

    private String mToken, mUrl;

    /**
     * Relative image key per slot; loads prepend Constant.imgbaseurl. An empty or null entry means
     * the slot has no image, which decides between the viewer and the picker in changeImg.
     */
    private String[] mUrls = new String[7];
    private List photo = new ArrayList();
    /**
     * Set asynchronously by getData when the token call returns code 0, and passed to both the
     * uploader and the photo viewer.
     */
    private String qiNiuToken;


    /**
     * Values cached from the latest profile so onClick can pass them as extras to the edit
     * screens.
     */
    private String nickName = "";
    String sugarText = "", language, occupation, education, music, income, car, house, drinking, smoking, orientation, sign;
    String sex = "";
    private String mCountry = "";
    private String mCity = "";
    private String mProvince = "";
    private int mAge, mGender, mSugar, mMemberLevel, mPendingStatus;
    String height = "", bodyType = "", eye = "", hair, personality, about = "";
    private String mSignature;
    private String mFirst;
    String sexualOrientation = "", ageRange = "", friendShip = "", distance = "";
    /**
     * A single Intent reused for every photo viewer launch; each launch overwrites its class and
     * extras.
     */
    Intent photoIntent = new Intent();


    @Override
    public void initView() {
        // Full-screen immersive mode, with R.id.top_view standing in for the status bar height.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        // Adjusts the content view only on devices that have an on-screen navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Listeners and the permission request run before any data arrives, so slots are tappable
        // while the profile is still loading.
        initListener();
        initPermission();
        // Read before getData so the set* methods see the flag when the response arrives.
        isShowPending = SPUtils.getBoolean("is_pending");
        getData();
    }

    /**
     * Issues two independent asynchronous calls, with no ordering between them. It does nothing
     * when there is no stored token or the stored user id is 0. It runs again after each edit
     * screen returns, which redraws everything from the new response.
     */
    private void getData() {
        mToken = SPUtils.getString(Constant.TOKEN);
        int userId = SPUtils.getInt("userid");
        if (TextUtils.isEmpty(mToken) || userId == 0)
            return;
        HttpUtils.getQiNiuToken(this, mToken, new HttpUtils.ResultCallBack<QiniuBean>() {
            @Override
            public void resultCallBack(QiniuBean qiniuBean) {
                // Code 0 means success; any other code shows the server's message in a popup
                // anchored to the back button.
                if (qiniuBean.getCode() == 0) {
                    qiNiuToken = qiniuBean.getData();
                } else {
                    UiUtils.PopWindowsPop(EditProfileActivity.this, back, qiniuBean.getMsg());
                }
            }

            @Override
            public void resultThrowableCallBack(Throwable error) {
                UiUtils.PopWindowsPop(EditProfileActivity.this, back, "Network Connection Failure");
            }
        });
        HttpUtils.getUserInfoData(this, mToken, userId, new HttpUtils.ResultCallBack<UserDataBean>() {
            @Override
            public void resultCallBack(final UserDataBean userDataBean) {
                if (userDataBean.getCode() == 0) {
                    // The bean is stored first because setData and later clicks read it from the
                    // field.
                    mUserDataBean = userDataBean;
                    setData();
                } else {
                    UiUtils.PopWindowsPop(EditProfileActivity.this, back, userDataBean.getMsg());
                }
            }

            @Override
            public void resultThrowableCallBack(Throwable error) {
                UiUtils.PopWindowsPop(EditProfileActivity.this, back, "Network Connection Failure");
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void initData() {

    }

    /**
     * Dialog buttons are not registered here; takePhotos registers them when it builds the dialog.
     */
    private void initListener() {
        for (CircleImageView albums : mCircleAlbums) {
            albums.setOnClickListener(this);
        }
        for (ImageView edit : editList) {
            edit.setOnClickListener(this);
        }
        back.setOnClickListener(this);
    }

    private void setData() {
        if (mUserDataBean == null && back != null) {
            return;
        }
        // mUrl is the fallback head image that setHead uses when tempStr7th is empty, so it has to
        // be set before setHead runs.
        mUrl = mUserDataBean.getData().getUserInfo().getImgUrl();
        setBasic();
        setRole();
        setDetails();
        setAboutMe();
        setLookingFor();
        setHead();
        setPhoto();

    }

    /**
     * Builds the summary line as age, sex, then the sugar text, city, province and country. Each
     * part is skipped when empty or the literal "null". Example: age 30, gender 2, city "Austin",
     * empty province, country "USA" gives "30, Cougar, Austin, USA". The province and country
     * shown come from tempStr5th and tempStr6th, while getProvince and getCountry are cached for
     * the basic edit screen.
     */
    private void setBasic() {
        UserDataBean.DataBean.UserInfoBean basicInfo = mUserDataBean.getData().getUserInfo();
        nickName = basicInfo.getNickName();
        mMemberLevel = basicInfo.getMemberLevel();
        mGender = basicInfo.getGender();
        mSugar = basicInfo.getIsSugar();
        mAge = basicInfo.getAge();
        mCountry = basicInfo.getCountry();
        mCity = basicInfo.getCity();
        mProvince = basicInfo.getProvince();
        String province = basicInfo.getTempStr5th();
        String country = basicInfo.getTempStr6th();
        userName.setText(nickName);
        // The gold badge is only ever set here, never cleared, so dropping to level 0 during a
        // refresh leaves the previous image.
        if (mMemberLevel > 0) {
            isMembersImg.setImageResource(R.mipmap.gold);
        }
        // Starting with the age means the text is never empty, so every later part gets a ", " in
        // front of it.
        String textRegion = "" + mAge;
        // For genders other than 1 or 2 the field keeps its previous value, which is "" on the
        // first load.
        if (mGender == 1) sex = "Man";
        else if (mGender == 2) sex = "Cougar";
        if (!TextUtils.isEmpty(sex)) {
            textRegion = !TextUtils.isEmpty(textRegion) ? textRegion + ", " + sex : textRegion + sex;
        }
        if (!TextUtils.isEmpty(sugarText) && !sugarText.equals("null")) {
            textRegion = !TextUtils.isEmpty(textRegion) ? textRegion + ", " + sugarText : textRegion + sugarText;
        }
        if (!TextUtils.isEmpty(mCity) && !"null".equals(mCity)) {
            textRegion = !TextUtils.isEmpty(textRegion) ? textRegion + ", " + mCity : textRegion + mCity;
        }
        if (!TextUtils.isEmpty(province) && !"null".equals(province)) {
            textRegion = !TextUtils.isEmpty(textRegion) ? textRegion + ", " + province : textRegion + province;
        }
        if (!TextUtils.isEmpty(country) && !"null".equals(country)) {
            textRegion = !TextUtils.isEmpty(textRegion) ? textRegion + ", " + country : textRegion + country;
        }
        userRegion.setText(textRegion);
    }

    /**
     * tempStr10th is a comma-separated role list, with one pill-shaped tag per entry. Example:
     * "Dom,Switch" gives two tags. tempStr12th holds a year count for the caption line.
     */
    private void setRole() {
        String roles = mUserDataBean.getData().getUserInfo().getTempStr10th();
        String years = mUserDataBean.getData().getUserInfo().getTempStr12th();
        if (!TextUtils.isEmpty(roles)) {
            String[] listRoles = roles.split(",");
            // One LayoutParams object is shared by every tag; margins and padding are in pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 8, 10, 5);
            if (mFlowLayout != null) {
                // The tags are cleared first so that a refresh after the role screen does not
                // append duplicates.
                mFlowLayout.removeAllViews();
            }
            for (int i = 0; i < listRoles.length; i++) {
                TextView tv = new TextView(this);
                tv.setPadding(28, 10, 28, 10);
                tv.setText(listRoles[i]);
                tv.setMaxEms(10);
                // The selected state makes the selector_role_bg background draw in its selected
                // look.
                tv.setSelected(true);
                tv.setSingleLine();
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setBackgroundResource(R.drawable.selector_role_bg);
                tv.setLayoutParams(layoutParams);
                mFlowLayout.addView(tv, layoutParams);
            }
        }
        if (!TextUtils.isEmpty(years)) {
            // The value must be an integer string, or parseInt throws. Only values above 1 take
            // the plural, so "1" and "0" both read "year".
            if (Integer.parseInt(years) > 1) {
                mTvYear.setText("I have been kinky for " + years + " years");
            } else {
                mTvYear.setText("I have been kinky for " + years + " year");
            }

        } else {
            // An empty value hides the line; nothing in this method makes it visible again.
            mTvYear.setVisibility(View.GONE);
        }

    }

    /**
     * Fills three lines: body traits from spareStr1st to 6th, background from 7th to 10th, and
     * lifestyle from 11th to 16th. Each line joins its non-empty, non-"null" values with ", " and
     * ends with "." when anything was added. Example: height "170cm", bodyType "null", eye "Brown"
     * gives "170cm, Brown.". The raw values stay in fields for EditDetailActivity.
     */
    private void setDetails() {
        UserDataBean.DataBean.UserInfoBean detailInfo = mUserDataBean.getData().getUserInfo();
        height = detailInfo.getSpareStr1st();
        bodyType = detailInfo.getSpareStr2nd();
        eye = detailInfo.getSpareStr3rd();
        hair = detailInfo.getSpareStr4th();
        sign = detailInfo.getSpareStr5th();
        personality = detailInfo.getSpareStr6th();
        String textRegion = "";
        String detailOne = "";
        String detailTwo = "";
        String detailThree = "";
        if (!TextUtils.isEmpty(height) && !"null".equals(height)) {
            textRegion = height;
        }
        if (!TextUtils.isEmpty(bodyType) && !"null".equals(bodyType)) {
            textRegion = !TextUtils.isEmpty(textRegion) ? textRegion + ", " + bodyType : textRegion + bodyType;
        }
        if (!TextUtils.isEmpty(eye) && !"null".equals(eye)) {
            textRegion = !TextUtils.isEmpty(textRegion) ? textRegion + ", " + eye : textRegion + eye;
        }
        if (!TextUtils.isEmpty(hair) && !"null".equals(hair)) {
            textRegion = !TextUtils.isEmpty(textRegion) ? textRegion + ", " + hair : textRegion + hair;
        }
        if (!TextUtils.isEmpty(sign) && !"null".equals(sign)) {
            textRegion = !TextUtils.isEmpty(textRegion) ? textRegion + ", " + sign : textRegion + sign;
        }
        if (!TextUtils.isEmpty(personality) && !"null".equals(personality)) {
            textRegion = !TextUtils.isEmpty(textRegion) ? textRegion + ", " + personality : textRegion + personality;
        }
        detailOne = !TextUtils.isEmpty(textRegion) ? textRegion + "." : textRegion;
        listDetail.get(0).setText(detailOne);

        language = detailInfo.getSpareStr7th();
        occupation = detailInfo.getSpareStr8th();
        education = detailInfo.getSpareStr9th();
        music = detailInfo.getSpareStr10th();
        if (!TextUtils.isEmpty(language) && !"null".equals(language)) {
            detailTwo = language;
        }
        if (!TextUtils.isEmpty(occupation) && !"null".equals(occupation)) {
            detailTwo = !TextUtils.isEmpty(detailTwo) ? detailTwo + ", " + occupation : detailTwo + occupation;
        }
        if (!TextUtils.isEmpty(education) && !"null".equals(education)) {
            detailTwo = !TextUtils.isEmpty(detailTwo) ? detailTwo + ", " + education : detailTwo + education;
        }
        if (!TextUtils.isEmpty(music) && !"null".equals(music)) {
            detailTwo = !TextUtils.isEmpty(detailTwo) ? detailTwo + ", " + music : detailTwo + music;
        }
        detailTwo = !TextUtils.isEmpty(detailTwo) ? detailTwo + "." : detailTwo;
        listDetail.get(1).setText(detailTwo);

        income = detailInfo.getSpareStr11th();
        car = detailInfo.getSpareStr12th();
        house = detailInfo.getSpareStr13th();
        drinking = detailInfo.getSpareStr14th();
        smoking = detailInfo.getSpareStr15th();
        orientation = detailInfo.getSpareStr16th();
        if (!TextUtils.isEmpty(income) && !"null".equals(income)) {
            detailThree = income;
        }
        if (!TextUtils.isEmpty(car) && !"null".equals(car)) {
            detailThree = !TextUtils.isEmpty(detailThree) ? detailThree + ", " + car : detailThree + car;
        }
        if (!TextUtils.isEmpty(house) && !"null".equals(house)) {
            detailThree = !TextUtils.isEmpty(detailThree) ? detailThree + ", " + house : detailThree + house;
        }
        if (!TextUtils.isEmpty(drinking) && !"null".equals(drinking)) {
            detailThree = !TextUtils.isEmpty(detailThree) ? detailThree + ", " + drinking : detailThree + drinking;
        }
        if (!TextUtils.isEmpty(smoking) && !"null".equals(smoking)) {
            detailThree = !TextUtils.isEmpty(detailThree) ? detailThree + ", " + smoking : detailThree + smoking;
        }
        if (!TextUtils.isEmpty(orientation) && !"null".equals(orientation)) {
            detailThree = !TextUtils.isEmpty(detailThree) ? detailThree + ", " + orientation : detailThree + orientation;
        }
        detailThree = !TextUtils.isEmpty(detailThree) ? detailThree + "." : detailThree;
        listDetail.get(2).setText(detailThree);
    }

    private void setHead() {
        // setData runs from a network callback, and Glide refuses to start a load for a destroyed
        // activity, so the method returns first.
        if (isDestroyed()) {
            return;
        }
        // tempStr7th is the preferred head image and also carries a review status. The imgUrl
        // fallback branch below never shows an overlay.
        String url = mUserDataBean.getData().getUserInfo().getTempStr7th();
        if (url != null && !TextUtils.isEmpty(url)) {
            Glide.with(this).load(Constant.imgbaseurl + url).apply(GlideUtil.options()).into(mCircleAlbums.get(0));
            setHeadWhiteBoder(mCircleAlbums.get(0));
            mUrls[0] = url;
            if (!isShowPending)
                return;
            // Status 1 hides the overlay, 2 shows a white clock with "Pending", and 3 shows a red
            // clock with "Refused". Any other value leaves the overlay as it was.
            switch (mUserDataBean.getData().getUserInfo().getImgStatus()) {
                case 1:
                    mPendingTvs.get(0).setVisibility(View.GONE);
                    mPendingImgs.get(0).setVisibility(View.GONE);
                    break;
                case 2:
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
        } else if (!TextUtils.isEmpty(mUrl)) {
            mUrls[0] = mUrl;
            Glide.with(this).load(Constant.imgbaseurl + mUrl).apply(GlideUtil.options()).into(mCircleAlbums.get(0));
            setHeadWhiteBoder(mCircleAlbums.get(0));
        }
    }

    /**
     * Shows tempStr2nd with its review status from spareNum1st. When tempStr2nd is empty or "null"
     * it falls back to tempStr1st, and when that is also empty it shows a hint in the age_sel
     * colour. The about field is what AboutMeActivity receives; the hint text is never stored
     * there.
     */
    private void setAboutMe() {
        mSignature = mUserDataBean.getData().getUserInfo().getTempStr2nd();
        mPendingStatus = mUserDataBean.getData().getUserInfo().getSpareNum1st();
        mFirst = mUserDataBean.getData().getUserInfo().getTempStr1st();
        if (!TextUtils.isEmpty(mSignature) && !mSignature.equals("null")) {
            aboutMeText.setText(mSignature);
            aboutMeText.setTextColor(getResources().getColor(R.color.theme1));
            aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
            about = mSignature;
            if (!isShowPending)
                return;
            // Statuses 0 and 1 hide the clock. Statuses 2 and 3 dim the text background and show
            // the pending or refused icon.
            switch (mPendingStatus) {
                case 0://未填写
                case 1://已审核
                    clock.setVisibility(View.GONE);
                    aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
                    break;
                case 2://待审核
                    aboutMeText.setBackgroundColor(getResources().getColor(R.color.touming_60_black));
                    clock.setVisibility(View.VISIBLE);
                    clock.setImageResource(R.mipmap.pending);
                    break;
                case 3://审核拒绝
                    clock.setVisibility(View.VISIBLE);
                    clock.setImageResource(R.mipmap.refused);
                    aboutMeText.setBackgroundColor(getResources().getColor(R.color.touming_60_black));
                    break;
            }
        } else {
            if (!TextUtils.isEmpty(mFirst) && !mFirst.equals("null")) {
                aboutMeText.setText(mFirst);
                about = mFirst;
                clock.setVisibility(View.GONE);
                aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
            } else {
                aboutMeText.setText("A clever content attracts mor attention.");
                aboutMeText.setTextColor(getResources().getColor(R.color.age_sel));
                clock.setVisibility(View.GONE);
                aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
            }

        }


    }

    /**
     * Each field is overwritten only when the server value is non-null, so a null keeps the value
     * from the previous load. The line joins non-empty, non-"null" values with ", " and ends with
     * ".". Example: "Men" and "25-35" give "Men, 25-35.".
     */
    private void setLookingFor() {
        UserDataBean.DataBean.UserInfoBean lookingForInfo = mUserDataBean.getData().getUserInfo();
        if (lookingForInfo.getSpareStr17th() != null) {
            sexualOrientation = lookingForInfo.getSpareStr17th();
        }
        if (lookingForInfo.getSpareStr18th() != null) {
            ageRange = lookingForInfo.getSpareStr18th();
        }
        if (lookingForInfo.getSpareStr19th() != null) {
            friendShip = lookingForInfo.getSpareStr19th();
        }
        if (lookingForInfo.getSpareStr20th() != null) {
            distance = lookingForInfo.getSpareStr20th();
        }
        String text = "";
        if (!TextUtils.isEmpty(sexualOrientation) && !"null".equals(sexualOrientation)) {
            text = sexualOrientation;
        }
        if (!TextUtils.isEmpty(ageRange) && !"null".equals(ageRange)) {
            text = !TextUtils.isEmpty(text) ? text + ", " + ageRange : text + ageRange;
        }
        if (!TextUtils.isEmpty(friendShip) && !"null".equals(friendShip)) {
            text = !TextUtils.isEmpty(text) ? text + ", " + friendShip : text + friendShip;
        }
        if (!TextUtils.isEmpty(distance) && !"null".equals(distance)) {
            text = !TextUtils.isEmpty(text) ? text + ", " + distance : text + distance;
        }
        text = !TextUtils.isEmpty(text) ? text + "." : text;
        lookingForText.setText(text);
    }

    /**
     * Album photo i goes into slot i + 1, so a list of six fills slots 1 to 6. The key is stored
     * in mUrls even when empty, but only non-empty keys are loaded and bordered.
     */
    private void setPhoto() {
        photo = mUserDataBean.getData().getPhotos();
        if (photo == null || isDestroyed()) {
            return;
        }
        for (int i = 0; i < photo.size(); i++) {
            String imgUrl = mUserDataBean.getData().getPhotos().get(i).getImgUrl();
            mUrls[i + 1] = imgUrl;
            if (!TextUtils.isEmpty(imgUrl)) {
                Glide.with(this).load(Constant.imgbaseurl + imgUrl).apply(GlideUtil.options()).into(mCircleAlbums.get(i + 1));
                setWhiteBoder(mCircleAlbums.get(i + 1));
                setPhotoPending(i + 1);
            }
        }
        // order becomes the number of photos returned, counting entries whose URL is empty.
        order = photo.size();

    }

    /**
     * position is the slot index, so the photo entry is position - 1. The reviewStatus values mean
     * the same as imgStatus for the head, but the album clock icons are used instead.
     */
    private void setPhotoPending(int position) {
        if (!isShowPending)
            return;
        switch (mUserDataBean.getData().getPhotos().get(position - 1).getReviewStatus()) {
            case 1:
                mPendingImgs.get(position).setVisibility(View.GONE);
                mPendingTvs.get(position).setVisibility(View.GONE);
                break;
            case 2:
                mPendingImgs.get(position).setVisibility(View.VISIBLE);
                mPendingImgs.get(position).setImageResource(R.mipmap.ablum_touming_clock_white);
                mPendingTvs.get(position).setVisibility(View.VISIBLE);
                mPendingTvs.get(position).setText("Pending");
                mPendingTvs.get(position).setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                mPendingImgs.get(position).setVisibility(View.VISIBLE);
                mPendingImgs.get(position).setImageResource(R.mipmap.album_touming_clock_red);
                mPendingTvs.get(position).setVisibility(View.VISIBLE);
                mPendingTvs.get(position).setText("Refused");
                mPendingTvs.get(position).setTextColor(getResources().getColor(R.color.age_sel));
                break;
        }
    }

    /**
     * Border width is in pixels; album slots use bodor_color while setHeadWhiteBoder uses white.
     */
    private void setWhiteBoder(CircleImageView image) {
        image.setBorderColor(getResources().getColor(R.color.bodor_color));
        image.setBorderWidth(10);
    }

    private void setHeadWhiteBoder(CircleImageView image) {
        image.setBorderColor(getResources().getColor(R.color.white));
        image.setBorderWidth(10);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.add_picture:
            case 2131296976:
            case 2131296978:
            case 2131296980:
            case 2131296982:
            case 2131296984:
            case 2131296986:
                // The album ids are listed in the same order as mCircleAlbums, so indexOf yields
                // slot 0 to 6.
                changeImg(mCircleAlbums.indexOf(v));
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
            case R.id.iv_my_role:
                Intent roleIntent = new Intent(this, RoleActivity.class);
                // The role screen reuses RESULT_ABOUT_ME and gets "0" for an empty year count.
                roleIntent.putExtra("my_role", mUserDataBean.getData().getUserInfo().getTempStr10th());
                String years = mUserDataBean.getData().getUserInfo().getTempStr12th();
                roleIntent.putExtra("years", TextUtils.isEmpty(years) ? "0" : years);
                startActivityForResult(roleIntent, RESULT_ABOUT_ME);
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
                Intent aboutMeIntent = new Intent(this, AboutMeActivity.class);
                aboutMeIntent.putExtra("pending_status", mPendingStatus);
                aboutMeIntent.putExtra("about_me", about);
                startActivityForResult(aboutMeIntent, RESULT_ABOUT_ME);
                break;
            case R.id.edit_looking_for:
                Intent lookingForIntent = new Intent(this, LookingForActivity.class);
                lookingForIntent.putExtra("sexualOrientation", sexualOrientation);
                lookingForIntent.putExtra("ageRange", ageRange);
                lookingForIntent.putExtra("relationship", friendShip);
                lookingForIntent.putExtra("distance", distance);
                startActivityForResult(lookingForIntent, RESULT_LOOKING);
                break;
            // These three ids belong to the dialog built in takePhotos, so mDialog exists whenever
            // they can be clicked.
            case R.id.take_picture:
                try {
                    // On IOException the trace is printed and the camera is still launched with
                    // tempFile as it was.
                    tempFile = PhotoUtils.createOriImageFile(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                startActivityForResult(PhotoUtils.openSysCamera(this, tempFile), CAMERA_REQUEST_CODE);
                mDialog.dismiss();
                break;
            case R.id.select_from_gallery:
                openAlbum();
                mDialog.dismiss();
                break;
            case R.id.cancel:
                mDialog.dismiss();
                break;
        }

    }

    /**
     * A slot with a key opens PhotoActivity, using the slot number as both the "code" extra and
     * the request code, and onActivityResult cases 0 to 6 route the answer back. An empty slot
     * goes to the picker only if the slots before it are filled.
     */
    private void changeImg(int position) {
        photoView = position;
        if (!TextUtils.isEmpty(mUrls[position])) {
            photoIntent.setClass(this, PhotoActivity.class);
            photoIntent.putExtra("url", mUrls[position]);
            photoIntent.putExtra("code", photoView + "");
            photoIntent.putExtra("qiNiuToken", qiNiuToken);
            startActivityForResult(photoIntent, photoView);

        } else {
            // Head and slot 1 are always allowed. With order 1, tapping empty slot 3 gives 1 <= 1,
            // so the toast is shown. Tapping slot 2 gives 1 <= 0, which is false, so the picker
            // opens.
            if (position >= 2 && order <= position - 2) {
                Toast.makeText(this, "Please add them in order", Toast.LENGTH_SHORT).show();
                return;
            }
            //如果没有图片，点击添加图片的时候，调用打开相册
            openAlbum();
        }
    }

    private void openAlbum() {
        // The picker answers under IMAGE_REQUEST_CODE with a content URI, which onActivityResult
        // resolves to a file path.
        Intent intentSelectPicture = new Intent(Intent.ACTION_PICK, null);
        intentSelectPicture.setType("image/*");
        startActivityForResult(intentSelectPicture, IMAGE_REQUEST_CODE);
    }

    private void takePhotos() {
        // Bottom-sheet dialog whose three buttons are handled by onClick. It is not cancelable, so
        // it closes only through one of those buttons.
        mDialog = new CustomDialog(this, 0, 0, R.layout.dialog_photo, R.style.pop_anim_style, Gravity.BOTTOM, 0);
        mDialog.setCancelable(false);
        Button takePhoto = (Button) mDialog.findViewById(R.id.take_picture);
        Button selectFromGallery = (Button) mDialog.findViewById(R.id.select_from_gallery);
        Button cancel = (Button) mDialog.findViewById(R.id.cancel);
        takePhoto.setOnClickListener(this);
        selectFromGallery.setOnClickListener(this);
        cancel.setOnClickListener(this);
        mDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request, including a photo viewer
        // that was backed out of.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // Request codes 0 to 6 are slot numbers that changeImg passed to
                    // PhotoActivity.
                    changeResultImg(data, requestCode);
                    break;
                case CAMERA_REQUEST_CODE:
                    if (tempFile != null) {
                        showPhotos(Uri.fromFile(tempFile).getPath());
                    }
                    break;
                case IMAGE_REQUEST_CODE:
                    if (data != null) {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Resolves the picked content URI to a file path through the MediaStore
                        // DATA column, because showPhotos and the uploader take a path.
                        Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
                        if (cursor == null) break;
                        // When there is no row or no DATA column the path stays null and nothing
                        // is shown or uploaded.
                        int column_index = cursor.moveToFirst() ? cursor.getColumnIndex(proj[0]) : -1;
                        String picturePath = column_index >= 0 ? cursor.getString(column_index) : null;
                        cursor.close();
                        if (picturePath != null) showPhotos(picturePath);
                    }
                    break;
                case RESULT_BASIC:
                case RESULT_DETAIL:
                case RESULT_LOOKING:
                case RESULT_ABOUT_ME:
                    // Any edited section leads to a full refetch, and setData then redraws every
                    // section from the new response.
                    getData();
                    break;
            }
        }
    }

    /**
     * A null Intent means the image was removed: the slot is reset to its placeholder, its key is
     * cleared and its overlay is hidden. Otherwise the "url" extra becomes the slot's key and is
     * loaded.
     */
    private void changeResultImg(Intent data, int position) {
        if (data == null) {
            // photoView equals position here, because changeImg set it to the same value it used
            // as the request code.
            mUrls[photoView] = "";
            mCircleAlbums.get(position).setImageResource(position == 0 ? R.mipmap.head : R.mipmap.add_picture);
            mPendingImgs.get(position).setVisibility(View.GONE);
            mPendingTvs.get(position).setVisibility(View.GONE);
            if (position == 0) {
                mCircleAlbums.get(0).setBorderWidth(0);
            } else {
                setHeadWhiteBoder(mCircleAlbums.get(position));
            }
            return;
        }
        mUrls[position] = data.getStringExtra("url");
        if (!TextUtils.isEmpty(mUrls[position])) {
            Glide.with(this).load(Constant.imgbaseurl + mUrls[position]).apply(GlideUtil.options()).into(mCircleAlbums.get(position));
            // Album slots raise order to position + 1; for example, a returned image in slot 3
            // with order 2 sets order to 4. The head never changes order.
            if (position != 0 && (order < position + 1)) {
                order = position + 1;
            }
        }
    }


    /**
     * Previews the local file in the chosen slot right away, shows the white pending clock, and
     * then starts the upload. Example: choosing slot 2 while order is 1 raises order to 2. The
     * pending label only becomes visible here, and its text stays whatever it was before.
     */
    private void showPhotos(String picturePath) {
        Glide.with(this).load(picturePath).into(mCircleAlbums.get(photoView));
        if (photoView == 0) {
            setHeadWhiteBoder(mCircleAlbums.get(0));
        } else {
            setWhiteBoder(mCircleAlbums.get(photoView));
            if (order < photoView) {
                order = photoView;
            }
        }
        mPendingImgs.get(photoView).setVisibility(View.VISIBLE);
        mPendingImgs.get(photoView).setImageResource(R.mipmap.ablum_touming_clock_white);
        mPendingTvs.get(photoView).setVisibility(View.VISIBLE);
        upPhotoToQiniu(picturePath);
    }

    public void upPhotoToQiniu(String picturePath) {
        // isSecrit becomes "1" only when the random number has six digits and starts with 9, such
        // as 912345; any shorter number keeps "0".
        int s = (int) (Math.random() * 1000000);
        String pic = String.valueOf(s);
        String isSecrit = "0";
        if (pic.length() == 6) {
            String head = pic.substring(0, 1);
            if ("9".equals(head)) {
                isSecrit = "1";
            } else {
                isSecrit = "0";
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds, so the image size is read without loading its pixels. If the
        // file cannot be decoded, the width and height stay at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        // The upload key is the current time in milliseconds, "_", six characters from
        // StringUtils.getRandomChar, then the size. For a 1080 by 1920 image the key ends with
        // "s=1080.000000-1920.000000.jpg".
        String url = System.currentTimeMillis() + "_" + StringUtils.getRandomChar(6) + "s=" + options.outWidth + ".000000-" + options.outHeight + ".000000" + ".jpg";
        int slot = photoView;
        QnUploadHelper.uploadPic(this, picturePath, url, qiNiuToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                // slot is the photoView of when the upload started, so tapping another slot in the
                // meantime does not change where the result goes.
                if ("0".equals(slot + "")) {//判断是不是头像
                    // For the head, the new key is saved as tempStr7th with imgStatus "2" through
                    // HttpUtils.update. Both callbacks are empty, so mUrls[0] is set before the
                    // server answers, whatever the server then does.
                    mUrls[0] = url;
                    Map<String, String> map = new HashMap<>();
                    map.put("tempStr7th", mUrls[0]);
                    map.put("imgStatus", "2");
                    JSONObject jsonObject = new JSONObject(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                    HttpUtils.update(EditProfileActivity.this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
                        @Override
                        public void success(BaseJson baseJson) {

                        }

                        @Override
                        public void error(String error) {

                        }
                    });
                } else {
                    // For an album photo, imgCode is slot + 1, so slot 1 sends "2". Here
                    // mUrls[slot] is updated only when the server answers with code 0.
                    RequestParams params = new RequestParams();
                    params.setImgCode((slot + 1) + "");
                    params.setImgUrl(url);
                    params.setIsCover("1");
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(params);
                    RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonStr);
                    // This call uses the mToken cached by getData, while the head branch reads the
                    // token from SPUtils again.
                    HttpUtils.upPhoto(EditProfileActivity.this, mToken, body, new RequestBack() {
                        @Override
                        public void success(BaseJson baseJson) {
                            if (baseJson.getCode() == 0) {
                                mUrls[slot] = url;
                            }
                        }

                        @Override
                        public void error(String error) {
                            UiUtils.PopWindowsPop(EditProfileActivity.this, back, "Network Connection Failure");
                        }
                    });
                }
            }

            // On upload failure only the loading dialog is dismissed; the local preview and the
            // pending overlay stay in the slot.
            @Override
            public void fail(String key, ResponseInfo res) {
                DialogUtils.dismissLoadingDialog();
            }
        });

    }

    /**
     * Only CAMERA is checked. When it is missing, the camera and both storage permissions are
     * requested together under REQUEST_PERMISSIONS, and both branches make the same request.
     */
    private void initPermission() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is examined, which is CAMERA in the requested order. An empty
        // result array, as when the request is interrupted, counts as a denial, and either case
        // opens the app's system settings page.
        if (requestCode == REQUEST_PERMISSIONS && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Intent intent = PhotoUtils.getAppDetailSettingIntent(this);
            startActivity(intent);
        }
    }
}

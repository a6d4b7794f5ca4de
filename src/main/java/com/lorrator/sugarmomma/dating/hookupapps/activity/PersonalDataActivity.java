/*
 * Displays another user's profile: a photo carousel header, a details header, and a paged list of
 * that user's posts below them, plus actions to like, chat, block, report and edit the profile.
 * onCreate starts two requests at once: getData fetches the profile and getDynamicList fetches the
 * first page of posts. Each reply calls networkDataProcessing, which counts arrivals and, on the
 * second one, sends messages 0, 1 and 2 to the main-thread handler to fill the headers and the
 * list. The onclick_key flag keeps the like, chat and last-seen controls inert until that first
 * pass has finished. The profile summary lines are built by replaFun and replaFunTwo, which share
 * one accumulator list.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.FeedBackActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.ChatActivity;
import com.lorrator.sugarmomma.dating.hookupapps.custom.CarouselView;
import com.lorrator.sugarmomma.dating.hookupapps.custom.LoadListView;
import com.lorrator.sugarmomma.dating.hookupapps.model.DynamicList;
import com.lorrator.sugarmomma.dating.hookupapps.model.PersonalData;
import com.lorrator.sugarmomma.dating.hookupapps.model.Photos;
import com.lorrator.sugarmomma.dating.hookupapps.model.ResList;
import com.lorrator.sugarmomma.dating.hookupapps.model.UserInfo;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.AndroidWorkaround;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.TimeUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.lorrator.sugarmomma.dating.hookupapps.view.FlowLayout;
import com.lorrator.sugarmomma.dating.hookupapps.widget.LikeView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.qcloud.tim.uikit.Constant;
import com.tencent.qcloud.tim.uikit.IMHelper;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    private BaseAdapter baseAdapter;
    private CarouselView carouselView;
    private ImageView carouselView_img;
    private TextView item_two_tv01, item_two_tv02,item_two_tv07, item_two_tv055;
    private RadioButton item_two_tv03,item_two_tv04,item_two_tv05;
    private TextView item_two_tv06,mAboutMatch;
    private ImageView item_two_img01;
    /**
     * Id of the profile being viewed, read from the launching intent with a default of 0; both
     * requests and the report screen use it.
     */
    private int VISITOR_ID;
    /**
     * Index-aligned with mImgCodes: entry i of each comes from the same photo, and both are handed
     * to PictureActivity together.
     */
    private ArrayList<String> mPicUrls = new ArrayList<>();
    private ArrayList<String> mImgCodes = new ArrayList<>();
    /**
     * Posts from every page loaded so far; each successful page is appended, so the adapter's
     * count keeps growing as the user scrolls.
     */
    private List<ResList> mListItem = new ArrayList<>();
    private List<Photos> list_p;
    private PersonalData personalData;
    private UserInfo userInfo;
    private OkHttpClient client;
    private FlowLayout mFlowLayout;
    private TextView mTvYear;
    private TextView mTvBlock;

    /**
     * Replaces the tag chips in the flow layout with one chip per comma-separated entry of
     * tempStr10th, and shows the years line or hides it; for example "rope,leather" gives two
     * chips.
     */
    @SuppressLint("SetTextI18n")
    private void setRole() {
        String roleName = userInfo.getTempStr10th();
        String templeYear = userInfo.getTempStr12th();
        if (!TextUtils.isEmpty(roleName)) {
            // Splitting "a,b" gives two chips; a trailing comma adds nothing, because String.split
            // drops trailing empty strings.
            String[] split = roleName.split(",");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 8, 10, 5);
            // Message 0 runs again after every page load, so clearing first stops the chips from
            // being added twice.
            if (mFlowLayout != null) {
                mFlowLayout.removeAllViews();
            }
            for (String str : split) {
                TextView tv = new TextView(this);
                tv.setPadding(28, 10, 28, 10);
                tv.setText(str);
                tv.setMaxEms(10);
                tv.setSelected(true);
                tv.setSingleLine();
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                tv.setBackgroundResource(R.drawable.selector_role_bg);
                tv.setLayoutParams(lp);
                mFlowLayout.addView(tv, lp);
            }
        }
        // Once hidden, mTvYear is never made visible again, because this branch only sets text and
        // leaves the visibility unchanged.
        if (!TextUtils.isEmpty(templeYear)) {
            mTvYear.setText("I have been kinky for " + templeYear);
        } else {
            mTvYear.setVisibility(View.GONE);
        }
    }

    /**
     * Sets VISITOR_ID and the HTTP client before calling getData(0), because getDynamicList reads
     * both when it builds the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.context = this;
        // A missing extra leaves the id at 0, and the requests are still sent with that value.
        VISITOR_ID = getIntent().getIntExtra("VISITOR_ID",0);
        client = new OkHttpClient();
        getData(0);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_personal_data;
    }

    /**
     * Makes the screen full-screen, wires the like toggle, and finds the list view; initData later
     * adds headers to mListView, so it depends on this method having set it.
     */
    @Override
    public void initView() {
        // On devices with an on-screen navigation bar, AndroidWorkaround adjusts the content view
        // so it is not drawn under that bar.
        ImmersionBar.with(this).fullScreen(true).init();
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        //点击点赞
        mLvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onclick_key stays true until the handler's message 2 has run, so taps before the
                // first full load are ignored.
                if (onclick_key) {
                    return;
                }
                // The value sent is taken before the toggle: a checked view sends 1 and an
                // unchecked one sends 0, and giveLike picks its toast from that value.
                if (mLvLike.isChecked()) {
                    giveLike(1);
                } else {
                    giveLike(0);
                }
                // The view is toggled right away, without waiting for the server's reply, and it
                // is not reverted if the request fails.
                mLvLike.toggle();
            }
        });

        mListView = (LoadListView) findViewById(R.id.personaldata_listview);
        // Scrolling to the end asks for the next page with type 1, so networkDataProcessing
        // refreshes the screen after that single reply instead of waiting for two.
        mListView.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                getDynamicList(1);
            }
        });


    }

    /**
     * Builds the post adapter and the two header views and attaches them to the list. The header
     * order fixes the positions the item-click handler relies on.
     */
    @Override
    public void initData() {

        baseAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                // Returns 0 when mListItem is null, so the adapter stays valid before any page has
                // arrived.
                return mListItem == null ? 0 : mListItem.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            // Reuses rows through a ViewHolder stored in the view's tag. Each row shows the post
            // text and the first image of its comma-separated image list, loaded from
            // Constant.imgbaseurl with corners rounded at radius 15.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflation and the findViewById lookups happen only for a new row; a recycled row
                // reuses the views held in its tag.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_personaldata,
                            null);
                    holder.tvContent = (TextView) convertView.findViewById(R.id.list_item_tv);
                    holder.ivContent = (ImageView) convertView.findViewById(R.id.list_item_img);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.tvContent.setText(mListItem.get(position).getText());
                RequestOptions options = new RequestOptions().transform(new GlideUtil.GlideRoundTransform(15));
                // images "a.jpg,b.jpg" shows only imgbaseurl + "a.jpg"; the rest are seen only
                // after tapping the row.
                String images = mListItem.get(position).getImages();
                if (images != null) {
                    String[] split = images.split(",");
                    Glide.with(context).load(Constant.imgbaseurl + split[0]).apply(options).into(holder.ivContent);
                } else {
                    // A recycled row must not keep the picture of the post it showed before.
                    Glide.with(context).clear(holder.ivContent);
                }
                return convertView;
            }
        };

        // First header: the profile photo carousel, with a placeholder image that message 1 hides
        // once any photo or avatar is known.
        View view_head01 = LayoutInflater.from(this).inflate(R.layout.item_personaldata_one, null);
        carouselView_img = (ImageView) view_head01.findViewById(R.id.carouselView_img);
        carouselView = (CarouselView) view_head01.findViewById(R.id.carouselView);
        // Opens the full-screen viewer at the tapped photo, passing all profile photo URLs and
        // their codes, the avatar, the user id and whether the GM flag is 1.
        carouselView.setOnItemClickListener(new CarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(context, PictureActivity.class);
                intent.putStringArrayListExtra("pic_url", mPicUrls);
                intent.putStringArrayListExtra("img_code", mImgCodes);
                intent.putExtra("imgUrl", userInfo.getImgUrl());
                intent.putExtra("user_id", VISITOR_ID);
                intent.putExtra("isGm", Constant.GM_FLAG == 1);
                intent.putExtra("position", postion);
                startActivity(intent);
            }
        });
        // This header sits at list position 0, and the details header added next sits at position
        // 1.
        mListView.addHeaderView(view_head01);

        View view_head02 = LayoutInflater.from(this).inflate(R.layout.item_personaldata_two, null);
        item_two_tv01 = (TextView) view_head02.findViewById(R.id.item_two_tv01);
        item_two_img01 = (ImageView) view_head02.findViewById(R.id.item_two_img01);
        item_two_tv02 = (TextView) view_head02.findViewById(R.id.item_two_tv02);
        item_two_tv03 = (RadioButton) view_head02.findViewById(R.id.item_two_tv03);
        item_two_tv04 = (RadioButton) view_head02.findViewById(R.id.item_two_tv04);
        item_two_tv05 = (RadioButton) view_head02.findViewById(R.id.item_two_tv05);
        item_two_tv06 = (TextView) view_head02.findViewById(R.id.item_two_tv06);
        mAboutMatch = view_head02.findViewById(R.id.item_two_tv08);
        mFlowLayout = view_head02.findViewById(R.id.flowLayout);
        mTvYear = view_head02.findViewById(R.id.tv_year);
        //判断是否显示一般信息和关于你的匹配
        if (Constant.APPCLIENT_IS_SHOW_ABOUT_ME)
            view_head02.findViewById(R.id.ll_about_me).setVisibility(View.VISIBLE);
        if (Constant.APPCLIENT_IS_SHOW_ABOUT_MATCH)
            view_head02.findViewById(R.id.ll_about_match).setVisibility(View.VISIBLE);

        // A long press copies the About me text to the clipboard. Returning false lets other
        // long-click handling go on as well.
        item_two_tv06.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmbManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                cmbManager.setText(item_two_tv06.getText().toString());
                Toast.makeText(context, "copy success", Toast.LENGTH_LONG).show();
                return false;
            }
        });
        item_two_tv07 = (TextView) view_head02.findViewById(R.id.item_two_tv07);
        item_two_tv055 = (TextView) view_head02.findViewById(R.id.item_two_tv055);
        mListView.addHeaderView(view_head02);
        // The adapter is set after both headers are added, so the posts start at position 2.
        mListView.setAdapter(baseAdapter);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the first two rows are the header views
                if (position > 1) {
                    // Position 2 maps to mListItem index 0, position 3 to index 1, and so on.
                    String images = mListItem.get(position - 2).getImages();
                    // A post with no images still opens the viewer, with an empty list starting at
                    // index 0.
                    String[] split = images != null ? images.split(",") : new String[0];
                    ArrayList<String> strings = new ArrayList<>();
                    if (images != null) Collections.addAll(strings, split);
                    Intent intent = new Intent(context, PictureActivity.class);
                    intent.putStringArrayListExtra("pic_url", strings);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Shows the loading animation, then starts the profile request and the post request at once.
     * type is passed only to getDynamicList; the profile reply always reports with type 0.
     */
    public void getData(final int type) {
        Glide.with(this).load(R.mipmap.icon_load).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mIvLoad);
        HttpUtils.getOtherUserInfo(this, VISITOR_ID + "", new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode() == 0) {
                    String personalOtherdata = baseJson.getData().toString();
                    Gson gson = new Gson();
                    // Serialising the whole reply and parsing it again as PersonalData turns the
                    // generic data field into typed objects, which gives access to the user info,
                    // the photos and the upvote state.
                    personalData = gson.fromJson(gson.toJson(baseJson), PersonalData.class);
                    userInfo = personalData.getData().getUserInfo();
                    list_p = personalData.getData().getPhotos();
                    // The photo URLs and codes are appended and never cleared, so the lists keep
                    // their order from the reply, one entry per photo.
                    for (int i = 0; i < list_p.size(); i++) {
                        mPicUrls.add(list_p.get(i).getImgUrl());
                        mImgCodes.add(list_p.get(i).getImgCode() + "");
                    }
                    // Counts as one of the two arrivals that networkDataProcessing waits for
                    // before it draws the profile.
                    networkDataProcessing(0);
                }
            }

            @Override
            public void error(String info) {
                UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, info);
            }
        });
        // Sent without waiting for the profile, so the two requests run side by side and can
        // finish in either order.
        getDynamicList(type);
    }

    /**
     * Number of replies counted for the current refresh; networkDataProcessing resets it to 0 each
     * time it reaches 2.
     */
    private int successCount = 0;

    /**
     * POSTs a JSON body with appTypeId "100" and targetUserId to getDynamicList/{count}, where
     * count is the page number, with the stored token in the header. When no token is stored, the
     * literal "token_null" is sent.
     */
    private void getDynamicList(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("appTypeId", "100");
        map.put("targetUserId", VISITOR_ID + "");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request request = new Request.Builder().url(Constant.BaseUrl + "fate/api/dynamic/getDynamicList/" + count)
                .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // OkHttp calls back on a background thread, so the toast is posted to the handler,
                // which runs on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Network connection is failed!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Only 2xx replies are parsed; any other status just closes the response and does
                // not report to networkDataProcessing.
                if (response.code() >= 200 && response.code() < 300) {
                    String string = response.body().string();
                    // JSON parsing runs on the OkHttp thread. Only the work that touches shared
                    // state and views is moved to the main thread.
                    DynamicList dynamicList = new Gson().fromJson(string, DynamicList.class);
                    // The list's items and the reply counter belong to the main thread, where the
                    // list view reads them.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The page number advances only when the reply holds a result list, so
                            // an empty or malformed page is requested again next time.
                            if (dynamicList != null && dynamicList.getData() != null && dynamicList.getData().getResList() != null) {
                                count++;
                                mListItem.addAll(dynamicList.getData().getResList());
                            }
                            networkDataProcessing(type);
                        }
                    });
                }
                // Closing the response releases the connection whether or not the body was read.
                response.close();
            }
        });

    }

    /**
     * Next page to request. It starts at 1 and appears as the last segment of the list URL.
     */
    private int count = 1;
    /**
     * Built as a field initialiser without a Looper argument, so it is tied to the looper of the
     * thread that creates the activity, the main thread. Every view update from a callback goes
     * through it.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 shows the profile area and hides the loading layer, then fills the
                    // details header from userInfo.
                    mListView.setVisibility(View.VISIBLE);
                    mIvMore.setVisibility(View.VISIBLE);
                    mLlBottom.setVisibility(View.VISIBLE);
                    mRlLoad.setVisibility(View.GONE);

                    // With the GM flag set, the user's numeric id is shown; otherwise that line is
                    // hidden.
                    if (Constant.GM_FLAG == 1) {
                        item_two_tv055.setVisibility(View.VISIBLE);
                        item_two_tv055.setText(userInfo.getUserId() + "");
                    } else {
                        item_two_tv055.setVisibility(View.GONE);
                    }
                    item_two_tv01.setText(userInfo.getNickName());

                    // The member badge appears for any memberLevel other than 0.
                    item_two_img01.setVisibility(userInfo.getMemberLevel() == 0 ? View.GONE : View.VISIBLE);
                    String gender;
                    Log.e("LJ", "userInfo.getGender():" + userInfo.getGender());
                    // Gender 1 shows " Man" with a leading space; any other value shows "Woman".
                    // This matches setUserInfoData, where the male option sends 1 and the female
                    // option sends 2.
                    gender = userInfo.getGender() == 1 ? " Man" : "Woman";
                    // Each run of false calls collects values into the shared list, and the final
                    // true call joins them. For example, age 25, "Woman" and city "Paris", with
                    // both temp fields blank, give "25, Woman, Paris.".
                    replaFun(userInfo.getAge() + "", false);
                    replaFun(gender, false);
                    replaFun(userInfo.getCity(), false);
                    replaFun(userInfo.getTempStr5th(), false);
                    replaFun(userInfo.getTempStr6th(), false);
                    // The true call must come before the next group starts; otherwise the values
                    // left in the shared list would appear in the following line.
                    item_two_tv02.setText(replaFun("", true));


                    replaFun(userInfo.getSpareStr1st(), false);
                    replaFun(userInfo.getSpareStr2nd(), false);
                    replaFun(userInfo.getSpareStr3rd(), false);
                    replaFun(userInfo.getSpareStr4th(), false);
                    replaFun(userInfo.getSpareStr5th(), false);
                    replaFun(userInfo.getSpareStr6th(), false);

                    // If all six spare fields are null, blank or "null", the joined text is the
                    // empty string.
                    item_two_tv03.setText(replaFun("", true));


                    replaFun(userInfo.getSpareStr7th(), false);
                    replaFun(userInfo.getSpareStr8th(), false);
                    replaFun(userInfo.getSpareStr9th(), false);
                    replaFun(userInfo.getSpareStr10th(), false);

                    item_two_tv04.setText(replaFun("", true));


                    replaFun(userInfo.getSpareStr11th(), false);
                    replaFun(userInfo.getSpareStr12th(), false);
                    replaFun(userInfo.getTempStr10th(), false);
                    replaFun(userInfo.getSpareStr13th(), false);
                    replaFun(userInfo.getSpareStr14th(), false);
                    replaFun(userInfo.getSpareStr15th(), false);

                    item_two_tv05.setText(replaFun("", true));

                    // The outer check shows the "nothing interesting" placeholder in the primary
                    // colour for null, empty or whitespace-only text.
                    if (!TextUtils.isEmpty(userInfo.getTempStr1st()) && !userInfo.getTempStr1st().trim().isEmpty()) {
                        // Inside the outer check, the placeholder is also shown when the logged-in
                        // email equals one fixed address and the text contains "sugar" or "bdsm"
                        // in any letter case. Otherwise the text is shown in grey.
                        if (TextUtils.isEmpty(userInfo.getTempStr1st()) || (("reviewer@example.com".equals(Constant.loginEmail) && (userInfo.getTempStr1st().toLowerCase().contains("sugar") || userInfo.getTempStr1st().toLowerCase().contains("bdsm"))))) {
                            item_two_tv06.setTextColor(context.getResources().getColor(R.color.color_primary));
                            item_two_tv06.setText("They haven't written anything interesting yet.");
                        } else {
                            item_two_tv06.setTextColor(context.getResources().getColor(R.color.color_777777));
                            replaFunTwo(userInfo.getTempStr1st(), false);
                            item_two_tv06.setText(replaFunTwo("", true));
                        }
                    } else {
                        item_two_tv06.setTextColor(context.getResources().getColor(R.color.color_primary));
                        item_two_tv06.setText("They haven't written anything interesting yet.");
                    }

                    if (!TextUtils.isEmpty(userInfo.getTempStr8th()) && !userInfo.getTempStr8th().trim().isEmpty()) {

                        if (TextUtils.isEmpty(userInfo.getTempStr8th()) || (("reviewer@example.com".equals(Constant.loginEmail) && (userInfo.getTempStr8th().toLowerCase().contains("sugar") || userInfo.getTempStr8th().toLowerCase().contains("bdsm"))))) {
                            mAboutMatch.setTextColor(context.getResources().getColor(R.color.color_primary));
                            mAboutMatch.setText("They haven't written anything interesting yet.");
                        } else {
                            mAboutMatch.setTextColor(context.getResources().getColor(R.color.color_777777));
                            replaFunTwo(userInfo.getTempStr8th(), false);
                            mAboutMatch.setText(replaFunTwo("", true));
                        }
                    } else {
                        mAboutMatch.setTextColor(context.getResources().getColor(R.color.color_primary));
                        mAboutMatch.setText("They haven't written anything interesting yet.");
                    }

                    // replaFunTwo joins without adding a final period, and the period is appended
                    // separately below.
                    replaFunTwo(userInfo.getSpareStr17th(), false);
                    replaFunTwo(userInfo.getSpareStr18th(), false);
                    replaFunTwo(userInfo.getSpareStr19th(), false);
                    replaFunTwo(userInfo.getSpareStr20th(), false);

                    // When all four fields are blank, this line shows just ".".
                    item_two_tv07.setText(replaFunTwo("", true) + ".");
                    // Tags are drawn last, from tempStr10th, the same field that also feeds the
                    // fourth summary line above.
                    setRole();
                    break;

                case 1:
                    // The placeholder is hidden when there is at least one photo or a non-empty
                    // avatar URL. Both are still passed to the carousel either way.
                    if ((list_p != null && list_p.size() > 0) || !TextUtils.isEmpty(userInfo.getImgUrl()))
                        carouselView_img.setVisibility(View.GONE);
                    carouselView.setDtat(list_p, userInfo.getImgUrl());
                    break;

                case 2:
                    mListView.loadComplete();
                    baseAdapter.notifyDataSetChanged();
                    // onclick_key is still true only on the first pass, so the like view is
                    // toggled to show an existing upvote just once, not again on later page loads.
                    if (onclick_key && 0 != personalData.getData().getUpvoteState()) {
                        mLvLike.toggle();
                    }
                    // From here on, the like, chat and last-seen controls respond to taps.
                    onclick_key = false;
                    break;
                case 3:
                    // Messages 3, 4 and 7 come from the block and unblock callbacks and only
                    // update the label inside the More popup, which the user must have opened for
                    // those callbacks to run.
                    mTvBlock.setText("Unblock");
                    UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, "Moved to blacklist");
                    break;
                case 4:
                    mTvBlock.setText("Block");
                    UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, "Remove blacklist");
                    break;
                case 7:
                    mTvBlock.setText("Block");
                    UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, "Please try later");
                    break;
            }
            return false;
        }
    });

    // runs the UI update once both the profile and the dynamic list have arrived
    private void networkDataProcessing(int type) {
        // Initial load: each of the two replies calls with 0, so the count goes 1 then 2 and the
        // screen is drawn once. Load more: type 1 sets the count to 1 and the increment makes it
        // 2, so the single reply redraws at once.
        if (type > 0) {
            successCount = type;
        }
        successCount++;
        if (successCount == 2) {
            successCount = 0;
            handler.sendEmptyMessage(0);
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Sends the target user's id and the given state to the like endpoint. A success toast appears
     * only when the reply code is 0, and any error text is shown in a popup.
     */
    public void giveLike(final int state) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("handleId", userInfo.getUserId() + "");
        params.put("state", state + "");
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        HttpUtils.likeOrUnLike(this, body, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode() == 0) {
                    // State 0 shows "Like success." and state 1 shows "Removed from like list.",
                    // matching the unchecked and checked cases in the click listener.
                    UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, (state == 0) ? "Like success." : "Removed from like list.");
                }
            }

            @Override
            public void error(String info) {
                UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, info);
            }
        });
    }

    /**
     * Starts true, which blocks the like toggle, chat and last-seen popup until message 2 has run
     * once.
     */
    private boolean onclick_key = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_block:
                // tempStr20th is the id passed to the IM blacklist calls and to the chat screen;
                // without it, blocking is refused.
                if (TextUtils.isEmpty(userInfo.getTempStr20th())) {
                    UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, "Please try later");
                    return;
                }
                // The current label decides the action: "Block" adds to the blacklist and any
                // other label removes. The handler sets the label from the result.
                if ("Block".contentEquals(mTvBlock.getText())) {
                    // A failed add sends message 7, which puts the label back to "Block".
                    IMHelper.addUsersToBlacklist(userInfo.getTempStr20th(), new IMHelper.IMlistListener() {
                        @Override
                        public void result(boolean isTrue, String desc) {
                            if (!isTrue) {
                                handler.sendEmptyMessage(7);
                            } else {
                                handler.sendEmptyMessage(3);
                            }
                        }
                    });
                } else {
                    // Message 4 is sent whether or not removal succeeded, so the label always
                    // returns to "Block".
                    IMHelper.delUsersFromBlacklist(userInfo.getTempStr20th(), new IMHelper.IMlistListener() {
                        @Override
                        public void result(boolean isTrue, String desc) {
                            handler.sendEmptyMessage(4);
                        }
                    });
                }
                break;
            case R.id.popup:
            case R.id.tv_cancel:
                mPopMore.dismiss();
                break;
            // Admin options map to setUserInfoData codes: recommend 6, unrecommend 7, female 4,
            // male 5, delete avatar 2, and tv_sc 3.
            case R.id.tv_recommend:
                setUserInfoData(6);
                break;
            case R.id.tv_un_recommend:
                setUserInfoData(7);
                break;
            case R.id.tv_female:
                setUserInfoData(4);
                break;
            case R.id.tv_male:
                setUserInfoData(5);
                break;
            case R.id.tv_delete_avatar:
                setUserInfoData(2);
                break;
            case R.id.tv_sc:
                setUserInfoData(3);
                break;
            // Opens the feedback screen as a report, of type "1", against the viewed user's id.
            case R.id.tv_report:
                Intent intent = new Intent(context, FeedBackActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("targetId", VISITOR_ID + "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends one profile change for the viewed user, chosen by type, to changeUserData, and shows
     * the server's message when the reply code is 0. A type with no case sends only the userId.
     */
    private void setUserInfoData(int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId() + "");
        switch (type) {
            case 1:
                // The text "null" is sent as a literal string value, not as a JSON null.
                params.put("tempStr7th", "null");
                params.put("imgUrl", userInfo.getTempStr7th());
                params.put("imgStatus", "1");
                break;
            case 2:
                // Deleting the avatar sets the URL to the string "null" and imgStatus to 3.
                params.put("imgUrl", "null");
                params.put("imgStatus", "3");
                break;
            case 3:
                params.put("spareNum2nd", "0");
                break;
            case 4:
                params.put("gender", "2");
                break;
            case 5:
                params.put("gender", "1");
                break;
            case 6:
                params.put("spareNum4th", "1");
                break;
            case 7:
                params.put("spareNum4th", "0");
                break;
        }
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        HttpUtils.changeUserData(this, body, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode() == 0) {
                    UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, baseJson.getMsg());
                }
            }

            @Override
            public void error(String info) {
                UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, info);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used to start SayHiActivity from the last-seen popup. A result
        // code of 1 means the question was sent.
        if (requestCode == 1 && resultCode == 1) {
            UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, "Question send successfully, please wait for reply.");
        }
    }

    @BindView(R.id.iv_back)
    View mIvBack;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    private PopupWindow mPopMore;
    @BindView(R.id.rl_load)
    View mRlLoad;
    @BindView(R.id.iv_load)
    ImageView mIvLoad;
    private PopupWindow mPopLastTime;
    @BindView(R.id.lv_like)
    LikeView mLvLike;
    private LoadListView mListView;

    /**
     * Back closes the screen, More opens the action popup, and the chat and last-seen actions are
     * ignored until onclick_key has been cleared.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_last_time, R.id.iv_send_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more://更多
                showPopWindow(0);
                break;
            case R.id.iv_send_message://发送消息
                if (onclick_key) {
                    return;
                }
                // The chat screen needs the nickname for its title, so a profile without one is
                // refused with a "Try again" prompt.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getNickName())) {
                    UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, "Try again");
                    return;
                }
                goChat();
                break;
            case R.id.tv_last_time:
                if (onclick_key) {
                    return;
                }
                showPopWindow(1);
                break;
        }
    }

    /**
     * Opens a chat of type 1 using tempStr20th as the IM id, the nickname as the title, and
     * imgbaseurl + tempStr7th as the avatar.
     */
    private void goChat() {
        ChatInfo info = new ChatInfo();
        info.setType(1);
        info.setId(userInfo.getTempStr20th());
        info.setChatName(userInfo.getNickName());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("avatar", Constant.imgbaseurl + userInfo.getTempStr7th());
        startActivity(intent);
    }

    /**
     * Type 0 shows the More popup and type 1 the last-seen popup. Any other type shows nothing.
     */
    private void showPopWindow(int type) {
        PopupWindow popupWindow = null;
        switch (type) {
            case 0:
                popupWindow = initPopMore();
                break;
            case 1:
                popupWindow = initPopLastTime();
                break;
        }
        // A freshly inflated view is passed only as the parent argument for showAtLocation, with
        // the popup anchored to the bottom.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        if (popupWindow != null) {
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Built on first use and cached, so later calls return the same window with the same views.
     * This is also where mTvBlock is first assigned.
     */
    private PopupWindow initPopMore() {
        if (mPopMore != null) {
            return mPopMore;
        }
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null, false);
        View popup = popView.findViewById(R.id.popup);
        View tv_recommend = popView.findViewById(R.id.tv_recommend);
        View tv_un_recommend = popView.findViewById(R.id.tv_un_recommend);
        View tv_female = popView.findViewById(R.id.tv_female);
        View tv_male = popView.findViewById(R.id.tv_male);
        View tv_delete_avatar = popView.findViewById(R.id.tv_delete_avatar);
        View tv_sc = popView.findViewById(R.id.tv_sc);
        mTvBlock = (TextView) popView.findViewById(R.id.tv_block);
        View tv_report = popView.findViewById(R.id.tv_report);
        View tv_cancel = popView.findViewById(R.id.tv_cancel);
        // Rows for the admin actions are hidden unless the GM flag is 1.
        if (Constant.GM_FLAG != 1) {
            popView.findViewById(R.id.popup_ll_011).setVisibility(View.GONE);
            popView.findViewById(R.id.popup_ll_01).setVisibility(View.GONE);
            popView.findViewById(R.id.popup_ll_02).setVisibility(View.GONE);

        }
        // Every option routes to this activity's onClick, which dispatches on the view id.
        popup.setOnClickListener(this);
        tv_recommend.setOnClickListener(this);
        tv_un_recommend.setOnClickListener(this);
        tv_female.setOnClickListener(this);
        tv_male.setOnClickListener(this);
        tv_delete_avatar.setOnClickListener(this);
        tv_sc.setOnClickListener(this);
        mTvBlock.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        mPopMore = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Giving the window a non-null background is what lets touches outside it close it on
        // older Android releases.
        mPopMore.setBackgroundDrawable(new BitmapDrawable());
        mPopMore.setOutsideTouchable(true);
        mPopMore.setTouchable(true);
        mPopMore.setAnimationStyle(R.style.MyPopWindowAnim);
        return mPopMore;
    }

    /**
     * Built once and cached, so the last-seen text is computed from userInfo.getTimes() only on
     * the first opening.
     */
    private PopupWindow initPopLastTime() {
        if (mPopLastTime != null) {
            return mPopLastTime;
        }
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_last_tiem, null, false);
        TextView tvContent = popView.findViewById(R.id.tv_content);
        View tvCancel = popView.findViewById(R.id.tv_cancel);
        View viewLine = popView.findViewById(R.id.view_line);
        View tvAsk = popView.findViewById(R.id.tv_ask);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopLastTime.dismiss();
            }
        });
        tvAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with request code 1 so that onActivityResult can confirm the question
                // was sent.
                Intent intent = new Intent(context, SayHiActivity.class);
                intent.putExtra("USERID", userInfo.getUserId() + "");
                startActivityForResult(intent, 1);
            }
        });
        // Both constants are compared as millisecond values, because the threshold below is
        // converted from days to milliseconds.
        long createTime = Constant.ACCOUNT_CREATETIME;//注册时间
        long loginTime = Constant.ACCOUNT_LOGINTIME;//登录时间
        long diffTime = loginTime - createTime;
        // APPCLIENT_SPARE13TH is a count of days and must be a decimal integer, or parseInt
        // throws. For example, "3" gives 3 × 86,400,000 = 259,200,000 ms. An account younger than
        // that does not see the ask option.
        if ((Integer.parseInt(Constant.APPCLIENT_SPARE13TH) * 1000 * 60L * 60L * 24L) > diffTime) {
            viewLine.setVisibility(View.GONE);
            tvAsk.setVisibility(View.GONE);
        }
        TimeUtil.popupWindowSetData(this, userInfo.getTimes(), tvContent);
        mPopLastTime = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopLastTime.setBackgroundDrawable(new BitmapDrawable());
        mPopLastTime.setOutsideTouchable(true);
        mPopLastTime.setTouchable(true);
        mPopLastTime.setAnimationStyle(R.style.MyPopWindowAnim);
        return mPopLastTime;
    }


    /**
     * Uses reflection to set the private mLayoutInScreen field of a PopupWindow on API 21 and
     * above, letting it lay out over the status bar. A missing or inaccessible field is printed
     * and ignored.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen, PopupWindow mPop) {
        Field mLayoutInScreen = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(mPop, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared accumulator for replaFun and replaFunTwo; it holds values between a run of false
     * calls and the true call that joins and clears them.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Adds str when it is not null, not the text "null" and not blank. When key is true, it
     * returns the collected values joined by ", " with a final "." and empties the list; otherwise
     * it returns "".
     */
    public String replaFun(String str, boolean key) {
        if (str != null && !"null".equals(str) && str.trim().length() > 0) {
            list.add(str);
        }
        if (key) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // The last value gets the period, so ["25", "Woman"] becomes "25, Woman.". An
                // empty list returns "" with no period.
                if (i == list.size() - 1) {
                    sb.append(list.get(i));
                    sb.append(".");
                } else {
                    sb.append(list.get(i));
                    sb.append(", ");
                }
            }
            list.clear();
            return sb.toString();
        }
        return "";
    }

    /**
     * Works the same way as replaFun but adds no final period, so ["a", "b"] becomes "a, b". It
     * uses the same shared list, so the two must not be mixed within one group.
     */
    public String replaFunTwo(String str, boolean key) {
        if (str != null && !"null".equals(str) && str.trim().length() > 0) {
            list.add(str);
        }
        if (key) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    sb.append(list.get(i));
                } else {
                    sb.append(list.get(i));
                    sb.append(", ");
                }
            }
            list.clear();
            return sb.toString();
        }
        return "";
    }

    /**
     * Caches the text and image views of a post row in the row's tag, so getView skips the
     * findViewById lookups when a row is reused.
     */
    public class ViewHolder {
        TextView tvContent;
        ImageView ivContent;
    }

}

/*
 * First sign-up step: it collects an email, password and username, checks them locally, stores
 * them in shared preferences and posts them to the email registration endpoint, then opens
 * SignUp2Activity. Client settings fetched at start supply the URLs behind the agreement links and
 * the text and flag used by the follow-up messages. register shows inline error labels, and each
 * label is hidden again when its field regains focus, which the mIsShow flags track. A separate
 * chain, registerIm then sendInfo, sendInfoOne and SendInf2, creates an IM account and sends text
 * messages about the new user, with each step started from the previous step's callback.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.Disable.WebActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.InfoBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.ImUserBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.SignUpBean1;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.StringUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.TimeUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.Constant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SignUp1Activity extends BaseActivity {
    @BindView(R.id.emailshowtv)
    TextView emailshowtv;
    @BindView(R.id.nameshowtv)
    TextView nameshowtv;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.passEt)
    EditText passEt;
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.isagreeimg)
    RoundedImageView isagreeimg;

    /**
     * mIsShow1, mIsShow2 and mIsShow3 record whether the email, password or username error label
     * is currently visible, so the focus listeners hide only a label that register actually
     * showed.
     */
    private boolean mIsShow1 = false;
    private boolean mIsShow2 = false;
    private boolean mIsShow3 = false;
    /**
     * Becomes true after the server accepts the registration; from then on the login button goes
     * straight to step two instead of registering again.
     */
    private boolean mIsRegister = false;
    /**
     * Toggled by the checkbox image; register refuses to send while it is false.
     */
    private boolean mIsAgree = false;
    /**
     * Registration date taken from the server response and formatted into the notification
     * messages; it stays 0 until a registration succeeds.
     */
    private long mTimes;

    @Override
    public void initData() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_signup1;
    }

    @BindView(R.id.passshowtv)
    TextView passshowtv;

    @BindView(R.id.showagree)
    TextView showagree;

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
        // The client-info request is asynchronous, so the link URLs and message settings stay
        // empty until its response arrives.
        getInfo();
        setStyle();

        // Decodes the splash image and blurs it with radius 40 to use as the screen background.
        Bitmap bmBlur = GlideUtil.doBlur(BitmapFactory.decodeResource(getResources(), R.mipmap.bg_splash), 40, false);
        mIvBg.setImageBitmap(bmBlur);
        emailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (mIsShow1) {
                        mIsShow1 = false;
                        emailshowtv.setVisibility(View.GONE);
                    }
                }
            }
        });

        passEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (mIsShow2) {
                        mIsShow2 = false;
                        passshowtv.setVisibility(View.GONE);
                    }
                }
            }
        });
        nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (mIsShow3) {
                        mIsShow3 = false;
                        nameshowtv.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Each of the three fields gets its own space-stripping filter, so no entered value can
        // contain spaces.
        emailEt.setFilters(new InputFilter[]{getSpaceInputFilter()});

        passEt.setFilters(new InputFilter[]{getSpaceInputFilter()});
        nameEt.setFilters(new InputFilter[]{getSpaceInputFilter()});


    }

    /**
     * Returns a filter that replaces inserted text containing a space with the same text with its
     * spaces removed, and returns null to accept input unchanged. Example: pasting "a b" inserts
     * "ab", and typing a single space inserts nothing.
     */
    private InputFilter getSpaceInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().contains(" ")) {
                    return source.subSequence(start, end).toString().replace(" ", "");
                }
                return null;
            }
        };
    }

    /**
     * These four fields start as empty strings and are filled only when getInfo succeeds with data
     * present.
     */
    private String spare5th = "";
    private String spare6th = "";
    private String Privacy = "";
    private String Service = "";

    private void getInfo() {

        HttpUtils.getClientInfoData(new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                // Only code 0 is handled; the generic response is serialized back to JSON and
                // parsed again as InfoBean to get typed access to its data.
                if (baseJson.getCode() == 0) {
                    Gson gson = new Gson();
                    InfoBean infobean = gson.fromJson(gson.toJson(baseJson), InfoBean.class);
                    if (infobean.getData() != null) {
                        // Privacy and Service become the link URLs, spare5th the text later sent
                        // to the new user, and spare6th the switch that enables the final message
                        // in the chain.
                        Privacy = infobean.getData().getSpare11th();
                        Service = infobean.getData().getSpare12th();
                        spare5th = infobean.getData().getSpare5th();
                        spare6th = infobean.getData().getSpare6th();
                    }
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 同意相关协议
     */
    private void setStyle() {
        // The agreement sentence is built from two spannable pieces; indexOf locates each phrase
        // so the spans cover exactly "Service Agreement" and "Privacy Policy".
        String firStr = "By continue, I confirm that I have reviewed and agree to the Service Agreement ";
        SpannableStringBuilder spannableString = new SpannableStringBuilder().append(firStr);
        int startPos = firStr.indexOf("Service Agreement");
        SpannableString stringOne = new SpannableString(firStr);
        // The URL is read from Service when the link is tapped, not when the span is built, so a
        // value that arrives from getInfo later is still used.
        stringOne.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SignUp1Activity.this, WebActivity.class);
                intent.putExtra("name", "Service Agreement");
                intent.putExtra("url", Service);
                startActivity(intent);
            }
        }, startPos, startPos + "Service Agreement".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The UnderlineSpan subclass on the same range recolors the link text and switches its
        // underline off.
        stringOne.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(getResources().getColor(R.color.text_top_color));
                paint.setUnderlineText(false);
            }
        }, startPos, startPos + "Service Agreement".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appends to whatever text the view already holds; LinkMovementMethod is required for the
        // ClickableSpan to receive taps at all.
        showagree.append(stringOne);
        showagree.setMovementMethod(LinkMovementMethod.getInstance());
        String secStr = "and the Privacy Policy. ";
        int startPos2 = secStr.indexOf("Privacy Policy");
        SpannableString stringTwo = new SpannableString(secStr);
        stringTwo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Intent intent = new Intent(SignUp1Activity.this, WebActivity.class);
                intent.putExtra("name", "Privacy Policy");
                intent.putExtra("url", Privacy);
                startActivity(intent);
            }
        }, startPos2,startPos2 + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringTwo.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(getResources().getColor(R.color.text_top_color));
                paint.setUnderlineText(false);
            }
        }, startPos2,startPos2 + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showagree.append(stringTwo);
        showagree.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * One handler serves back, continue and the agreement checkbox, branching on the view id.
     */
    @OnClick({R.id.backBtn, R.id.loginBtn, R.id.isagreeimg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;
            case R.id.loginBtn:
                // After a successful registration, tapping again only reopens step two and sends
                // nothing to the server.
                if (mIsRegister) {
                    Intent intent = new Intent(this, SignUp2Activity.class);
                    startActivity(intent);
                } else {
                    // Moves focus onto the button so the edit fields lose it; tapping a field
                    // afterwards fires its focus listener and hides any error label shown for it.
                    v.setFocusable(true);
                    v.requestFocusFromTouch();
                    register();
                }
                break;
            case R.id.isagreeimg:
                // Flips the agreement state and swaps the checked and unchecked images to match.
                mIsAgree = !mIsAgree;
                if (mIsAgree) {
                    isagreeimg.setImageResource(R.mipmap.gougous);
                } else {
                    isagreeimg.setImageResource(R.mipmap.icon_un_select);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message shows at a
     * time: empty fields first, then email length and '@', then the minimum lengths, then username
     * content, and the agreement last.
     */
    private void register() {
        String email = emailEt.getText().toString();
        String name = nameEt.getText().toString();
        String pass = passEt.getText().toString();

        if (TextUtils.isEmpty(email)) {
            emailshowtv.setVisibility(View.VISIBLE);
            mIsShow1 = true;
            emailshowtv.setText("Email is required.");
            return;
        } else if (pass.equals("")) {
            passshowtv.setVisibility(View.VISIBLE);
            passshowtv.setText("Password is required.");
            mIsShow2 = true;
            return;
        } else if (name.equals("")) {
            nameshowtv.setVisibility(View.VISIBLE);
            nameshowtv.setText("Username is required.");
            mIsShow3 = true;
            return;
        } else if (email.length() < 8) {
            emailshowtv.setVisibility(View.VISIBLE);
            mIsShow1 = true;
            emailshowtv.setText("Your email address cannot be less than 8 characters.");
            return;
        } else if (!email.contains("@")) {
            emailshowtv.setVisibility(View.VISIBLE);
            mIsShow1 = true;
            emailshowtv.setText("Your email address is invalid");
            return;
        } else if (pass.length() < 6) {
            passshowtv.setVisibility(View.VISIBLE);
            passshowtv.setText("Password cannot be less than 6 characters.");
            mIsShow2 = true;
            return;
        } else if (name.length() < 6) {
            nameshowtv.setVisibility(View.VISIBLE);
            nameshowtv.setText("Username  cannot be less than 6 characters.");
            mIsShow3 = true;
            return;
        }
        // Counts the bytes of the name that fall in the ASCII digit range '0' to '9'. Example:
        // "alice12345" has 5 digits and is rejected, while "alice1234" passes.
        int num = 0;
        byte[] bytes = name.getBytes();
        for (int i = 0; i < bytes.length; ++i) {
            if (bytes[i] >= 48 && bytes[i] <= 57) {
                num += 1;
            }
        }
        if (num > 4) {
            nameshowtv.setVisibility(View.VISIBLE);
            nameshowtv.setText("Cannot enter more than 4 numbers.");
            mIsShow3 = true;
            return;
        }
        // contains is case-sensitive, so "ChatApp" or "Gmail" passes both checks.
        if (name.contains("chatapp")) {
            nameshowtv.setVisibility(View.VISIBLE);
            nameshowtv.setText("Cannot enter chatapp.");
            mIsShow3 = true;
            return;
        }
        if (name.contains("gmail")) {
            nameshowtv.setVisibility(View.VISIBLE);
            nameshowtv.setText("Cannot enter gmail.");
            mIsShow3 = true;
            return;
        }
        if (!mIsAgree) {
            UiUtils.PopWindowsPop(SignUp1Activity.this, isagreeimg, "You must agree to the Privacy Policy & Service Agreement to continue");
            return;
        }
        // The credentials are saved before the request is sent, so they stay stored even when
        // registration then fails.
        SharedPreferencesUtil.putData("isjiluxx", true);
        SharedPreferencesUtil.putData("email", email);
        SharedPreferencesUtil.putData("pass", pass);
        SharedPreferencesUtil.putData("nickName", name);
        // The value sent as the email is what StringUtils.getEmail returns, not the raw input.
        String userId = StringUtils.getEmail(email);
        Map map = new HashMap();
        map.put("appType", Constant.appType);
        map.put("clientNum", Constant.clientNum);//客户端编号
        map.put("email", userId);//邮箱
        map.put("nickName", name);//昵称
        map.put("password", pass);//密码
        // The map becomes the JSON request body; the loading dialog shown next is dismissed in
        // both callbacks.
        JSONObject jsonObject = new JSONObject(map);
        DialogUtils.showLoadingDialog(SignUp1Activity.this);
        HttpUtils.getemailRegisterData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()), new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                DialogUtils.dismissLoadingDialog();
                int code = baseJson.getCode();
                if (code == 0) {

                    // On code 0 the token is saved for later requests and the registration date is
                    // kept for the messages, then step two opens with a slide transition.
                    mIsRegister = true;
                    Gson gson = new Gson();
                    SignUpBean1 signUpBean = gson.fromJson(gson.toJson(baseJson), SignUpBean1.class);
                    mTimes = signUpBean.getData().getDate();
                    String token = signUpBean.getData().getTokenDto().getToken();
                    SharedPreferencesUtil.putData("token", token);
                    Intent intent = new Intent(SignUp1Activity.this, SignUp2Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    // Any other code shows the server's message in a popup anchored to the
                    // checkbox.
                    UiUtils.PopWindowsPop(SignUp1Activity.this, isagreeimg, baseJson.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();
                UiUtils.PopWindowsPop(SignUp1Activity.this, isagreeimg, msg);
            }
        });
    }

    /**
     * 注册IM号码
     *
     * @param userId
     */
    private void registerIm(String email, String nickName, String userId) {
        // Builds a single IM user with fixed placeholder profile values and the given nickname and
        // user id, then serializes it as a one-element JSON array; the TypeToken gives Gson the
        // list's element type.
        ImUserBean imUserBean = new ImUserBean();
        imUserBean.setAddress("string");
        imUserBean.setAvatar(Constant.regsterImavatar);
        imUserBean.setBirthday("1867-03-24");
        ImUserBean.ExtrasEntity entity = new ImUserBean.ExtrasEntity();
        imUserBean.setExtras(entity);
        imUserBean.setGender(0);
        imUserBean.setNickname(nickName);
        imUserBean.setPassword("123456");
        imUserBean.setRegion("string");
        imUserBean.setSignature("string");
        imUserBean.setUsername(userId);
        List<ImUserBean> imUserBeanList = new ArrayList<>();
        imUserBeanList.add(imUserBean);
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ImUserBean>>() {
        }.getType();
        JsonElement json = gson.toJsonTree(imUserBeanList, listType);
        JsonArray asJsonArray = json.getAsJsonArray();

        HttpUtils.getregisterUsersData(RequestBody.create(MediaType.parse("application/json"), asJsonArray.toString()), new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                int code = baseJson.getCode();
                // Codes 0 and 500 both go on to sendInfo; any other code shows the server message
                // and ends the chain.
                if (code == 0) {
                    sendInfo(userId, email, nickName);
                } else if (code == 500) {
                    sendInfo(userId, email, nickName);
                } else {
                    UiUtils.PopWindowsPop(SignUp1Activity.this, isagreeimg, baseJson.getMsg());
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 将注册信息发送给1088
     *
     * @param userId
     * @param email
     * @param nickName
     */
    private void sendInfo(String userId, String email, String nickName) {
        // Sends the user id, email, username and formatted registration date as text from "admin"
        // to the account "1088". Both callbacks continue to sendInfoOne, so a failure here does
        // not stop the chain.
        HttpUtils.getsendSingleTextByAdminData("1088",
                "admin",
                "（有人注册了，userId" + userId + "，邮箱" + email + "，用户名" + nickName + "，注册时间" + TimeUtil.getDateToString(mTimes) + "）。",
                new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                        sendInfoOne(userId, email, nickName);
                    }

                    @Override
                    public void error(String msg) {
                        sendInfoOne(userId, email, nickName);
                    }
                });
    }

    private void sendInfoOne(String userId, String email, String nickName) {
        // Sends the spare5th text from "admin" to the new user's id.
        HttpUtils.getsendSingleTextByAdminData(userId,
                "admin",
                spare5th,
                new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                        // Either outcome dismisses the loading dialog, then continues to SendInf2
                        // only when spare6th reads "1" or "1.0"; a null or empty value ends the
                        // chain here.
                        DialogUtils.dismissLoadingDialog();
                        if (spare6th != null && (spare6th.equals("1") || spare6th.equals("1.0"))) {
                            SendInf2(userId, email, nickName);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        DialogUtils.dismissLoadingDialog();
                        if (spare6th != null && (spare6th.equals("1") || spare6th.equals("1.0"))) {
                            SendInf2(userId, email, nickName);
                        }
                    }
                });
    }

    /**
     * 发送给用户
     *
     * @param userId
     */
    private void SendInf2(String userId, String email, String nickName) {
        // Sends a titled message with the same registration details to userId; both results are
        // ignored, so this is the end of the chain.
        HttpUtils.sendMessageToSingleUserData("有新用户注册了",
                userId,
                "（有人注册了，userId" + userId + "，邮箱" + email + "，用户名" + nickName + "，注册时间" + TimeUtil.getDateToString(mTimes) + "）。",
                new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
    }


}

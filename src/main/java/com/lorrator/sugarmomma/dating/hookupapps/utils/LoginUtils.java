/*
 * Logs a user into the account server and then into the TUIKit chat service, and also screens free
 * text for contact details. Control runs from login to login0, then loginIm, then uploadInfo. It
 * can detour through a disabled-account dialog and updateAccount, or through updateSign when the
 * chat signature is rejected. SearchFragment.mUserDataBean is the shared state that loginIm,
 * updateSign and uploadInfo read, so login0 must fill it before any of them runs. Results reach
 * the caller only through the LoginShowInter passed to setLoginShowInter: end on success, and on
 * most failures faild followed by showtv.
 */
package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lorrator.sugarmomma.dating.hookupapps.MyApplication;
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.LoginBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.UserDataBean;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.SearchFragment;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.Constant;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Matched as plain substrings after the input is lowercased, so these lowercase entries match
     * any letter case.
     */
    private static String[] sSensitiveWord = new String[]{"text me",
            "text on", "text on", "natchap", "@", "gmail", "email", "yahoo",
            "facebook"};

    /**
     * Returns false and shows a toast at the first match; a null contentStr throws at toLowerCase.
     */
    public static boolean isOk(Context context, String contentStr) {
        contentStr = contentStr.toLowerCase();
        for (String sensitiveWord : sSensitiveWord) {
            if (contentStr.contains(sensitiveWord)) {
                Toast.makeText(context, "Cannot enter contact information", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        // 六位及以上连续数字视为联系方式
        if (contentStr.replaceAll("\r|\n", "").matches("^.*\\d{6,}.*$")) {
            Toast.makeText(context, "Cannot enter contact information", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Uses the full loading dialog; login0 with false gives the variant without a background.
     */
    public void login(Activity context, String email, String pass) {
        login0(context, email, pass, true);
    }

    /**
     * Opens the loading dialog that the later success or failure callbacks dismiss, and stores the
     * raw credentials before any network result.
     */
    public void login0(final Activity context, final String email, final String pass, boolean loadingMessage) {
        if (loadingMessage) {
            DialogUtils.showLoadingDialog(context);
        } else {
            DialogUtils.showNoBgLoadingDialog(context);
        }

        /*** 缓存用户名 *****/
        SharedPreferencesUtil.putData("email", email);
        SharedPreferencesUtil.putData("pass", pass);

        String type = "";

        // Any "@" in the input selects type "email", so "a@b" sends "email" and "alice" sends
        // "name".
        if (email.contains("@")) {
            type = "email";
        } else {
            type = "name";
        }
        // The same derived value is sent as both email and userName; only the type field differs
        // between the two cases.
        String loginEmail = StringUtils.getEmail(email);

        Map<String, String> map = new HashMap<String, String>();
        map.put("appType", Constant.appType);
        map.put("clientNum", Constant.clientNum);
        map.put("email", loginEmail);
        map.put("userName", loginEmail);
        map.put("type", type);
        map.put("password", pass);
        // Set before the request returns, because the success callback later compares it against a
        // fixed address.
        Constant.loginEmail = loginEmail;
        JSONObject obj = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        HttpUtils.getLoginData(body, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode() == 0) {
                    Gson gson = new Gson();
                    // Serialises the generic response and parses it again as LoginBean to get
                    // typed access to the payload.
                    LoginBean loginBean = gson.fromJson(gson.toJson(baseJson), LoginBean.class);
                    LoginBean.DataBean data = loginBean.getData();
                    SPUtils.save(Constant.TOKEN, data.getTokenDto().getToken());
                    UserDataBean.DataBean.UserInfoBean userInfo = data.getUserInfo();
                    // Must be assigned before loginIm, updateSign or uploadInfo run, since they
                    // read the chat id, signature, nickname and image from it.
                    SearchFragment.mUserDataBean=userInfo;

                    SPUtils.save("userid", userInfo.getUserId());
                    LoginBean.DataBean.AppClientBean appClient = data.getAppClient();
                    SharedPreferencesUtil.putData("loginbean", loginBean);

                    SharedPreferencesUtil.putData("memberLevel", userInfo.getMemberLevel());
                    SharedPreferencesUtil.putData("key_login_user_info_login", loginBean);
                    SharedPreferencesUtil.putData("token", data.getTokenDto().getToken());
                    SharedPreferencesUtil.putData("userid", userInfo.getUserId());
                    SharedPreferencesUtil.putData("COUNTRY_NAME_SEL", userInfo.getCountry() == null ? "" : userInfo.getCountry());
                    // An id of 0 is stored as an empty string, so countryId 0 gives "" and 34
                    // gives "34". The same rule applies to the province and city ids below.
                    SharedPreferencesUtil.putData("COUNTRY_ID_SEL", userInfo.getCountryId() == 0 ? "" : userInfo.getCountryId() + "");
                    SharedPreferencesUtil.putData("STATES_NAME_SEL", userInfo.getProvince() == null ? "" : userInfo.getProvince());
                    SharedPreferencesUtil.putData("STATES_ID_SEL", userInfo.getProvinceId() == 0 ? "" : userInfo.getProvinceId() + "");
                    SharedPreferencesUtil.putData("CITY_NAME_SEL", userInfo.getCity() == null ? "" : userInfo.getCity());
                    SharedPreferencesUtil.putData("CITY_ID_SEL", userInfo.getCityId() == 0 ? "" : userInfo.getCityId() + "");

                    Constant.GENDER = userInfo.getGender() + "";
                    Constant.ISSUGAR = userInfo.getIsSugar() + "";
                    Constant.APPCLIENT_SPARE19TH = appClient.getSpare19th();
                    Constant.GM_FLAG = data.getAccount().getGmFlag();
                    Constant.USER_NAME = userInfo.getNickName();
                    // The trailing slash lets uploadInfo append the image path directly.
                    Constant.imgbaseurl = appClient.getSpare17th() + "/";
                    Constant.memberLevel = userInfo.getMemberLevel();
                    // Only a value whose toString is exactly "1" stores true; null or any other
                    // value stores false.
                    if (appClient.getSpare16th() != null) {
                        if (appClient.getSpare16th().toString().equals("1")) {
                            SPUtils.save("is_pending", true);
                        } else {
                            SPUtils.save("is_pending", false);
                        }
                    } else {
                        SPUtils.save("is_pending", false);
                    }

                    // Once the device clock is past Constant.checkTime, the search type becomes
                    // "99" and is_pending is forced to false, overriding the value stored just
                    // above. For the one fixed login address, the search type becomes "100"
                    // instead.
                    if (Constant.checkTime - System.currentTimeMillis() < 0) {
                        Constant.appSearchType = "99";
                        SPUtils.save("is_pending", false);
                        if ("tester@account.example".equals(Constant.loginEmail)) {
                            Constant.appSearchType = "100";
                        }
                    }

                    try {
                        // stateSet is split into CRLF-separated rows, and each row is read as text
                        // before and after ";". Rows 0, 1, 4, 5 and 6 are used. A missing row, or
                        // a row without ";", throws, and the catch below skips every later
                        // assignment, including the disabled-account check.
                        String[] appclientStateset = appClient.stateSet.split("\r\n");


                        // Gender 2 reads rows 6 and 1; every other gender reads rows 5 and 0. Row
                        // 4 applies to both.
                        if (userInfo.getGender() == 2) {
                            appclientStateset[6].split(";")[1].split(",");

                            // Only a value of exactly "1" sets true. For example, "x;1" gives true
                            // and "x;0" gives false, but "x;" throws, because split drops the
                            // empty trailing part.
                            Constant.APPCLIENT_FEMALE_CAN_REPLY = "1".equals(appclientStateset[1].split(";")[1]);

                            Constant.APPCLIENT_SEND_PEOPLE_NUM = Constant.APPCLIENT_FEMALE_SEND_COUNT;

                        } else {
                            appclientStateset[5].split(";")[1].split(",");

                            Constant.APPCLIENT_MALE_CAN_REPLY = "1".equals(appclientStateset[0].split(";")[1]);
                            Constant.APPCLIENT_SEND_PEOPLE_NUM = Constant.APPCLIENT_MALE_SEND_COUNT;
                        }

                        Constant.APPCLIENT_IS_SHOW_READ_STATUS = "1".equals(appclientStateset[4].split(";")[1]);

                        Constant.APPCLIENT_SPARE10TH = appClient.getSpare10th();
                        Constant.APPCLIENT_SPARE11TH = appClient.getSpare11th();
                        Constant.APPCLIENT_SPARE13TH = appClient.getSpare13th();
                        Constant.APPCLIENT_SPARE14TH = appClient.getSpare14th();
                        Constant.APPCLIENT_SPARE15TH = appClient.getSpare15th();

                        Constant.USERINFO_MEMBERLEVEL = userInfo.getMemberLevel();

                        Constant.ACCOUNT_CREATETIME = data.getAccount().getCreateTime();
                        Constant.ACCOUNT_LOGINTIME = data.getAccount().getLoginTime();

                        String name = userInfo.getNickName();
                        String imgpath = userInfo.getImgUrl();
                        String uid = String.valueOf(userInfo.getUserId());

                        // Only the exact string "1.0" opens the dialog; "1" or "true" go straight
                        // to the chat login.
                        if ("1.0".equals(userInfo.getIsHidden())) {
                            // The loading dialog stays open behind this dialog. Cancel ends the
                            // login with faild and "cancel", and Activate clears the flag through
                            // updateAccount, which continues to loginIm on success.
                            DialogUtils.showMessageDialog2(context, true, true, "SORRY!!!", "You have Disable account.", "Cannot use this function.", null, "Activate Account", new DialogUtils.OnButtonClickListener() {
                                @Override
                                public void onCancel(View view) {
                                    DialogUtils.dismissLoadingDialog();
                                    loginShowInter.faild();
                                    loginShowInter.showtv("cancel");
                                }

                                @Override
                                public void onConfirm(View view) {
                                    updateAccount(context,uid,name,imgpath);
                                }
                            });
                        } else {
                            loginIm();
                        }
                    } catch (Exception e) {
                        loginIm();
                    }

                } else {
                    // A non-zero server code ends the attempt and forwards the server message.
                    DialogUtils.dismissLoadingDialog();
                    if (loginShowInter != null) {
                        loginShowInter.faild();
                        loginShowInter.showtv(baseJson.getMsg());
                    }
                }

            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();
                if (loginShowInter != null) {
                    loginShowInter.faild();
                    loginShowInter.showtv(msg + "");
                }
            }
        });
    }

    /**
     * Generates a chat signature on the device from uid and posts it as the "area" field, the same
     * field loginIm passes to TUIKit as the signature. A successful response does nothing; only
     * failures reach the listener.
     */
    private void uploadSig(String uid, final String name, final String imgpath) {
        String sig = GenerateTestUserSig.genTestUserSig(uid);
        Map<String, Object> map = new HashMap<>();
        map.put("area", sig);
        JSONObject obj = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        HttpUtils.getupdateinfoData(body, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode() != 0) {
                    DialogUtils.dismissLoadingDialog();
                    if (loginShowInter != null) {
                        loginShowInter.faild();
                        loginShowInter.showtv(baseJson.getMsg());
                    }
                }
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();
                if (loginShowInter != null) {
                    loginShowInter.faild();
                    loginShowInter.showtv(msg + "");
                }
            }
        });
    }

    /**
     * Signs in with tempStr20th as the chat user id and area as the signature, then goes on to
     * uploadInfo when that succeeds.
     */
    private void loginIm() {
        Constant.USER_ID = SearchFragment.mUserDataBean.getTempStr20th();
        TUIKit.login(SearchFragment.mUserDataBean.getTempStr20th(), SearchFragment.mUserDataBean.getArea(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                uploadInfo();
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                Log.e("==============", "登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                if (errCode == 6206) {//sign过期，调接口重新获取sign
                    updateSign();
                } else {
                    DialogUtils.dismissLoadingDialog();
                    if (loginShowInter != null) {
                        loginShowInter.faild();
                        loginShowInter.showtv(errMsg);
                    }
                }
            }
        });
    }

    /**
     * Posts an empty JSON object "{}". On code 0 the data field is the new signature, which is
     * written back into area before a single retry of the chat login.
     */
    private void updateSign() {
        Map<String, Object> map = new HashMap<>();
        JSONObject obj = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        HttpUtils.updateSign(body, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode() == 0) {
                    SearchFragment.mUserDataBean.setArea(baseJson.getData().toString());
                    // This retry has no further fallback, so a second rejection ends the attempt
                    // instead of looping back here.
                    TUIKit.login(SearchFragment.mUserDataBean.getTempStr20th(), baseJson.getData().toString(), new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            uploadInfo();
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            DialogUtils.dismissLoadingDialog();
                            if (loginShowInter != null) {
                                loginShowInter.faild();
                                loginShowInter.showtv(errMsg);
                            }
                        }
                    });
                } else {
                    DialogUtils.dismissLoadingDialog();
                    if (loginShowInter != null) {
                        loginShowInter.faild();
                        loginShowInter.showtv(baseJson.getMsg());
                    }
                }
            }

            @Override
            public void error(String s) {
                DialogUtils.dismissLoadingDialog();
                if (loginShowInter != null) {
                    loginShowInter.faild();
                    loginShowInter.showtv(s + "");
                }
            }
        });
    }

    /**
     * Updates the chat profile with the image URL and nickname without waiting for the result.
     * Success is declared to the listener immediately, so a profile error only logs and toasts.
     */
    private void uploadInfo() {
        Map<String, Object> profile = new HashMap<>();
        // Joins the base URL saved during login0 with the user's image path.
        String url = Constant.imgbaseurl + SearchFragment.mUserDataBean.getTempStr7th();
        if (!TextUtils.isEmpty(url)) {
            profile.put("Tag_Profile_IM_Image", url);
        }
        profile.put("Tag_Profile_IM_Nick", SearchFragment.mUserDataBean.getNickName());
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.e(TAG, "modifySelfProfile err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {//修改成功
                Log.i(TAG, "modifySelfProfile success");
            }
        });
        // The write goes through commit, which stores it synchronously, so the auto_login flag is
        // already saved when end is called.
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("auto_login", true);
        edit.commit();


        DialogUtils.dismissLoadingDialog();

        if (loginShowInter != null) {
            loginShowInter.end("", "");
        }
    }


    /**
     * Clears the server's disabled flag by posting isHidden "0", authorised with the token saved
     * in login0. A code of 0 resumes the chat login, and any other code dismisses the dialog,
     * calls faild and toasts the server message. The uid, name and imgpath arguments are not read.
     */
    private void updateAccount(Context context,String uid,String name,String imgpath) {
        JSONObject object=new JSONObject();
        try {
            object.put("isHidden","0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postString().
                url(Constant.BaseUrl + "fate/api/account/user/update")
                .content(object.toString())
                .addHeader("token", String.valueOf(SharedPreferencesUtil.getData("token", "")))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtils.dismissLoadingDialog();
                        if (loginShowInter != null) {
                            loginShowInter.faild();
                            loginShowInter.showtv("error" + e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optInt("code") == 0) {
                                loginIm();
                            } else {
                                DialogUtils.dismissLoadingDialog();
                                loginShowInter.faild();
                                Toast.makeText(context, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * The only channel back to the caller: faild marks a failed attempt, showtv carries the
     * message, and end signals success, with two empty strings from uploadInfo.
     */
    public interface LoginShowInter {
        void faild();

        void end(String title, String conetnt);

        void showtv(String text);
    }

    /**
     * May stay null; most result paths check it first, so a login started without a listener
     * finishes silently.
     */
    LoginShowInter loginShowInter;

    public void setLoginShowInter(LoginShowInter loginShowInter) {
        this.loginShowInter = loginShowInter;
    }
}

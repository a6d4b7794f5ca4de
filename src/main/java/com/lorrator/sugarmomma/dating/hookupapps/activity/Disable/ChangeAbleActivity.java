/*
 * Lets the user change the account email. It shows the stored email with part of the local part
 * masked, then collects a new email, a confirmation and a password, and posts them to the
 * changeEmail endpoint. Text watchers recolor the top-right action label and wipe fields that are
 * typed out of order. A click on that label runs isCommit, then commit. On a reply with code 0,
 * the new address is written back to shared preferences and the screen closes.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.Disable;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.ForgetPasswordActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.SimpleTextWatcher;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeAbleActivity extends BaseTitleActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.changeable_name)
    TextView changeableName;
    @BindView(R.id.changeable_new_email)
    EditText changeableNewEmail;
    @BindView(R.id.changeable_confirm_email)
    EditText changeableConfirmEmail;
    @BindView(R.id.changeable_email_ps)
    EditText changeableEmailPs;
    @BindView(R.id.changeable_ps_show)
    RoundedImageView changeablePsShow;
    @BindView(R.id.changeable_forget)
    TextView changeableForget;
    private Intent intent;
    private InputMethodManager imm;
    /**
     * Password visibility flag. It starts false, which matches the masked field, and flips on each
     * tap of the eye icon.
     */
    boolean isPs = false;

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("");
        // When the stored value has no "@", indexOf returns -1, no branch below runs, and the text
        // is shown unchanged.
        String email = String.valueOf(SharedPreferencesUtil.getData("email", ""));
        StringBuffer sb = new StringBuffer(email);
        int s = email.indexOf("@");
        if (s > -1 && s < 1) {
            sb.replace(0, 0, "****");
        } else if (s > -1 && s < 2) {
            sb.replace(1, s, "****");
        } else if (s > -1 && s < 3) {
            sb.replace(2, s, "****");
        } else if (s > -1 && s < 4) {
            sb.replace(3, s, "****");
        } else if (s > -1 && s < 5) {
            sb.replace(s - 3, s, "****");
        } else if (s > -1 && s < 6) {
            sb.replace(s - 4, s, "****");
        } else if (s > -1) {
            sb.replace(s - 4, s, "****");
        }
        changeableName.setText(sb);
        // tvRight is the commit action, and its color acts as the enabled cue.
        tvRight.setVisibility(View.VISIBLE);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Color t_01_bar is set whenever a step is empty or rejected. Color t_01_bar1 is set only
        // when the password gets text while the confirmation is non-empty.
        changeableNewEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the new email only dims the action. Typing here never brightens it.
                if(s.length()<1){
                    tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
                }
            }
        });
        changeableConfirmEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enforces fill order. Confirmation text typed before a new email is wiped with a
                // toast, and that setText("") fires this watcher again with length 0, which takes
                // the else branch.
                if(s.length()>0){
                    if(changeableNewEmail.getText().toString().length()<1){
                        Toast.makeText(getBaseContext(), "Please input a new email adress", Toast.LENGTH_SHORT).show();
                        changeableConfirmEmail.setText("");
                        tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
                    }
                }else {
                    tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
                }
            }
        });
        changeableEmailPs.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    // Same ordering rule one step later: password text is wiped unless the
                    // confirmation already has text.
                    if(changeableConfirmEmail.getText().toString().length()<1){
                        Toast.makeText(getBaseContext(), "Please confirm new email adress", Toast.LENGTH_SHORT).show();
                        changeableEmailPs.setText("");
                        tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
                    }else {
                        tvRight.setTextColor(getResources().getColor(R.color.t_01_bar1));
                    }
                }else {
                    tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.acitivty_changeable;
    }

    /**
     * Activity onTouchEvent only sees touches that no child view consumed, so tapping empty space
     * dismisses the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Hide the soft keyboard when the screen is touched
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.tv_right, R.id.changeable_ps_show, R.id.changeable_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Validation runs first, so commit only sends when every check in isCommit passes.
                if (isCommit()) {
                    commit();
                }
                break;
            case R.id.changeable_ps_show:
                // Each tap flips between plain and masked display and swaps the icon to match.
                isPs = !isPs;
                if (isPs) {
                    changeablePsShow.setImageResource(R.mipmap.icon_display);
                    changeableEmailPs.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    changeablePsShow.setImageResource(R.mipmap.icon_no_display);
                    changeableEmailPs.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
            case R.id.changeable_forget:
                // This screen is not finished here, so Back from the forgot-password screen
                // returns to it.
                intent = new Intent(getBaseContext(), ForgetPasswordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    /**
     * Builds the JSON body: email passed through StringUtils.getEmail, the raw password and
     * appType. A JSONException from put is only logged and the request still goes out. The stored
     * token is sent as a header.
     */
    private void commit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", StringUtils.getEmail(changeableNewEmail.getText().toString()));
            jsonObject.put("password", changeableEmailPs.getText().toString());
            jsonObject.put("appType", Constant.appType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().
                url(Constant.BaseUrl + "fate/api/account/user/changeEmail")
                .content(jsonObject.toString())
                .addHeader("token", String.valueOf(SharedPreferencesUtil.getData("token", "")))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures show the exception message prefixed with "error".
                        Toast.makeText(getBaseContext(), "error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject responseJson = new JSONObject(response);

                            // Code 0 counts as success; any other code shows the server's "msg".
                            // The raw field text, not the getEmail result, is saved as the new
                            // "email".
                            if (responseJson.optInt("code") == 0) {
                                Toast.makeText(getBaseContext(), "success", Toast.LENGTH_SHORT).show();
                                SharedPreferencesUtil.putData("email", changeableNewEmail.getText().toString());
                                finish();
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            } else {
                                Toast.makeText(getBaseContext(), responseJson.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure with one toast: new email non-empty,
     * matches isEmail, confirmation equal to it (case-sensitive equals), password non-empty. The
     * password is only checked for presence here.
     */
    private boolean isCommit() {
        if (changeableNewEmail.getText().toString().length() < 1) {
            Toast.makeText(getBaseContext(), "Please input a  new email address", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isEmail(changeableNewEmail.getText().toString())) {
            Toast.makeText(getBaseContext(), "Error in mailbox address", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!changeableConfirmEmail.getText().toString().equals(changeableNewEmail.getText().toString())) {
            Toast.makeText(getBaseContext(), "Two inconsistent addresses", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (changeableEmailPs.getText().toString().length() < 1) {
            Toast.makeText(getBaseContext(), "Please input a password", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isEmail(String str) {
        if (str == null || "".equals(str))
            return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); // 验证email
        return p.matcher(str).matches();
    }
}

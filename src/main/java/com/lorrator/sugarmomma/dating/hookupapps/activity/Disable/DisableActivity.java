/*
 * Lets the user either disable (hide) or delete the account. check() keeps the two options
 * mutually exclusive and records the choice in type: 0 for none, 1 for disable, 2 for delete. The
 * explanation text changes with the choice. initData captures a time string, and on confirm,
 * isCommit compares the typed password with the locally stored "pass" before commit posts an
 * update carrying the chosen flag and that time. After a successful delete, the user is sent to
 * the login screen.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.login.LoginActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class DisableActivity extends BaseTitleActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.disable_r_dis)
    RelativeLayout disableRDis;
    @BindView(R.id.disable_disable_t)
    TextView disableDisableT;
    @BindView(R.id.disable_delete)
    RelativeLayout disableDelete;
    @BindView(R.id.disable_delete_t)
    TextView disableDeleteT;
    @BindView(R.id.disable_disable_cb)
    CheckBox disableDisableCb;
    @BindView(R.id.disable_delete_cb)
    CheckBox disableDeleteCb;
    @BindView(R.id.disable_content)
    TextView disableContent;
    @BindView(R.id.disable_ps)
    EditText disablePs;
    @BindView(R.id.disable_new_show)
    RoundedImageView disableNewShow;
    @BindView(R.id.disable_cancel)
    TextView disableCancel;
    @BindView(R.id.disable_Confirm)
    TextView disableConfirm;
    private InputMethodManager imm;
    /**
     * Despite its name, this flag only tracks whether the password is shown in plain text.
     */
    private boolean isdisable = false;
    /**
     * Selected operation: 0 for none, 1 for disable, 2 for delete. Only check() sets it.
     */
    private int type = 0;
    /**
     * Set once in initData. The fields are not zero-padded, so a minute value of 5 appears as "5".
     */
    private String time;

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("");
        // Any value other than 1 or 2 clears both options, so the screen opens with nothing
        // selected.
        check(3);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void initData() {
        // Captured when initData runs, not on confirm, so the time sent reflects when the screen
        // loaded its data.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);      //获取年月日时分秒
        // Calendar.MONTH counts from 0, hence the +1.
        int month = cal.get(Calendar.MONTH)+1;   //获取到的月份是从0开始计数
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        Log.e("xxxxx", year + "/" + month + "/" + day + " " + hour + ":" + minute + ":" + second);
        time = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_disable;
    }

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

    @OnClick({R.id.disable_disable_cb, R.id.disable_r_dis, R.id.disable_delete_cb,
            R.id.disable_delete, R.id.disable_new_show, R.id.disable_cancel, R.id.disable_Confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checkbox and its row both select the same option. A checkbox tap toggles itself
            // first, but check(1) then forces it checked, so it stays selected.
            case R.id.disable_disable_cb:
                check(1);
                break;
            case R.id.disable_r_dis:
                check(1);
                break;
            case R.id.disable_delete_cb:
                check(2);
                break;
            case R.id.disable_delete:
                check(2);
                break;
            case R.id.disable_new_show:
                isdisable = !isdisable;
                if (isdisable) {
                    disableNewShow.setImageResource(R.mipmap.icon_display);
                    disablePs.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    disableNewShow.setImageResource(R.mipmap.icon_no_display);
                    disablePs.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
            case R.id.disable_cancel:
                check(3);
                // Cancel resets the choice and password but keeps the screen open.
                disablePs.setText("");
                break;
            case R.id.disable_Confirm:
                if (isCommit()) {
                    commit();
                }
                break;
        }
    }

    private void commit() {
        // dateToStamp is used only for this log line. The body sends the plain time string.
        Log.e(TAG, "commit: "+dateToStamp(time) );
        JSONObject jsonObject = new JSONObject();
        try {
            // type 0 never reaches here because isCommit rejects it. The body holds only the flag
            // and time key of the chosen option.
            if (type == 1) {
                jsonObject.put("isHidden", "1");
                jsonObject.put("tempStr3rd",time);
            } else if (type == 2) {
                jsonObject.put("isDel", "1");
                jsonObject.put("tempStr4th", time);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().
                url(Constant.BaseUrl + "fate/api/account/user/update")
                .content(jsonObject.toString())
                .addHeader("token", String.valueOf(SharedPreferencesUtil.getData("token", "")))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    // Transport errors produce no message on this screen.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject responseJson = new JSONObject(response);

                            if (responseJson.optInt("code") == 0) {
                                Toast.makeText(getBaseContext(), "success", Toast.LENGTH_SHORT).show();
                                // A disable success only shows the toast. A delete success opens
                                // login and finishes this screen.
                                if (type == 1) {
                                } else if (type == 2) {
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                }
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
     * Always sets the text color and checked state of both rows, so at most one option is checked.
     * 1 selects disable, 2 selects delete, and anything else clears both plus the explanation.
     */
    private void check(int x) {
        if (x == 1) {
            type = 1;
            disableDisableT.setTextColor(getResources().getColor(R.color.t_02_forget_t));
            disableDisableCb.setChecked(true);
            disableDeleteT.setTextColor(getResources().getColor(R.color.text_top_second_color));
            disableDeleteCb.setChecked(false);
            disableContent.setText(able);
        } else if (x == 2) {
            type = 2;
            disableDisableT.setTextColor(getResources().getColor(R.color.text_top_second_color));
            disableDisableCb.setChecked(false);
            disableDeleteT.setTextColor(getResources().getColor(R.color.t_02_forget_t));
            disableDeleteCb.setChecked(true);
            disableContent.setText(delet);
        } else {
            type = 0;
            disableDisableT.setTextColor(getResources().getColor(R.color.text_top_second_color));
            disableDisableCb.setChecked(false);
            disableDeleteT.setTextColor(getResources().getColor(R.color.text_top_second_color));
            disableDeleteCb.setChecked(false);
            disableContent.setText("");
        }
    }

    /**
     * Explanation texts shown in disableContent for the disable and delete options.
     */
    String able = "Once you disable your account, others will not be able to contact you. However, you can reactivate it at anytime.";
    String delet = "Tips : Before you delete the account , remember to cancel the automatic renewal. You may contact us within two years to retrieve and reactivate your account , otherwise it will be deleted permanently.";

    /**
     * Three checks in order, each stopping with a toast: an option is chosen, the password is
     * non-empty, and it equals the stored "pass" exactly. The password itself is not sent in
     * commit.
     */
    private boolean isCommit() {
        String pass = String.valueOf(SharedPreferencesUtil.getData("pass", ""));
        String pass_text = disablePs.getText().toString();

        if (type < 1) {
            Toast.makeText(getBaseContext(), "Please select the operation of account reconciliation", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (disablePs.getText().toString().length() < 1) {
            Toast.makeText(getBaseContext(), "Please input a password", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!pass_text.equals(pass)) {
            Toast.makeText(getBaseContext(), "Password is incorrect", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * 将时间转换为时间戳
     */
    public  String dateToStamp(String s) {
        // Parses with SimpleDateFormat in the default time zone. Its lenient number parsing
        // accepts the unpadded fields built in initData, and getTime gives milliseconds since the
        // epoch, returned as a decimal string.
        Date date = null;
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }
}

package com.lorrator.sugarmomma.dating.hookupapps.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.Disable.WebActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.start.SplashActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.CommonAction;
import com.lorrator.sugarmomma.dating.hookupapps.bean.InfoBean;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.MainTabActivity;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LoginUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SPUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.passEt)
    EditText passEt;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.isagreeimg)
    RoundedImageView isagreeimg;
    @BindView(R.id.showagree)
    TextView showagree;
    @BindView(R.id.clear_email)
    ImageView clear_email;
    @BindView(R.id.showpass)
    ImageView showpass;
    @BindView(R.id.clear_pass)
    RoundedImageView clear_pass;
    boolean isshowpass=false;
    private boolean mIsAgree=false;

    private String Service="";
    private String Privacy="";
    private ArrayList<UserIn> mUserIns;

    @Override
    public void initView() {

        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_splash);
        bmp = GlideUtil.doBlur(bmp, 40, false);
        mIvBg.setImageBitmap(bmp);
        emailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    clear_email.setVisibility(View.VISIBLE);
                }else clear_email.setVisibility(View.GONE);
            }
        });
        passEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    clear_pass.setVisibility(View.VISIBLE);
                }else clear_pass.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void initData() {

        String email = (String) SharedPreferencesUtil.getData("email", "");
        String pass = (String) SharedPreferencesUtil.getData("pass", "");

        emailEt.setText(email);
        passEt.setText(pass);
        emailEt.setSelection(email.length());
        getInfo();
        setStyle();
    }
    private void getInfo() {
        HttpUtils.getClientInfoData(new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if(baseJson.getCode()==0){
                    Gson gson= new Gson();
                    InfoBean data= gson.fromJson(gson.toJson(baseJson), InfoBean.class);
                    if(data.getData()!=null){
                        Privacy= data.getData().getSpare11th();
                        Service=data.getData().getSpare12th();
                    }

                }

            }

            @Override
            public void error(String s) {
            }
        });
    }
    private void setStyle() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String telStr = "By continue, I confirm that I have reviewed and agree to the Service Agreement ";
        builder.append(telStr);
        int telIndex = telStr.indexOf("Service Agreement");

        SpannableString spannableString = new SpannableString(telStr);
        //给相应部分字符串添加ClickableSpan（重写onclick事件）
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent=new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("name","Service Agreement");
                intent.putExtra("url",Service);
                startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan, telIndex, telIndex + "Service Agreement".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //删除下划线并设置链接颜色
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.bg_top_color));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(underlineSpan, telIndex, telIndex + "Service Agreement".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        showagree.append(spannableString);
        //textview 自身需设置可被点击
        showagree.setMovementMethod(LinkMovementMethod.getInstance());

        int yIndex = "and the Privacy Policy. ".indexOf("Privacy Policy");
        SpannableString spannableStringv = new SpannableString("and the Privacy Policy. ");
        ClickableSpan clickableSpanv = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent=new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("name","Privacy Policy");
                intent.putExtra("url",Privacy);
                startActivity(intent);
            }
        };
        spannableStringv.setSpan(clickableSpanv, yIndex, yIndex + "Privacy Policy".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //删除下划线并设置链接颜色
        UnderlineSpan underlineSpanv = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor( R.color.bg_top_color));
                ds.setUnderlineText(false);
            }
        };
        spannableStringv.setSpan(underlineSpanv, yIndex, yIndex + "Privacy Policy".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        showagree.append(spannableStringv);
        //textview 自身需设置可被点击
        showagree.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @OnClick({R.id.backBtn, R.id.loginBtn, R.id.forgetpass,R.id.isagreeimg,R.id.showpass,R.id.signupBtn,R.id.clear_email,R.id.clear_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.loginBtn:
                login();
                break;
            case R.id.forgetpass:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.showpass:

                isshowpass=(!isshowpass);
                if(isshowpass){
                    showpass.setImageResource(R.mipmap.icon_display);
                    passEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }else {
                    showpass.setImageResource(R.mipmap.icon_no_display);
                    passEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
            case R.id.isagreeimg:
                mIsAgree=(!mIsAgree);
                if(mIsAgree){
                    isagreeimg.setImageResource(R.mipmap.check_on);
                }else {
                    isagreeimg.setImageResource(R.mipmap.icon_un_select);

                }
                SharedPreferencesUtil.putData("isjiluxx", mIsAgree);
            break;
            case R.id.signupBtn:
                startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
                break;
            case R.id.clear_email:
                emailEt.setText("");
            break;
            case R.id.clear_pass:
            passEt.setText("");
            break;
        }
    }

    private void login() {
        String email = emailEt.getText().toString();
        String password = passEt.getText().toString();
        if(TextUtils.isEmpty(email)){
            UiUtils.PopWindowsPop(this,showpass,"Please input your name");
            return;
        }
        if(TextUtils.isEmpty(password)){
            UiUtils.PopWindowsPop(this,showpass,"Please input your password");
            return;
        }

        if(password.length()<6){
            UiUtils.PopWindowsPop(this,showpass," Password cannot be less than 6 characters");
            return;
        }
        if(!mIsAgree){
            UiUtils.PopWindowsPop(this,isagreeimg,"You must agree to the Privacy Policy & Service Agreement to continue");
            return;
        }
        SharedPreferencesUtil.putData("email", email);
        SharedPreferencesUtil.putData("pass", password);
        email.contains("@");
        LoginUtils loginUtils=new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void showtv(String string) {
                Toast.makeText(LoginActivity.this, string, Toast.LENGTH_LONG).show();
            }

            @Override
            public void end(String email, String password) {
                CommonAction.getInstance().OutSign1(LoginActivity.this);
                Intent intent=new Intent(LoginActivity.this, MainTabActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
               finish();
            }
            @Override
            public void faild(){

            }
        });
        loginUtils.login(this,  email,  password);

    }

    private String mCurrentEmail;
    private int mIndex = 550;
    private Set<String> mErrorEmail = new HashSet<>();

    /**登录*/
    private void login(String email,String password) {
        mCurrentEmail = email;
        LoginUtils loginUtils=new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void showtv(String string) {
                Toast.makeText(LoginActivity.this, string, Toast.LENGTH_LONG).show();
            }

            @Override
            public void end(String email, String password) {
                //一路成功的情况
                setInfo(mUserIns.get(mIndex).nickName, mUserIns.get(mIndex).imgUrl, mUserIns.get(mIndex).spareStr1st);
            }

            @Override
            public void faild() {
                setError();
            }
        });

        loginUtils.login(LoginActivity.this,email,password);
    }

    /**
     * 设置用户信息
     *
     * @param nickName
     * @param imgUrl
     * @param password
     */
    private void setInfo(String nickName, String imgUrl, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("tempStr1st",password);
        map.put("nickName", nickName);
        map.put("imgUrl", imgUrl);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        String token = SPUtils.getString(Constant.TOKEN);
        HttpUtils.update(this, token, requestBody, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if(baseJson.getCode() == 0){
                    Log.e("asdfg", "成功===========" + mCurrentEmail + "===========" + mIndex);
                    mIndex += 1;
                    login(mUserIns.get(mIndex).email, mUserIns.get(mIndex).password);
                }else {
                    setError();
                }
            }
            @Override
            public void error(String s) {
                setError();
            }
        });
    }

    private void setError(){
        SharedPreferencesUtil.putData("error_user", mErrorEmail.toString());
        if(mIndex < (mUserIns.size() - 1) ){
            mErrorEmail.add(mCurrentEmail);
            Log.e("asdfg", mIndex + "=====修改用户信息======" + mErrorEmail.toString());
            mIndex += 1;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }
}

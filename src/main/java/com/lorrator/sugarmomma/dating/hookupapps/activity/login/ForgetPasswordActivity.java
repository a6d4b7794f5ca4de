package com.lorrator.sugarmomma.dating.hookupapps.activity.login;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.base.SimpleTextWatcher;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;

public class ForgetPasswordActivity extends BaseTitleActivity {
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.loginBtn)
    Button loginBtn;
  boolean iscanonclck=false;
    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("");
        emailEt.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
                if(emailEt.getText().length()<6){
                    if(iscanonclck){
                        iscanonclck=false;
                        loginBtn.setBackgroundResource(R.drawable.upload_back_nor);
                    }
                }else {
                    if(!iscanonclck){
                        iscanonclck=true;
                        loginBtn.setBackgroundResource(R.drawable.btn);
                    }
                }

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_password;
    }

    @OnClick({R.id.loginBtn})
    public void onClick(View view) {
        if(view.getId()==R.id.loginBtn){
            if(!iscanonclck)
                return;
            UiUtils.PopWindowsPop(this,view,"successful");

        }

    }
}

package com.lorrator.sugarmomma.dating.hookupapps.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ForgetPasswordActivity target;

  private View loginBtnClickView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEt = null;
    target.loginBtn = null;

    loginBtnClickView.setOnClickListener(null);
    loginBtnClickView = null;

    super.unbind();
  }
}

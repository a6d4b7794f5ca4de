/*
 * Connects SignUp1Activity to its layout. The constructor looks up nine views under the root view
 * and writes them into the activity's fields. It also attaches debounced click listeners to the
 * agree image, the login button and the back button, and each listener forwards to the activity's
 * single onClick. The three clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears the activity's fields and those listeners, and a second call throws.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SignUp1Activity_ViewBinding implements Unbinder {
  private SignUp1Activity target;

  private View isagreeimgView;

  private View loginBtnView;

  private View backBtnView;

  @UiThread
  public SignUp1Activity_ViewBinding(SignUp1Activity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp1Activity_ViewBinding(final SignUp1Activity target, View source) {
    this.target = target;

    View view;
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.emailshowtv = Utils.findRequiredViewAsType(source, R.id.emailshowtv, "field 'emailshowtv'", TextView.class);
    target.passshowtv = Utils.findRequiredViewAsType(source, R.id.passshowtv, "field 'passshowtv'", TextView.class);
    target.nameshowtv = Utils.findRequiredViewAsType(source, R.id.nameshowtv, "field 'nameshowtv'", TextView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.passEt, "field 'passEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    // The isagreeimg view is both a field and a click source, so it is found as a plain View first
    // and then cast. That lets the same reference be stored and also receive the listener.
    view = Utils.findRequiredView(source, R.id.isagreeimg, "field 'isagreeimg' and method 'onClick'");
    target.isagreeimg = Utils.castView(view, R.id.isagreeimg, "field 'isagreeimg'", RoundedImageView.class);
    isagreeimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showagree = Utils.findRequiredViewAsType(source, R.id.showagree, "field 'showagree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUp1Activity target = this.target;
    // A null target marks a finished unbind, so a repeat call stops here instead of reaching view
    // fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.emailshowtv = null;
    target.passshowtv = null;
    target.nameshowtv = null;
    target.emailEt = null;
    target.passEt = null;
    target.nameEt = null;
    target.isagreeimg = null;
    target.showagree = null;

    isagreeimgView.setOnClickListener(null);
    isagreeimgView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

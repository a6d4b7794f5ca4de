/*
 * Binds the login screen's views into LoginActivity fields and routes eight click targets to the
 * activity's single onClick handler, then undoes all of it in unbind. The constructor looks up
 * every id under the given root view and stores each found view in the matching activity field
 * where one exists. It also keeps its own reference to every clickable view so that unbind can
 * detach their listeners later. unbind may run only once per binding; a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and also used as the marker that unbinding already happened.
   */
  private LoginActivity target;

  /**
   * This and the seven View fields below hold every view that got a click listener, including
   * back, login, sign-up and forgot-password, which have no activity field, so unbind can still
   * reach them.
   */
  private View showpassView;

  private View clear_passView;

  private View clear_emailView;

  private View isagreeimgView;

  private View backBtnView;

  private View loginBtnView;

  private View signupBtnView;

  private View forgetpassView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's content or binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given type; the description string only
    // names the field in that error message.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.passEt, "field 'passEt'", EditText.class);
    // Views that are both a field and a click target are found once as a plain View and then cast,
    // so the stored field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.showpass, "field 'showpass' and method 'onClick'");
    target.showpass = Utils.castView(view, R.id.showpass, "field 'showpass'", ImageView.class);
    showpassView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through, so LoginActivity.onClick has to branch
        // on the view's id to tell the eight targets apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_pass, "field 'clear_pass' and method 'onClick'");
    target.clear_pass = Utils.castView(view, R.id.clear_pass, "field 'clear_pass'", RoundedImageView.class);
    clear_passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_email, "field 'clear_email' and method 'onClick'");
    target.clear_email = Utils.castView(view, R.id.clear_email, "field 'clear_email'", ImageView.class);
    clear_emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isagreeimg, "field 'isagreeimg' and method 'onClick'");
    target.isagreeimg = Utils.castView(view, R.id.isagreeimg, "field 'isagreeimg'", RoundedImageView.class);
    isagreeimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // showagree is bound as a field only and gets no click listener.
    target.showagree = Utils.findRequiredViewAsType(source, R.id.showagree, "field 'showagree'", TextView.class);
    // The last four targets have no activity field; they are bound only to route clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signupBtn, "method 'onClick'");
    signupBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpass, "method 'onClick'");
    forgetpassView = view;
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
    // Reads target into a local and nulls the field before clearing anything, so a repeated call
    // fails fast with the exception instead of on the already-cleared views.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null, so activity code must not touch them
    // once unbound.
    target.mIvBg = null;
    target.emailEt = null;
    target.passEt = null;
    target.showpass = null;
    target.clear_pass = null;
    target.clear_email = null;
    target.isagreeimg = null;
    target.showagree = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would otherwise stay attached to the view.
    showpassView.setOnClickListener(null);
    showpassView = null;
    clear_passView.setOnClickListener(null);
    clear_passView = null;
    clear_emailView.setOnClickListener(null);
    clear_emailView = null;
    isagreeimgView.setOnClickListener(null);
    isagreeimgView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    signupBtnView.setOnClickListener(null);
    signupBtnView = null;
    forgetpassView.setOnClickListener(null);
    forgetpassView = null;
  }
}

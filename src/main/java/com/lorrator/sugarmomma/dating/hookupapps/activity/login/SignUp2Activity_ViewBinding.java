/*
 * Connects SignUp2Activity to its layout. The constructor looks up the background image and the
 * age, gender and location text views under the root view. It then attaches debounced click
 * listeners to the back, login, age, gender and location buttons, each forwarding to the
 * activity's onClick. The five button views are kept so that unbind can remove their listeners.
 * unbind clears the activity's four view fields and those listeners, and throws if called a second
 * time.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;

public class SignUp2Activity_ViewBinding implements Unbinder {
  private SignUp2Activity target;

  private View backBtnView;

  private View loginBtnView;

  private View ageBtnView;

  private View genderBtnView;

  private View LocationBtnView;

  @UiThread
  public SignUp2Activity_ViewBinding(SignUp2Activity target) {
    // The decor view is the lookup root, so the layout must already be set on the window; a
    // missing id makes the required lookups fail at once.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp2Activity_ViewBinding(final SignUp2Activity target, View source) {
    this.target = target;

    View view;
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.genderTv, "field 'genderTv'", TextView.class);
    target.LocationTv = Utils.findRequiredViewAsType(source, R.id.LocationTv, "field 'LocationTv'", TextView.class);
    // Buttons that only trigger onClick are not stored on the activity. Their debouncing listeners
    // drop a tap that comes too soon after an earlier one.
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
    view = Utils.findRequiredView(source, R.id.ageBtn, "method 'onClick'");
    ageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.genderBtn, "method 'onClick'");
    genderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LocationBtn, "method 'onClick'");
    LocationBtnView = view;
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
    SignUp2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails at the check above rather than
    // touching views that were already released.
    this.target = null;

    target.mIvBg = null;
    target.ageTv = null;
    target.genderTv = null;
    target.LocationTv = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    ageBtnView.setOnClickListener(null);
    ageBtnView = null;
    genderBtnView.setOnClickListener(null);
    genderBtnView = null;
    LocationBtnView.setOnClickListener(null);
    LocationBtnView = null;
  }
}

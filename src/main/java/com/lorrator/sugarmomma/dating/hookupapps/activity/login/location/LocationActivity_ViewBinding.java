/*
 * Binds LocationActivity's layout views to its fields and sends taps on the five clickable views
 * to its onClick; unbind undoes both. The constructor looks up each id in the given root, throwing
 * if one is missing or of the wrong type. It keeps every clickable view so its listener can be
 * detached later.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login.location;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View countryTvView;
  private View stateTvView;
  private View cityTvView;
  private View loginBtnView;
  private View backView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Searches the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable lookup before being saved in its own field.
    View view;
    target.citylayout = Utils.findRequiredViewAsType(source, R.id.citylayout, "field 'citylayout'", LinearLayout.class);
    target.citylayout1 = Utils.findRequiredViewAsType(source, R.id.citylayout1, "field 'citylayout1'", LinearLayout.class);
    target.ziplayout = Utils.findRequiredViewAsType(source, R.id.ziplayout, "field 'ziplayout'", LinearLayout.class);
    target.ZipcodeEt = Utils.findRequiredViewAsType(source, R.id.ZipcodeEt, "field 'ZipcodeEt'", EditText.class);
    // findRequiredView fails with this description if the id is absent, and castView checks the
    // type before assigning the field.
    view = Utils.findRequiredView(source, R.id.countryTv, "field 'countryTv' and method 'onClick'");
    target.countryTv = Utils.castView(view, R.id.countryTv, "field 'countryTv'", TextView.class);
    countryTvView = view;
    // The debouncing listener ignores rapid repeat taps before calling onClick, so one tap cannot
    // start two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.StateTv, "field 'StateTv' and method 'onClick'");
    target.StateTv = Utils.castView(view, R.id.StateTv, "field 'StateTv'", TextView.class);
    stateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CityTv, "field 'CityTv' and method 'onClick'");
    target.CityTv = Utils.castView(view, R.id.CityTv, "field 'CityTv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back control has no field, only a click handler, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.amend_pwd_fra1, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is nulled first, so a second call throws. Fields are cleared, then each saved view's
   * listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.citylayout = null;
    target.citylayout1 = null;
    target.ziplayout = null;
    target.ZipcodeEt = null;
    target.countryTv = null;
    target.StateTv = null;
    target.CityTv = null;
    target.loginBtn = null;

    countryTvView.setOnClickListener(null);
    countryTvView = null;
    stateTvView.setOnClickListener(null);
    stateTvView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

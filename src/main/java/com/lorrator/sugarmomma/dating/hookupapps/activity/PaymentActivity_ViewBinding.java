/*
 * Binds the payment screen's views into a PaymentActivity and wires its click handling, then
 * undoes both on unbind. The constructor searches the source view for each required id, stores the
 * found views in the activity's fields, and gives each clickable view a debouncing listener that
 * forwards to target.onClick. Clickable views are also kept in private fields so their listeners
 * can be removed later. unbind clears the activity fields, detaches the listeners and then runs
 * the base binding's unbind; a second call throws IllegalStateException.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity_ViewBinding;

public class PaymentActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PaymentActivity target;

  /**
   * Each of these views is kept so unbind can remove its listener after the activity's own fields
   * have been cleared.
   */
  private View viewCt12;
  private View viewCt6;
  private View viewCt3;
  private View viewCt1;
  private View viewTvContinue;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // The window's decor view is used as the search root, so any id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    // The base class binds its title views from the same source before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mDotsContainer = Utils.findRequiredViewAsType(source, R.id.dots_container, "field 'mDotsContainer'", LinearLayout.class);
    target.mLightDot = Utils.findRequiredViewAsType(source, R.id.light_dot, "field 'mLightDot'", ImageView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ct_12, "field 'mCt12' and method 'onClick'");
    target.mCt12 = Utils.castView(view, R.id.ct_12, "field 'mCt12'", ViewGroup.class);
    viewCt12 = view;
    // ButterKnife's debouncing listener drops a click that arrives while the previous one is still
    // being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_6, "field 'mCt6' and method 'onClick'");
    target.mCt6 = Utils.castView(view, R.id.ct_6, "field 'mCt6'", ViewGroup.class);
    viewCt6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_3, "field 'mCt3' and method 'onClick'");
    target.mCt3 = Utils.castView(view, R.id.ct_3, "field 'mCt3'", ViewGroup.class);
    viewCt3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_1, "field 'mCt1' and method 'onClick'");
    target.mCt1 = Utils.castView(view, R.id.ct_1, "field 'mCt1'", ViewGroup.class);
    viewCt1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field suffixes and id suffixes differ: mPriceTv2 binds tv_total_price_3, mPriceTv3 binds
    // tv_total_price_6 and mPriceTv4 binds tv_total_price_12.
    target.mPriceTv1 = Utils.findRequiredViewAsType(source, R.id.tv_total_price_1, "field 'mPriceTv1'", TextView.class);
    target.mPriceTv2 = Utils.findRequiredViewAsType(source, R.id.tv_total_price_3, "field 'mPriceTv2'", TextView.class);
    target.mPriceTv3 = Utils.findRequiredViewAsType(source, R.id.tv_total_price_6, "field 'mPriceTv3'", TextView.class);
    target.mPriceTv4 = Utils.findRequiredViewAsType(source, R.id.tv_total_price_12, "field 'mPriceTv4'", TextView.class);
    target.mSaveTv2 = Utils.findRequiredViewAsType(source, R.id.save_tv2, "field 'mSaveTv2'", TextView.class);
    target.mSaveTv3 = Utils.findRequiredViewAsType(source, R.id.save_tv3, "field 'mSaveTv3'", TextView.class);
    target.mSaveTv4 = Utils.findRequiredViewAsType(source, R.id.save_tv4, "field 'mSaveTv4'", TextView.class);
    // The continue button gets no field, only a click listener that routes to the same onClick as
    // the duration options.
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onClick'");
    viewTvContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so the check above fails on any later call.
    this.target = null;

    target.mViewPager = null;
    target.mDotsContainer = null;
    target.mLightDot = null;
    target.mCt12 = null;
    target.mCt6 = null;
    target.mCt3 = null;
    target.mCt1 = null;
    target.mPriceTv1 = null;
    target.mPriceTv2 = null;
    target.mPriceTv3 = null;
    target.mPriceTv4 = null;
    target.mSaveTv2 = null;
    target.mSaveTv3 = null;
    target.mSaveTv4 = null;

    // Removing the listeners drops the views' references to the activity that the anonymous
    // listeners hold.
    viewCt12.setOnClickListener(null);
    viewCt12 = null;
    viewCt6.setOnClickListener(null);
    viewCt6 = null;
    viewCt3.setOnClickListener(null);
    viewCt3 = null;
    viewCt1.setOnClickListener(null);
    viewCt1 = null;
    viewTvContinue.setOnClickListener(null);
    viewTvContinue = null;

    // The base unbind runs last, after this class has released its own bindings.
    super.unbind();
  }
}

/*
 * Connects AnswerAskActivity to its layout. Each view is looked up by id under a root view and
 * stored in the activity's fields. The four tab views get debouncing listeners that forward to the
 * activity's onClick. unbind undoes all of this and can run only once.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;

public class AnswerAskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats a null value as proof that the bindings were already
   * cleared.
   */
  private AnswerAskActivity target;

  /**
   * These keep the clickable views so unbind can still detach their listeners after it has nulled
   * the activity's fields.
   */
  private View viewNosugarClick;
  private View viewSugarClick;
  private View tvNosugarClick;
  private View tvSugarClick;

  @UiThread
  public AnswerAskActivity_ViewBinding(AnswerAskActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerAskActivity_ViewBinding(final AnswerAskActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the text names the field and the method and is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.view_nosugar, "field 'view_nosugar' and method 'onClick'");
    target.view_nosugar = view;
    viewNosugarClick = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset it posts to the main
    // thread has run, which stops a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sugar, "field 'view_sugar' and method 'onClick'");
    target.view_sugar = view;
    viewSugarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nosugar, "field 'tv_nosugar' and method 'onClick'");
    // Throws if the view found under this id is not a TextView.
    target.tv_nosugar = Utils.castView(view, R.id.tv_nosugar, "field 'tv_nosugar'", TextView.class);
    tvNosugarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sugar, "field 'tv_sugar' and method 'onClick'");
    target.tv_sugar = Utils.castView(view, R.id.tv_sugar, "field 'tv_sugar'", TextView.class);
    tvSugarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerAskActivity target = this.target;
    // Makes a second unbind call fail instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_nosugar = null;
    target.view_sugar = null;
    target.tv_nosugar = null;
    target.tv_sugar = null;
    target.mViewPager = null;
    target.mBackBtn = null;

    // Detaching each listener stops the views from holding anonymous listeners that still refer to
    // the activity.
    viewNosugarClick.setOnClickListener(null);
    viewNosugarClick = null;
    viewSugarClick.setOnClickListener(null);
    viewSugarClick = null;
    tvNosugarClick.setOnClickListener(null);
    tvNosugarClick = null;
    tvSugarClick.setOnClickListener(null);
    tvSugarClick = null;
  }
}

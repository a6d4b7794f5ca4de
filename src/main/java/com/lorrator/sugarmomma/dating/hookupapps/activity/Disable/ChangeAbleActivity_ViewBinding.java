/*
 * Binds ChangeAbleActivity's annotated fields to views in its layout and routes clicks on the
 * action label, the eye icon and the forgot link to onViewClicked. The constructor assigns fields
 * after the base title bindings. unbind clears the fields, detaches the three listeners, then
 * delegates to the base unbind. A second unbind throws.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.Disable;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChangeAbleActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ChangeAbleActivity target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View tvRightClickView;

  private View changeablePsShowClickView;

  private View changeableForgetClickView;

  @UiThread
  public ChangeAbleActivity_ViewBinding(ChangeAbleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAbleActivity_ViewBinding(final ChangeAbleActivity target, View source) {
    // Base title bindings are made before this screen's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.changeableName = Utils.findRequiredViewAsType(source, R.id.changeable_name, "field 'changeableName'", TextView.class);
    target.changeableNewEmail = Utils.findRequiredViewAsType(source, R.id.changeable_new_email, "field 'changeableNewEmail'", EditText.class);
    target.changeableConfirmEmail = Utils.findRequiredViewAsType(source, R.id.changeable_confirm_email, "field 'changeableConfirmEmail'", EditText.class);
    target.changeableEmailPs = Utils.findRequiredViewAsType(source, R.id.changeable_email_ps, "field 'changeableEmailPs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changeable_ps_show, "field 'changeablePsShow' and method 'onViewClicked'");
    target.changeablePsShow = Utils.castView(view, R.id.changeable_ps_show, "field 'changeablePsShow'", RoundedImageView.class);
    changeablePsShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeable_forget, "field 'changeableForget' and method 'onViewClicked'");
    target.changeableForget = Utils.castView(view, R.id.changeable_forget, "field 'changeableForget'", TextView.class);
    changeableForgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAbleActivity target = this.target;
    // Clearing target right after the check makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.changeableName = null;
    target.changeableNewEmail = null;
    target.changeableConfirmEmail = null;
    target.changeableEmailPs = null;
    target.changeablePsShow = null;
    target.changeableForget = null;

    // Removing the listeners drops the anonymous callbacks that hold the activity.
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    changeablePsShowClickView.setOnClickListener(null);
    changeablePsShowClickView = null;
    changeableForgetClickView.setOnClickListener(null);
    changeableForgetClickView = null;

    super.unbind();
  }
}

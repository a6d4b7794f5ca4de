/*
 * Binds the views of EditBasicInfoActivity for the ButterKnife library. The constructor finds each
 * required view under source and stores it in the activity's annotated fields, and unbind clears
 * those fields again. unbind may run only once after binding.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;

public class EditBasicInfoActivity_ViewBinding implements Unbinder {
  private EditBasicInfoActivity target;

  @UiThread
  public EditBasicInfoActivity_ViewBinding(EditBasicInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBasicInfoActivity_ViewBinding(EditBasicInfoActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error.
    target.isMembers = Utils.findRequiredViewAsType(source, R.id.isMembers, "field 'isMembers'", ImageView.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    // The list keeps the order of the ids, which gives the indexes 0 to 4 that the activity uses.
    target.listText = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.usernameText, "field 'listText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.ageText, "field 'listText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.genderText, "field 'listText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.sugarText, "field 'listText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.locationText, "field 'listText'", TextView.class));
    target.listLL = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ageLL, "field 'listLL'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.genderLL, "field 'listLL'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.sugarLL, "field 'listLL'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.locationLL, "field 'listLL'", LinearLayout.class));
    target.ListText = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.usernameText, "field 'ListText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.ageText, "field 'ListText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.genderText, "field 'ListText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.sugarText, "field 'ListText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.locationText, "field 'ListText'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBasicInfoActivity target = this.target;
    // A second unbind throws because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.isMembers = null;
    target.back = null;
    target.save = null;
    target.listText = null;
    target.listLL = null;
    target.ListText = null;
  }
}

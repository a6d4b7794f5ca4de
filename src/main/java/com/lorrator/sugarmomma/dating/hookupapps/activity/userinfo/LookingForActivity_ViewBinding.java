/*
 * Finds LookingForActivity's views in a root view, by default the window's decor view, and assigns
 * them to its fields, then clears those fields on unbind. Required lookups fail when a view is
 * missing instead of leaving a null field. The two lists keep a fixed order: gender, age range,
 * relationship, distance.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;

public class LookingForActivity_ViewBinding implements Unbinder {
  private LookingForActivity target;

  @UiThread
  public LookingForActivity_ViewBinding(LookingForActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookingForActivity_ViewBinding(LookingForActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.save = Utils.findRequiredViewAsType(source, 2131297279, "field 'save'", TextView.class);
    // Required lookups never yield null, so listFilteringNull leaves all four views in each list.
    target.listT = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.genderText, "field 'listT'", TextView.class), Utils.findRequiredViewAsType(source, R.id.ageRangeText, "field 'listT'", TextView.class), Utils.findRequiredViewAsType(source, R.id.relationshipText, "field 'listT'", TextView.class), Utils.findRequiredViewAsType(source, R.id.distanceText, "field 'listT'", TextView.class));
    target.listLL = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.genderLL, "field 'listLL'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ageRangeLL, "field 'listLL'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.relationshipLL, "field 'listLL'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.distanceLL, "field 'listLL'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LookingForActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.save = null;
    target.listT = null;
    target.listLL = null;
  }
}

/*
 * Extends the base list binding. super binds BaseListActivity's fields, then this class binds the
 * three views found only on the like-me screen. unbind clears those three fields before handing
 * off to the base unbind.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseListActivity_ViewBinding;

public class LikeMeActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private LikeMeActivity target;

  @UiThread
  public LikeMeActivity_ViewBinding(LikeMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeMeActivity_ViewBinding(LikeMeActivity target, View source) {
    // Calling super first binds the inherited list fields under the same root.
    super(target, source);

    this.target = target;

    target.mDataContent = Utils.findRequiredViewAsType(source, R.id.has_data_content, "field 'mDataContent'", LinearLayout.class);
    target.mBtnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'mCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeat unbind throw before any field is touched.
    this.target = null;

    target.mDataContent = null;
    target.mBtnUpdate = null;
    target.mCountText = null;

    // The base unbind then clears the inherited fields and its own reference to the activity.
    super.unbind();
  }
}

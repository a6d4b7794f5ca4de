/*
 * Binds the seven view fields of the visitor row holder to views found by id in the row, and nulls
 * them on unbind. A missing id or a view of the wrong type makes the constructor throw. Calling
 * unbind a second time throws because target is already cleared.
 */
package com.lorrator.sugarmomma.dating.hookupapps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;

public class VisitorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitorAdapter.ViewHolder target;

  @UiThread
  public VisitorAdapter$ViewHolder_ViewBinding(VisitorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.timesText = Utils.findRequiredViewAsType(source, R.id.times_text, "field 'timesText'", TextView.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'locationText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImage'", ImageView.class);
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields is what makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redDot = null;
    target.timeText = null;
    target.timesText = null;
    target.locationText = null;
    target.nameText = null;
    target.headImage = null;
    target.vipIcon = null;
  }
}

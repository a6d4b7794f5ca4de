/*
 * Binds seven views of VisitorFragment's layout to its fields by id, and unbind sets them all back
 * to null. No click handlers are attached here; VisitorFragment sets its own in onViewCreated.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bottomstyle;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorFragment_ViewBinding implements Unbinder {
  private VisitorFragment target;

  @UiThread
  public VisitorFragment_ViewBinding(VisitorFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type, so the layout must contain all seven views.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContent'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mDataContent = Utils.findRequiredViewAsType(source, R.id.has_data_content, "field 'mDataContent'", LinearLayout.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'mBtnSearch'", Button.class);
    target.mBtnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'mCountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so any code that uses them must run before
    // unbinding or check for null.
    target.mRefreshLayout = null;
    target.mNoContent = null;
    target.mRv = null;
    target.mDataContent = null;
    target.mBtnSearch = null;
    target.mBtnUpdate = null;
    target.mCountText = null;
  }
}

/*
 * Connects the fragment's ButterKnife fields to the inflated layout and clears them again. The
 * constructor finds each view by id in source and assigns it to the target field; ButterKnife's
 * findRequiredViewAsType throws if a view is missing or of the wrong class. unbind nulls every
 * field and then forgets the target.
 */
package com.lorrator.sugarmomma.dating.hookupapps.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseQAFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private BaseQAFragment target;

  @UiThread
  public BaseQAFragment_ViewBinding(BaseQAFragment target, View source) {
    this.target = target;

    // The string names the field in the exception that is thrown when the id is missing or the
    // cast fails.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'mRadioButton1'", RadioButton.class);
    target.mRadioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'mRadioButton2'", RadioButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContent'", LinearLayout.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.des_text, "field 'mDesText'", TextView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'mSearchButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQAFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its late callbacks check
    // mRecyclerView and mRefreshLayout.
    target.mRadioGroup = null;
    target.mRadioButton1 = null;
    target.mRadioButton2 = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNoContent = null;
    target.mDesText = null;
    target.mSearchButton = null;
  }
}

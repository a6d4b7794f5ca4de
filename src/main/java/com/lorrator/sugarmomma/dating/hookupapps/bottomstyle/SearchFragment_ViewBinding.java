/*
 * Connects SearchFragment to its inflated layout. The constructor looks up three views by id into
 * the fragment's fields and puts click handlers on three more, all of which forward to
 * onViewClicked. unbind reverses all of this, after which the fragment's view fields are null, and
 * SearchFragment's null checks guard against that state.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bottomstyle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View ivFilterView;

  private View tvText2View;

  private View tvBtnGoFiltersView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.constraint_empty = Utils.findRequiredViewAsType(source, R.id.constraint_empty, "field 'constraint_empty'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onViewClicked'");
    // The view is kept so that unbind can detach its listener.
    ivFilterView = view;
    // DebouncingOnClickListener drops a click that follows too soon after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text2, "method 'onViewClicked'");
    tvText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_go_filters, "method 'onViewClicked'");
    tvBtnGoFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshlayout = null;
    target.constraint_empty = null;

    // Detaching the listeners stops these views from calling into the fragment after unbinding.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    tvText2View.setOnClickListener(null);
    tvText2View = null;
    tvBtnGoFiltersView.setOnClickListener(null);
    tvBtnGoFiltersView = null;
  }
}

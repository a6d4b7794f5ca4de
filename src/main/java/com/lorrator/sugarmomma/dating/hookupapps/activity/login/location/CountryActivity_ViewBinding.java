/*
 * Binds CountryActivity's two RecyclerViews and its top_view by id on top of the base class
 * bindings, and releases all three on unbind.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login.location;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity_ViewBinding;

public class CountryActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CountryActivity target;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    // Without an explicit root, lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // lacking these ids fails at bind time.
    target.productView = Utils.findRequiredViewAsType(source, R.id.leftrecycler, "field 'productView'", RecyclerView.class);
    target.rightrecycler = Utils.findRequiredViewAsType(source, R.id.rightrecycler, "field 'rightrecycler'", RecyclerView.class);
    // top_view is found as a plain View, so any view type is accepted.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
  }

  @Override
  public void unbind() {
    CountryActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productView = null;
    target.rightrecycler = null;
    target.top_view = null;

    super.unbind();
  }
}

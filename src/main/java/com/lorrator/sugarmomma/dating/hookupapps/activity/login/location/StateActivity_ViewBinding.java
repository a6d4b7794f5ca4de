/*
 * Finds the two RecyclerViews with ids leftrecycler and rightrecycler in the given view tree and
 * stores them in the StateActivity's productView and rightrecycler fields. unbind later sets both
 * fields to null. The super calls bind and unbind whatever the base title binding handles. A
 * missing view makes the constructor throw.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login.location;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity_ViewBinding;

public class StateActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private StateActivity target;

  @UiThread
  public StateActivity_ViewBinding(StateActivity target) {
    // Binds against the window's decor view, so the views are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateActivity_ViewBinding(StateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.productView = Utils.findRequiredViewAsType(source, R.id.leftrecycler, "field 'productView'", RecyclerView.class);
    target.rightrecycler = Utils.findRequiredViewAsType(source, R.id.rightrecycler, "field 'rightrecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StateActivity target = this.target;
    // A second unbind call finds target already null and throws rather than silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.productView = null;
    target.rightrecycler = null;

    super.unbind();
  }
}

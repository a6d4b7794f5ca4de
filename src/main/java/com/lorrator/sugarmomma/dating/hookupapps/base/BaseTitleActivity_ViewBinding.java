/*
 * ButterKnife binding for BaseTitleActivity. The constructors look up the four title-bar views by
 * id and store them in the activity's fields, and unbind clears them again. A view missing from
 * the layout or of another type makes the lookup throw, and unbind may run only once.
 */
package com.lorrator.sugarmomma.dating.hookupapps.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;

public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    // With no root given, views are searched in the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", LinearLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleText'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A second unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBackBtn = null;
    target.mTitleText = null;
    target.mRightBtn = null;
  }
}

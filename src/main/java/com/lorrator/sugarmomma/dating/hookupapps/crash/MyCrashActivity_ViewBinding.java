/*
 * Connects MyCrashActivity to its layout. It finds showlayout and attaches debounced click
 * listeners to the close and look views, which forward to target.onClick. unbind clears the
 * target's field and the listeners and may run only once.
 */
package com.lorrator.sugarmomma.dating.hookupapps.crash;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;

public class MyCrashActivity_ViewBinding implements Unbinder {
  private MyCrashActivity target;

  private View view2131296487;

  private View view2131296883;

  @UiThread
  public MyCrashActivity_ViewBinding(MyCrashActivity target) {
    // Uses the activity's decor view as the root, so the IDs are searched in the whole window; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCrashActivity_ViewBinding(final MyCrashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and the description text names the field or
    // method in that error.
    target.showlayout = Utils.findRequiredViewAsType(source, R.id.showlayout, "field 'showlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    view2131296487 = view;
    // The debouncing listener drops a click that follows another before the main thread re-enables
    // clicks, so close and look can't fire twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look, "method 'onClick'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCrashActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showlayout = null;

    // Removing the listeners stops the views keeping a reference to the activity.
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
  }
}

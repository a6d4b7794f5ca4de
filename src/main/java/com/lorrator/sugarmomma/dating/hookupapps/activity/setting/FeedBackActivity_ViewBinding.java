/*
 * Wires FeedBackActivity's recycler, content field and two marker views from the layout, and
 * attaches click listeners to both send buttons that forward to the activity's onClick. unbind
 * reverses this by nulling the fields and detaching both listeners. The super calls bind and
 * unbind whatever the base title binding handles.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private FeedBackActivity target;

  /**
   * view2131297106 and view2131297279 hold the two button views so unbind can remove their
   * listeners.
   */
  private View view2131297106;

  private View view2131297279;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_recycler, "field 'recyclerView'", RecyclerView.class);
    target.topview = Utils.findRequiredView(source, R.id.top_view, "field 'topview'");
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", EditText.class);
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    view2131297279 = Utils.findRequiredView(source, R.id.sendBtn, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow another within the same
    // frame, which limits repeated sends from a double tap.
    view2131297279.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297106 = Utils.findRequiredView(source, R.id.sendBtn1, "method 'onClick'");
    view2131297106.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.topview = null;
    target.contentTv = null;
    target.bottom_view = null;

    // Listeners are detached before the references are dropped, since the buttons would otherwise
    // keep calling into the unbound activity.
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;

    super.unbind();
  }
}

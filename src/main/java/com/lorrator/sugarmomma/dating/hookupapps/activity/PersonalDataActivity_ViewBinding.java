/*
 * Binds the profile screen's views into a PersonalDataActivity and sends four clickable views to
 * its onViewClicked through debouncing listeners. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given source view. Views that have
 * listeners are also kept in private fields so unbind can detach them. unbind may run only once:
 * it nulls the activity's fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.widget.LikeView;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this serves as the already-unbound marker.
   */
  private PersonalDataActivity target;

  private View viewIvBack;
  private View viewIvMore;
  private View viewTvLastTime;
  private View viewIvSendMessage;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // The back view is stored without a cast, so its field is typed as a plain View.
    target.mIvBack = view;
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvLike = Utils.findRequiredViewAsType(source, R.id.lv_like, "field 'mLvLike'", LikeView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // The loading container is bound as a plain View, but the loading image inside it is cast to
    // ImageView.
    target.mRlLoad = Utils.findRequiredView(source, R.id.rl_load, "field 'mRlLoad'");
    target.mIvLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'mIvLoad'", ImageView.class);
    // The last-time text and the send-message icon have no fields, only listeners, so they appear
    // in unbind only through their stored views.
    view = Utils.findRequiredView(source, R.id.tv_last_time, "method 'onViewClicked'");
    viewTvLastTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_message, "method 'onViewClicked'");
    viewIvSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above catches any later call.
    this.target = null;

    target.mIvBack = null;
    target.mIvMore = null;
    target.mLvLike = null;
    target.mLlBottom = null;
    target.mRlLoad = null;
    target.mIvLoad = null;

    // Detaching the listeners releases the references to the activity that the anonymous listeners
    // hold.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvLastTime.setOnClickListener(null);
    viewTvLastTime = null;
    viewIvSendMessage.setOnClickListener(null);
    viewIvSendMessage = null;
  }
}

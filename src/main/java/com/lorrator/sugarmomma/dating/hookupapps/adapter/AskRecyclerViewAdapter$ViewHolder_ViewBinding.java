/*
 * Binds the eight view fields of the ask-list row holder to views looked up by id in the inflated
 * row, and clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this
 * class, so the holder's fields are filled before its constructor returns. findRequiredViewAsType
 * throws if an id is missing from the layout or the view has a different type.
 */
package com.lorrator.sugarmomma.dating.hookupapps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AskRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AskRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public AskRecyclerViewAdapter$ViewHolder_ViewBinding(AskRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name so that a failure message names the holder field that
    // could not be bound.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.des_test, "field 'mDesText'", TextView.class);
    target.mRedDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'mRedDot'", ImageView.class);
    target.mDetailText = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'mDetailText'", TextView.class);
    target.mChoosedAnswer = Utils.findRequiredViewAsType(source, R.id.choosed_answer, "field 'mChoosedAnswer'", TextView.class);
    target.mAnswerList = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'mAnswerList'", ListView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
  }

  /**
   * Works once per binding: target is read, then nulled, so a second call hits the null check and
   * throws instead of clearing fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AskRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.mNameText = null;
    target.mDesText = null;
    target.mRedDot = null;
    target.mDetailText = null;
    target.mChoosedAnswer = null;
    target.mAnswerList = null;
    target.mTimeText = null;
  }
}

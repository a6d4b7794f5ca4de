/*
 * Binds PostLuxyActivity's layout views into its fields and routes clicks on the confirm button
 * and the image holder to its onclick method; unbind reverses all of it. The constructor runs on
 * the UI thread and sets up the base title binding first, while unbind clears this class's fields
 * and listeners before handing over to the base. Each binding may be unbound once: the first
 * unbind nulls target, so a second call throws.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity_ViewBinding;

public class PostLuxyActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PostLuxyActivity target;

  private View view114c;

  private View view114f;

  @UiThread
  public PostLuxyActivity_ViewBinding(PostLuxyActivity target) {
    // With no explicit root, ids are looked up across the window's whole decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostLuxyActivity_ViewBinding(final PostLuxyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'mImageContainer'", CardView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onclick'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    // The view is kept so unbind can remove its click listener.
    view114c = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_holder, "field 'mImageHolder' and method 'onclick'");
    target.mImageHolder = Utils.castView(view, R.id.image_holder, "field 'mImageHolder'", ImageView.class);
    // Kept for the same reason as the confirm button: unbind detaches this listener.
    view114f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    PostLuxyActivity target = this.target;
    // Reading target into a local first lets the fields below be cleared after the binding itself
    // is marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageContainer = null;
    target.mImage = null;
    target.mConfirmBtn = null;
    target.mImageHolder = null;
    target.mEditText = null;

    view114c.setOnClickListener(null);
    view114c = null;
    view114f.setOnClickListener(null);
    view114f = null;

    // The base binding is torn down last, mirroring the constructor, which built it first.
    super.unbind();
  }
}

/*
 * Wires PhotoActivity to its layout: finds the photo ImageView and gives the back and delete views
 * debounced click listeners that both call onViewClicked. unbind reverses this and may be called
 * only once.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;

public class PhotoActivity_ViewBinding implements Unbinder {
    private PhotoActivity target;

    private View view7f090209;
    private View view7f09020b;

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description when the view is missing from the
        // layout, so renaming an id in the layout breaks binding here.
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090209 = view;
        // DebouncingOnClickListener drops further clicks until the current one is handled, so a
        // double tap cannot start two finishes or open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
        view7f09020b = view;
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
        PhotoActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoto = null;

        // Detaching the listeners drops their references to the activity along with the held
        // views.
        view7f090209.setOnClickListener(null);
        view7f090209 = null;
        view7f09020b.setOnClickListener(null);
        view7f09020b = null;
    }
}

/*
 * Connects SignUp4Activity's annotated fields to views in its layout and routes clicks on userimg,
 * loginBtn and backBtn to its onClick. The constructor looks up each required view and keeps the
 * clickable ones in fields, so unbind can detach their listeners. unbind clears every reference,
 * and a second call throws.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SignUp4Activity_ViewBinding implements Unbinder {
    private SignUp4Activity target;

    private View view7f090434;
    private View view7f090271;
    private View view7f090092;

    @UiThread
    public SignUp4Activity_ViewBinding(SignUp4Activity target) {
        // Binds against the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUp4Activity_ViewBinding(final SignUp4Activity target, View source) {
        this.target = target;

        View view;
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.userimg, "field 'userimg' and method 'onClick'");
        target.userimg = Utils.castView(view, R.id.userimg, "field 'userimg'", RoundedImageView.class);
        view7f090434 = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding to onClick,
        // which keeps a quick double tap from starting the work twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = view;
        view7f090271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
        view7f090092 = view;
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
        SignUp4Activity target = this.target;
        // target serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.userimg = null;
        target.loginBtn = null;
        target.top_view = null;

        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f090271.setOnClickListener(null);
        view7f090271 = null;
        view7f090092.setOnClickListener(null);
        view7f090092 = null;
    }
}

/*
 * Binds SearchFilterActivity's view fields and click handling on top of the base title-bar
 * binding. The constructor lets the superclass bind first, then looks up each view and assigns it
 * to the activity field. For nine of those views it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked, and the view7f... fields keep them so unbind can detach the
 * listeners. unbind clears the fields, removes the listeners, then calls super.unbind(), and may
 * run only once.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bottomstyle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity_ViewBinding;
import com.lorrator.sugarmomma.dating.hookupapps.view.DoubleSlideSeekBar;

public class SearchFilterActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private SearchFilterActivity target;

    /**
     * Each of these fields holds one view that received a click listener, kept only so unbind can
     * remove that listener.
     */
    private View view7f0903ff;
    private View view7f0903de;
    private View view7f0903eb;
    private View view7f0903cc;
    private View view7f090207;
    private View view7f090214;
    private View view7f09024d;
    private View view7f090263;
    private View view7f09024a;

    @UiThread
    public SearchFilterActivity_ViewBinding(SearchFilterActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFilterActivity_ViewBinding(final SearchFilterActivity target, View source) {
        // The base title views are bound before this class's own lookups.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws if the view is not a
        // TextView; the description string names the field and method in that message. Numeric ids
        // and R.id constants are looked up the same way.
        view = Utils.findRequiredView(source, 2131297279, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, 2131297279, "field 'mTvRight'", TextView.class);
        view7f0903ff = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread finishes its current pass, so a double tap on Save calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.tv_female, "field 'mTvFemale' and method 'onViewClicked'");
        target.mTvFemale = Utils.castView(view, com.lorrator.sugarmomma.dating.hookupapps.R.id.tv_female, "field 'mTvFemale'", TextView.class);
        view7f0903de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.tv_male, "field 'mTvMale' and method 'onViewClicked'");
        target.mTvMale = Utils.castView(view, com.lorrator.sugarmomma.dating.hookupapps.R.id.tv_male, "field 'mTvMale'", TextView.class);
        view7f0903eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
        target.mTvAll = Utils.castView(view, com.lorrator.sugarmomma.dating.hookupapps.R.id.tv_all, "field 'mTvAll'", TextView.class);
        view7f0903cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // No listener is attached here; the range callback is set in the activity's initView.
        target.mAgeRank = Utils.findRequiredViewAsType(source, 2131296379, "field 'mAgeRank'", DoubleSlideSeekBar.class);
        view = Utils.findRequiredView(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.iv_any_where, "field 'mViewAnywhere' and method 'onViewClicked'");
        // These fields are typed as plain View, so no cast is needed.
        target.mViewAnywhere = view;
        view7f090207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.iv_location, "field 'mViewLocation' and method 'onViewClicked'");
        target.mViewLocation = view;
        view7f090214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Display-only text views, found and cast in one step.
        target.mTvSelCountry = Utils.findRequiredViewAsType(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.tv_sel_country, "field 'mTvSelCountry'", TextView.class);
        view = Utils.findRequiredView(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.ll_country, "field 'mLlCountry' and method 'onViewClicked'");
        target.mLlCountry = Utils.castView(view, com.lorrator.sugarmomma.dating.hookupapps.R.id.ll_country, "field 'mLlCountry'", LinearLayout.class);
        view7f09024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvSelStates = Utils.findRequiredViewAsType(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.tv_sel_states, "field 'mTvSelStates'", TextView.class);
        view = Utils.findRequiredView(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.ll_states, "field 'mLlStates' and method 'onViewClicked'");
        target.mLlStates = Utils.castView(view, com.lorrator.sugarmomma.dating.hookupapps.R.id.ll_states, "field 'mLlStates'", LinearLayout.class);
        view7f090263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvSelCity = Utils.findRequiredViewAsType(source, com.lorrator.sugarmomma.dating.hookupapps.R.id.tv_sel_city, "field 'mTvSelCity'", TextView.class);
        view = Utils.findRequiredView(source, 2131296842, "field 'mLlCity' and method 'onViewClicked'");
        target.mLlCity = Utils.castView(view, 2131296842, "field 'mLlCity'", LinearLayout.class);
        view7f09024a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second unbind throw.
        SearchFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRight = null;
        target.mTvFemale = null;
        target.mTvMale = null;
        target.mTvAll = null;
        target.mAgeRank = null;
        target.mViewAnywhere = null;
        target.mViewLocation = null;
        target.mTvSelCountry = null;
        target.mLlCountry = null;
        target.mTvSelStates = null;
        target.mLlStates = null;
        target.mTvSelCity = null;
        target.mLlCity = null;

        // Removing each listener drops the reference to the activity that the anonymous listeners
        // capture through target.
        view7f0903ff.setOnClickListener(null);
        view7f0903ff = null;
        view7f0903de.setOnClickListener(null);
        view7f0903de = null;
        view7f0903eb.setOnClickListener(null);
        view7f0903eb = null;
        view7f0903cc.setOnClickListener(null);
        view7f0903cc = null;
        view7f090207.setOnClickListener(null);
        view7f090207 = null;
        view7f090214.setOnClickListener(null);
        view7f090214 = null;
        view7f09024d.setOnClickListener(null);
        view7f09024d = null;
        view7f090263.setOnClickListener(null);
        view7f090263 = null;
        view7f09024a.setOnClickListener(null);
        view7f09024a = null;

        // The base bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}

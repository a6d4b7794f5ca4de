/*
 * Finds the views of an EditMineInfoActivity under a root view and assigns them to the activity's
 * fields, then nulls those fields on unbind. Single views go into individual fields, and repeated
 * widgets (detail tabs, photo slots, pending markers and edit icons) go into lists whose index
 * follows argument order. The target reference is the only state, set by the constructor and
 * cleared by unbind. Because unbind throws once target is null, it may run only once per binding.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.view.FlowLayout;

public class EditMineInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is non-null from construction until unbind, and unbind checks it to
     * reject repeat calls.
     */
    private EditMineInfoActivity target;

    /**
     * Searches the window's decor view, so this must run after the activity's layout has been set,
     * or the first required lookup throws.
     */
    @UiThread
    public EditMineInfoActivity_ViewBinding(EditMineInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditMineInfoActivity_ViewBinding(EditMineInfoActivity target, View source) {
        // Each lookup below throws if its id is absent under source, or if a typed lookup finds a
        // different view class. Binding is therefore all-or-nothing apart from fields assigned
        // before the failing line.
        this.target = target;

        // back is found through left_back and must be an ImageView.
        target.back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'back'", ImageView.class);
        // These six are stored as plain View, so only their presence is checked, not their class.
        target.mLlDetails0 = Utils.findRequiredView(source, R.id.ll_details_0, "field 'mLlDetails0'");
        target.mLlAbout0 = Utils.findRequiredView(source, R.id.ll_about_0, "field 'mLlAbout0'");
        target.mIvDetails = Utils.findRequiredView(source, R.id.iv_details, "field 'mIvDetails'");
        target.mIvAbout = Utils.findRequiredView(source, R.id.iv_about, "field 'mIvAbout'");
        target.mLlDetails = Utils.findRequiredView(source, R.id.ll_details, "field 'mLlDetails'");
        target.mLlAbout = Utils.findRequiredView(source, R.id.ll_about, "field 'mLlAbout'");
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.isMembersImg = Utils.findRequiredViewAsType(source, R.id.isMembersImg, "field 'isMembersImg'", ImageView.class);
        target.userRegion = Utils.findRequiredViewAsType(source, R.id.userRegion, "field 'userRegion'", TextView.class);
        // The flow_layout view must be the project's FlowLayout class; any other view under that
        // id makes this lookup throw.
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
        target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
        target.aboutMatchText = Utils.findRequiredViewAsType(source, R.id.aboutMatchText, "field 'aboutMatchText'", TextView.class);
        target.aboutMeText = Utils.findRequiredViewAsType(source, R.id.aboutMeText, "field 'aboutMeText'", TextView.class);
        target.lookingForText = Utils.findRequiredViewAsType(source, R.id.lookingForText, "field 'lookingForText'", TextView.class);
        // Here clock and aboutMatchClock are TextViews, found under the status ids rather than an
        // id named clock.
        target.aboutMatchClock = Utils.findRequiredViewAsType(source, R.id.tv_about_match_status, "field 'aboutMatchClock'", TextView.class);
        target.clock = Utils.findRequiredViewAsType(source, R.id.tv_about_status, "field 'clock'", TextView.class);
        // Holds three radio buttons at indices 0 to 2, in the order detailsOne, detailsTwo,
        // detailsThree.
        target.listDetail = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.detailsOne, "field 'listDetail'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.detailsTwo, "field 'listDetail'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.detailsThree, "field 'listDetail'", RadioButton.class));
        // Holds three plain views, sll_01 to sll_03, at indices 0 to 2.
        target.mSllViews = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.sll_01, "field 'mSllViews'"),
                Utils.findRequiredView(source, R.id.sll_02, "field 'mSllViews'"),
                Utils.findRequiredView(source, R.id.sll_03, "field 'mSllViews'"));
        // Holds six image views found by numeric id, kept in argument order at indices 0 to 5.
        target.mCircleAlbums = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, 2131296976, "field 'mCircleAlbums'", ImageView.class),
                Utils.findRequiredViewAsType(source, 2131296978, "field 'mCircleAlbums'", ImageView.class),
                Utils.findRequiredViewAsType(source, 2131296980, "field 'mCircleAlbums'", ImageView.class),
                Utils.findRequiredViewAsType(source, 2131296982, "field 'mCircleAlbums'", ImageView.class),
                Utils.findRequiredViewAsType(source, 2131296984, "field 'mCircleAlbums'", ImageView.class),
                Utils.findRequiredViewAsType(source, 2131296986, "field 'mCircleAlbums'", ImageView.class));
        // Lists photo markers 1 to 6 in order, so photo n sits at index n-1. For example,
        // pend_photo3_tv is at index 2, matching pend_photo3 in mPendingImgs.
        target.mPendingTvs = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.pend_photo1_tv, "field 'mPendingTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo2_tv, "field 'mPendingTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo3_tv, "field 'mPendingTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo4_tv, "field 'mPendingTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo5_tv, "field 'mPendingTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo6_tv, "field 'mPendingTvs'", TextView.class));
        // Uses the same ordering as mPendingTvs, so one index addresses the image and the text of
        // the same pending photo.
        target.mPendingImgs = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.pend_photo1, "field 'mPendingImgs'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo2, "field 'mPendingImgs'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo3, "field 'mPendingImgs'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo4, "field 'mPendingImgs'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo5, "field 'mPendingImgs'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo6, "field 'mPendingImgs'", ImageView.class));
        // Holds six edit icons from index 0 (edit_basic) to index 5 (iv_about_match). An index
        // shifts if an entry is inserted or removed.
        target.editList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.edit_basic, "field 'editList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_my_role, "field 'editList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.edit_details, "field 'editList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.edit_about_me, "field 'editList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.edit_looking_for, "field 'editList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_about_match, "field 'editList'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMineInfoActivity target = this.target;
        // Guards against a second unbind, which would otherwise null fields that may since have
        // been rebound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, including the lists, so the activity
        // keeps no view references after unbind.
        target.back = null;
        target.mLlDetails0 = null;
        target.mLlAbout0 = null;
        target.mIvDetails = null;
        target.mIvAbout = null;
        target.mLlDetails = null;
        target.mLlAbout = null;
        target.userName = null;
        target.isMembersImg = null;
        target.userRegion = null;
        target.mFlowLayout = null;
        target.mTvYear = null;
        target.aboutMatchText = null;
        target.aboutMeText = null;
        target.lookingForText = null;
        target.aboutMatchClock = null;
        target.clock = null;
        target.listDetail = null;
        target.mSllViews = null;
        target.mCircleAlbums = null;
        target.mPendingTvs = null;
        target.mPendingImgs = null;
        target.editList = null;
    }
}

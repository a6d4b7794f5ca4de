/*
 * Binds the views of an EditProfileActivity to its fields from a root view, and releases them
 * again on unbind. Its photo lists put a head entry at index 0 ahead of photos one to six, so
 * indices differ by one from a list that starts at photo one. Typed lookups require
 * CircleImageView for album and pending images and ImageView for clock. The binding stores only
 * the target, which the constructor sets and unbind clears, and unbind throws if called twice.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * Activity under binding. It is null only after unbind, and unbind reads that null as already
     * cleared.
     */
    private EditProfileActivity target;

    @UiThread
    public EditProfileActivity_ViewBinding(EditProfileActivity target) {
        // Uses the decor view as the search root, so the activity's content must be set first or a
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
        // Stored before any lookup, so unbind can clear it even if a later lookup throws partway
        // through.
        this.target = target;

        // Typed lookups throw if the view under the id is of another class.
        target.back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'back'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.isMembersImg = Utils.findRequiredViewAsType(source, R.id.isMembersImg, "field 'isMembersImg'", ImageView.class);
        target.userRegion = Utils.findRequiredViewAsType(source, R.id.userRegion, "field 'userRegion'", TextView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
        target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
        target.aboutMeText = Utils.findRequiredViewAsType(source, R.id.aboutMeText, "field 'aboutMeText'", TextView.class);
        target.lookingForText = Utils.findRequiredViewAsType(source, R.id.lookingForText, "field 'lookingForText'", TextView.class);
        // clock is an ImageView found under R.id.clock.
        target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", ImageView.class);
        // Holds radio buttons detailsOne to detailsThree at indices 0 to 2.
        target.listDetail = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.detailsOne, "field 'listDetail'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.detailsTwo, "field 'listDetail'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.detailsThree, "field 'listDetail'", RadioButton.class));
        // Holds seven circle images: add_picture at index 0, then six views found by numeric id at
        // indices 1 to 6.
        target.mCircleAlbums = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.add_picture, "field 'mCircleAlbums'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, 2131296976, "field 'mCircleAlbums'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, 2131296978, "field 'mCircleAlbums'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, 2131296980, "field 'mCircleAlbums'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, 2131296982, "field 'mCircleAlbums'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, 2131296984, "field 'mCircleAlbums'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, 2131296986, "field 'mCircleAlbums'", CircleImageView.class));
        // pend_head takes index 0, so pending photo n sits at index n. For example, pend_photo3_tv
        // is at index 3.
        target.mPendingTvs = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.pend_head, "field 'mPendingTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo1_tv, "field 'mPendingTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo2_tv, "field 'mPendingTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo3_tv, "field 'mPendingTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo4_tv, "field 'mPendingTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo5_tv, "field 'mPendingTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo6_tv, "field 'mPendingTvs'", TextView.class));
        // Matches mPendingTvs by index: pending_head at 0, then pend_photo1 to pend_photo6 at 1 to
        // 6, each required to be a CircleImageView.
        target.mPendingImgs = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.pending_head, "field 'mPendingImgs'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo1, "field 'mPendingImgs'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo2, "field 'mPendingImgs'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo3, "field 'mPendingImgs'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo4, "field 'mPendingImgs'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo5, "field 'mPendingImgs'", CircleImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pend_photo6, "field 'mPendingImgs'", CircleImageView.class));
        // Holds five edit icons, edit_basic at index 0 through edit_looking_for at index 4.
        target.editList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.edit_basic, "field 'editList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_my_role, "field 'editList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.edit_details, "field 'editList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.edit_about_me, "field 'editList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.edit_looking_for, "field 'editList'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        EditProfileActivity target = this.target;
        // Rejects a repeat unbind by throwing once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resets each field set in the constructor, lists included, so the activity holds no bound
        // views afterwards.
        target.back = null;
        target.userName = null;
        target.isMembersImg = null;
        target.userRegion = null;
        target.mFlowLayout = null;
        target.mTvYear = null;
        target.aboutMeText = null;
        target.lookingForText = null;
        target.clock = null;
        target.listDetail = null;
        target.mCircleAlbums = null;
        target.mPendingTvs = null;
        target.mPendingImgs = null;
        target.editList = null;
    }
}

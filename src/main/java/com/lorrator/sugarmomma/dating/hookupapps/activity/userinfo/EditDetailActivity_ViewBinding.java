/*
 * Looks up the views of an EditDetailActivity by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. The binding keeps the target between the two
 * calls. The constructor fills back, save and two parallel sixteen-entry lists, and unbind drops
 * the target and nulls the same four fields. Every lookup goes through a required-view helper, so
 * a missing id or a view of the wrong class throws while binding rather than later, when a field
 * is first used.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.sugarmomma.dating.hookupapps.R;

public class EditDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. The constructor sets it and unbind resets it to null, and
     * unbind uses that null to detect a second call.
     */
    private EditDetailActivity target;

    /**
     * Binds against the window's decor view, so the whole activity hierarchy is searched. The
     * content view must already be set on the activity, or the required lookups throw.
     */
    @UiThread
    public EditDetailActivity_ViewBinding(EditDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Uses source as the root for every id lookup, so any view root that contains all these ids
     * will work.
     */
    @UiThread
    public EditDetailActivity_ViewBinding(EditDetailActivity target, View source) {
        this.target = target;

        // back is kept as a plain View because only its id is checked, while save must also be a
        // TextView.
        target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
        target.save = Utils.findRequiredViewAsType(source, R.id.justsave, "field 'save'", TextView.class);
        // Holds sixteen row containers in argument order: height, body type, eye, hair, sign,
        // personality, language, occupation, education, music, income, car, house, drinking,
        // smoking and sexual orientation. Required lookups never yield null, so the null filter
        // drops nothing and listLL.get(0) is heightLL.
        target.listLL = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.heightLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.bodyTypeLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.eyeLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.hairLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.signLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.personalityLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.languageLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.occupationLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.educationLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.musicLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.incomeLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.carLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.houseLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.drinkingLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.smokingLL, "field 'listLL'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.sexualOrientationLL, "field 'listLL'", LinearLayout.class));
        // Uses the same id order as listLL, so one index pairs a row with the text view of the
        // same prefix. For example, index 1 gives bodyTypeLL and bodyTypeText, and index 15 gives
        // sexualOrientationLL and sexualOrientationText.
        target.mListTV = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.heightText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.bodyTypeText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.eyeText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.hairText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.signText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.personalityText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.languageText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.occupationText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.educationText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.musicText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.incomeText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.carText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.houseText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.drinkingText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.smokingText, "field 'mListTV'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.sexualOrientationText, "field 'mListTV'", TextView.class));
    }

    /**
     * Subclasses that override this must call it, as CallSuper requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditDetailActivity target = this.target;
        // A second unbind finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer refers to the activity.
        this.target = null;

        // Nulling these releases the activity's hold on the views. Code that touches them after
        // unbind sees null.
        target.back = null;
        target.save = null;
        target.listLL = null;
        target.mListTV = null;
    }
}

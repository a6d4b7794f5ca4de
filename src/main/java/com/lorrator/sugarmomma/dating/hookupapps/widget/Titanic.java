/*
 * Drives a TitanicTextView with two looping ValueAnimators played together: one feeds maskX, the
 * other feeds level. start stops any previous run first, then remembers the view and hooks the
 * detach listener, so one instance runs at most one view at a time. cancel unhooks the listener
 * and cancels the set, whose end callback turns sinking off again.
 */
package com.lorrator.sugarmomma.dating.hookupapps.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Runs the wave animation of a {@link TitanicTextView}: the wave slides sideways (one wave length
 * per second) while the level rises from empty to full and back, until {@link #cancel()} or until
 * the view is detached from its window.
 */
public class Titanic {

    private AnimatorSet animatorSet;
    private TitanicTextView target;
    /**
     * Kept in a field so cancel can remove the same instance that start added.
     */
    private final View.OnAttachStateChangeListener detachListener =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    cancel();
                }
            };

    public void start(final TitanicTextView textView) {
        cancel();
        target = textView;

        // The wave length is read once here. The shader repeats every wave length, so the jump
        // from the end back to 0 each second does not show.
        ValueAnimator waveX = ValueAnimator.ofFloat(0, textView.getWaveLength());
        waveX.setDuration(1000);
        waveX.setRepeatCount(ValueAnimator.INFINITE);
        waveX.setInterpolator(new LinearInterpolator());
        waveX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setMaskX((Float) animation.getAnimatedValue());
            }
        });

        ValueAnimator level = ValueAnimator.ofFloat(0f, 1f);
        level.setDuration(4000);
        level.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the level rise from 0 to 1 over 4 s, then fall back over the next 4 s.
        level.setRepeatMode(ValueAnimator.REVERSE);
        level.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setLevel((Float) animation.getAnimatedValue());
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(waveX, level);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                textView.setSinking(true);
            }

            // Also called when the set is cancelled, so both cancel and detaching leave the text
            // drawn normally.
            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setSinking(false);
            }
        });
        textView.addOnAttachStateChangeListener(detachListener);
        // Set before the set starts, so the first frame already draws an empty, sinking text.
        textView.setLevel(0f);
        textView.setSinking(true);
        animatorSet.start();
    }

    /** Stops the animation; the text is drawn normally again. */
    public void cancel() {
        if (target != null) {
            target.removeOnAttachStateChangeListener(detachListener);
            target = null;
        }
        if (animatorSet != null) {
            // The field is cleared before cancelling, so a call back into cancel while the set
            // stops finds nothing left to stop.
            AnimatorSet set = animatorSet;
            animatorSet = null;
            set.cancel();
        }
    }
}

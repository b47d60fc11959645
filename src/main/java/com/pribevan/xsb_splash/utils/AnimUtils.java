/*
 * Builds and starts float ValueAnimators whose start, every step and end are forwarded to a
 * ValueAnimCallback.
 */
package com.pribevan.xsb_splash.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.pribevan.xsb_splash.i.ValueAnimCallback;

/**
 * Value animations of the splash screen.
 */
public class AnimUtils {
    /**
     * Animates a float from start to end over duration ms, reporting each step to callback;
     * started at once.
     */
    public static ValueAnimator createValueAnim(float start, float end, long duration, final ValueAnimCallback<Float> callback) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        // The cast holds because ofFloat makes every animated value a Float.
        animator.addUpdateListener(animation -> callback.onAnimationUpdate((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached after cancel() on the returned animator, since Animator calls
                // onAnimationEnd after onAnimationCancel.
                callback.onAnimationEnd();
            }
        });
        // The listeners are attached before start so the start callback is not missed; the
        // returned animator lets the caller cancel it.
        animator.start();
        return animator;
    }
}

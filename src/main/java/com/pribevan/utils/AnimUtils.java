/*
 * Stateless helpers that start view animations or feed a synthetic touch. Each ignores a null view
 * and returns at once, without waiting for an animation to end.
 */
package com.pribevan.utils;

import android.animation.ObjectAnimator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Small view animations.
 */
public class AnimUtils {

    /**
     * Fades view in from fromAlpha to opaque over seconds.
     */
    public static void fadeIn(View view, float fromAlpha, float seconds) {
        if (view == null) return;
        view.setAlpha(fromAlpha);
        // Seconds become milliseconds for the animator: 0.3f gives 300 ms, and the cast drops
        // fractions of a millisecond.
        view.animate().alpha(1f).setDuration((long) (seconds * 1000)).start();
    }

    /**
     * Moves view from from to to (pixels) over duration ms: along x when axis is 1, else y.
     */
    public static void translateView(View view, int axis, float from, float to, long duration) {
        if (view == null) return;
        // Any axis other than 1 (0, 2, -1) animates translationY.
        ObjectAnimator.ofFloat(view, axis == 1 ? "translationX" : "translationY", from, to)
                .setDuration(duration).start();
    }

    /**
     * Touches view at (x, y) and lets go without a click, which stops its scrolling.
     */
    public static void animateAt(View view, float x, float y) {
        if (view == null) return;
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and position. A cancel instead of an up ends the gesture
        // without a click.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(cancel);
        // obtain takes events from a pool, so both are recycled once dispatched.
        down.recycle();
        cancel.recycle();
    }
}

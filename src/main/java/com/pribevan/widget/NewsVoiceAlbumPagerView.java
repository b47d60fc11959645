/*
 * Watches each gesture on its way down without taking it. onInterceptTouchEvent records where the
 * gesture starts and raises isInterceptTouchEvent once the finger has moved vertically farther
 * than the system touch slop. It always returns LinearLayout's own answer.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 音频专辑页的内容区
 */
public class NewsVoiceAlbumPagerView extends android.widget.LinearLayout {
    /**
     * True while the current touch drags the content up or down (its taps are not clicks).
     */
    public boolean isInterceptTouchEvent;
    /**
     * Y of the latest ACTION_DOWN, in this view's coordinates.
     */
    private float downY;

    public NewsVoiceAlbumPagerView(Context context) {
        super(context);
    }

    public NewsVoiceAlbumPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            isInterceptTouchEvent = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // Example: with a slop of 24 px, a down at 100 and a move to 130 set the flag. It
            // stays true until the next ACTION_DOWN, so it can still be read after the gesture
            // ends.
            isInterceptTouchEvent = true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

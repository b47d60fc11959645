/*
 * Rotates the String.valueOf text of list items through a TextSwitcher on a timer. setData shows
 * the starting item at once and posts switchTask. switchTask advances position with wrap-around,
 * animates the new text in and reposts itself every SWITCH_TIME ms. Attach restarts the chain and
 * detach stops it. Every start first removes any pending task, so only one chain runs.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.List;

/**
 * 上下滚动轮换显示一组文字（条目的 toString），每 SWITCH_TIME 换下一条
 */
public class ScrollTextSwitcher extends TextSwitcher {
    /**
     * Milliseconds between switches, passed to postDelayed.
     */
    private static final long SWITCH_TIME = 3000;
    private List<?> data;
    private int position;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            // Wraps back to the start: with 3 items, position 2 goes to 0.
            position = (position + 1) % data.size();
            // setText moves to the other TextView and runs the fade animations. setCurrentText in
            // setData shows text without them.
            setText(String.valueOf(data.get(position)));
            postDelayed(this, SWITCH_TIME);
        }
    };

    public ScrollTextSwitcher(Context context) {
        this(context, null);
    }

    public ScrollTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher asks this factory for its two views; each one is single-line and vertically
        // centred.
        setFactory(() -> {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setSingleLine();
            return text;
        });
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /**
     * 从 position 条开始显示并轮换
     */
    public void setData(List<?> data, int position) {
        removeCallbacks(switchTask);
        this.data = data;
        this.position = position;
        // Null or empty data leaves the shown text as it was, and since the callback was already
        // removed, rotation stops.
        if (data == null || data.isEmpty()) return;
        // position is used unclamped, so it must be an index inside data.
        setCurrentText(String.valueOf(data.get(position)));
        // A single item is shown but never rotated.
        if (data.size() > 1) postDelayed(switchTask, SWITCH_TIME);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(switchTask);
        // After reattaching, rotation resumes from the stored position and waits a full interval
        // first.
        if (data != null && data.size() > 1) postDelayed(switchTask, SWITCH_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(switchTask);
        super.onDetachedFromWindow();
    }
}

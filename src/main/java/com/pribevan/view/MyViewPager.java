/*
 * Advances one page every LOOP_TIME milliseconds once startLoop is called. The loop is a Runnable
 * that reposts itself on the view's message queue. A touch down pauses it, and an up or cancel
 * restarts it with the full delay. Detaching from the window stops the posting, and attaching
 * again restarts it, because the looping flag stays set.
 */
package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可自动轮播的 ViewPager（轮播图）：startLoop 后每隔 LOOP_TIME 翻到下一页，
 * 手指按住时暂停，离开窗口时停止。
 */
public class MyViewPager extends ViewPager {
    private static final long LOOP_TIME = 3000;
    private int currentPos;
    private boolean looping;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // With no adapter or no pages, the task returns without reposting, so the loop ends
            // until startLoop runs again.
            if (getAdapter() == null || getAdapter().getCount() == 0) return;
            // Counts the next page from the pager's current item.
            currentPos = getCurrentItem() + 1;
            setCurrentItem(currentPos, true);
            postDelayed(this, LOOP_TIME);
        }
    };

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 轮播的起始位置
     */
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public void startLoop() {
        looping = true;
        // Removing any pending task first keeps only one queued, so repeated calls do not speed up
        // the loop.
        removeCallbacks(loopTask);
        postDelayed(loopTask, LOOP_TIME);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (looping) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Pauses the loop while a finger is down. The up or cancel branch below restarts
                // it.
                removeCallbacks(loopTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startLoop();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posting while detached. looping stays true, so onAttachedToWindow resumes the
        // loop.
        removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }
}

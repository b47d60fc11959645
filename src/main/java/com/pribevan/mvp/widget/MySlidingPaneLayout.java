/*
 * Lets a screen switch the swipe-back gesture off and on through one flag that gates both touch
 * entry points.
 */
package com.pribevan.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * Swipe-back frame of BaseActivity: child 0 is an empty pane, child 1 the screen's content;
 * sliding the content to the right opens the pane. setIntercept(false) keeps the swipe off (e.g.
 * while a web page can still scroll horizontally).
 */
public class MySlidingPaneLayout extends SlidingPaneLayout {
    private boolean intercept = true;

    public MySlidingPaneLayout(Context context) {
        super(context);
    }

    public MySlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is off, touches are never taken from the children and go to the content.
        // When it is on, SlidingPaneLayout decides as usual.
        return intercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also false when off, so a gesture already started is not continued by the pane.
        return intercept && super.onTouchEvent(ev);
    }
}

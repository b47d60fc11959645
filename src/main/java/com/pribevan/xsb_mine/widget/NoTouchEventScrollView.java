/*
 * Both touch hooks return false. The view never intercepts a gesture from its children and never
 * consumes one that reaches it, so touches pass through while scrollTo or smoothScrollTo still
 * move it.
 */
package com.pribevan.xsb_mine.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView the user can't scroll: it takes no touch events (its children still get them); it
 * is scrolled from code.
 */
public class NoTouchEventScrollView extends ScrollView {

    public NoTouchEventScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also means an unhandled touch goes back up to the parent.
        return false;
    }
}

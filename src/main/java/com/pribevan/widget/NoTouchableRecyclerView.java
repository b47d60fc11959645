/*
 * Opts out of touch handling. Because it never intercepts, item views inside can still take
 * touches. Because onTouchEvent declines as well, anything they leave unhandled goes up to the
 * parent, and the list never scrolls by finger.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 不接收触摸的 RecyclerView：嵌在条目里只做展示，点击由外层条目处理
 */
public class NoTouchableRecyclerView extends RecyclerView {

    public NoTouchableRecyclerView(Context context) {
        super(context);
    }

    public NoTouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}

/*
 * A LinearLayout that, while its flag is set (the default), claims every touch gesture from its
 * children, so a child such as an embedded web view sees none of it; clearing the flag restores
 * normal dispatch.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class NewsListItemWebViewParent extends LinearLayout {
    private boolean onInterceptTouchEvent = true;

    public NewsListItemWebViewParent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the rest of the gesture to this layout's own onTouchEvent and
        // cancels it for the children.
        if (onInterceptTouchEvent) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnInterceptTouchEvent(boolean onInterceptTouchEvent) {
        this.onInterceptTouchEvent = onInterceptTouchEvent;
    }
}

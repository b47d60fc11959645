/*
 * A FrameLayout that adds no behaviour of its own. Both constructors only pass their arguments to
 * FrameLayout, so its children come from layouts or callers.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 直播页点赞动画的容器
 */
public class ChristmasView extends android.widget.FrameLayout {

    public ChristmasView(Context context) {
        super(context);
    }

    public ChristmasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

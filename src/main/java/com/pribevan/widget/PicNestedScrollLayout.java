/*
 * A NestedScrollView subclass with no added behaviour. Both constructors just pass the context and
 * attributes on to NestedScrollView.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 图集页底部可滚动的说明文字区
 */
public class PicNestedScrollLayout extends NestedScrollView {

    public PicNestedScrollLayout(Context context) {
        super(context);
    }

    public PicNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

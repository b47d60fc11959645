/*
 * Caps a NestedScrollView at half the display height, which is read once at construction.
 */
package com.tormenix.xsb_richEditText.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * 限制最大高度的 NestedScrollView（视频帖正文展开区）
 */
public class MaxHeightNestedScrollView extends NestedScrollView {
    private final int maxHeight;

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by AT_MOST the cap: on a 1920-pixel-tall display
        // the view is at most 960 pixels tall, and shorter content keeps its own height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }
}

/*
 * Lays out every item at once and leaves all scrolling to the surrounding scroll view.
 */
package com.pribevan.xsb_mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView inside a scroll view: as tall as all its items (the scroll view scrolls them).
 */
public class RecycleViewInScrollView extends RecyclerView {

    public RecycleViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting MAX_VALUE right by 2 keeps the value within the 30 bits a MeasureSpec has for
        // size, below the two mode bits, and AT_MOST lets the height grow to fit all items.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}

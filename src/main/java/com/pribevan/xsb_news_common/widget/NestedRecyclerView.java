/*
 * Turns off nested scrolling and measures with a huge height bound, so the list grows to fit every
 * item.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside another scrolling list (the article header's pictures, attachments and
 * recommendations): it lays out all its items at their full height and leaves the scrolling to
 * the outer list.
 */
public class NestedRecyclerView extends RecyclerView {

    public NestedRecyclerView(Context context) {
        this(context, null);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The given height spec is replaced by AT_MOST with a huge bound, so every item is laid
        // out; the shift keeps the size within a MeasureSpec's size bits.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

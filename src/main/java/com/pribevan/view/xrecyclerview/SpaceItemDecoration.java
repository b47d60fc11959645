/*
 * Gives every item the same gap on its right and bottom only, so the last column and last row get
 * it too while the left and top edges get none. For example, a space of 8 leaves 8 px after and
 * below each item.
 */
package com.pribevan.view.xrecyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目间距：每个条目右边和下边留出 space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
    }
}

/*
 * Sets the spacing for each child of an album's RecyclerView from the child's adapter position and
 * the layout in use. The grid branch runs only when isGrid is set and the layout manager really is
 * a GridLayoutManager; otherwise orientation chooses between horizontal and vertical spacing.
 */
package com.pribevan.xsb_news.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the videos of an album: in a horizontal strip after each item but the last; in
 * the grid (isGrid) between the columns and below each row.
 */
public class NewsVideoDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;
    private final boolean isGrid;

    public NewsVideoDividerItemDecoration(Context context, int orientation, int space, boolean isGrid) {
        this.orientation = orientation;
        this.space = space;
        this.isGrid = isGrid;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) return;
        if (isGrid && parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Each column gets space * (spanCount - 1) / spanCount in total, so all cells keep the
            // same width. With 3 columns and space 30: column 0 gets left 0 and right 20, column 1
            // gets 10 and 10, column 2 gets 20 and 0, which leaves a gap of 30 between neighbours.
            int column = position % spanCount;
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            outRect.bottom = space;
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            // With no adapter the count is 0, so position < -1 is false and no item gets a right
            // gap.
            int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
            outRect.right = position < count - 1 ? space : 0;
        } else {
            // A vertical list puts the gap under every item, including the last one.
            outRect.bottom = space;
        }
    }
}

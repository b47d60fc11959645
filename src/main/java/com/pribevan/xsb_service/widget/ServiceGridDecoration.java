/*
 * Cells are recognised by span size 1; each gets one pixel of room on its right and bottom, and
 * onDraw fills that room with the line colour.
 */
package com.pribevan.xsb_service.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_service.R;

/**
 * Thin lines between the cells of the service grid (full-width rows get none).
 */
public class ServiceGridDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * lineWidth is in pixels, not dp.
     */
    private final int lineWidth = 1;

    public ServiceGridDecoration(Context context) {
        paint.setColor(context.getResources().getColor(R.color.service_grid_line));
    }

    private boolean isCell(View view) {
        // A child outside a GridLayoutManager, or one spanning more than one column, is not a cell
        // and gets no lines.
        return view.getLayoutParams() instanceof GridLayoutManager.LayoutParams
                && ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() == 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isCell(view)) outRect.set(0, 0, lineWidth, lineWidth);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isCell(child)) continue;
            // The right line runs one pixel past the bottom, so the two rectangles close the
            // cell's corner.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + lineWidth, child.getBottom() + lineWidth, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + lineWidth, paint);
        }
    }
}

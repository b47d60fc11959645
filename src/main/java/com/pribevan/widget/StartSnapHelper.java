/*
 * Snaps a horizontal RecyclerView so that one item's start edge lines up with the list's start
 * padding. findSnapView picks the attached child whose decorated start is nearest that edge.
 * calculateDistanceToFinalSnap returns how far to scroll to close the gap. Vertical layout
 * managers get no snap view and a zero distance.
 */
package com.pribevan.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表滑动停止时，让离开头最近的条目对齐列表开头
 */
public class StartSnapHelper extends LinearSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
            // A positive value moves content left. An item starting at 40 px with 16 px padding
            // gives 24; one starting at 10 gives -6. out[1] stays 0.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally()) return null;
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            // Strict less-than keeps the earlier child on a tie. With no children attached the
            // method returns null.
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }
}

/*
 * Lets the user drag the first child downward with ViewDragHelper and decides what happens on
 * release. Touches reach the helper through onInterceptTouchEvent and onTouchEvent, except while
 * the list set by setViewGroup can still scroll up. The callback captures only child 0 and keeps
 * its top at or below originTop. On release it either settles the child back or leaves it for the
 * listener. originTop is refreshed on every layout, and computeScroll steps the settle animation
 * frame by frame.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * 可向下拖动第一个子 View 的容器（下拉关闭面板）。setViewGroup 的列表没滚到顶时不拖动。
 * 松手时 OnDragListener 返回 true 则子 View 回到原位。
 */
public class ViewDragHelperView extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private OnDragListener dragListener;
    private View scrollView;
    /**
     * Top of child 0 at the last layout; it is both the upward clamp and the settle target.
     */
    private int originTop;

    public interface OnDragListener {
        boolean onViewReleased(View releaseChild, float xvel, float yvel);
    }

    public ViewDragHelperView(Context context) {
        this(context, null);
    }

    public ViewDragHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Any other child is ignored, so touches that start on it never begin a drag.
                return child == getChildAt(0);
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Allows movement downward only: with originTop 0, a proposed top of -30 becomes
                // 0, and 120 stays 120.
                return Math.max(originTop, top);
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                // The helper's slop check needs a non-zero range before it counts vertical
                // movement as a drag.
                return getHeight();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // With no listener, or a listener that returns true, the child slides back to
                // originTop at its current left. A false answer leaves it where it was dropped.
                if (dragListener == null || dragListener.onViewReleased(releasedChild, xvel, yvel)) {
                    dragHelper.settleCapturedViewAt(releasedChild.getLeft(), originTop);
                    // Starts the computeScroll loop that moves the settling child.
                    invalidate();
                }
            }
        });
    }

    public ViewDragHelperView setDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
        // Returns this so calls can be chained.
        return this;
    }

    /**
     * 面板里可滚动的列表：它能继续向上滚时把手势留给它
     */
    public void setViewGroup(View scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the list is not at its top, nothing reaches the helper, so the list scrolls
        // instead. Once the list is at its top, a downward pull can start a drag.
        if (scrollView != null && scrollView.canScrollVertically(-1)) return false;
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here after the helper has taken it.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Because this runs on every layout, a drag that starts after a relayout clamps to and
        // settles at the new top.
        if (getChildCount() > 0) originTop = getChildAt(0).getTop();
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) returns true while the child is still moving, so each frame asks
        // for the next one until the settle ends.
        if (dragHelper.continueSettling(true)) invalidate();
    }
}

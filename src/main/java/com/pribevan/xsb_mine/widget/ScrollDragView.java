/*
 * NestedScrollView that, when pulled down while already scrolled to the top, pushes its first
 * child down and enlarges a chosen view by scaling, then animates both back when the finger lifts.
 * Downward moves at scroll position 0 are intercepted; moveContent offsets the content view's top
 * and setChangViewScale grows the change view in step, and animateReset runs the same two steps
 * back toward the padding top. Every touch event is also copied to an optional click view, and a
 * listener receives scroll deltas while a finger is down and an idle callback 800 ms after a lift.
 * Dragging has no visible effect until a change view is set, because moveContent does nothing
 * without one.
 */
package com.pribevan.xsb_mine.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Description:顶部下拉时拉伸缩放指定view，松手后回弹
 */
public class ScrollDragView extends NestedScrollView {
    /**
     * changeView is the one scaled during a pull, and clickView receives a copy of every touch
     * event.
     */
    View changeView;
    View clickView;
    View moveView;
    View footerView;
    View contentView;

    /**
     * 缩放view的当前高度
     */
    int changeViewCurrentHeight;
    /**
     * Both heights come from the change view's layout params when it is set; the scale is
     * current/origin, so the origin must be a positive fixed height for the ratio to make sense.
     */
    int changeViewOriginHeight;
    /**
     * lastTouchY is shared by dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent, so each
     * of them measures its move delta from whichever one updated it last.
     */
    float lastTouchY;
    /**
     * 正在拖动
     */
    boolean dragging;
    /**
     * Gates the idle callback so it does not fire for a view that is no longer in a window.
     */
    boolean attached;
    private OnScrollStatusListener scrollStatusListener;
    /**
     * Message 1 is the delayed idle check posted on each lift; it reports idle only if the view is
     * still attached, no new touch-down has set dragging again and a listener exists.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (scrollStatusListener != null && attached && !dragging) {
                        scrollStatusListener.onDragIdle();
                    }
                    break;
            }
        }
    };

    public ScrollDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Super runs first, then the click view gets the same event with coordinates unchanged,
        // relative to this view, whether or not this view consumed it.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        if (clickView != null) clickView.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        switch (action) {
            // Touch-down marks dragging and records the start position; a lift clears the flag and
            // schedules the idle check 800 ms later.
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                handler.sendEmptyMessageDelayed(1, 800);
                break;
        }
        return dispatchTouchEvent;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // 清除消息
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // NestedScrollView holds a single child, so child 0 is the content that gets pushed down.
        contentView = getChildAt(0);
        // Takes effect only if a change view was assigned before inflation finished; otherwise
        // setChangeView records the heights.
        if (changeView != null)
            changeViewCurrentHeight = changeViewOriginHeight = changeView.getLayoutParams().height;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                float currentTouchY = ev.getY();
                float deltaY = currentTouchY - lastTouchY;
                lastTouchY = currentTouchY;
                // A downward move while already at the top is claimed here, so this view's
                // onTouchEvent handles the pull even if a child would otherwise take the gesture.
                if (deltaY > 0 && getScrollY() == 0) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollStatusListener != null && dragging) {
            scrollStatusListener.onScrolled(l - oldl, t - oldt);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentTouchY = ev.getY();
                float deltaY = currentTouchY - lastTouchY;
                lastTouchY = currentTouchY;
                if (deltaY > 0 && getScrollY() == 0) {
                    // Pulling down is damped by 2.5, so a 25 px finger move pushes the content 10
                    // px; moving back up while the content is still offset is damped by 2, so -20
                    // px lifts it 10 px.
                    moveContent((int) (deltaY / 2.5f));
                    return true;
                } else if (contentView != null && deltaY < 0 && contentView.getTop() > getPaddingTop()) {
                    moveContent((int) (deltaY / 2f));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling with the content still below the padding top animates it
                // back.
                if (contentView != null && contentView.getTop() > getPaddingTop()) {
                    animateReset();
                }
                break;
        }
        // While the content is offset, super's scrolling is skipped so the list does not scroll
        // during the pull.
        if (contentView != null && contentView.getTop() > getPaddingTop()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setChangViewScale(int scale) {
        if (changeView != null) {
            // The height grows by distance / 1.5 and is truncated: with origin 300 and distance 10
            // it becomes (int) 306.67 = 306, giving a scale of 1.02. The clamp keeps it from going
            // below the origin, so the view never shrinks below scale 1.
            changeViewCurrentHeight = (int) (changeViewCurrentHeight + scale / 1.5);
            if (changeViewCurrentHeight < changeViewOriginHeight) {
                changeViewCurrentHeight = changeViewOriginHeight;
            }
            // The same factor is applied to both axes, keeping the view's proportions.
            float xScale = changeViewCurrentHeight * 1.f / changeViewOriginHeight;
            changeView.setScaleX(xScale);
            changeView.setScaleY(xScale);
        }
    }

    /**
     * 变化的view
     */
    public void setChangeView(View changeView) {
        if (changeView != null) {
            this.changeView = changeView;
            // The origin height is captured from the layout params at the moment the view is set.
            changeViewCurrentHeight = changeViewOriginHeight = changeView.getLayoutParams().height;
        }
    }

    /**
     * 同步接收触摸事件的view
     */
    public void setClickView(View clickView) {
        if (clickView != null) {
            this.clickView = clickView;
        }
    }

    public void setMoveView(View moveView) {
        if (moveView != null) {
            this.moveView = moveView;
        }
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.scrollStatusListener = listener;
    }

    /**
     * Null arguments are skipped, so earlier views stay in place.
     */
    public void setViews(View clickView, View changeView, View moveView) {
        if (clickView != null) {
            setClickView(clickView);
        }
        if (changeView != null) {
            setChangeView(changeView);
        }
        if (moveView != null) {
            setMoveView(moveView);
        }
    }

    /**
     * setTop moves the content's top edge directly without a layout pass; this assumes
     * onFinishInflate has already set contentView, because only changeView is checked.
     */
    public void moveContent(int distance) {
        if (changeView != null) {
            int currentTop = contentView.getTop();
            int movedTop = currentTop + distance;
            contentView.setTop(movedTop);
            setChangViewScale(distance);
        }
    }

    public void animateReset() {
        if (contentView != null) {
            // Animates the top from its current offset back to the padding top over 300 ms. Each
            // frame passes the negative step to setChangViewScale: going from 100 to 90 shrinks
            // the height by (int) 6.67, and the clamp stops it at the origin.
            ValueAnimator animator = ValueAnimator.ofInt(contentView.getTop(), getPaddingTop());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int growTop = (int) animation.getAnimatedValue();
                    setChangViewScale(growTop - contentView.getTop());
                    contentView.setTop(growTop);
                }
            });
            animator.setDuration(300);
            animator.start();
        }
    }

    /**
     * Callbacks for the owner: onScrolled fires only while dragging is set, and onDragIdle fires
     * from the delayed handler check.
     */
    public interface OnScrollStatusListener {
        /**
         * 松手一段时间后仍未再次触摸时回调
         */
        void onDragIdle();

        /**
         * 手动移动的时候，实时回调
         *
         * @param dx 对应x轴方向变化量
         * @param dy 对应y轴方向变化量
         */
        void onScrolled(int dx, int dy);
    }
}

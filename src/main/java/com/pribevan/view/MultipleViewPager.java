/*
 * Vertical ViewPager. Before the base class sees a touch, its x and y are swapped and scaled to
 * the other axis. A page transformer cancels the horizontal slide and moves each page by its
 * height instead. A release on the last page after an upward drag of more than an eighth of the
 * view height calls onLoadMore once. The loading flag then blocks further calls until
 * onLoadComplete clears it.
 */
package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 竖向翻页的 ViewPager（上下滑切换视频）。在最后一页继续上拉时回调 onLoadMore，
 * 加载结束后调用 onLoadComplete 才能再次触发。
 */
public class MultipleViewPager extends ViewPager {
    private OnViewPagerFlashListener flashListener;
    private boolean loading;
    private float downY;

    public interface OnViewPagerFlashListener {
        void onLoadMore();
    }

    public MultipleViewPager(Context context) {
        this(context, null);
    }

    public MultipleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // 横向翻页动画换成竖向：抵消横向位移，按页高竖向平移
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position is the page offset in pages: -1 left, 0 current, 1 right. Shifting by
                // -position widths holds the page in place horizontally, and it then moves by
                // position heights. For example, position 0.5 on a 1920-px page gives +960 px
                // vertically.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    public void setOnViewPagerFlashListener(OnViewPagerFlashListener flashListener) {
        this.flashListener = flashListener;
    }

    public void onLoadComplete() {
        loading = false;
    }

    /**
     * 竖向手势换成横向交给 ViewPager 处理
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth();
        float h = getHeight();
        // Maps y onto the x axis and x onto the y axis in proportion to each side. For example, on
        // a 1080×1920 view, (0, 1920) becomes (1080, 0). The event is changed in place and
        // returned.
        ev.setLocation((ev.getY() / h) * w, (ev.getX() / w) * h);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps the coordinates back so the same event object carries its real coordinates after
        // interception.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Recorded before any swap, so downY is a real vertical coordinate and can be compared
            // with ev.getY() on release.
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP && getAdapter() != null
                && getCurrentItem() == getAdapter().getCount() - 1
                && downY - ev.getY() > getHeight() / 8f && !loading && flashListener != null) {
            // Reached only on the last page, after an upward drag longer than an eighth of the
            // height (240 px on a 1920-px view), with no load pending and a listener set.
            loading = true;
            flashListener.onLoadMore();
        }
        return super.onTouchEvent(swapXY(ev));
    }
}

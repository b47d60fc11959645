/*
 * setupWithViewPager builds one child per banner and subscribes pageListener; every scroll then
 * goes through onScrolled, which folds the pager position onto the dots and gives the adapter the
 * current and next dot. resetBannerView undoes both. setAdapter must come before
 * setupWithViewPager, which asks the adapter for the dots.
 */
package com.pribevan.xsb_service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pribevan.xsb_service.adapter.BannerAdapter;

/**
 * The dots under the banner: one view per banner (from the IndicatorAdapter), told how the pager
 * scrolls between two banners so it can animate them.
 */
public class BannerIndicatorLayout extends LinearLayout {
    private IndicatorAdapter adapter;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onScrolled(position, positionOffset);
        }
    };

    public interface IndicatorAdapter {
        /**
         * The dot of banner position; v is a dot view to reuse, or null.
         */
        View getView(int position, View v, ViewGroup parent);

        void onPagerScrolled(int position, View currentView, float positionOffset, int nextPosition, View nextView, float nextPositionOffset);
    }

    public BannerIndicatorLayout(Context context) {
        super(context);
    }

    public BannerIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the dots and stops following the pager.
     */
    public void resetBannerView() {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = null;
        removeAllViews();
    }

    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
    }

    public void setupWithViewPager(ViewPager pager) {
        // Leaving an earlier pager first means a second setup doesn't leave two pagers driving the
        // same dots.
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        // The dot count is the real banner count, not the pager's page count, which BannerAdapter
        // multiplies for endless paging.
        int count = pager.getAdapter() instanceof BannerAdapter ? ((BannerAdapter) pager.getAdapter()).getData().size()
                : pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Existing children are offered for reuse; when the adapter returns another view, that
            // view replaces the child at i.
            View reuse = i < getChildCount() ? getChildAt(i) : null;
            View dot = adapter.getView(i, reuse, this);
            if (dot != reuse) {
                if (reuse != null) removeViewAt(i);
                addView(dot, i);
            }
        }
        while (getChildCount() > count) removeViewAt(getChildCount() - 1);
        pager.addOnPageChangeListener(pageListener);
        // An initial call at offset 0 lets the dots show the current page before any swipe.
        onScrolled(pager.getCurrentItem(), 0);
    }

    private void onScrolled(int position, float offset) {
        int count = getChildCount();
        if (adapter == null || count == 0) return;
        // Example: 3 dots, page 5 at offset 0.25: current dot 2 at 0.25, next dot 0 at 0.75, so
        // the last dot wraps to the first.
        int current = position % count, next = (position + 1) % count;
        adapter.onPagerScrolled(current, getChildAt(current), offset, next, getChildAt(next), 1 - offset);
    }
}

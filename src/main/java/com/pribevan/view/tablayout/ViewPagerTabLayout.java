/*
 * Horizontally scrolling strip of tab views, with a coloured line drawn under the selected tab. A
 * TabAdapter creates the tabs inside an inner LinearLayout, and populate rebuilds them when the
 * adapter is set or notifyDataSetChanged fires. Every selection goes through onPagerChange, which
 * marks the selected child, moves the indicator and notifies OnTabChangeListener. Tab clicks,
 * setCurrentTab and pager page changes all call it. The indicator bounds come from the children's
 * layout positions, so onLayout recomputes them after tabs change.
 */
package com.pribevan.view.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.view.R;

/**
 * 横向可滚动的标签栏，选中的标签 setSelected(true) 并在下方画指示线。
 * 标签来自 TabAdapter，或 setupWithViewPager 时来自 ViewPager 的页标题并与之联动。
 */
public class ViewPagerTabLayout extends HorizontalScrollView {
    private final LinearLayout tabContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private TabAdapter tabAdapter;
    private ViewPager viewPager;
    private OnTabChangeListener onTabChangeListener;
    private OnTabClickListener onTabClickListener;
    /**
     * -1 means no tab is selected. Because it differs from every real position, the first
     * selection always notifies the listener.
     */
    private int currentPosition = -1;
    private float indicatorLeft;
    private float indicatorRight;
    /**
     * Set by populate so the next layout pass repositions the indicator once the new tabs have
     * positions.
     */
    private boolean tabsChanged;

    private final DataSetObserver tabObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public ViewPagerTabLayout(Context context) {
        this(context, null);
    }

    public ViewPagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default. Enabling it here lets the indicator be drawn.
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        // The row wraps its content width so it can be wider than this view and scroll. It fills
        // the height so the indicator sits at the bottom.
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.xsb_view_tab_indicator_height);
        indicatorPaint.setColor(getResources().getColor(R.color.xsb_view_tab_indicator));
    }

    /**
     * 标签切换：lastPosition 之前选中的标签（没有为 -1），position 新选中的标签
     */
    public interface OnTabChangeListener {
        void onTabChange(int lastPosition, int position);
    }

    /**
     * 点击标签：clickIndexTab 被点的标签，currentPos 点击后选中的位置
     */
    public interface OnTabClickListener {
        void onTabClick(int clickIndexTab, int currentPos);
    }

    public abstract static class TabAdapter {
        /**
         * setTabAdapter registers this layout's observer here, and notifyDataSetChanged reaches
         * the observer through this observable.
         */
        private final android.database.DataSetObservable observable = new android.database.DataSetObservable();

        public abstract int getCount();

        @Nullable
        public CharSequence getPageTitle(int position) {
            return null;
        }

        /**
         * 默认是显示 getPageTitle 的文字标签
         */
        public View createTabView(ViewGroup parent, int position) {
            TextView tab = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.xsb_view_tab_item, parent, false);
            tab.setText(getPageTitle(position));
            return tab;
        }

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    /**
     * The row holding the tab views.
     */
    public LinearLayout getContentLayout() {
        return tabContainer;
    }

    public void setTabAdapter(TabAdapter adapter) {
        // Unregistering from the old adapter stops its changes from rebuilding these tabs.
        if (tabAdapter != null) tabAdapter.observable.unregisterObserver(tabObserver);
        tabAdapter = adapter;
        if (adapter != null) adapter.observable.registerObserver(tabObserver);
        populate();
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        // The pager's adapter is captured once, so this TabAdapter never sees a later adapter
        // swap.
        final PagerAdapter pagerAdapter = pager.getAdapter();
        setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return pagerAdapter == null ? 0 : pagerAdapter.getCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pagerAdapter.getPageTitle(position);
            }
        });
        // Each call adds another listener to the pager. On a second call for the same pager, the
        // extra onPagerChange call returns early because the position is already current.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPagerChange(position);
            }
        });
        // Selects the tab for the pager's current page right away.
        onPagerChange(pager.getCurrentItem());
    }

    private void populate() {
        // Every tab view is recreated, so any state set on the old views is lost.
        tabContainer.removeAllViews();
        int count = tabAdapter == null ? 0 : tabAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = tabAdapter.createTabView(tabContainer, i);
            tab.setOnClickListener(v -> {
                setCurrentTab(position);
                // Called after setCurrentTab, so currentPos reflects the selection that
                // setCurrentTab just made.
                if (onTabClickListener != null) onTabClickListener.onTabClick(position, currentPosition);
            });
            tabContainer.addView(tab);
        }
        // A selection past the new tab count is cleared without notifying the change listener. For
        // example, tab 4 with only 3 tabs becomes -1.
        if (currentPosition >= count) currentPosition = -1;
        tabsChanged = true;
        updateSelected();
    }

    /**
     * 选中标签（ViewPager 联动时同时翻页）
     */
    public void setCurrentTab(int position) {
        // The pager is moved only when its page differs. Its onPageSelected then also calls
        // onPagerChange, and whichever call comes second returns early.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        onPagerChange(position);
    }

    /**
     * 页面已切到 position：选中对应标签并回调 OnTabChangeListener
     */
    public void onPagerChange(int position) {
        // Reselecting the current tab does nothing, so listeners hear only real changes.
        if (position == currentPosition) return;
        int last = currentPosition;
        currentPosition = position;
        updateSelected();
        if (onTabChangeListener != null) onTabChangeListener.onTabChange(last, position);
    }

    private void updateSelected() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == currentPosition);
        }
        updateIndicatorPosition();
    }

    /**
     * 按选中标签现在的位置重画指示线，并把它滚到可见
     */
    public void updateIndicatorPosition() {
        View tab = currentPosition >= 0 ? tabContainer.getChildAt(currentPosition) : null;
        if (tab == null) {
            // With no selection the bounds collapse to zero, and onDraw skips the line because it
            // requires right greater than left.
            indicatorLeft = indicatorRight = 0;
        } else {
            indicatorLeft = tab.getLeft();
            indicatorRight = tab.getRight();
            // Scrolls so the tab is centred. For example, a tab with left 600 and width 100 in a
            // 400-px view gives scrollX 600 - 150 = 450. smoothScrollTo keeps the result within
            // the scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Child positions are valid only after layout, so the indicator is recomputed when the
        // size changes or the tabs were rebuilt.
        if (changed || tabsChanged) {
            tabsChanged = false;
            updateIndicatorPosition();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorRight > indicatorLeft) {
            // Drawn in content coordinates along the bottom edge, so the line scrolls together
            // with the tabs.
            canvas.drawRect(indicatorLeft, getHeight() - indicatorHeight, indicatorRight, getHeight(), indicatorPaint);
        }
    }
}

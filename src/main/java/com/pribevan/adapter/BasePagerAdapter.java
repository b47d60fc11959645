/*
 * Maps pager positions onto a list of items. Each page is a view inflated from one layout, filled
 * in by the subclass and added to the container, and that view itself serves as the page key.
 * Looping works by reporting a huge count and taking each position modulo the item count.
 */
package com.pribevan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * A ViewPager adapter with one page per item, each inflated from layout and filled by
 * initViewData. With setLooper(true) and two or more items the pages repeat without end.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    private List<T> data;
    private final int layout;
    private boolean looper;

    public BasePagerAdapter(List<T> data, int layout) {
        this.data = data;
        this.layout = layout;
    }

    protected abstract void initViewData(View view, T item, int position);

    public BasePagerAdapter<T> setLooper(boolean looper) {
        this.looper = looper;
        return this;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The number of items (without the repeat).
     */
    public int getRealCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getCount() {
        // With one item or none, looping stays off, so a lone page cannot be swiped into copies of
        // itself; e.g. three items with looper on report Integer.MAX_VALUE.
        return looper && getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Position 7 with three items gives index 1; the subclass receives that index, not the
        // pager position.
        int index = position % getRealCount();
        View view = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
        initViewData(view, data.get(index), index);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are made again after setData.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}

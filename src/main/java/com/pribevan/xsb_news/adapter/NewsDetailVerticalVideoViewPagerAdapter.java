/*
 * Pages the vertical video feed: each page is a new NewsDetailVerticalVideoFragment built from
 * items at that position. setPrimaryItem records the page the pager treats as current, so
 * getCurrentFragment can hand it out. Callers fill the public items list and must call
 * notifyDataSetChanged after changing it, as any PagerAdapter requires.
 */
package com.pribevan.xsb_news.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pribevan.view.MultipleViewPager;
import com.pribevan.xsb_news.activity.NewsDetailVerticalVideoFragment;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One NewsDetailVerticalVideoFragment a video of the vertical feed (arguments NewsBeanKey,
 * PosNewsBeanKey, FirstPosNewsBeanKey for the first one, which plays at once); the shown page
 * gets setUserVisibleHint(true) and is the current fragment.
 */
public class NewsDetailVerticalVideoViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Public and changed from outside; getCount and getItem read it by position.
     */
    public List<NewsBean> items = new ArrayList<>();
    private final MultipleViewPager viewPager;
    private NewsDetailVerticalVideoFragment currentFragment;

    @SuppressWarnings("deprecation")
    public NewsDetailVerticalVideoViewPagerAdapter(FragmentManager fm, MultipleViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        NewsDetailVerticalVideoFragment fragment = new NewsDetailVerticalVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("NewsBeanKey", items.get(position));
        args.putInt("PosNewsBeanKey", position);
        // True only for the page that is the pager's current item when the page is built;
        // neighbours built off screen get false.
        args.putBoolean("FirstPosNewsBeanKey", position == viewPager.getCurrentItem());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only creates this fragment type; the pager calls this
        // repeatedly, not only when the page changes.
        currentFragment = (NewsDetailVerticalVideoFragment) object;
    }

    /**
     * The page shown, null before the first one.
     */
    public NewsDetailVerticalVideoFragment getCurrentFragment() {
        return currentFragment;
    }
}

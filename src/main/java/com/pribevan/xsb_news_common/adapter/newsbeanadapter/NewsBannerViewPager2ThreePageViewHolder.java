/*
 * Widens the inherited banner pager so the pages beside the current one stay visible at its edges.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_news_common.R;

/**
 * The banner with its neighbours peeking at both sides (carousel_style 3).
 */
public class NewsBannerViewPager2ThreePageViewHolder extends NewsBannerViewPager2ViewHolder {

    NewsBannerViewPager2ThreePageViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        // Child 0 of a ViewPager2 is its inner RecyclerView; padding it by peek on both sides with
        // clipToPadding off leaves room in which the neighbouring pages are still drawn.
        RecyclerView pages = (RecyclerView) mBinding.mlbBanner.getViewPager2().getChildAt(0);
        int peek = resources.getDimensionPixelSize(R.dimen.news_banner_three_page_peek);
        pages.setPadding(peek, 0, peek, 0);
        pages.setClipToPadding(false);
    }
}

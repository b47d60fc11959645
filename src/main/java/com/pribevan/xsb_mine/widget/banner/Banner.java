/*
 * Wraps a ViewPager2 in a FrameLayout. setCycle must come before setAdapter, because setAdapter
 * copies cycle and the click listener into the adapter and, when looping, jumps to a middle page.
 * setOnBannerItemClickListener may come before or after, because it also updates an adapter
 * already set. setPageMargin pads the pager's inner RecyclerView so that neighbour pages show.
 */
package com.pribevan.xsb_mine.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.xsb_mine.widget.banner.adapter.BannerAdapter;
import com.pribevan.xsb_mine.widget.banner.listener.OnBannerItemClickListener;

/**
 * A horizontal pager of banner pages (ViewPager2), looping or not, with neighbour pages peeking
 * in at the sides (setPageMargin).
 */
public class Banner extends FrameLayout {
    private final ViewPager2 viewPager;
    private boolean cycle;
    private OnBannerItemClickListener listener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /**
     * left / right: how far (dp) the neighbour pages show at each side; pageMargin: the gap (dp)
     * between pages; scale: the neighbours' size (1 for full size).
     */
    public void setPageMargin(int left, int right, int pageMargin, float scale) {
        float density = getResources().getDisplayMetrics().density;
        // The first child of ViewPager2 is its internal RecyclerView; padding it and turning off
        // clip-to-padding lets neighbour pages draw inside the padding.
        View pages = viewPager.getChildAt(0);
        pages.setPadding((int) (left * density), 0, (int) (right * density), 0);
        ((RecyclerView) pages).setClipToPadding(false);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer((int) (pageMargin * density)));
        transformer.addTransformer((page, position) -> {
            // position is 0 for the centred page and ±1 for its neighbours. Example: scale 0.8
            // gives height 1 at the centre, 0.9 at position 0.5 and 0.8 from 1 outwards.
            float s = 1 - (1 - scale) * Math.min(1, Math.abs(position));
            page.setScaleY(s);
        });
        viewPager.setPageTransformer(transformer);
    }

    public void setAdapter(BannerAdapter adapter) {
        adapter.cycle = cycle;
        adapter.listener = listener;
        viewPager.setAdapter(adapter);
        if (cycle && adapter.getRealCount() > 1) {
            // Starts at a multiple of the real count near the middle so that the first item shows
            // and there is room to swipe both ways. Example: 3 items give 3000 pages, and
            // 3000/2/3*3 = 1500, which maps to item 0.
            viewPager.setCurrentItem(adapter.getItemCount() / 2 / adapter.getRealCount() * adapter.getRealCount(), false);
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
        if (viewPager.getAdapter() instanceof BannerAdapter) ((BannerAdapter) viewPager.getAdapter()).listener = listener;
    }
}

/*
 * Inflates two picture pagers with their close buttons and lets the host give each pager an
 * adapter, optionally turning pages every three seconds. A close button hides its pager and
 * itself. notifyTopData and notifyBottomData only hand new data to the adapter passed in, so the
 * host keeps the adapters it gave to initTopVp and initBottomVp.
 */
package com.pribevan.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pribevan.adapter.BasePagerAdapter;
import com.pribevan.mvp.R;

import java.util.List;

/**
 * The float widget at the side of a tab page: an upper and a lower picture pager, each with a
 * close button (a closed pager stays hidden).
 */
public class HomeFloatView extends LinearLayout {
    static final long TURN_MS = 3000;
    public ViewPager vp_top, vp_bottom;
    final View img_topDel, img_bottomDel;

    public HomeFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is attached to this view, so the pagers and buttons found right after are its
        // children.
        LayoutInflater.from(context).inflate(R.layout.mvp_home_float_view, this, true);
        vp_top = findViewById(R.id.vp_top);
        vp_bottom = findViewById(R.id.vp_bottom);
        img_topDel = findViewById(R.id.img_topDel);
        img_bottomDel = findViewById(R.id.img_bottomDel);
        // Each button hides only its own pair, and nothing in this class shows them again.
        img_topDel.setOnClickListener(v -> close(vp_top, img_topDel));
        img_bottomDel.setOnClickListener(v -> close(vp_bottom, img_bottomDel));
    }

    public void initTopVp(BasePagerAdapter<?> adapter, boolean autoTurn) {
        initVp(vp_top, adapter, autoTurn);
    }

    public void initBottomVp(BasePagerAdapter<?> adapter, boolean autoTurn) {
        initVp(vp_bottom, adapter, autoTurn);
    }

    public void showTopDel(boolean show) {
        img_topDel.setVisibility(show ? VISIBLE : GONE);
    }

    public void showBottomDel(boolean show) {
        img_bottomDel.setVisibility(show ? VISIBLE : GONE);
    }

    public <T> void notifyTopData(BasePagerAdapter<T> adapter, List<T> data) {
        adapter.setData(data);
    }

    public <T> void notifyBottomData(BasePagerAdapter<T> adapter, List<T> data) {
        adapter.setData(data);
    }

    private void initVp(ViewPager pager, BasePagerAdapter<?> adapter, boolean autoTurn) {
        pager.setAdapter(adapter);
        if (autoTurn) {
            pager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked on every turn: with one item or none nothing moves, but the loop
                    // keeps running, so data set later starts the turning.
                    if (adapter.getRealCount() > 1) pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    // Reposted each time, so a turn comes every 3000 ms after the first delay,
                    // each moving one page forward with a smooth scroll.
                    pager.postDelayed(this, TURN_MS);
                }
            }, TURN_MS);
        }
    }

    private void close(ViewPager pager, View del) {
        pager.setVisibility(GONE);
        del.setVisibility(GONE);
    }
}

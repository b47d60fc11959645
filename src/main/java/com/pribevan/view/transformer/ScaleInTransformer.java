/*
 * Scales ViewPager2 pages by their distance from the centre so that the current page is full size
 * and its neighbours shrink toward it. setupPager chains this transformer with a
 * MarginPageTransformer in a CompositePageTransformer. It also pads the pager's inner RecyclerView
 * on the scroll axis so neighbouring pages show at the edges. transformPage gets a position that
 * is 0 for the centred page and ±1 for the pages one slot away. Between -1 and 1 it blends the
 * scale and the pivot in a straight line.
 */
package com.pribevan.view.transformer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class ScaleInTransformer implements ViewPager2.PageTransformer {
    /**
     * Factor used to move the horizontal pivot between the page's centre and its edges.
     */
    private static final float HALF_PIVOT = 0.5f;
    private float minScale = 0.85f;// 最小缩放比例
    public ScaleInTransformer() {
    }
    public ScaleInTransformer(float minScalePercent) {
        this.minScale = minScalePercent;
    }
    /**
     * 为ViewPager2设置缩放与间距效果
     *
     * @param viewPager2 目标ViewPager2
     * @param start      起始方向的内边距
     * @param end        结束方向的内边距
     * @param margin     页面间距，小于0时按0处理
     * @param scale      最小缩放比例
     */
    public static void setupPager(ViewPager2 viewPager2, int start, int end, int margin, float scale) {
        if (margin < 0) {
            margin = 0;
        }
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new ScaleInTransformer(scale));
        compositePageTransformer.addTransformer(new MarginPageTransformer(margin));
        // The cast assumes the pager's first child is its internal RecyclerView; the padding and
        // clipping below are applied there, not to the pager itself.
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        if (viewPager2.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            // Only the scroll axis gets start/end plus the margin; the cross axis copies the
            // pager's own padding. Example: horizontal, start 40, end 40, margin 10 gives left and
            // right padding of 50.
            recyclerView.setPadding(viewPager2.getPaddingLeft(), start + Math.abs(margin), viewPager2.getPaddingRight(), end + Math.abs(margin));
        } else {
            recyclerView.setPadding(start + Math.abs(margin), viewPager2.getPaddingTop(), end + Math.abs(margin), viewPager2.getPaddingBottom());
        }
        // Without this, pages in the padding area would be clipped, and the neighbouring pages
        // would not show.
        recyclerView.setClipToPadding(false);
        viewPager2.setPageTransformer(compositePageTransformer);
    }
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        // The shift by one halves the size, so the default pivot is the page centre; the branches
        // below override pivotX.
        view.setPivotY(view.getHeight() >> 1);
        view.setPivotX(pageWidth >> 1);
        // Pages more than one slot to the left stay at minScale, pivoted on their right edge, so
        // they shrink toward the current page.
        if (position < -1f) {
            // [-Infinity,-1)
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setPivotX(pageWidth);
        } else if (position <= 1f) { // [-1,1]
            if (position < 0F) { // [-1, 0)
                // Example: minScale 0.85, position -0.5 gives scale 0.5*0.15+0.85 = 0.925 and
                // pivot 0.75 of the width. At -1 this gives minScale with the pivot at the right
                // edge, which matches the branch above.
                float scale = (position + 1) * (1 - minScale) + minScale;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setPivotX(pageWidth * (HALF_PIVOT * -position + HALF_PIVOT));
            } else { // [0,1]
                // Example: position 0.5 gives scale 0.925 and pivot 0.25 of the width. Position 0
                // gives scale 1 with a centred pivot, and position 1 gives minScale with pivot 0,
                // which matches the branch below.
                float scale = (1 - position) * (1 - minScale) + minScale;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setPivotX(pageWidth * ((1 - position) * HALF_PIVOT));
            }
        } else { // (1,+Infinity]
            // Pages more than one slot to the right shrink toward their left edge, the side facing
            // the current page.
            view.setPivotX(0);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        }
    }
}

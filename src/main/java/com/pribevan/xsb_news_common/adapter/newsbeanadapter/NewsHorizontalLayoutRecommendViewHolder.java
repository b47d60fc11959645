/*
 * Runs a self-rescheduling Runnable on the inherited sideways list while that list is attached to
 * a window, and snaps to one article at a time with a PagerSnapHelper. Attaching starts the timer
 * and detaching cancels it. bindData resets the position to the first article.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * A recommend block that turns by itself (list_type 110, cycle_carousel): its sideways list moves
 * on by one article every LOOP_MS while shown, back to the first after the last.
 */
public class NewsHorizontalLayoutRecommendViewHolder extends NewsHorizontalLayoutViewHolder {
    static final long LOOP_MS = 3000;
    final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int count = columnAdapter.getItemCount();
            if (count > 1) {
                // Example: with 4 articles current goes 0, 1, 2, 3, 0; it is tracked here and not
                // read from the list, so a swipe by hand does not change it.
                current = (current + 1) % count;
                recyclerView.smoothScrollToPosition(current);
            }
            // Reposts even with one article or none, so the loop resumes once data arrives; only a
            // detach stops it.
            recyclerView.postDelayed(this, LOOP_MS);
        }
    };
    int current;

    NewsHorizontalLayoutRecommendViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing first keeps repeated attaches from stacking two loops.
                recyclerView.removeCallbacks(loop);
                recyclerView.postDelayed(loop, LOOP_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                recyclerView.removeCallbacks(loop);
            }
        });
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        super.bindData(position, newsBean);
        current = 0;
        recyclerView.scrollToPosition(0);
    }

    @Override
    public int getAspectType(int type) {
        // Fixes the width category to TYPE_HORIZONTAL whatever the view type is.
        return NewsBeanListAdapter.TYPE_HORIZONTAL;
    }
}

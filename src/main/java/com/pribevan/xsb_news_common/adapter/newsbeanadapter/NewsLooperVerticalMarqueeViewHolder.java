/*
 * Cycles one MarqueeTextView through the titles of a list of items. bindData gets the list through
 * the overridable getItems, resets the index to 0 and shows the first title. The scroll listener
 * moves the index on, wrapping around, each time a scroll reaches its end. It posts showCurrent,
 * so the text changes after the callback returns. Taps report the item at the current index
 * together with the holder's adapter position, so subclasses only need to change getItems.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.widget.marqee.MarqueeTextView;

import java.util.List;

/**
 * 推荐轮播, marquee style (list_type 112): the titles of its items run through one line one after
 * another (the next starts when one has scrolled to its end); a tap goes to the list's listener
 * with the title running now.
 */
public class NewsLooperVerticalMarqueeViewHolder extends NewsBeanViewHolder {
    final MarqueeTextView marqueeView;
    OnItemClickListener itemClickListener;
    List<NewsBean> items;
    /**
     * Position in items of the title shown now; the modulo keeps it below items.size().
     */
    int index;

    NewsLooperVerticalMarqueeViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        marqueeView = itemView.findViewById(R.id.mtv_marquee);
        marqueeView.setOnMarqueeTextViewScrollListener((view, state) -> {
            // Only state 2 with the view at its end moves on; a list of one item never advances,
            // so its single title keeps running.
            if (state == 2 && view.isEnd() && items != null && items.size() > 1) {
                // With three items the index goes 0, 1, 2, then back to 0.
                index = (index + 1) % items.size();
                // Posting defers the text change until the scroll callback has returned instead of
                // changing the text inside it.
                view.post(this::showCurrent);
            }
        });
        marqueeView.setOnClickListener(v -> {
            if (itemClickListener != null && items != null && !items.isEmpty())
                itemClickListener.onItemClick(v, items.get(index), getAdapterPosition());
        });
    }

    /**
     * The items whose titles run (here the banner list).
     */
    List<NewsBean> getItems(NewsBean newsBean) {
        return newsBean.banner_list;
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        items = getItems(newsBean);
        index = 0;
        showCurrent();
    }

    void showCurrent() {
        // A null or empty list shows an empty string.
        marqueeView.setText(items == null || items.isEmpty() ? "" : items.get(index).list_title);
    }

    /**
     * Where the text starts scrolling from (pixels from the left).
     */
    public void setMarqueeOffset(int offset) {
        // Only the left padding changes; top, right and bottom keep their current values.
        marqueeView.setPadding(offset, marqueeView.getPaddingTop(), marqueeView.getPaddingRight(), marqueeView.getPaddingBottom());
    }

    public NewsLooperVerticalMarqueeViewHolder setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}

/*
 * Binds a column card in two steps: super.bindData fills the base text card, then a nested
 * NewsBeanListAdapter gets the column's news list. The nested RecyclerView's layout manager
 * refuses vertical scrolling, so the outer list handles vertical drags. The nested rows get a
 * transparent bordered background instead of the adapter's usual one. Click listeners set on this
 * holder go straight to the nested adapter. getVideoHolder searches the nested rows now attached
 * to find a playable video card.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * A column shown as articles one under another (list_type 5, custom_style 1): its title over a
 * nested news list of its articles, each in its own card; a video among them plays like one of the
 * outer list (getVideoHolder).
 */
public class NewsRecommendNewsVerticalViewHolder extends NewsNoPicViewHolder {
    final RecyclerView recyclerView;
    final NewsBeanListAdapter columnAdapter;

    NewsRecommendNewsVerticalViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        recyclerView = itemView.findViewById(R.id.rcv_vertical);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops the nested list from scrolling by itself, leaving vertical
                // drags to the outer list.
                return false;
            }
        });
        columnAdapter = new NewsBeanListAdapter(itemView.getContext()) {
            @Override
            public int getItemBackgroundRes(@Nullable NewsBean itemData, NewsBeanViewHolder holder, int position) {
                // Every nested row, whatever its item or position, gets this background.
                return R.drawable.bg_list_item_transparent_border;
            }
        };
        recyclerView.setAdapter(columnAdapter);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        super.bindData(position, newsBean);
        // Runs after super, so the card's own parts are set before the nested rows change.
        columnAdapter.setData(newsBean.column_news_list);
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean newBean) {
        // The column card's own bottom row is always hidden, whatever its children show.
        return true;
    }

    /**
     * The first playable video card the nested list shows, or null.
     */
    public NewsVideoSinglePicViewHolder getVideoHolder() {
        // Only children now attached are checked, in layout order; the first one whose canPlay is
        // true wins.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof NewsVideoSinglePicViewHolder && ((NewsVideoSinglePicViewHolder) holder).canPlay())
                return (NewsVideoSinglePicViewHolder) holder;
        }
        return null;
    }

    public NewsRecommendNewsVerticalViewHolder setOnItemClickListener(OnItemClickListener listener) {
        columnAdapter.setOnItemClickListener(listener);
        return this;
    }

    /**
     * The listener of the nested list's column blocks (when the articles hold columns themselves).
     */
    public NewsRecommendNewsVerticalViewHolder setItemClickListener2(OnItemClickListener listener) {
        columnAdapter.setItemClickListener2(listener);
        return this;
    }
}

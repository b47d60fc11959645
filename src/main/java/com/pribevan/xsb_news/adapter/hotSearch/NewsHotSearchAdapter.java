/*
 * Drives a RecyclerView of two stacked sections, hot searches first and search history second, and
 * each section shows a header row only when its list is non-empty. getItemCount and
 * getItemViewType work out the row layout from the two list sizes, and onBindViewHolder uses the
 * same arithmetic to turn an adapter position back into a list index. Header view types are layout
 * resource ids that are inflated directly, while the two item types share one row layout. The
 * clear-history listener is handed to every new holder and is also called from the clear view's
 * click handler.
 */
package com.pribevan.xsb_news.adapter.hotSearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsHotSearchBean;

import java.util.List;

public class NewsHotSearchAdapter extends BaseRecyclerAdapter<NewsHotSearchBean, BaseRecycleViewHolder> {

    /**
     * Header types reuse their layout resource ids, so onCreateViewHolder can inflate them without
     * any mapping.
     */
    public static final int TYPE_HOT_HEADER = R.layout.news_item_hot_search_header;
    public static final int TYPE_HISTORY_HEADER = R.layout.news_item_history_search_header;
    /**
     * Item types are plain numbers, not layouts; onCreateViewHolder replaces both with
     * R.layout.news_item_search_hot before inflating.
     */
    public static final int TYPE_HISTORY_ITEM = 100;
    public static final int TYPE_HOT_ITEM = 1000;
    private List<NewsHotSearchBean> historyList;
    private List<NewsHotSearchBean> hotSearchList;
    private NewsHotSearchViewHolder.OnClearHistoryListener clearHistoryListener;
    /**
     * Text put on each holder's clearHistoryView during binding; it starts empty.
     */
    String keyword = "";

    /**
     * Left empty: every row is bound in the onBindViewHolder override below.
     */
    @Override
    protected void setViewData(BaseRecycleViewHolder viewHolder, NewsHotSearchBean data, int position) {

    }

    // a non-empty section takes one extra row for its header
    private int getSectionCount(List list) {
        // Example: three entries give 4 rows, and an empty list gives 0, so its header is not
        // shown either.
        int count = Utils.sizeOf(list);
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public int getItemCount() {
        // With 3 hot and 2 history entries this is 4 + 3 = 7 rows.
        return getSectionCount(hotSearchList) + getSectionCount(historyList);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 hot and 2 history entries the positions are 0 for the hot header, 1–3 for hot
        // items, 4 for the history header (equal to the hot section count) and 5–6 for history
        // items; with no hot entries the history header sits at 0.
        if (!Utils.isCollectionEmpty(hotSearchList)) {
            if (position == 0) {
                return TYPE_HOT_HEADER;
            } else if (position < getSectionCount(hotSearchList)) {
                return TYPE_HOT_ITEM;
            } else if (position == getSectionCount(hotSearchList)) {
                return TYPE_HISTORY_HEADER;
            } else {
                return TYPE_HISTORY_ITEM;
            }
        } else {
            if (position == 0) {
                return TYPE_HISTORY_HEADER;
            } else {
                return TYPE_HISTORY_ITEM;
            }
        }
    }


    public String getKeyword() {
        return keyword;
    }

    public List<NewsHotSearchBean> getHistoryList() {
        return historyList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setHistoryList(List<NewsHotSearchBean> historyList) {
        this.historyList = historyList;
    }

    public NewsHotSearchAdapter setHotSearchList(List<NewsHotSearchBean> hotSearchList) {
        this.hotSearchList = hotSearchList;
        return this;
    }


    /**
     * Holders get this listener when they are created, so set it before rows are first laid out;
     * the click handler in onBindViewHolder reads the field at click time instead.
     */
    public NewsHotSearchAdapter setClearHistoryListener(NewsHotSearchViewHolder.OnClearHistoryListener clearHistoryListener) {
        this.clearHistoryListener = clearHistoryListener;
        return this;
    }


    /**
     * Does nothing for header rows, whose bean is null, or for holders without contentView. The
     * bean goes in the view's plain tag and the int argument under
     * R.id.tag_news_topicGroup_adapter, so code that holds the view can read both back.
     */
    public void bindHotSearchItem(NewsHotSearchViewHolder holder, NewsHotSearchBean bean, int position) {
        if (null != bean && null != holder.contentView) {
            holder.contentView.setText(bean.content);
            holder.contentView.setTag(bean);
            TextView tv = holder.contentView;
            tv.setTag(R.id.tag_news_topicGroup_adapter, position);
        }
    }

    @Override
    public void onBindViewHolder(final BaseRecycleViewHolder baseViewHolder, int position) {
        NewsHotSearchViewHolder holder = (NewsHotSearchViewHolder) baseViewHolder;
        int viewType = holder.getItemViewType();
        // Stays null for header rows.
        NewsHotSearchBean date = null;
        if (TYPE_HOT_ITEM == viewType) {
            // Hot items follow the header at 0, so position 2 maps to index 1.
            date = hotSearchList.get(position - 1);
        } else if (TYPE_HISTORY_ITEM == viewType) {
            // Skips the whole hot section and the history header: with 3 hot entries, position 5
            // gives 5 - 4 - 1 = 0.
            date = historyList.get(position - getSectionCount(hotSearchList) - 1);
        }
        bindHotSearchItem(holder, date, viewType);
        // Only holders whose layout supplies clearHistoryView get the keyword text and the click
        // handler.
        if (null != holder.clearHistoryView) {
            holder.clearHistoryView.setText(keyword);
            holder.clearHistoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != clearHistoryListener) {
                        clearHistoryListener.onClearHistory(true, null, holder.clearHistoryView, 0);
                    }
                }
            });
        }
    }


    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Item rows of both sections inflate the same layout, and the replaced viewType is also
        // what the holder receives.
        if (viewType == TYPE_HOT_ITEM || viewType == TYPE_HISTORY_ITEM)
            viewType = R.layout.news_item_search_hot;
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        NewsHotSearchViewHolder viewHolder = new NewsHotSearchViewHolder(view, viewType);
        viewHolder.setOnClearHistoryListener(clearHistoryListener);
        return viewHolder;
    }


}

/*
 * Holds the views of one row in the hot search and history list, taken from the row's layout when
 * the holder is built. setOnClearHistoryListener attaches a click handler to the word view, which
 * reads the bean and the position that the binding code stored on that view as tags and passes
 * them on.
 */
package com.pribevan.xsb_news.adapter.hotSearch;

import android.view.View;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsHotSearchBean;

/**
 * A row of NewsHotSearchAdapter: a hot or history word (contentView), or a section header (the
 * history one has the clear button, clearHistoryView).
 */
public class NewsHotSearchViewHolder extends BaseRecycleViewHolder {
    public TextView contentView;
    public TextView clearHistoryView;

    public interface OnClearHistoryListener {
        /**
         * isAll: the clear button was tapped (bean null); otherwise the word bean was tapped.
         */
        void onClearHistory(boolean isAll, NewsHotSearchBean bean, View view, int position);
    }

    public NewsHotSearchViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        // Either view can be missing from a given row layout; setOnClearHistoryListener checks
        // contentView for null before using it.
        contentView = getView(R.id.rtv_hotSearch);
        clearHistoryView = getView(R.id.rtv_clearHistory);
    }

    public void setOnClearHistoryListener(OnClearHistoryListener listener) {
        if (contentView == null || listener == null) return;
        contentView.setOnClickListener(v -> {
            // Whoever binds the row must store the position under tag_news_topicGroup_adapter and
            // the bean as the view's plain tag; if the position tag is absent or not an Integer,
            // -1 is passed.
            Object position = v.getTag(R.id.tag_news_topicGroup_adapter);
            listener.onClearHistory(false, (NewsHotSearchBean) v.getTag(), v, position instanceof Integer ? (Integer) position : -1);
        });
    }
}

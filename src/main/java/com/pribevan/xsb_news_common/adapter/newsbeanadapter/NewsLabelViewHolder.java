/*
 * Shows column_news_list as labels placed by a FlowLayoutManager, each label showing its
 * list_title. Taps use the adapter's own click support, so setOnItemClickListener passes the
 * listener straight to the adapter instead of keeping it in this holder.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.view.xrecyclerview.FlowLayoutManager;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 新闻标签 (list_type 115): the labels of a column as chips that wrap; a tap goes to the list's
 * listener with the label's item (which links to its list).
 */
public class NewsLabelViewHolder extends NewsBeanViewHolder {
    final BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder> labelAdapter;

    NewsLabelViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        RecyclerView recyclerView = itemView.findViewById(R.id.rcv_label);
        recyclerView.setLayoutManager(new FlowLayoutManager());
        labelAdapter = new BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder>(R.layout.news_item_news_label) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, NewsBean item, int position) {
                holder.setText(R.id.rtv_label, item.list_title);
            }
        };
        recyclerView.setAdapter(labelAdapter);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        // Only the labels are bound, with no title or other fields, and the item's list reference
        // goes to the adapter as it is.
        labelAdapter.setData(newsBean.column_news_list);
    }

    public NewsLabelViewHolder setOnItemClickListener(OnItemClickListener listener) {
        // The adapter is final and built in the constructor, so the listener can be set before or
        // after any bind.
        labelAdapter.setOnItemClickListener(listener);
        return this;
    }
}

/*
 * Comment list adapter in which every row uses the single view type given to the constructor.
 * Display options and listeners are stored on the adapter and copied into each holder only when
 * getViewHolder creates it. They must be set before rows are created, because later changes do not
 * reach existing holders.
 */
package com.pribevan.xsb_news_common.adapter;

import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentViewHolder;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * 描述: 新闻评论列表adapter
 */
public class NewsCommentAdapter extends BaseRecyclerAdapter<NewsCommentBean,NewsCommentViewHolder>{
    public View headerView;
    public View footerView;
    int type;//展示列表类型
    public String topicId;
    public String topicName;
    /**
     * Passed to the holder's setZanHidden when holders are created; nothing here draws a divider
     * with it.
     */
    boolean showDivider;
    NewsCommentViewHolder.OnPlayListener playListener;//评论音频播放回调
    /**
     * Passed to the holder's setShowDeleted when holders are created.
     */
    private boolean showSaySomethingBar = false;
    protected NewsCommentHeaderViewHolder.OnSaySomethingClickListener saySomethingListener;

    public NewsCommentAdapter(int type) {
        super(0);
        this.type = type;
    }

    @Override
    protected NewsCommentViewHolder getViewHolder(View view, int viewType) {
        NewsCommentViewHolder holder = new NewsCommentViewHolder(view,viewType)
                .setOnSaySomethingClickListener(saySomethingListener)
                .setZanHidden(showDivider)
                .setShowDeleted(showSaySomethingBar);
        holder.setOnPlayListener(playListener);
        holder.adapter = this;
        return holder;
    }

    /**
     * Returns the constructor's type for every position, so all rows share one holder kind.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }
    public void setShowSaySomethingBar(boolean v) {
        showSaySomethingBar = v;
    }
    @Override
    protected void setViewData(NewsCommentViewHolder holder, NewsCommentBean data, int position) {
        // Set again on each bind so a holder always points back at the adapter binding it.
        holder.adapter = this;
        holder.bindData(position,data);
    }

    public NewsCommentAdapter setSaySomethingClickListener(NewsCommentHeaderViewHolder.OnSaySomethingClickListener listener) {
        this.saySomethingListener = listener;
        return this;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setPlayListener(NewsCommentViewHolder.OnPlayListener listener) {
        this.playListener = listener;
    }
}

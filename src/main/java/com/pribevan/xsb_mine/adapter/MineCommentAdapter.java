/*
 * Makes MineCommentViewHolder rows through getViewHolder, passing isMine so the holder chooses
 * which side of the comment to show. Each row is bound by delegating to the holder, which also
 * receives the click listener.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * The user's comments (isMine false) or the replies to them (isMine true), each with the article
 * it was made on; likes, content and article taps go to the OnSaySomethingClickListener.
 */
public class MineCommentAdapter extends BaseRecyclerAdapter<NewsCommentBean, MineCommentViewHolder> {
    private final boolean isMine;
    private NewsCommentHeaderViewHolder.OnSaySomethingClickListener listener;

    public MineCommentAdapter(boolean isMine) {
        super(R.layout.xsb_mine_adapter_comment_item_3_4_0);
        this.isMine = isMine;
    }

    /**
     * Returns this for chaining; only rows bound after the call get the new listener.
     */
    public MineCommentAdapter setOnSaySomethingClickListener(NewsCommentHeaderViewHolder.OnSaySomethingClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected MineCommentViewHolder getViewHolder(View v, int viewType) {
        return new MineCommentViewHolder(v, viewType, isMine);
    }

    @Override
    protected void setViewData(MineCommentViewHolder holder, NewsCommentBean data, int position) {
        // The listener is handed to the holder on every bind, so each row carries the current one;
        // a null listener is passed through as it is.
        holder.bindData(position, data);
        holder.setOnSaySomethingClickListener(listener);
    }
}

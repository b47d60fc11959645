/*
 * Binds each live entry's time and title, and shows its picture only when the entry has a picture
 * URL.
 */
package com.pribevan.xsb_news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailLiveSingleListBean;

/**
 * The live detail's list tab: each entry's time, title and picture (hidden without one).
 */
public class NewsDetailLiveSingleListAdapter extends BaseRecyclerAdapter<NewsDetailLiveSingleListBean, BaseRecycleViewHolder> {
    public NewsDetailLiveSingleListAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsDetailLiveSingleListBean bean, int position) {
        // setText returns the holder, which lets the two calls chain.
        holder.setText(R.id.tv_live_item_time, bean.time).setText(R.id.tv_live_item_title, bean.title);
        ImageView pic = holder.getView(R.id.iv_live_item_pic);
        // Visibility is set both ways on every bind because rows are recycled; a row that showed a
        // picture must be hidden again for an entry without one.
        pic.setVisibility(TextUtils.isEmpty(bean.pic) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.pic)) Glide.with(pic).load(bean.pic).into(pic);
    }
}

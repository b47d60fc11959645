/*
 * Shows a recommended-forum block made of a title, up to three forum posts in a nested list, and a
 * "more" row that opens the bean's more link. The nested RecyclerView uses a layout manager that
 * never scrolls vertically, so scrolling is left to the outer feed that holds the block.
 * setItemClickListener forwards item clicks on the posts to the nested adapter.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

public class NewsRecommendForumViewHolder extends NewsBeanViewHolder {
    TextView moreView;

    NewsBeanListAdapter forumAdapter;
    RecyclerView recyclerView;
    TextView titleView;

    public NewsRecommendForumViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        titleView = itemView.findViewById(R.id.rtv_title);
        recyclerView = itemView.findViewById(R.id.rlv_recommend_forum);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The inner adapter gives every post a transparent bordered background and turns on forum
        // left-right spacing before the base binding runs, so that binding sees the flag.
        forumAdapter = new NewsBeanListAdapter(itemView.getContext()) {
            @Override
            public int getItemBackgroundRes(@Nullable NewsBean object, NewsBeanViewHolder holder, int position) {
                return R.drawable.bg_list_item_transparent_border;
            }

            @Override
            public void onBindViewHolder(NewsBeanViewHolder holder, int position) {
                holder.forumLeftRightSpace(true);
                super.onBindViewHolder(holder, position);
            }
        };

        recyclerView.setAdapter(forumAdapter);
        moreView = itemView.findViewById(R.id.tv_more);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        super.bindData(position, newsBean);
        titleView.setText(newsBean.list_title);
        itemView.setBackgroundResource(R.color.news_item_news_recommend_forum_more);

        // Shows at most the first three posts as a subList view; a null or shorter list is passed
        // on as it is.
        List<NewsBean> ugcBeans = newsBean.form_list_beans != null && newsBean.form_list_beans.size() > 3 ?
                newsBean.form_list_beans.subList(0, 3) : newsBean.form_list_beans;
        forumAdapter.setData(ugcBeans);

        // The link is read on click from the bean bound here.
        itemView.findViewById(R.id.ll_TitleMore).setOnClickListener(view -> {
                    JumpUtils.activityJump(view.getContext(), newsBean.form_more_link);
                }
        );
    }

    /**
     * Forwards to the inner adapter, so it covers clicks on the posts but not on the more row;
     * returns this for chaining.
     */
    public NewsRecommendForumViewHolder setItemClickListener(OnItemClickListener itemClickListener) {
        forumAdapter.setOnItemClickListener(itemClickListener);
        return this;
    }
}

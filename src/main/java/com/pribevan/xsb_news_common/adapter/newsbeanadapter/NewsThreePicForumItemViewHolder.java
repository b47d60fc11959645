/*
 * Adds the picture row to a forum post card by reusing NewsThreePicViewHolder's static findPics
 * and bindPics, so both card kinds fill their slots the same way.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.ImageView;

import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * A forum post with three pictures.
 */
public class NewsThreePicForumItemViewHolder extends NewsNoPicForumItemViewHolder {
    final ImageView[] pics;

    NewsThreePicForumItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        pics = NewsThreePicViewHolder.findPics(itemView);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        super.bindData(position, newsBean);
        // Runs after super so the post's text parts are bound first.
        NewsThreePicViewHolder.bindPics(this, pics, newsBean);
    }

}

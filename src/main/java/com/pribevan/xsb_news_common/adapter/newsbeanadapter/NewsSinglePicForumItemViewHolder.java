/*
 * Binds the forum post card through super, then shows one picture in civ_pic.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.ImageView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * A forum post with one picture (its first link picture, else the list's first picture).
 */
public class NewsSinglePicForumItemViewHolder extends NewsNoPicForumItemViewHolder {
    ImageView civ_pic;

    NewsSinglePicForumItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        civ_pic = itemView.findViewById(R.id.civ_pic);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        super.bindData(position, newsBean);
        // The forum bean's picture wins whenever it is not null; only then is the first entry of
        // list_pics used, and if both are missing displayImg gets null.
        String pic = newsBean.getNews_forum_bean() != null ? newsBean.getNews_forum_bean().getPic() : null;
        if (pic == null && newsBean.list_pics != null && !newsBean.list_pics.isEmpty()) pic = newsBean.list_pics.get(0);
        displayImg(newsBean, civ_pic, pic);
    }
}

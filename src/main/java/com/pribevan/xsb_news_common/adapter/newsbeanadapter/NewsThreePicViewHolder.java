/*
 * Adds up to four picture slots below the text card. findPics looks them up by id, and slots
 * missing from the layout stay null. bindPics skips null slots and gives each other slot the
 * picture with the same index. The two methods are static so the forum post holder can share them.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.widget.ImageView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * A card with a row of pictures under the title: one ImageView per picture slot (civ_pic1..),
 * each filled from list_pics in order (an empty url shows nothing).
 */
public class NewsThreePicViewHolder extends NewsNoPicViewHolder {
    final ImageView[] pics;

    NewsThreePicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        pics = findPics(itemView);
    }

    @Override
    public void bindData(int position, NewsBean item) {
        super.bindData(position, item);
        bindPics(this, pics, item);
    }

    static ImageView[] findPics(View itemView) {
        return new ImageView[]{itemView.findViewById(R.id.civ_pic1), itemView.findViewById(R.id.civ_pic2),
                itemView.findViewById(R.id.civ_pic3), itemView.findViewById(R.id.civ_pic4)};
    }

    static void bindPics(NewsBeanViewHolder holder, ImageView[] pics, NewsBean item) {
        for (int i = 0; i < pics.length; i++) {
            if (pics[i] == null) continue;
            // With two pictures and four slots, slots 0 and 1 get the pictures and slots 2 and 3
            // get an empty string; a null list_pics gives every slot an empty string.
            holder.displayImg(item, pics[i], item.list_pics != null && i < item.list_pics.size() ? item.list_pics.get(i) : "");
        }
    }
}

/*
 * Adds one picture and a kind mark to the text card. bindData calls super first, then shows the
 * first entry of list_pics. It takes the mark text from getPicMark, which chooses by view type,
 * and hides the mark view when there is no text.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * A card with one picture (beside or under the title): articles, lives, topics, video albums. The
 * picture carries a mark of the kind (直播, 专题, 视频集) where the card is of such a kind.
 */
public class NewsSinglePicViewHolder extends NewsNoPicViewHolder {
    ImageView civ_pic;
    RoundTextView tv_tag_video;

    NewsSinglePicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        civ_pic = itemView.findViewById(R.id.civ_pic);
        tv_tag_video = itemView.findViewById(R.id.tv_tag_video);
    }

    @Override
    public void bindData(int position, NewsBean item) {
        super.bindData(position, item);
        // The first picture, or null when isListEmpty reports list_pics as empty.
        displayImg(item, civ_pic, NewsCommonUtils.isListEmpty(item.list_pics) ? null : item.list_pics.get(0));
        if (tv_tag_video != null) {
            String mark = getPicMark(item);
            NewsCommonUtils.setVisibility(tv_tag_video, TextUtils.isEmpty(mark) ? View.GONE : View.VISIBLE).setText(mark);
        }
    }

    /**
     * The word on the picture for this card kind, null for none.
     */
    String getPicMark(NewsBean item) {
        // Any view type other than the three listed gives null, which hides the mark.
        int type = getItemViewType();
        if (type == NewsBeanListAdapter.TYPE_BIG_LIVE) return resources.getString(R.string.news_list_mark_live);
        if (type == NewsBeanListAdapter.TYPE_TOPIC) return resources.getString(R.string.news_list_mark_topic);
        if (type == NewsBeanListAdapter.TYPE_VIDEO_ALBUM) return resources.getString(R.string.news_list_mark_video_album);
        return null;
    }
}

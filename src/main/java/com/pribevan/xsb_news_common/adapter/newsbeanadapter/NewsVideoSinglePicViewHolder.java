/*
 * Turns the small video card into one that plays in place: bindData remembers the bean, canPlay
 * and startPlay read it, and getVisibleHeight lets the list measure which card is most in view.
 * startPlay hands the video container, the url and the inherited cover view civ_pic to the shared
 * VideoPlayerViewManager, then hides the play button.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * A video card (list_type 108): the cover with a play button; the list plays it in place
 * (VideoPlayerViewManager) when it is the most visible video after scrolling, or when the play
 * button is tapped.
 */
public class NewsVideoSinglePicViewHolder extends NewsVideoSinglePicSmallViewHolder {
    ViewGroup fl_video;
    View civ_playButton;
    NewsBean bean;

    NewsVideoSinglePicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        fl_video = itemView.findViewById(R.id.fl_video);
        civ_playButton = itemView.findViewById(R.id.civ_playButton);
    }

    @Override
    public void bindData(int position, NewsBean item) {
        super.bindData(position, item);
        bean = item;
        if (civ_playButton != null) {
            // Shown again on every bind because startPlay hides it and the holder is reused for
            // other items.
            civ_playButton.setVisibility(View.VISIBLE);
            civ_playButton.setOnClickListener(v -> startPlay());
        }
    }

    /**
     * Whether the card has a video and list videos play at all.
     */
    public boolean canPlay() {
        return bean != null && !TextUtils.isEmpty(bean.video_url) && resources.getBoolean(R.bool.news_list_need_playVideo);
    }

    public void startPlay() {
        if (bean == null || TextUtils.isEmpty(bean.video_url)) return;
        VideoPlayerViewManager.getInstance().play(fl_video, bean.video_url, civ_pic);
        if (civ_playButton != null) civ_playButton.setVisibility(View.GONE);
    }

    /**
     * How many pixels of the card the list shows now (0 when it is off screen).
     */
    public int getVisibleHeight(RecyclerView recyclerView) {
        return visibleHeight(itemView, recyclerView);
    }

    /**
     * The part of view (inside recyclerView, at any depth) that recyclerView shows, in pixels.
     */
    static int visibleHeight(View view, RecyclerView recyclerView) {
        int top = 0;
        View v = view;
        // Adds up each ancestor's top until recyclerView is reached, giving the view's offset
        // inside it; a parent that is not a View means the view is detached, so nothing shows.
        while (v != recyclerView) {
            if (!(v.getParent() instanceof View)) return 0;
            top += v.getTop();
            v = (View) v.getParent();
        }
        // Clips the span from top to top + height to the list's height: with top -50, height 300
        // and a list 1000 tall, 250 pixels show; with top 900, only 100 show.
        return Math.max(0, Math.min(top + view.getHeight(), recyclerView.getHeight()) - Math.max(top, 0));
    }
}

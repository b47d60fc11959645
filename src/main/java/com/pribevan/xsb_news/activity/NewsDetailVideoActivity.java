/*
 * Adds a playable video header to the article detail screen. When the base screen calls
 * initVideoView with the header stub and the response, the stub is inflated into the video layout.
 * initPlayImage then stores the url, title and size on the cover view as tags, and the title line
 * gets a play icon. A tap reads those tags back and hands the container, url and cover to the
 * shared player manager. onPause and onResume pass the host lifecycle on to that same manager.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.zjrb.core.common.glide.GlideApp;

/**
 * Detail screen of a video article: the header's video stub (vs_video) becomes the video's cover
 * (civ_videoImg, carrying the url, title and size as tags); a tap plays it there through the
 * shared VideoPlayerViewManager. The article's body, bottom bar and comments are
 * NewsDetailActivity's.
 */
public class NewsDetailVideoActivity<P> extends NewsDetailActivity<P> {
    RoundTextView rtv_video_title;
    ImageView civ_videoImg;
    ViewGroup fl_video;
    /**
     * getInstance returns one process-wide manager, so its listener, fullscreen flag and thumbView
     * are shared with every other screen that uses it; that is why each tap sets them again
     * instead of setting them once here.
     */
    VideoPlayerViewManager manager = VideoPlayerViewManager.getInstance();

    /**
     * Told of the video's state changes (the album plays the next video at the end); null: none.
     */
    public VideoPlayerViewManager.OnPlayCompleteListener getOnOnPlayCompleteListener() {
        return null;
    }

    /**
     * The title bar's video line: the article title with the play mark (iconRes).
     */
    public void setTitlePlayBtm(int iconRes) {
        // Returns without doing anything when the layout has no rtv_video_title, which is bound as
        // optional, or when the article is not loaded yet.
        if (rtv_video_title == null || article == null) return;
        rtv_video_title.setVisibility(View.VISIBLE);
        rtv_video_title.setText(article.doc_title);
        rtv_video_title.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    @Override
    public void initVideoView(ViewStub viewStub, NewsDetailResponse response) {
        // Without a stub or an article nothing is inflated, so civ_videoImg stays null and
        // initPlayImage does nothing.
        if (viewStub == null || response.article == null) return;
        viewStub.setLayoutResource(R.layout.news_layout_news_detail_video);
        View video = viewStub.inflate();
        fl_video = video.findViewById(R.id.fl_video);
        civ_videoImg = video.findViewById(R.id.civ_videoImg);
        civ_videoImg.setOnClickListener(v -> {
            String url = (String) v.getTag(R.id.videoUrl);
            manager.setFullScreenEnabled(true);
            manager.setOnPlayCompleteListener(getOnOnPlayCompleteListener());
            // The size tag is used only when it is a Long; initPlayImage stores a long, which is
            // boxed to Long, so 0 is only the fallback for a missing tag.
            manager.videoSize = v.getTag(R.id.video_size) instanceof Long ? (Long) v.getTag(R.id.video_size) : 0;
            manager.play(fl_video, url, v);
            manager.thumbView = v;
        });
        initPlayImage(response.article.video_url, response.article.doc_title, response.article.video_size);
        setTitlePlayBtm(R.drawable.nav_bar_play_btn_normal);
    }

    /**
     * Shows the cover of the video (url, title, size in bytes) ready to be tapped.
     */
    public void initPlayImage(String url, String title, long size) {
        if (civ_videoImg == null) return;
        civ_videoImg.setTag(R.id.videoUrl, url);
        civ_videoImg.setTag(R.id.videoTitle, title);
        // A size of 0 means unknown, so Utils.getVideoSize(url) supplies it; any other value is
        // tagged as given, in bytes.
        civ_videoImg.setTag(R.id.video_size, size == 0 ? Utils.getVideoSize(url) : size);
        // The cover is the first of the article's list pictures; with none, Glide is given null
        // and the black placeholder stays.
        String cover = article == null || Utils.isEmpty(article.list_pics) ? null : article.list_pics.get(0);
        GlideApp.with(civ_videoImg).load(cover).placeholder(R.color.black).into(civ_videoImg);
    }

    @Override
    protected void onPause() {
        // The manager is paused before the activity's own pause work and resumed after
        // super.onResume.
        manager.onHostPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        manager.onHostResume();
    }
}

/*
 * Holds one shared video player that is moved between pager pages and played, paused and released
 * by page position. It also offers static helpers that style a time bar and its text. Pages are
 * found in the pager by a view tag equal to their position, so a page that is not laid out is
 * skipped. The player is rebuilt whenever the target page has another context.
 */
package com.pribevan.community;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.pribevan.community.adapter.VerticalViewPagerAdapter;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.video.VideoTimeBar;
import com.pribevan.xsb_news.R;

/**
 * The bottom time bar and time text of the full-screen video pages (vertical news videos,
 * community and forum videos).
 */
public class VideoManager {
    private static VideoManager instance;
    /**
     * The one player of the community video pages; it moves into the page that plays.
     */
    private VideoPlayerView playerView;

    public static VideoManager getInstance() {
        // Created on the first call, without any locking.
        if (instance == null) instance = new VideoManager();
        return instance;
    }

    /**
     * Tap on a community video page: pause when playing (play button shown), else play it.
     */
    public void togglePlay(VerticalViewPagerAdapter adapter, boolean playing, int position) {
        if (playing && playerView != null) {
            playerView.pause();
            // The page's play button fades back in, so the pause is visible.
            adapter.fragment.vvp_video.findViewWithTag(position).findViewById(R.id.img_play).animate().alpha(1).start();
        } else {
            continuePlay(adapter, position, false);
        }
    }

    /**
     * Plays the video of page position in that page (reloaded when reload), hiding its message
     * panel and play button; a player error shows the adapter's retry panel.
     */
    public void continuePlay(VerticalViewPagerAdapter adapter, int position, boolean reload) {
        ViewGroup itemView = adapter.fragment.vvp_video.findViewWithTag(position);
        // No page carries this tag yet because it is not laid out, so nothing is played.
        if (itemView == null) return;
        itemView.findViewById(R.id.ll_videoExtra).setAlpha(0);
        itemView.findViewById(R.id.img_play).setAlpha(0);
        // A player made for another context is released and replaced; the new one loops.
        if (playerView == null || playerView.getContext() != itemView.getContext()) {
            release();
            playerView = new VideoPlayerView(itemView.getContext());
            playerView.setLoop(true);
        }
        // The listener is set on every call, so errors reach the adapter passed now rather than an
        // earlier one.
        playerView.setVideoInfoListener(new VideoPlayerView.VideoInfoListener() {
            @Override
            public void onRenderedFirstFrame(VideoPlayerView videoPlayerView) {
            }

            @Override
            public void onPlayStateChange(int state, VideoPlayerView videoPlayerView) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException e, VideoPlayerView videoPlayerView) {
                adapter.showPlayError(videoPlayerView);
            }
        });
        if (playerView.getParent() != itemView) {
            if (playerView.getParent() != null) ((ViewGroup) playerView.getParent()).removeView(playerView);
            // Index 1 places the player right after the page's first child in drawing order.
            itemView.addView(playerView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With reload, the old stream is released first, so play starts the url over.
        if (reload) playerView.release();
        playerView.play(adapter.getData().get(position).video_url);
    }

    /**
     * Stops the community video player and takes it out of its page.
     */
    public void release() {
        if (playerView == null) return;
        playerView.release();
        if (playerView.getParent() != null) ((ViewGroup) playerView.getParent()).removeView(playerView);
        // Clearing the field makes the next continuePlay build a new player.
        playerView = null;
    }

    /**
     * Styles the bar by the page: thin (1dp, else 2dp); a short video's played part is dimmed.
     */
    public static void initTimeBar(VideoTimeBar timeBar, boolean thin, Resources resources, boolean shortVideo) {
        if (timeBar == null) return;
        // The height in pixels is dp times density, e.g. 2dp at density 3 gives 6 pixels; the cast
        // truncates any fraction.
        timeBar.setBarHeight((int) ((thin ? 1 : 2) * resources.getDisplayMetrics().density));
        timeBar.setPlayedColor(shortVideo ? 0x99FFFFFF : 0xFFFFFFFF);
    }

    /**
     * "current / total".
     */
    public static void setTimeText(TextView textView, String current, String total) {
        if (textView != null) textView.setText(current + " / " + total);
    }
}

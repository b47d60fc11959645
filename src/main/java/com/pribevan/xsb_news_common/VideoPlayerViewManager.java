/*
 * Keeps one VideoPlayerView for the whole app and moves it between containers: play attaches it to
 * a card and hides that card's cover, stopPlay and release save the position and free the player,
 * and enterFullScreen moves it onto the decor view until back is pressed. coverView,
 * fullScreenFrom and positionMap are shared by every method, and views may only be touched on the
 * main thread.
 */
package com.pribevan.xsb_news_common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.pribevan.utils.ToastUtils;
import com.pribevan.video.VideoPlayerView;

import java.util.HashMap;
import java.util.Map;

/**
 * The one player of the news lists and video screens: a single VideoPlayerView moved into the card
 * (or screen) that plays, the last position of each video (resumed when it plays again), full
 * screen over the host activity, and the pause/tip when the network turns to mobile data.
 */
public class VideoPlayerViewManager {
    /**
     * Made lazily by getInstance without locking, so it must only be reached from the main thread.
     */
    private static VideoPlayerViewManager instance;

    public interface OnPlayCompleteListener {
        /**
         * Each change of the playing video's state; true when the manager may go on with its own
         * handling.
         */
        boolean onPlayStateChange(int newState, VideoPlayerView videoView);
    }

    public VideoPlayerView videoPlayerView;
    /**
     * The cover and the thumbnail of the card now playing (hidden while it plays).
     */
    public View coverView, thumbView;
    public long videoSize;
    /**
     * Last stopped position per url, in milliseconds, kept for the life of the process; a video
     * that plays to its end loses its entry.
     */
    private final Map<String, Long> positionMap = new HashMap<>();
    private OnPlayCompleteListener onPlayCompleteListener;
    private boolean fullScreenEnabled = true;
    /**
     * The container the player left for full screen; set exactly while in full screen, and where
     * exitFullScreen puts the player back.
     */
    private ViewGroup fullScreenFrom;
    /**
     * True only when onHostPause paused a playing video, so onHostResume never starts a video the
     * user paused.
     */
    private boolean pausedByHost;

    public static VideoPlayerViewManager getInstance() {
        if (instance == null) instance = new VideoPlayerViewManager();
        return instance;
    }

    /**
     * The connectivity broadcast the video screens listen to.
     */
    public static IntentFilter getNetIntentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public Map<String, Long> getPositionMap() {
        // The live map, not a copy: what the caller changes is what play resumes from.
        return positionMap;
    }

    /**
     * Where url stopped last time (0 when never played or played to the end).
     */
    public long getPosition(String url) {
        Long position = url == null ? null : positionMap.get(url);
        return position == null ? 0 : position;
    }

    public void setOnPlayCompleteListener(OnPlayCompleteListener listener) {
        this.onPlayCompleteListener = listener;
    }

    public void setFullScreenEnabled(boolean fullScreenEnabled) {
        this.fullScreenEnabled = fullScreenEnabled;
    }

    public boolean isSameVideo(String url) {
        return videoPlayerView != null && url != null && url.equals(videoPlayerView.getPath());
    }

    /**
     * Plays url in container (the player view is moved there), hiding the card's cover.
     */
    public void play(ViewGroup container, String url, View coverView) {
        if (container == null || url == null) return;
        Context context = container.getContext();
        if (videoPlayerView == null) {
            // The application context keeps this long-lived view from holding on to the activity
            // that first played.
            videoPlayerView = new VideoPlayerView(context.getApplicationContext());
            videoPlayerView.setVideoInfoListener(new VideoPlayerView.VideoInfoListener() {
                @Override
                public void onRenderedFirstFrame(VideoPlayerView view) {
                }

                @Override
                public void onPlayStateChange(int state, VideoPlayerView view) {
                    // A listener returning false takes over: the manager then neither drops the
                    // position nor stops the player at the end.
                    if (onPlayCompleteListener != null && !onPlayCompleteListener.onPlayStateChange(state, view))
                        return;
                    if (state == VideoPlayerView.STATE_END) {
                        // The entry is dropped before stopPlay, whose save skips a position that
                        // has reached the duration, so the next play starts at 0.
                        positionMap.remove(view.getPath());
                        stopPlay(true);
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException e, VideoPlayerView view) {
                }
            });
        }
        // Another url first saves the old video's position and releases its player; for the same
        // url nothing is released here.
        if (!isSameVideo(url)) saveAndRelease();
        detach();
        container.addView(videoPlayerView, new ViewGroup.LayoutParams(-1, -1));
        // Shows the old card's cover even where detach skipped it, before the new card's cover is
        // hidden.
        if (this.coverView != null) this.coverView.setVisibility(View.VISIBLE);
        this.coverView = coverView;
        if (coverView != null) coverView.setVisibility(View.GONE);
        if (isMobileNetwork(context)) showMobileNetworkTip();
        videoPlayerView.initializePlayerNoPlay(url);
        long position = getPosition(url);
        // With 45000 stored the player seeks to 45000 ms before playing; 0 starts from the
        // beginning.
        if (position > 0 && videoPlayerView.getPlayer() != null) videoPlayerView.getPlayer().seekTo(position);
        videoPlayerView.play();
    }

    /**
     * Whether nothing plays now (no player, or it is paused or stopped).
     */
    public boolean isPlaybackStopped() {
        return videoPlayerView == null || !videoPlayerView.isPlaying();
    }

    public void stopPlay() {
        stopPlay(false);
    }

    /**
     * Stops the playing video, keeping its position; removeView also takes the player out of its
     * card (the card shows its cover again).
     */
    public void stopPlay(boolean removeView) {
        if (videoPlayerView == null) return;
        saveAndRelease();
        if (removeView) detach();
    }

    /**
     * Releases the player and takes it out of its card.
     */
    public void release() {
        if (videoPlayerView == null) return;
        // Full screen is left first so the view is back in its card before detach removes it.
        exitFullScreen();
        saveAndRelease();
        detach();
    }

    /**
     * Back pressed in the host: leaves full screen if the player is in it (true: consumed).
     */
    public boolean onBackPressed(Activity activity) {
        if (fullScreenFrom == null || activity == null) return false;
        exitFullScreen();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (activity instanceof VideoPlayInterface) ((VideoPlayInterface) activity).finishAnim();
        return true;
    }

    /**
     * Shows the playing video over the whole host screen.
     */
    public void enterFullScreen(Activity activity) {
        // Does nothing when disabled, before the first play or already in full screen, so a second
        // call can't overwrite fullScreenFrom.
        if (!fullScreenEnabled || videoPlayerView == null || activity == null || fullScreenFrom != null) return;
        // Set before detach so that detach keeps the card's cover hidden; exitFullScreen returns
        // the player here.
        fullScreenFrom = (ViewGroup) videoPlayerView.getParent();
        detach();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(videoPlayerView, new ViewGroup.LayoutParams(-1, -1));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void exitFullScreen() {
        if (fullScreenFrom == null) return;
        detach();
        // fullScreenFrom is cleared only after the move, so the detach above left the cover
        // hidden.
        fullScreenFrom.addView(videoPlayerView, new ViewGroup.LayoutParams(-1, -1));
        fullScreenFrom = null;
    }

    public void showMobileNetworkTip() {
        if (videoPlayerView != null)
            ToastUtils.showToast(videoPlayerView.getContext(), videoPlayerView.getContext().getString(R.string.news_video_mobile_network_tip));
    }

    public BroadcastReceiver registerNetworkReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Pauses the shared player on any connectivity broadcast that finds it playing on
                // mobile data; it never resumes it.
                if (videoPlayerView != null && videoPlayerView.isPlaying() && isMobileNetwork(context)) {
                    videoPlayerView.pause();
                    showMobileNetworkTip();
                }
            }
        };
        // Keep the returned receiver and pass it to unregisterNetworkReceiver with the same
        // context, or Android reports it as leaked.
        context.registerReceiver(receiver, getNetIntentFilter());
        return receiver;
    }

    public void unregisterNetworkReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver != null) context.unregisterReceiver(receiver);
    }

    /**
     * The host left the screen: pause what plays (resumed by onHostResume).
     */
    public void onHostPause() {
        pausedByHost = videoPlayerView != null && videoPlayerView.isPlaying();
        if (pausedByHost) videoPlayerView.pause();
    }

    public void onHostResume() {
        // Resumes only what the host paused and only while the view is in some container; the flag
        // is cleared either way.
        if (pausedByHost && videoPlayerView != null && videoPlayerView.getParent() != null) videoPlayerView.play();
        pausedByHost = false;
    }

    private void saveAndRelease() {
        if (videoPlayerView.getPlayer() != null && videoPlayerView.getPath() != null) {
            long position = videoPlayerView.getPlayer().getCurrentPosition();
            long duration = videoPlayerView.getPlayer().getDuration();
            // 0 and positions at the end are not kept: 30000 of 60000 is saved, 60000 of 60000 is
            // not; an unknown duration, 0 or less, still saves.
            if (position > 0 && (duration <= 0 || position < duration))
                positionMap.put(videoPlayerView.getPath(), position);
        }
        videoPlayerView.release();
    }

    private void detach() {
        if (videoPlayerView.getParent() instanceof ViewGroup)
            ((ViewGroup) videoPlayerView.getParent()).removeView(videoPlayerView);
        // In full screen the card's cover stays hidden, since the player has only moved.
        if (coverView != null && fullScreenFrom == null) coverView.setVisibility(View.VISIBLE);
    }

    private static boolean isMobileNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}

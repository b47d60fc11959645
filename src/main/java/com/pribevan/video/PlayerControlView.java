/*
 * Shows playback time under the video: a current-time label, a draggable main bar, a
 * total-duration label, and a thin bottom bar that mirrors the main one. VideoPlayerView hands in
 * the player through setPlayer and calls onPlayStateChanged whenever playback starts or stops.
 * Those calls, and the scrub callbacks, both lead into updateProgress. updateProgress copies
 * duration, position and buffered position into both bars and both labels, then reports them to
 * the listener. While the player is playing, it re-posts itself, so one self-renewing task drives
 * every refresh.
 */
package com.pribevan.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;
import com.pribevan.view.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * VideoPlayerView 下方的控制区：当前时间、可拖动进度条、总时长，
 * 以及控制条隐藏时贴底的细进度条（exo_bottom_progress）。播放中每 500ms 刷新并回调进度。
 */
public class PlayerControlView extends FrameLayout {
    /**
     * Refresh interval in milliseconds, so the bars, labels and listener update about twice a
     * second while playing.
     */
    private static final long UPDATE_DELAY = 500;
    final View controlBar;
    final TextView positionView;
    final TextView durationView;
    final VideoTimeBar timeBar;
    final View lineFrame;
    final VideoTimeBar bottomProgress;
    private final StringBuilder timeBuilder = new StringBuilder();
    private final Formatter timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
    private Player player;
    private VideoPlayerView videoPlayerView;
    private onUpDateProgressListener upDateProgressListener;

    /**
     * One shared Runnable instance, so removeCallbacks can cancel the pending refresh before a new
     * one is posted.
     */
    private final Runnable updateTask = this::updateProgress;

    /**
     * 播放进度：upDateProgress 定时回调，onScrubStop 拖动进度条松手后回调（已 seek）
     */
    public interface onUpDateProgressListener {
        void upDateProgress(VideoPlayerView videoPlayerView, long duration, long position);

        void onScrubStop(VideoPlayerView videoPlayerView, long position);
    }

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.xsb_view_player_control, this, true);
        controlBar = findViewById(R.id.xsb_view_control_bar);
        positionView = findViewById(R.id.exo_position);
        durationView = findViewById(R.id.exo_duration);
        timeBar = findViewById(R.id.exo_progress);
        lineFrame = findViewById(R.id.fl_lineProgress);
        bottomProgress = findViewById(R.id.exo_bottom_progress);
        // The main bar and the bottom bar share this one listener, so dragging either bar seeks
        // the same way.
        TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar bar, long position) {
            }

            @Override
            public void onScrubMove(TimeBar bar, long position) {
                // Only the label follows the finger during a drag; the player seeks once, when the
                // finger lifts.
                positionView.setText(format(position));
            }

            @Override
            public void onScrubStop(TimeBar bar, long position, boolean canceled) {
                // A canceled drag does not seek, and the bar snaps back to the real position on
                // the next refresh.
                if (player == null || canceled) return;
                player.seekTo(position);
                if (upDateProgressListener != null) upDateProgressListener.onScrubStop(videoPlayerView, position);
            }
        };
        timeBar.addListener(scrubListener);
        bottomProgress.addListener(scrubListener);
        // The thin bottom bar starts hidden until setBottomProgressEnable(true).
        setBottomProgressEnable(false);
    }

    /**
     * Calls updateProgress at once so the labels show the new player's times; with a null player
     * it only cancels the pending refresh.
     */
    void setPlayer(VideoPlayerView videoPlayerView, Player player) {
        this.videoPlayerView = videoPlayerView;
        this.player = player;
        updateProgress();
    }

    void setOnUpDateProgressListener(onUpDateProgressListener listener) {
        upDateProgressListener = listener;
    }

    /**
     * 是否显示贴底的细进度条
     */
    public void setBottomProgressEnable(boolean enable) {
        bottomProgress.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setBottomProgressHeight(int height) {
        ViewGroup.LayoutParams lp = bottomProgress.getLayoutParams();
        lp.height = height;
        bottomProgress.setLayoutParams(lp);
    }

    /**
     * Reuses one builder and formatter, so it must only run on the UI thread; for example 65000 ms
     * becomes "01:05".
     */
    private String format(long ms) {
        return Util.getStringForTime(timeBuilder, timeFormatter, ms);
    }

    private void updateProgress() {
        // Cancel first so at most one refresh is ever queued, however many callers trigger this.
        removeCallbacks(updateTask);
        if (player == null) return;
        // An unset duration, as before the media is prepared, is shown and reported as 0 rather
        // than the TIME_UNSET sentinel.
        long duration = player.getDuration() == C.TIME_UNSET ? 0 : player.getDuration();
        long position = player.getCurrentPosition();
        long buffered = player.getBufferedPosition();
        for (VideoTimeBar bar : new VideoTimeBar[]{timeBar, bottomProgress}) {
            bar.setDuration(duration);
            bar.setPosition(position);
            bar.setBufferedPosition(buffered);
        }
        positionView.setText(format(position));
        durationView.setText(format(duration));
        if (upDateProgressListener != null)
            upDateProgressListener.upDateProgress(videoPlayerView, duration, position);
        // The loop renews itself only while playing; once playback stops it ends here until
        // onPlayStateChanged or setPlayer runs again.
        if (player.isPlaying()) postDelayed(updateTask, UPDATE_DELAY);
    }

    /**
     * 播放状态变了：重新开始或停止定时刷新
     */
    void onPlayStateChanged() {
        updateProgress();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the refresh loop so no queued task updates a view that has left the window.
        removeCallbacks(updateTask);
        super.onDetachedFromWindow();
    }
}

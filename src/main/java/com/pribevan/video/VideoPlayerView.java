/*
 * Wraps an ExoPlayer in a view with a cover image, a play/pause button, a buffering indicator, a
 * mute button, a speed button and a PlayerControlView. initializePlayerNoPlay builds the player
 * and prepares the path, and play() reuses or rebuilds it. release() frees it and resets the UI.
 * Player callbacks all go through onStateChanged. onStateChanged maps ExoPlayer states into this
 * view's own state values, updates the buttons, and tells both PlayerControlView and the
 * VideoInfoListener. Settings such as loop, mute and live are stored in fields, so settings made
 * before the player exists take effect when it is built.
 */
package com.pribevan.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.pribevan.view.R;

/**
 * ExoPlayer 视频播放控件：画面、封面、中间的播放按钮、缓冲圈、静音按钮和下方的 PlayerControlView。
 * 点播视频经 VideoCacheUtils 的缓存播放，直播（setIsLive）直接走网络。
 * 状态回调给 VideoInfoListener：STATE_PLAY / STATE_PAUSE / STATE_END，空闲和缓冲时为 ExoPlayer 的 1 / 2。
 */
public class VideoPlayerView extends FrameLayout {
    public static final int STATE_PLAY = Player.STATE_READY;
    public static final int STATE_END = Player.STATE_ENDED;
    /**
     * Five lies outside ExoPlayer's playback-state values 1 to 4, so a paused-but-ready player
     * cannot be confused with any of them.
     */
    public static final int STATE_PAUSE = 5;
    /**
     * The control bar hides itself this many milliseconds after being shown.
     */
    private static final long CONTROL_SHOW_TIME = 3000;

    public final PlayerView pv_playerView;
    /**
     * The control bar's playback-speed button (taps cycle SPEEDS).
     */
    private final TextView speedView;
    /**
     * Each tap moves to the next entry and wraps around. From index 0, one tap gives 1.25; a tap
     * at index 4 (0.75) goes back to 1.0.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};
    private int speedIndex;
    private final ImageView civ_cover;
    private final ImageView civ_play;
    private final View bufferingView;
    private final ImageView voiceButton;
    private final PlayerControlView playerControlView;
    private ExoPlayer player;
    private String path;
    private boolean loop;
    private boolean noVoice;
    private boolean isLive;
    private boolean neverShowControl;
    /**
     * -1 matches no state, so the first real state after a new player is built always reaches the
     * listener.
     */
    private int lastState = -1;
    private VideoInfoListener videoInfoListener;

    private final Runnable hideControlTask = () -> setControlBarVisible(false);

    public interface VideoInfoListener {
        void onRenderedFirstFrame(VideoPlayerView videoPlayerView);

        void onPlayStateChange(int state, VideoPlayerView videoPlayerView);

        void onPlayerError(ExoPlaybackException e, VideoPlayerView videoPlayerView);
    }

    /**
     * Both playback-state and play-when-ready changes are routed to onStateChanged, because
     * pausing a ready player changes only play-when-ready.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            onStateChanged();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            onStateChanged();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // Starts or stops the control view's refresh loop as soon as actual playback begins or
            // halts.
            playerControlView.onPlayStateChanged();
        }

        @Override
        public void onRenderedFirstFrame() {
            // The cover stays over the surface until a frame has really been drawn.
            civ_cover.setVisibility(GONE);
            if (videoInfoListener != null) videoInfoListener.onRenderedFirstFrame(VideoPlayerView.this);
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // After an error the play button is shown so the user can retry; play() then
            // re-prepares the idle player. Only ExoPlaybackException errors are passed to the
            // listener.
            bufferingView.setVisibility(GONE);
            civ_play.setVisibility(VISIBLE);
            if (videoInfoListener != null && error instanceof ExoPlaybackException)
                videoInfoListener.onPlayerError((ExoPlaybackException) error, VideoPlayerView.this);
        }
    };

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.xsb_view_video_player, this, true);
        pv_playerView = findViewById(R.id.xsb_view_video_surface);
        // PlayerView's built-in controller is turned off; the PlayerControlView inside this layout
        // is used instead.
        pv_playerView.setUseController(false);
        civ_cover = findViewById(R.id.xsb_view_video_cover);
        civ_play = findViewById(R.id.xsb_view_video_play);
        bufferingView = findViewById(R.id.xsb_view_video_buffering);
        voiceButton = findViewById(R.id.xsb_view_video_voice);
        playerControlView = findViewById(R.id.xsb_view_video_control);
        speedView = findViewById(R.id.xsb_view_video_speed);
        speedView.setOnClickListener(v -> {
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            // Float concatenation gives labels such as "1.25x" and "1.0x".
            speedView.setText(SPEEDS[speedIndex] + "x");
            // Without a player, the chosen speed is only shown and is not applied to a player
            // built later.
            if (player != null) player.setPlaybackSpeed(SPEEDS[speedIndex]);
        });
        civ_play.setOnClickListener(v -> {
            if (isPlaying()) pause();
            else play();
        });
        voiceButton.setOnClickListener(v -> setNoVoice(!noVoice));
        pv_playerView.setOnClickListener(v -> {
            // A tap on the picture toggles the control bar, unless controls are switched off
            // entirely.
            if (!neverShowControl) setControlBarVisible(playerControlView.controlBar.getVisibility() != VISIBLE);
        });
        setControlBarVisible(false);
    }

    private void setControlBarVisible(boolean visible) {
        // Any pending auto-hide is canceled first, so showing the bar again restarts the full
        // timer.
        removeCallbacks(hideControlTask);
        // Live playback and neverShowControl always force the bar hidden, even when asked to show.
        playerControlView.controlBar.setVisibility(visible && !neverShowControl && !isLive ? VISIBLE : GONE);
        if (visible) postDelayed(hideControlTask, CONTROL_SHOW_TIME);
    }

    private void onStateChanged() {
        if (player == null) return;
        // Example: READY with play-when-ready false gives STATE_PAUSE, ENDED gives STATE_END, and
        // BUFFERING passes through as 2.
        int playbackState = player.getPlaybackState();
        bufferingView.setVisibility(playbackState == Player.STATE_BUFFERING ? VISIBLE : GONE);
        int state;
        if (playbackState == Player.STATE_ENDED) state = STATE_END;
        else if (playbackState == Player.STATE_READY) state = player.getPlayWhenReady() ? STATE_PLAY : STATE_PAUSE;
        else state = playbackState;
        // Repeated callbacks with the same mapped state are dropped, so the listener sees each
        // change only once.
        if (state == lastState) return;
        lastState = state;
        civ_play.setVisibility(state == STATE_PAUSE || state == STATE_END ? VISIBLE : GONE);
        playerControlView.onPlayStateChanged();
        if (videoInfoListener != null) videoInfoListener.onPlayStateChange(state, this);
    }

    /**
     * 建好播放器并准备 path，不开始播放
     */
    public void initializePlayerNoPlay(String path) {
        // The same path on a live player that still holds media keeps the current player and its
        // position.
        if (player != null && path != null && path.equals(this.path) && player.getMediaItemCount() > 0) return;
        // Any earlier player is released before a new one is built, so only one player exists per
        // view.
        release();
        this.path = path;
        // The live flag is read only here, so setIsLive must be called before this method to
        // change the data source.
        DefaultMediaSourceFactory sourceFactory = isLive
                ? new DefaultMediaSourceFactory(new DefaultDataSource.Factory(getContext()))
                : new DefaultMediaSourceFactory(VideoCacheUtils.getInstance().getDataSourceFactory(getContext()));
        player = new ExoPlayer.Builder(getContext()).setMediaSourceFactory(sourceFactory).build();
        player.addListener(playerListener);
        // The stored loop and mute flags are applied to each newly built player.
        player.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setVolume(noVoice ? 0f : 1f);
        pv_playerView.setPlayer(player);
        playerControlView.setPlayer(this, player);
        // A null path leaves the player built but empty.
        if (path != null) {
            player.setMediaItem(MediaItem.fromUri(Uri.parse(path)));
            player.prepare();
        }
    }

    public void play(String path) {
        initializePlayerNoPlay(path);
        play();
    }

    public void play() {
        if (player == null) {
            // With neither a player nor a path there is nothing to play, so the call does nothing.
            if (path == null) return;
            initializePlayerNoPlay(path);
        }
        // An idle player, after stop() or an error, must be prepared again before it can play.
        if (player.getPlaybackState() == Player.STATE_IDLE) player.prepare();
        // An ended video starts again from the beginning instead of staying at the end.
        if (player.getPlaybackState() == Player.STATE_ENDED) player.seekTo(0);
        player.play();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void stop() {
        if (player != null) player.stop();
    }

    /**
     * Stops; reset also drops the media (a later play needs a new path).
     */
    public void stop(boolean reset) {
        stop();
        // Clearing the items makes the next initializePlayerNoPlay with the same path build a new
        // player instead of returning early.
        if (reset && player != null) player.clearMediaItems();
    }

    public void showSpeed(int visibility) {
        speedView.setVisibility(visibility);
    }

    public void release() {
        if (player == null) return;
        player.removeListener(playerListener);
        player.release();
        player = null;
        // Resetting lastState lets the next player's first state reach the listener even if it
        // equals the last reported one.
        lastState = -1;
        pv_playerView.setPlayer(null);
        playerControlView.setPlayer(this, null);
        // The cover and play button come back so the view looks unstarted until the next first
        // frame.
        civ_cover.setVisibility(VISIBLE);
        civ_play.setVisibility(VISIBLE);
        bufferingView.setVisibility(GONE);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) player.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    /**
     * 静音
     */
    public void setNoVoice(boolean noVoice) {
        this.noVoice = noVoice;
        if (player != null) player.setVolume(noVoice ? 0f : 1f);
        // The icon is updated even without a player, and the flag is applied when one is built.
        voiceButton.setImageResource(noVoice ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
    }

    public void setShowVoiceButton(boolean show) {
        voiceButton.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 直播：不走缓存，不显示进度控制条
     */
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
        if (isLive) setControlBarVisible(false);
    }

    public void setNeverShowControl(boolean neverShowControl) {
        this.neverShowControl = neverShowControl;
        if (neverShowControl) setControlBarVisible(false);
    }

    public void setBottomControlHeight(int height) {
        ViewGroup.LayoutParams lp = playerControlView.controlBar.getLayoutParams();
        lp.height = height;
        playerControlView.controlBar.setLayoutParams(lp);
    }

    /**
     * 显示时保持屏幕常亮
     */
    public void setKeepScreenOnMain() {
        setKeepScreenOn(true);
    }

    /**
     * 是否显示贴底细进度条所在的区域
     */
    public void isShowFl_lineProgress(boolean show) {
        playerControlView.lineFrame.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLineProgressMarginBottom(int marginBottom) {
        // The cast requires lineFrame's parent layout to give margin-capable layout params.
        MarginLayoutParams lp = (MarginLayoutParams) playerControlView.lineFrame.getLayoutParams();
        lp.bottomMargin = marginBottom;
        playerControlView.lineFrame.setLayoutParams(lp);
    }

    public VideoPlayerView setVideoInfoListener(VideoInfoListener listener) {
        videoInfoListener = listener;
        return this;
    }

    public VideoPlayerView setOnUpDateProgressListener(PlayerControlView.onUpDateProgressListener listener) {
        playerControlView.setOnUpDateProgressListener(listener);
        return this;
    }

    public ImageView getCiv_cover() {
        return civ_cover;
    }

    /**
     * The full-screen button (its click is set by whoever shows the video full screen).
     */
    public ImageView getImg_full() {
        // The view is looked up on every call rather than stored in a field.
        return findViewById(R.id.xsb_view_video_full);
    }

    public ImageView getCiv_play() {
        return civ_play;
    }

    public View getBufferingView() {
        return bufferingView;
    }

    public TextView getPositionView() {
        return playerControlView.positionView;
    }

    public TextView getDurationView() {
        return playerControlView.durationView;
    }

    public VideoTimeBar getExo_bottom_progress() {
        return playerControlView.bottomProgress;
    }

    public PlayerControlView getPlayerControlView() {
        return playerControlView;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the auto-hide timer so it cannot fire on a detached view.
        removeCallbacks(hideControlTask);
        super.onDetachedFromWindow();
    }
}

/*
 * Hosts a UVMediaPlayer in a Fragment: onViewCreated builds the player on vr_surface, sets the
 * source from the arguments and notifies the view listener. A main-thread Handler reposts a
 * progress Runnable each second, reporting the position to VRPlayerEventListener only while
 * playing. Player state changes and errors go to the same listener, which can also veto play
 * through isCanPlay. onDestroyView releases the player, and before onViewCreated every control is
 * a no-op or answers 0.
 */
package com.pribevan.xsb_vr;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pribevan.xsb_news.R;
import com.utovr.player.UVMediaPlayer;

/**
 * A panoramic (VR) video in a fragment (UtoVR's UVMediaPlayer), with a bottom time bar
 * (vr_bottom_time_bar). Arguments: KEY_VIDEO_URL, KEY_VIDEO_TYPE (0 m3u8, 1 mp4),
 * KEY_FULL_SCREEN. It plays once its view is made.
 */
public class PlayerFragment extends Fragment implements UVMediaPlayer.UVEventListener {
    public static final String KEY_VIDEO_URL = "video_url";
    public static final String KEY_VIDEO_TYPE = "video_type";
    public static final String KEY_FULL_SCREEN = "full_screen";

    public interface OnViewCrateListener {
        void onViewCreated(View view);
    }

    private UVMediaPlayer player;
    private VRPlayerEventListener playerEventListener;
    private OnViewCrateListener onViewCreateListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ticks once a second on the main looper and stops itself only when player is null, so release
     * must remove it; while paused it keeps ticking without reporting.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            if (isPlaying() && playerEventListener != null) playerEventListener.updateProgress(getCurrentPosition());
            handler.postDelayed(this, 1000);
        }
    };

    public static PlayerFragment newInstance() {
        return new PlayerFragment();
    }

    public void setPlayerEventListener(VRPlayerEventListener playerEventListener) {
        this.playerEventListener = playerEventListener;
    }

    public void setOnViewCreateListener(OnViewCrateListener onViewCreateListener) {
        this.onViewCreateListener = onViewCreateListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vr_fragment_player, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The player exists only from here on, so calls made before this return early or answer 0.
        player = new UVMediaPlayer(requireContext(), view.findViewById(R.id.vr_surface), this);
        Bundle args = getArguments();
        // Without arguments no source is set; getInt gives 0 when KEY_VIDEO_TYPE is absent.
        if (args != null) player.setSource(args.getString(KEY_VIDEO_URL), args.getInt(KEY_VIDEO_TYPE));
        // Runs before play, so the listener can set up the view before playback is tried.
        if (onViewCreateListener != null) onViewCreateListener.onViewCreated(view);
        play();
    }

    @Override
    public void onDestroyView() {
        release();
        super.onDestroyView();
    }

    @Override
    public void onStateChanged(int state) {
        // A state change is passed as errorType 0 with the state in errorCode; the other numbers
        // are 0.
        if (playerEventListener != null) playerEventListener.onPlayerEvent(null, 0, state, 0, 0, 0, player);
    }

    @Override
    public void onError(Exception e, int errorCode) {
        // An error is passed as errorType 1 with the exception and its code.
        if (playerEventListener != null) playerEventListener.onPlayerEvent(e, 0, errorCode, 0, 0, 1, player);
    }

    public void play() {
        if (player == null) return;
        // When the listener refuses, progress reporting is not started either.
        if (playerEventListener != null && !playerEventListener.isCanPlay(player)) return;
        player.play();
        // Removing before posting keeps a single progress loop when play is called repeatedly.
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    /**
     * Plays again from the start.
     */
    public void rePlay() {
        seekTo(0);
        play();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void release() {
        // Stops the progress loop before the player is released.
        handler.removeCallbacks(progress);
        if (player != null) player.release();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getBufferedPosition() {
        return player == null ? 0 : player.getBufferedPosition();
    }
}

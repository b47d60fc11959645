package com.utovr.player;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the UtoVR panoramic video player (the SDK is not served): keeps the source, the
 * play state and the position given by seekTo, tells its listener of starts, and renders nothing.
 */
public class UVMediaPlayer {
    /**
     * State told to the listener when playback starts.
     */
    public static final int STATE_PLAYING = 4;

    public interface UVEventListener {
        void onStateChanged(int state);

        void onError(Exception e, int errorCode);
    }

    private final UVEventListener listener;
    private String source;
    private boolean playing;
    private long position;

    public UVMediaPlayer(Context context, ViewGroup parent, UVEventListener listener) {
        this.listener = listener;
    }

    /**
     * type: 0 m3u8, 1 mp4.
     */
    public void setSource(String url, int type) {
        source = url;
        position = 0;
    }

    public void play() {
        if (source == null) {
            listener.onError(new IllegalStateException("no source"), 1);
            return;
        }
        playing = true;
        listener.onStateChanged(STATE_PLAYING);
    }

    public void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
        source = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long position) {
        this.position = position;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getBufferedPosition() {
        return position;
    }

    public long getDuration() {
        // Always 0 in this stub, whatever the source, unlike a real player, which reports the
        // length of the loaded media.
        return 0;
    }
}

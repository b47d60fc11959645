/*
 * Callbacks called by PlayerFragment; there, state changes and errors both arrive through
 * onPlayerEvent with displayProcessType, what and extra always 0.
 */
package com.pribevan.xsb_vr;

import com.utovr.player.UVMediaPlayer;

/**
 * What PlayerFragment tells its screen.
 */
public interface VRPlayerEventListener {
    void onScreenTypeChange(int screenType);

    /**
     * errorType 0: a state change (errorCode 4: playing started); 1: an error (ex).
     */
    void onPlayerEvent(Exception ex, int displayProcessType, int errorCode, int what, int extra, int errorType, UVMediaPlayer player);

    /**
     * Every second while playing, with the position in ms.
     */
    void updateProgress(long time);

    /**
     * Asked before playing (e.g. network up).
     */
    boolean isCanPlay(UVMediaPlayer player);
}

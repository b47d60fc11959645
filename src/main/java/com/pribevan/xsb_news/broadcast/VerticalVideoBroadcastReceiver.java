/*
 * Runs the page's pause action when the system reports that audio is about to become noisy.
 */
package com.pribevan.xsb_news.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Pauses a vertical video page when the audio output becomes noisy (headphones pulled out).
 */
public class VerticalVideoBroadcastReceiver extends BroadcastReceiver {
    /**
     * Supplied by the page that registers the receiver, and run on the main thread by onReceive.
     */
    private final Runnable pause;

    public VerticalVideoBroadcastReceiver(Runnable pause) {
        this.pause = pause;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) pause.run();
    }
}

/*
 * Keeps at most one MediaPlayer in this object: play releases the previous one, builds a new one
 * and prepares it asynchronously, and the player starts itself once prepared, before onPrepared
 * runs.
 */
package com.pribevan.xsb_news_common.utils

import android.content.Context
import android.media.MediaPlayer

/**
 * The one player of voice comments: playing a url stops the one before.
 */
object MediaPlayerUtil {
    private var player: MediaPlayer? = null

    fun play(
        context: Context,
        url: String?,
        onPrepared: MediaPlayer.OnPreparedListener,
        onComplete: (MediaPlayer) -> Unit,
        onError: MediaPlayer.OnErrorListener
    ) {
        onDestroy()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setOnPreparedListener {
            it.start()
            onPrepared.onPrepared(it)
        }
        mediaPlayer.setOnCompletionListener {
            // onComplete runs before the release, so it still receives a live player.
            onComplete(it)
            onDestroy()
        }
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            onDestroy()
            onError.onError(mp, what, extra)
        }
        try {
            mediaPlayer.setDataSource(context, android.net.Uri.parse(url ?: ""))
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            // A failure in setDataSource or prepareAsync is reported as MEDIA_ERROR_UNKNOWN with
            // extra 0, and only then is the player released.
            onError.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            onDestroy()
        }
    }

    /**
     * Stops and lets go of what plays.
     */
    fun onDestroy() {
        // When nothing is held, this does nothing.
        player?.release()
        player = null
    }
}

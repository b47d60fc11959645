/*
 * A hold-to-talk control driven by its own touch stream. DOWN, with microphone permission, changes
 * the label, attaches a recorder view centered over the activity's content and starts it. UP or
 * CANCEL restores the label, stops the recorder with a cancel flag and detaches it. The recorder
 * is built on the first press and reused, and the context must be an Activity.
 */
package com.pribevan.xsb_live.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pribevan.utils.ToastUtils
import com.pribevan.widget.VoiceVolumeControlView
import com.pribevan.xsb_live.R

/**
 * "按住说话": while pressed it records (the recorder's volume and time show in the middle of the
 * screen); let go, the recording is uploaded and its URL and length (ms) go to the listener;
 * a press that ends outside (cancel) throws the recording away.
 */
class ShowVoiceButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val label = TextView(context).apply {
        setText(R.string.live_voice_hold_to_talk)
        gravity = Gravity.CENTER
    }
    private var recorder: VoiceVolumeControlView? = null
    private var listener: VoiceListener? = null

    interface VoiceListener {
        fun onUploadVoiceSuccess(audioUrl: String?, voiceDuration: Int)
    }

    init {
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun registerAudioListener(listener: VoiceListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false on DOWN drops the rest of the gesture, so no UP or finish
                // follows; nothing asks for the permission here.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) return false
                label.setText(R.string.live_voice_release_to_send)
                showRecorder().start()
            }
            // Coordinates are relative to the button: lifting at x = -5 or past width cancels, and
            // lifting inside sends.
            MotionEvent.ACTION_UP -> finish(event.x < 0 || event.y < 0 || event.x > width || event.y > height)
            MotionEvent.ACTION_CANCEL -> finish(true)
        }
        return true
    }

    private fun showRecorder(): VoiceVolumeControlView {
        val content = (context as Activity).findViewById<ViewGroup>(android.R.id.content)
        val view = recorder ?: VoiceVolumeControlView(context).also {
            // The upload time arrives in seconds and becomes ms, so 3 gives 3000; a null time
            // gives 0, and with no listener registered the result is dropped.
            it.setListener(null, { url, _, time ->
                listener?.onUploadVoiceSuccess(url, (time ?: 0) * 1000)
            }, { _, msg, _ ->
                ToastUtils.show(context, msg)
            })
            recorder = it
        }
        // addView throws for a child that already has a parent, so the reused recorder is added
        // only when it is detached.
        if (view.parent == null) content.addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return view
    }

    private fun finish(cancel: Boolean) {
        label.setText(R.string.live_voice_hold_to_talk)
        recorder?.let {
            it.stop(cancel)
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }
}

/*
 * Holds helpers in a companion object: flicker starts a reversing alpha animation and
 * clearAnimation stops it, and both do nothing for a null view.
 */
package com.pribevan.xsb_news_common.utils

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * View animations of the news cards: a voice comment flickers while its audio prepares.
 */
class AnimationUtils {
    companion object {
        /**
         * Fades view in and out without end (500 ms each way) until clearAnimation.
         */
        fun flicker(view: View?) {
            view ?: return
            // Alpha runs from 1 down to 0.3 and back, so one full cycle takes 1000 ms; calling
            // flicker again replaces the running animation.
            val animation = AlphaAnimation(1f, 0.3f).apply {
                duration = 500
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
            }
            view.startAnimation(animation)
        }

        fun clearAnimation(view: View?) {
            view?.clearAnimation()
        }
    }
}

/*
 * Looks at t, the answer's target: an Activity that is finishing or destroyed, or a Fragment no
 * longer added, makes the result true and logs the request flag. Any other target, null included,
 * gives false.
 */
package com.pribevan.xsb_main

import android.app.Activity
import androidx.fragment.app.Fragment
import com.core.network.BaseTask
import com.pribevan.utils.LogUtils

/**
 * The app's own look at every answer before the shared handling in Utils.handleNetInterceptResult.
 */
class IsInterceptResponse {
    companion object {
        /**
         * True when the answer has no one left to go to (its screen is closed); logged.
         */
        fun isInterceptResponse(application: XSBApplication, task: BaseTask<*>?, t: Any?, flag: Int, isSuccess: Boolean,
                                isReturnRT: Boolean, len: Array<out Any?>?): Boolean {
            val gone = (t is Activity && (t.isFinishing || t.isDestroyed)) || (t is Fragment && !t.isAdded)
            // the task's api is not asked: a fragment's task may read it from the fragment's resources, gone now
            if (gone) LogUtils.log("answer ($flag) for a closed screen: $t")
            return gone
        }
    }
}

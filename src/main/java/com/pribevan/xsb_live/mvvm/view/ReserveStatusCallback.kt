/*
 * Sets the room's reserve button from the reservation state: its label plus a Boolean tag holding
 * the current state, or hides the button.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View

/**
 * 设置预订文案
 */
internal class ReserveStatusCallback(private val activity: LiveRoomActivity) : Function1<Any?, Unit> {
    /**
     * Neither 0 nor 1 makes the button visible again, so once 2 hides it, it stays hidden as far
     * as this callback goes.
     */
    override fun invoke(state: Any?) {
        // The state is compared as text, so "0", "1" and "2" match whatever type carries them;
        // other values change nothing.
        when (state.toString()) {
            "0" -> {
                //未预定
                activity.binding.includeTop.summaryState.tag = false
                activity.binding.includeTop.summaryState.text = "预约"
            }
            "1" -> {
                //已预定
                activity.binding.includeTop.summaryState.tag = true
                activity.binding.includeTop.summaryState.text = "已预约"
            }
            "2" -> {
                //隐藏预约按钮
                activity.binding.includeTop.summaryState.visibility = View.GONE
            }
        }
    }

}

/*
 * A TimerTask that calls finish on the room activity it was built with.
 */
package com.pribevan.xsb_live.mvvm.view

import java.util.TimerTask

/**
 * 计时结束后关闭页面
 */
class FinishRoomTask(private val activity:LiveRoomActivity) : TimerTask() {
    /**
     * Runs when the timer fires and closes the page.
     */
    override fun run() {
        activity.finish()
    }
}

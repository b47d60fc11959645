/*
 * Success handler for a sent voice message: a short toast of post_send_msg_tip, then the room's
 * commentAnalytics, so voice counts as a comment.
 */
package com.pribevan.xsb_live.mvvm.view

import com.blankj.utilcode.util.ToastUtils
import com.pribevan.xsb_live.R

/**
 * 发送消息成功
 */
internal class VoiceSentCallback(private val activity: LiveRoomActivity) : Function1<Any?, Unit> {
    /**
     * Same handling as sending text: tip, then comment statistics.
     */
    override fun invoke(result: Any?) {
        ToastUtils.showShort(activity.getResources().getString(R.string.post_send_msg_tip))
        activity.commentAnalytics()
    }

}

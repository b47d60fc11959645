/*
 * Success handler for a sent comment: shows the post_send_msg_tip string as a short toast, then
 * calls the room's commentAnalytics, in that order.
 */
package com.pribevan.xsb_live.mvvm.view

import com.blankj.utilcode.util.ToastUtils
import com.pribevan.xsb_live.R

/**
 * 发送消息后提示并上报评论统计
 */
internal class CommentSentCallback(private val activity: LiveRoomActivity) : Function1<Any?, Unit> {
    /**
     * The result is ignored; every success shows the same tip and reports the comment.
     */
    override fun invoke(result: Any?) {
        ToastUtils.showShort(activity.getResources().getString(R.string.post_send_msg_tip))
        activity.commentAnalytics()
    }

}

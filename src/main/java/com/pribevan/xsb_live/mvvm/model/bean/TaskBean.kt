/*
 * Describes one live-stream task: its type code, content, time window and completion status.
 * Helper methods turn these into display strings, namely the participation period, the one-tap
 * button label and the task-type label.
 */
package com.pribevan.xsb_live.mvvm.model.bean

import com.pribevan.xsb_live.mvvm.getStartTimeData

data class TaskBean(
    /**
     * 任务id
     */
    var id: Int? = 0,
    /**
     * 任务类型：0:观看直播  1:评论关键字 2:点赞 3:转发
     */
    var taskType: Int? = 0,
    /**
     * 任务内容
     */
    var taskContent: String? = "",
    /**
     * 开始时间
     */
    var startTime: String? = "",
    /**
     * 结束时间
     */
    var endTime: String? = "",
    /**
     * 当前状态： false :未完成  true:完成
     */
    var status: Boolean? = false
) {
    var taskIsFinish: Boolean = false
    var watchTimeInMinutes: Long? = 0
    var watched: Long = -1

    fun joinTime(): String {
        // Only startTime decides whether the period is shown. A null endTime is passed on as "".
        return if (startTime.isNullOrEmpty()) {
            ""
        } else {
            "参与时间：${getStartTimeData(startTime ?: "")} ~ ${getStartTimeData(endTime ?: "")}"
        }
    }

    //    按钮文案：1:一键评论 2:一键点赞 3:一键转发，其它为空
    fun taskBtn(): String {
        // Type 0 (watching) and null both give an empty label, so those tasks have no one-tap
        // action text.
        return when (taskType) {
            1 -> "一键评论"
            2 -> "一键点赞"
            3 -> "一键转发"
            else -> ""
        }
    }

    //    操作：0:观看直播  1:评论关键字 2:点赞 3:转发
    fun taskType(): String {
        return when (taskType) {
            0 -> "观看任务"
            1 -> "评论关键字"
            2 -> "点赞"
            3 -> "转发"
            else -> ""
        }
    }
}

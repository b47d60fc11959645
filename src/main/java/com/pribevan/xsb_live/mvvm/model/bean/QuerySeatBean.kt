/*
 * Holders for the seat query's answer: each place's list may be null or hold null items, and a
 * task state's two flags may each be null.
 */
package com.pribevan.xsb_live.mvvm.model.bean

/**
 * The room's operation items by place: the top left banner and the three right ones.
 */
class QuerySeatBean {
    var left: List<Right?>? = null
    var right1: List<Right?>? = null
    var right2: List<Right?>? = null
    var right3: List<Right?>? = null
}

/**
 * An item's task state: finish (done, its reward is open), status (the task is still on).
 */
class TaskFinishStatus {
    var finish: Boolean? = null
    var status: Boolean? = null
}

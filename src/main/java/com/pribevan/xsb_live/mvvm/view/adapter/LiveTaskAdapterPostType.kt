package com.pribevan.xsb_live.mvvm.view.adapter

/**
 * A task's request to the room (posted on the "recommendSeat" bus): type is a
 * LiveTaskAdapter.LiveTaskAdapterClickType_* value, content the comment to send; the room calls
 * success once it is done.
 */
abstract class LiveTaskAdapterPostType(val type: Int, val content: String?) {
    abstract fun success()
}

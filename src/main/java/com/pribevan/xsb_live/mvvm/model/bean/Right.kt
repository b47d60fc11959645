/*
 * Holder of one operation item as the server sends it; every field may be null, and taskList may
 * hold null entries.
 */
package com.pribevan.xsb_live.mvvm.model.bean

import android.os.CountDownTimer

/**
 * 运营位 (an operation item of the room's banners): its image, link, tasks, where it sits (place
 * 0 left, 1..3 right) and whether it pops up in the centre (showCenter 1 when it comes online,
 * 2 when the banner is first shown, for centerTime seconds).
 */
class Right {
    var id: Int? = null
    var name: String? = null
    var img: String? = null
    var url: String? = null
    var place: Int? = null
    var showCenter: Int? = null
    var centerTime: Int? = null
    var closeSwitch: Boolean? = null
    /**
     * The task sheet drops null entries from this list and counts them as finished.
     */
    var taskList: List<TaskBean?>? = null

    /**
     * The running task countdown of this item's banner page.
     */
    @Transient
    var countDownTimer: CountDownTimer? = null
}

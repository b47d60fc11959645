package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 直播间即时数据: the room's totals.
 */
data class LiveDataBean(
    var watchTotal: Long? = null,
    var praiseTotal: Long? = null,
    var commentTotal: Long? = null,
    var shareTotal: Long? = null
)

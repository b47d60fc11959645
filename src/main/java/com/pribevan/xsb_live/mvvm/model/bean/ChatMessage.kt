/*
 * Socket message holders: every ChatMessage field may be null, while ContentBean starts with an
 * empty pointList, so missing points give no toasts.
 */
package com.pribevan.xsb_live.mvvm.model.bean

/**
 * One socket message of the room: its type (ServerType) and its content (JSON).
 */
class ChatMessage {
    var type: Int? = null
    var liveId: String? = null
    var content: Any? = null
}

/**
 * Socket message 16: points gained, one toast each.
 */
class ContentBean {
    var content: PointContent = PointContent()

    class PointContent {
        var pointList: List<Int> = emptyList()
    }
}

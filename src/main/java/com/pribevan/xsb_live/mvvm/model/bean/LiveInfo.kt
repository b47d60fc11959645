/*
 * Holds a live stream's avatar and stream URLs, which fastjson maps by each JSONField name, plus
 * two position flags.
 */
package com.pribevan.xsb_live.mvvm.model.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * 直播流
 */
data class LiveInfo(
        /**
         *头像
         */
        @JSONField(name = "faceUrl") var faceUrl: String? = null,
        /**
         *直播流
         */
        @JSONField(name = "liveStreamUrl") var liveStreamUrl: String? = null,
        /**
         *灵动块后台配置的直播流
         */
        @JSONField(name = "backStreamUrl") var backStreamUrl: String? = null) {
    /**
     * 灵动块上下左右位置
     */
    var isTop: Boolean = false
        set
    /**
     * Like isTop, this flag is declared in the class body, so copy, equals and hashCode ignore
     * both flags, and nothing stops both being true at once.
     */
    var isBottom: Boolean = false
        set
}

package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 直播间详情: the room's type (LiveType), times (yyyy-MM-dd HH:mm:ss), sources, page
 * configuration, tabs and the original article it belongs to.
 */
data class LiveDetailsBean(
    var id: Int? = null,
    var name: String? = null,
    var type: Int? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var playback: Boolean? = null,
    var liveInfo: List<LiveInfo>? = null,
    var articleId: Int? = null,
    var channelId: String? = null,
    var channelName: String? = null,
    var link: String? = null,
    var faceImgUrl: String? = null,
    var adminName: String? = null,
    var adminImg: String? = null,
    var templateType: Boolean? = null,
    var tabList: List<Tab>? = null,
    var topConfig: TopConfig? = null,
    var bottomConfig: BottomConfig? = null,
    var liveThemeConfig: LiveThemeConfig? = null
)

/**
 * 顶部配置: which counters show, and the countdown before the start (countdownArea: 0 centre,
 * 1 bottom, other above).
 */
data class TopConfig(
    var seeTotalSwitch: Boolean? = null,
    var praiseTotalSwitch: Boolean? = null,
    var commentTotalSwitch: Boolean? = null,
    var shareTotalSwitch: Boolean? = null,
    var liveStatusSwitch: Boolean? = null,
    var countdownSwitch: Boolean? = null,
    var countdownContent: String? = null,
    var countdownArea: Int? = null
)

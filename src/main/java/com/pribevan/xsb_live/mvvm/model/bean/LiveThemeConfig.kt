package com.pribevan.xsb_live.mvvm.model.bean

import com.alibaba.fastjson.annotation.JSONField

//直播间页面主题配置模型
data class LiveThemeConfig(
        /**
         * 直播间背景图
         */
        @JSONField(name = "backgroundUrl") var backgroundUrl: String? = null,
        /**
         * 页面背景色
         */
        @JSONField(name = "backgroundColor") var backgroundColor: String? = null,
        /**
         * 主题关键色
         */
        @JSONField(name = "themeColor") var themeColor: String? = null,
        /**
         * 弹幕用户名颜色
         */
        @JSONField(name = "userNameColor") var userNameColor: String? = null,
        /**
         * 直播间直播图标
         */
        @JSONField(name = "liveIcon") var liveIcon: String? = null,
        /**
         * 默认清晰度视频流
         */
        @JSONField(name = "video") var video: String? = null,
        /**
         * 弹幕颜色
         */
        var chatColor: String? = "") {
}

package com.pribevan.widget.underFloor

import com.pribevan.mvp.news_title.MainTabBean
import com.pribevan.utils.LogUtils

class NewsUnderFloorConfig : MainTabBean() {
    var open = false// 是否开启
    var display_navigation_bar = true// 显示首页底部 导航栏
    var display_homepage_btn = true// 显示返回新闻首页
    var is_status_bar_dark: Int? = 1//状态栏 1黑色 0：白色
        set(value) {
            field = value
            // Only exactly 1 counts as dark; 0, any other value and null all give a light status
            // bar.
            isStatusBarDark = if (value == 1) true else false
            LogUtils.log("-----is_status_bar_dark----->$value-->$isStatusBarDark")

        }
    var replace_home_page = false// 是否替换新闻首页
    var external_link: String? = null// 跳转链接
    var text_color: String? = null// 文字 色
        set(value) {
            field = value
            // Kept in step with textColor so both fields always hold the same string.
            textColor = value
        }
    var background_type: Int? = 1// 背景更换类型 1：css3渐变背景 2：背景图片
    var enter_words: String? = null// 引导语
    var content_type: Int? = null//跳转链接类型 1:纯文字 2：图片文字（暂不支持）
    var jump_link_bg: String? = null// 底部浮层链接样式
    var title_bg: String? = null// 背景图片
    var function_entrance_list: List<NewsUnderFloorRecommend>? = null// 底部浮层推荐接口
    var recommendsSpanCount = 4


}

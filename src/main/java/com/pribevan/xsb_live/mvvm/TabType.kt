/*
 * Integer codes for the content kind of each tab, numbered from 0 to 4.
 */
package com.pribevan.xsb_live.mvvm

class TabType {
    companion object {
        const val TEXT_IMAGE_LIVE = 0;//图文直播
        const val COMMENT = 1;//评论
        const val RICH_TEXT = 2;//富文本
        const val EXTERNAL_LINK = 3;//外链
        const val CONTENT_RECOMMENDATION = 4;//内容推荐
    }
}

/*
 * Receives a tap in the share row, together with the shown post, which may be null.
 */
package com.tormenix.xsb_richEditText.widget

import com.tormenix.xsb_richEditText.models.ForumDetailData

/**
 * 正文下方分享栏：type 0 微信，1 朋友圈，2 QQ，3 钉钉，4 更多
 */
interface ForumDetailBottomShareCallBack {
    fun onClick(type: Int, forumDetailData: ForumDetailData?)
}

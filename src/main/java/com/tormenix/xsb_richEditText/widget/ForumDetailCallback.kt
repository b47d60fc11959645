/*
 * Reports a tap on the like control, with whether it likes or unlikes.
 */
package com.tormenix.xsb_richEditText.widget

/**
 * 详情页点赞区的点赞/取消点赞
 */
interface ForumDetailCallback {
    fun onClickLike(isLike: Boolean)
}

package com.tormenix.xsb_richEditText.response

import java.io.Serializable

/**
 * 帖子的点赞、评论、收藏数
 */
data class ForumNumResponse(var zanNum: Long, var commentNum: Int?, var collectNum: Int?) : Serializable

package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/**
 * 点赞用户列表（分页）
 */
data class ForumLikeListData(
    var current: Int?,
    var pages: Int?,
    var records: MutableList<SimpleUserData>?,
    var size: Int?,
    var total: Int?
) : Serializable

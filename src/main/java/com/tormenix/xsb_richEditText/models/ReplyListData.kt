/*
 * Holds one page of replies. hasMore needs non-empty records and current below pages, with nulls
 * read as 0.
 */
package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/**
 * 帖子评论列表（分页）
 */
data class ReplyListData(
    var current: Int?,
    var pages: Int?,
    var records: MutableList<ReplyData>?,
    var size: Int?,
    var total: Int?
) : Serializable {
    fun hasMore(): Boolean {
        return !records.isNullOrEmpty() && (current ?: 0) < (pages ?: 0)
    }
}

/*
 * Holds one page of reply records together with its paging counters.
 */
package com.tormenix.xsb_richEditText.models

import java.io.Serializable

data class ReplyPage(
    var current: Int?,
    var pages: Int?,
    var records: MutableList<ReplyData>?,
    var searchCount: Boolean?,
    var size: Int,
    var total: Int
) : Serializable{
    fun hasMore(): Boolean {
        // Null counters count as 0, so current 2 of 3 pages with records gives true, but null
        // pages gives false.
        return records!=null && records!!.isNotEmpty() && (current?:0) < (pages ?: 0)
    }
}

/*
 * Holds one reply record as a Serializable value, nesting a page of further replies, quote objects
 * and the users involved; its helpers derive display values from the nullable fields.
 */
package com.tormenix.xsb_richEditText.models

import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import java.io.Serializable

data class ReplyData(
    var createdAt: String?,
    var categoryId: String?,
    var content: String?,
    var id: String?,
    var location: String?,
    var postId: String?,
    var rank: Int?,
    var zanCount: Long?,
    var isZan: Int?,
    var creatorId: String?,
    var replyId: String?,
    var replyPage: ReplyPage?,
    var simpleUser: SimpleUserData?,
    var subjectId: String?,
    var tenantId: String?,
    var postListQuoteVO: PostListQuoteVO?,
    var replyQuoteVO: ReplyQuoteVO?,
    var replyUser: SimpleUserData?,
    var isQuality: Int?,
    var qualityScore: Long?,
    var qualityExp: Long?
) : Serializable{
    fun getTime():String{
        // Converts createdAt with getTimeByYMD, then formats that result with displayTimeByMS.
        return NewsCommonUtils.displayTimeByMS(NewsCommonUtils.getTimeByYMD(createdAt))
    }
    fun hasExperience(): Boolean {
        // True only for a non-null, nonzero value, so a negative value also counts.
        return qualityExp != null && qualityExp!=0L
    }

    fun hasIntegral(): Boolean {
        // Same test as hasExperience, applied to qualityScore.
        return qualityScore != null && qualityScore!=0L
    }
}

/*
 * Serializable quoted-post record with four extra fields outside the constructor.
 */
package com.tormenix.xsb_richEditText.models

import java.io.Serializable

data class PostListQuoteVO(var channelArticleUrl:String?,var id:String?,var linkPic:String?,var linkUrl:String?,var postType:Int,var title:String?):
    Serializable {
    /**
     * Body fields are ignored by generated equals, hashCode, toString and copy.
     */
    var categoryId:String? = null
    var categoryName:String? = null
    var isReporter:Int? = null
    var url:String? = null
}

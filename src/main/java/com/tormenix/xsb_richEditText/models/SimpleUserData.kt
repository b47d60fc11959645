/*
 * Holds a user's basic profile. focusCount and fanCount are declared in the body, so the data
 * class's equals, hashCode and copy ignore them.
 */
package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/**
 * 论坛用户简要信息（发帖人、点赞人、评论人）
 */
data class SimpleUserData(
    var headimgurl: String?,
    var nickname: String?,
    var tenantId: String?,
    var userId: String?,
    var link: String?,
    var isFocus: Int?
) : Serializable {
    var focusCount: Int? = null
    var fanCount: Int? = null
}

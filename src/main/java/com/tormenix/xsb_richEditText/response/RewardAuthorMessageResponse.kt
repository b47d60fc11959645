package com.tormenix.xsb_richEditText.response

import java.io.Serializable

/**
 * 积分账户详情：isOpenGive 1 为可赠送积分，rule 为赠送规则，单次赠送的最少/最多积分
 */
data class RewardAuthorMessageResponse(
    var isOpenGive: Int?,
    var rule: String?,
    var oneMinLimitPoints: Int?,
    var oneMaxLimitPoints: Int?,
    var points: Int?
) : Serializable

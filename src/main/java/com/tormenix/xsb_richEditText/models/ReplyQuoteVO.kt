package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/**
 * 被回复的评论
 */
data class ReplyQuoteVO(var id: String?, var content: String?) : Serializable

package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/**
 * 分项话题帖的一项：分项标题及填写的内容
 */
data class PiecewiseContentArrayBean(var title: String?, var value: String?) : Serializable

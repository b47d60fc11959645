package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/**
 * 话题下的标签
 */
data class ForumTagData(
    var categoryId: String?,
    var id: String?,
    var isUse: Int?,
    var sortNum: Int?,
    var subjectId: String?,
    var title: String?
) : Serializable {
    /**
     * 是否被选中
     */
    var isSelect = false
}

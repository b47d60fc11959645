package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/**
 * 话题分类及其下的话题
 */
data class ForumTopicData(
    var categoryId: String?,
    var categoryName: String?,
    var subjectList: List<ForumSubjectData>?
) : Serializable

package com.tormenix.xsb_richEditText.response

import com.tormenix.xsb_richEditText.models.ForumSubjectData
import java.io.Serializable

/**
 * 推荐话题
 */
data class GetRecommendTopicResponse(var records: List<ForumSubjectData>?) : Serializable

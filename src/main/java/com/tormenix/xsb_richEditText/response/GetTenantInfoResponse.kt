package com.tormenix.xsb_richEditText.response

import java.io.Serializable

/**
 * 社区信息：videoLength 为可发视频的最长秒数
 */
data class GetTenantInfoResponse(var tenantId: String?, var tenantName: String?, var videoLength: Int) : Serializable

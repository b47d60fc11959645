/*
 * Holds a forum post's detail from the network layer as a BaseResponse, and exposes it to the
 * audio player through IPlayerBean. The player hooks map post fields: textVoiceUrl becomes the
 * audio URL, title the list title, and the first link picture the cover, unless a resource flag
 * turns the cover off. The route string is built from the id. The permission helpers test the
 * permissions string by substring, and the like-count helpers convert the string zanNum to and
 * from Long.
 */
package com.tormenix.xsb_richEditText.models

import cn.torvavel.news.listen.IPlayerBean
import com.tormenix.xsb_richEditTex.R
import com.pribevan.utils.LogUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import java.io.Serializable

data class ForumDetailData(
    var apiSimpleUserVO: SimpleUserData?,
    var auditRemark: String?,
    var auditStatus: Int?,
    var categoryId: Int?,
    var categoryName: String?,
    var channelArticleUrl: String?,
    var collectNum: Int?,
    var commentNum: Int?,
    var content: String?,
    var createdAt: String?,
    var focus: Int?,
    private var id: String?,
    var isZan: Int?,
    var isCollect: Int?,
    var link: String?,
    var linkPic: String?,
    var linkUrl: String?,
    var location: String?,
    var piecewiseContentArray: List<PiecewiseContentArrayBean>?,
    var postType: Int?,
    var subjectId: Int?,
    var subjectLabel: String?,
    var subjectName: String?,
    var tenantName: String?,
    var title: String?,
    var url: String?,
    var viewCount: String?,
    var viewTime: String?,
    var zanNum: String?,
    var ipArea: String?,//IP归属地

    var content_js_list: List<String>?,
    var content_css_list: List<String>?,
    var subjectDetailVO: ForumSubjectData?,
    var labelListVOS: List<ForumTagData>?,
    var deleted: Int?,
    var isReporter: Int?,
    var categoryTopTag: Int?,//分类是否置顶
    var recommendHotTag: Int?,//是否推荐看热门
    var subjectTopTag: Int?,//是否话题置顶
    var recommendHomeTop: Int?,//是否全局置顶
    var permissions: String?,
    var isShow: Int?,
    var shareLinkUrl: String?,
    var textVoiceUrl: String?,
    var videoTime: Long?,
    var videoUrl: String?,
    var sendScoreStatus: Boolean?,
    var reporterPostName: String?,//出镜记者在论坛名称
    var reporterName: String?//出镜记者真实姓名
) : BaseResponse(), Serializable, IPlayerBean {
    // id is private, so the player interface and other callers reach it only through this accessor
    // and setId.
    override fun getId(): String? {
        return id
    }

    fun setId(id: String) {
        this.id = id
    }

    // first entry of the comma separated link pictures
    fun getPic(): String? {
        // split always yields at least one element, so get(0) cannot throw; an empty linkPic gives
        // "" and a null one gives null.
        return linkPic?.split(",")?.get(0)
    }

    override fun getChannel_id(): String? {
        return null
    }

    fun getTime(): String? {
        return null
    }

    override fun getAudio_url(): String? {
        return textVoiceUrl
    }

    fun getCreatorHeader(isForumVerify: Boolean): String? {
        return apiSimpleUserVO?.headimgurl
    }

    fun getCreatorUserName(isForumVerify: Boolean): String? {
        return apiSimpleUserVO?.nickname
    }

    override fun getList_title(): String? {
        return title
    }

    override fun urlByIndex(): String? {
        // When the resource flag is true no cover is offered; otherwise the post's first picture
        // is used.
        if (XSBCoreApplication.getInstance().resources.getBoolean(R.bool.news_voice_use_default)) return null
        //使用文章图作为默认音频封面
        return getPic()
    }

    override fun getRouterUrl(): String? {
        // A null id still yields a route, ending in "?id=" with no value.
        return XSBCoreApplication.getInstance().resources.getString(R.string.are_router_forum_voice_detail) + "?id=${id ?: ""}"
    }

    fun hasForumEditPermissions(): Boolean {
        // This is a substring test on the raw string, so null permissions give false and any text
        // containing "post:edit" gives true.
        return permissions?.contains("post:edit") ?: false
    }

    fun hasForumOperatePermissions(): Boolean {
        return permissions?.contains("post:through:audit") ?: false
    }

    fun hasForumRecommendPermissions(): Boolean {
        return permissions?.contains("post:recommend") ?: false
    }

    fun hasForumReporterPermissions(): Boolean {
        return permissions?.contains("post:push") ?: false
    }

    // Yields null when the list is null; otherwise an array of each bean's value in list order.
    fun getPiecewiseContentArrayList() = piecewiseContentArray?.map { bean -> bean.value }?.toTypedArray()

    fun getZanNumCount(): Long {
        var count = 0L
        // Null, empty or unparsable values all give 0; for example "12" gives 12, while "1.2k" is
        // logged and gives 0.
        if (zanNum != null && zanNum != "") {
            try {
                count = zanNum!!.toLong()
            } catch (e: Exception) {
                LogUtils.log("-----------\u70b9\u8d5e\u6570\u6709\u95ee\u9898----->")
            }
        }
        return count
    }

    fun setZanNumCount(count: Long) {
        // Stored as a plain decimal string so that getZanNumCount parses it back to the same
        // number.
        zanNum = count.toString()
    }
}

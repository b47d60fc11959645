/*
 * Holds one graphic post from a live page, whose constructor fields are bound to JSON keys through
 * fastjson annotations. It also derives display values from those fields: HTML content rendered
 * with paragraph tags removed, whether images exist, and a formatted publish time. The
 * publish-time format depends on an app-wide tag read from the core application.
 */
package com.pribevan.xsb_live.mvvm.model.bean

import android.text.Html
import android.text.Spanned
import com.alibaba.fastjson.annotation.JSONField
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.replace

data class PageGraphicBean(
        @JSONField(name = "id")
        var id: Int? = null,
        @JSONField(name = "content")
        var content: String? = null,
        @JSONField(name = "imgList")
        var imgList: List<String>? = null,
        @JSONField(name = "topStatus")
        var topStatus: Boolean? = null,
        @JSONField(name = "topSortNo")
        var topSortNo: Int? = null,
        @JSONField(name = "createdAt")
        var createdAt: String? = null // yyyy-MM-dd HH:mm:ss
) {

    var isBottom: Boolean = false
    var isTop: Boolean = false
    var adminName: String? = ""
    var adminImg: String? = ""
    // 主题色
    var themeColor: String? = ""

    /**
     * Returns null for null or empty input. Text that does not match the pattern makes parse
     * throw, and createdAt() catches that.
     */
    private fun convertDateTimeToTimestamp(dateTimeString: String?): Long? {
        if (dateTimeString.isNullOrEmpty()) return null

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val parsedDate: Date? = sdf.parse(dateTimeString)
        return parsedDate?.time ?: 0
    }

    val contents: Spanned?
        get() {
            return try {
                // Only the lowercase <p> and </p> tags are removed, so the rendered text gets no
                // paragraph spacing. Null content renders as empty text, and any exception while
                // rendering yields null.
                Html.fromHtml(content?.replace("<p>", "")?.replace("</p>", "") ?: "")
            } catch (e: Exception) {
                null
            }
        }

    /**
     * False when the list is null or empty.
     */
    val isShowImage: Boolean get() = (imgList?.size ?: 0) > 0

    /**
     * 发布时间
     */
    fun createdAt(): String {
        return try {
            val timeMs = convertDateTimeToTimestamp(createdAt ?: "")
            // If the application tag for R.id.news_bottom_show_style equals 2 (looked up with
            // default false) and a timestamp exists, the time uses newTimeFormat. Every other case
            // falls through to displayTimeByMS, or to "" when createdAt is missing.
            if (XSBCoreApplication.getInstance().getTag(R.id.news_bottom_show_style, false) == 2 && timeMs != null) {
                return NewsCommonUtils.newTimeFormat(timeMs)
            }
            return if (timeMs == null) "" else NewsCommonUtils.displayTimeByMS(timeMs)
        } catch (e: Exception) {
            ""
        }
    }
}

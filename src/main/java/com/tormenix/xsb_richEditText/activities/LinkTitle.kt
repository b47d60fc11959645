/*
 * Fetches the page at the URL on the IO dispatcher, takes the first title element's text, then
 * switches the activity to title entry. The get-title button is disabled for the duration of the
 * request so it cannot be fired twice. Any exception from the call or the body yields a null
 * title.
 */
package com.tormenix.xsb_richEditText.activities

import com.core.network.ApiManager
import com.pribevan.utils.ToastUtils
import com.tormenix.xsb_richEditTex.databinding.ActivityPublishLinkBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * 取链接网页的标题（title 标签），取到后进入编辑标题；取不到时用链接本身作标题
 */
suspend fun requestLinkTitle(binding: ActivityPublishLinkBinding, activity: PublishLinkActivity, url: String) {
    binding.tvGetTitle.isEnabled = false
    val title = withContext(Dispatchers.IO) {
        try {
            ApiManager.getClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val html = response.body?.string() ?: ""
                // Case-insensitive and non-greedy, with dot matching newlines, so <TITLE>\n Home
                // \n</title> gives Home.
                Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)).find(html)?.groupValues?.get(1)?.trim()
            }
        } catch (e: Exception) {
            null
        }
    }
    binding.tvGetTitle.isEnabled = true
    // The activity may have closed during the request; it is then left untouched.
    if (activity.isFinishing) return
    if (title.isNullOrEmpty()) ToastUtils.show(activity, "未获取到标题，请手动填写")
    // A null title is replaced by the URL; an empty title is passed on as is, after the toast.
    activity.showInputTitle(url, title ?: url)
}

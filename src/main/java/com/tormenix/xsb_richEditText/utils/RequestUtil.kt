/*
 * Shared helpers for forum requests, exposed as companion functions. The login checks invert
 * Utils.ensureLoggedIn, so true means the caller should stop. The save-draft dialog runs save for
 * the ok button and closes the activity for the other. getPublishRequest flattens the editor state
 * into a PublishForumRequest, and createPublishTask sends it through the post-saving API with the
 * given callback.
 */
package com.tormenix.xsb_richEditText.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.amap.api.services.core.PoiItem
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.Utils
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.models.PiecewiseContentArrayBean
import com.tormenix.xsb_richEditText.request.PublishForumRequest

/**
 * 论坛请求的公共部分：登录检查、发帖请求、保存草稿提示、表情数据。
 */
class RequestUtil {
    companion object {
        /**
         * 未登录时打开登录页（带 requestCode 返回结果）并返回 true
         */
        fun checkLoginAndToLogin(from: Any?, requestCode: Int): Boolean {
            // True means not logged in. DetailBottomView returns early on true and replays the
            // click when its request code comes back after login.
            return !Utils.ensureLoggedIn(from, requestCode)
        }

        /**
         * Extension form that passes the activity itself as the origin.
         */
        fun Activity.checkLoginAndToLogin(requestCode: Int): Boolean {
            return checkLoginAndToLogin(this, requestCode)
        }

        /**
         * 返回时询问是否保存草稿：保存则回调 save，不保存则关闭页面
         */
        fun createSaveDialog(activity: Activity, save: View.OnClickListener) {
            // The confirm dialog is already dismissed here; the "不保存" button finishes the
            // activity.
            Util.showConfirmDialog(activity, { v ->
                if (v.id == R.id.rt_ok) save.onClick(v) else activity.finish()
            }, "是否保存到草稿箱", "不保存", "保存")
        }

        /**
         * 表情数据未缓存时先取一份
         */
        fun getEmojiJson() {
            // A network fetch starts only when the cached emoji JSON is null or empty.
            if (EmojiUtils.hasEmoji(null).isNullOrEmpty()) EmojiUtils.getNetJson(null, null)
        }

        fun createPublishTask(callback: NetCallBack, request: PublishForumRequest) {
            CreateTaskFactory.createTask(callback, NetApiInstance.netApi.savePost(request), 0)
        }

        /**
         * 发帖/草稿请求。piecewise 为分项话题的输入项（每项第一个子 view 为输入框），与话题的分项标题一一对应。
         */
        fun getPublishRequest(
            forumId: String?, saveDraft: Boolean, subject: ForumSubjectData?, tags: List<ForumTagData>?,
            title: String?, content: String?, poiItem: PoiItem?, piecewise: LinearLayout?, linkPic: String?, postType: Int
        ): PublishForumRequest {
            val request = PublishForumRequest()
            request.id = forumId
            request.isDraft = if (saveDraft) 1 else 0
            request.subjectId = subject?.id
            request.categoryId = subject?.categoryId
            // Null ids are dropped and the rest joined by commas, e.g. a, null, b gives "a,b". A
            // null tag list leaves labelIds null, and an empty list gives an empty string.
            request.labelIds = tags?.mapNotNull { it.id }?.joinToString(",")
            request.title = title
            request.content = content
            request.linkPic = linkPic
            request.location = poiItem?.title
            request.postType = postType
            if (piecewise != null) {
                val pieces = ArrayList<PiecewiseContentArrayBean>()
                for (i in 0 until piecewise.childCount) {
                    // Each row must be a ViewGroup whose first child is an EditText, or the casts
                    // throw.
                    val edit = (piecewise.getChildAt(i) as ViewGroup).getChildAt(0) as EditText
                    // Titles pair with rows by index; a row without a matching title gets null
                    // instead of failing.
                    pieces.add(PiecewiseContentArrayBean(subject?.piecewiseTitles?.getOrNull(i), edit.text.toString()))
                }
                // Stored as a JSON string; without piecewise rows the field stays unset.
                request.piecewiseContentArray = JSON.toJSONString(pieces)
            }
            return request
        }
    }
}

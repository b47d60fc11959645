/*
 * Callbacks the room hands to Network calls and share flows; each keeps the activity, and any task
 * or handler, it was built with and writes its results back to it.
 */
package com.pribevan.xsb_live.mvvm.view

import android.os.Handler
import android.util.Pair
import com.alibaba.fastjson.JSONObject
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.uploadReadTime
import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapterPostType

/**
 * The room's original article came: once the viewer has stayed its "t" seconds, the reading is
 * reported (cancelled if the room closes first).
 */
internal class ArticleDetailCallback(private val activity: LiveRoomActivity, private val details: LiveDetailsBean) : Function1<JSONObject?, Unit> {
    override fun invoke(article: JSONObject?) {
        val seconds = article?.getLong("t")
        // A missing or non-positive t passes false, while t of 30 passes true and 30; the Handler
        // and Runnable from uploadReadTime are kept on the activity as an android.util.Pair, and a
        // null result clears the field.
        activity.uploadLoadTimePair = uploadReadTime(seconds != null && seconds > 0, details.articleId?.toString(), seconds)
            ?.let { Pair<Handler?, Runnable?>(it.first, it.second) }
    }
}

/**
 * A task's comment was sent: the task is done and the comment counted.
 */
internal class SubmitCommentCallback(private val activity: LiveRoomActivity, private val post: LiveTaskAdapterPostType) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // The task hears of its success before the comment is counted.
        post.success()
        activity.commentAnalytics()
    }
}

/**
 * The likes were sent: the count of taps still to send starts again, then onSuccess runs.
 */
internal class PraiseCallback(private val onSuccess: (Any?) -> Unit, private val activity: LiveRoomActivity) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // Cleared before onSuccess runs, so onSuccess sees a count of 0.
        activity.currentLikeClickCount = 0
        onSuccess(result)
    }
}

/**
 * Nothing follows a share.
 */
internal object ShareClickDefault : Function0<Unit> {
    override fun invoke() {
    }
}

/*
 * Bottom bar of a post detail page with comment, like and collect controls. Each click first
 * checks login; when not logged in, it leaves with a distinct request code, and
 * onActivityForResult clicks the same control again after a successful login. Like and collect
 * target the opposite of the current selected state and call the API with postId. Only on success
 * do they flip the view, update forumData, log analytics and notify the callback; a failure shows
 * the error and changes nothing. Comment clicks need setForumData first.
 */
package com.tormenix.xsb_richEditText.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.PostListQuoteVO
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.utils.ForumUtils
import com.tormenix.xsb_richEditText.utils.RequestUtil

/**
 * 帖子详情底栏：写评论、点赞（数）、收藏。点赞、收藏先请求接口，成功后改状态并回调；未登录时先登录，登录回来再继续。
 */
class DetailBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface DetailBottomViewCallback {
        fun onBottomCollectClick(isCollected: Boolean)
        fun onBottomLikeClick(isLike: Boolean)
    }

    private val tvComment: TextView
    private val tvZan: TextView
    private val ivCollect: ImageView
    /**
     * Id sent to the like and collect APIs, and the fallback id for a reply when the data has
     * none.
     */
    private var postId: String? = null
    /**
     * The latest data from setForumData. Comment clicks return early while it is null, and like
     * and collect write their new state back into it.
     */
    private var forumData: ForumDetailData? = null
    private var callback: DetailBottomViewCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.forum_detail_bottom_view, this, true)
        tvComment = findViewById(R.id.tv_bottom_write_comment)
        tvZan = findViewById(R.id.tv_bottom_zan)
        ivCollect = findViewById(R.id.iv_bottom_collect)
        tvComment.setOnClickListener {
            if (RequestUtil.checkLoginAndToLogin(context, COMMENT_TO_LOGIN)) return@setOnClickListener
            val data = forumData ?: return@setOnClickListener
            // The quoted post type defaults to 0, and the context must be a FragmentActivity for
            // the cast to succeed.
            ForumCommentAdapter.doReply(PostListQuoteVO(data.channelArticleUrl, data.id ?: postId, data.linkPic, data.linkUrl, data.postType ?: 0, data.title),
                "", "", "", context as FragmentActivity)
        }
        tvZan.setOnClickListener {
            if (RequestUtil.checkLoginAndToLogin(context, LIKE_TO_LOGIN)) return@setOnClickListener
            // The target state is read before the request, so the view changes only after the
            // server accepts it.
            val like = !tvZan.isSelected
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = true)
                fun success(response: BaseResponse?) {
                    tvZan.isSelected = like
                    // Stored as 1 or 0, matching how setForumData reads the field back.
                    forumData?.isZan = if (like) 1 else 0
                    ForumDetailActivity.onZanAnalytics(context, like, forumData)
                    callback?.onBottomLikeClick(like)
                }

                @MvpNetResult(isSuccess = false)
                fun fail(error: String?, code: Int) {
                    ToastUtils.showErrorToast(context, error)
                }
            }, NetApiInstance.netApi.likePost(ForumIdRequest(postId)), 0)
        }
        ivCollect.setOnClickListener {
            if (RequestUtil.checkLoginAndToLogin(context, COLLECT_TO_LOGIN)) return@setOnClickListener
            val collect = !ivCollect.isSelected
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = true)
                fun success(response: BaseResponse?) {
                    ivCollect.isSelected = collect
                    forumData?.isCollect = if (collect) 1 else 0
                    ForumDetailActivity.onCollectionAnalytics(context, collect, forumData)
                    callback?.onBottomCollectClick(collect)
                }

                @MvpNetResult(isSuccess = false)
                fun fail(error: String?, code: Int) {
                    ToastUtils.showErrorToast(context, error)
                }
            }, NetApiInstance.netApi.collectPost(ForumIdRequest(postId)), 0)
        }
    }

    fun setPostId(id: String) {
        postId = id
    }

    /**
     * onlyInitZan 时只刷新点赞状态和点赞数
     */
    fun setForumData(data: ForumDetailData?, onlyInitZan: Boolean) {
        forumData = data
        // Null data clears the like state, and a count of 0 shows no text.
        tvZan.isSelected = data?.isZan == 1
        val count = data?.getZanNumCount() ?: 0L
        // Counts of 10000 or more use the short form, e.g. 15000 shows "1.5万".
        tvZan.text = if (count > 0) ForumUtils.formatCount(count) else ""
        // Collect state is left alone when onlyInitZan is set, so a like-only refresh cannot undo
        // it.
        if (!onlyInitZan) ivCollect.isSelected = data?.isCollect == 1
    }

    fun setDetailBottomViewCallback(callback: DetailBottomViewCallback) {
        this.callback = callback
    }

    fun onActivityForResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs only when the result is OK and the app reports a logged-in user.
        if (resultCode != Activity.RESULT_OK || !XSBCoreApplication.getInstance().isLogin) return
        when (requestCode) {
            // The replayed click runs the login check again, which now passes, and then performs
            // the original action.
            COMMENT_TO_LOGIN -> tvComment.performClick()
            LIKE_TO_LOGIN -> tvZan.performClick()
            COLLECT_TO_LOGIN -> ivCollect.performClick()
        }
    }

    companion object {
        /**
         * Distinct request codes select the control to replay after login; other codes are
         * ignored.
         */
        const val COMMENT_TO_LOGIN = 141
        const val LIKE_TO_LOGIN = 142
        const val COLLECT_TO_LOGIN = 143
    }
}

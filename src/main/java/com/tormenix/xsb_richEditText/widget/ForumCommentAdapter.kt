/*
 * Renders each ReplyData as a forum comment row: quality, points and experience badges, avatar,
 * author line, like button, nested replies and a bottom action menu. setViewData wires every
 * click; like, reply and menu actions first check login, and the clicked view is stored in zanView
 * or ivForumComment so that onActivityForResult can replay the click once login returns RESULT_OK.
 * Replies and likes reach the server through CommentWindowDialog and CreateTaskFactory. Nested
 * replies are shown by a fresh ForumCommentAdapter built with isReplyPage set to true. Deleting a
 * row removes it from the adapter of the nearest RecyclerView above that row, then calls
 * delCallBackLambda.
 */
package com.tormenix.xsb_richEditText.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.ObjectType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumCommentLayoutBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.CommentWindowDialog
import com.tormenix.xsb_richEditText.models.CommentDialogBean
import com.tormenix.xsb_richEditText.models.PostListQuoteVO
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.request.DelReplyRequest
import com.tormenix.xsb_richEditText.utils.ForumUtils
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.BaseFragment
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.utils.copyToClipBoard
import com.pribevan.view.dialog.XSBBottomDialog
import com.pribevan.view.dialog.XSBBottomDialog_New
import com.pribevan.view.dialog.XSBDialog
import com.pribevan.view.item.ImgTextLayout
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * isReplyPage decides which ids a reply sends, whether the divider shows, and whether the row gets
 * side padding.
 */
class ForumCommentAdapter(private val isReplyPage: Boolean): BaseRecyclerAdapter<ReplyData, ForumCommentAdapter.ForumCommentViewHolder>(
    R.layout.forum_comment_layout) {
    companion object{
        /**
         * These request codes go to checkLoginAndToLogin; onActivityForResult matches them to
         * replay the action that login interrupted.
         */
        const val on_reply_dialog_to_login = 16 //点击评论弹窗登录返回码
        const val on_reply_zan_to_login = 17   //点赞登录返回码
        const val on_reply_to_login = 18      //点评论登录返回码
        const val on_forum_replyList_to_login = 19
        /**
         * 会在发送成功后 关闭评论弹窗
         */
         fun doReply(forumDetailData: PostListQuoteVO?, replyId: String?,  relationReplyId: String?, nickname: String?, activity: FragmentActivity): CommentWindowDialog? {
            // Returns null and shows nothing when the post, its id, or an empty id is given;
            // otherwise the dialog is shown at once and also returned.
            forumDetailData?.id?.let { postId ->
                if(!TextUtils.isEmpty(postId)) {
                    val commentDialog = CommentWindowDialog.newInstance(
                        CommentDialogBean(
                            postId,
                            replyId,
                            relationReplyId,
                            nickname
                        )
                    )//评论弹框
                    // Runs only when sending succeeded: it clears the input, resets the counter to
                    // 0, sends analytics and then closes the dialog, as the doc comment above
                    // states.
                    commentDialog.setCommentStatusCallback { status, dialog ->
                        if (status) {
                            dialog.binding.etInput.setText("")
                            dialog.updateCommentCount(0)
                            // True only when replyId, relationReplyId and nickname are all empty,
                            // meaning a top-level comment on the post. doReply(post, null, null,
                            // null) logs "新闻详情页"/"文章评论成功"; a call from a row passes a non-empty
                            // replyId and logs "评论页"/"发表评论成功".
                            val isNewsPage =
                                TextUtils.isEmpty(replyId) && TextUtils.isEmpty(
                                    relationReplyId
                                ) && TextUtils.isEmpty(
                                    nickname
                                )//评论页和新闻详情页
                            Analytics.createBuilder(
                                activity,
                                "A0023",
                                if (isNewsPage) "新闻详情页" else "评论页",
                                false,
                            ).setEventName(
                                if (isNewsPage)
                                    "文章评论成功"
                                else
                                    "发表评论成功"
                            )
                                .setCommentObjectId(commentDialog.id)
                                .setObjectShortName(forumDetailData.title)
                                .setLinkUrl(forumDetailData.url ?: forumDetailData.linkUrl)
                                .setObjectType(if (forumDetailData.isReporter == 1) ObjectType.NEWS else ObjectType.FORUM)
                                .build().send()
                            dialog.dismiss()
                        }
                    }.show(activity.supportFragmentManager, "CommentWindowDialog")
                    return commentDialog
                }
            }
            return null
        }

    }
    /**
     * Holds the menu shown most recently; every tap on a row's menu icon replaces it.
     */
    var bottomDialog: XSBBottomDialog_New<String>?= null
    /**
     * Only true hides nested replies; null and false both show them.
     */
    var isListForComment: Boolean?=null   //是否是列表，为 true 时不显示嵌套的回复列表
    /**
     * Set to the tapped row root before the login check, so it can be clicked again after login.
     */
    var ivForumComment: View? = null
    /**
     * The like view tapped last, kept for the same replay after login.
     */
    var zanView: View? = null
    var commentWindowDialog: CommentWindowDialog? = null //评论弹窗

    inner class ForumCommentViewHolder(itemView: View, viewType: Int) : BaseRecycleViewHolder(itemView, viewType) {
        var mBinding = ForumCommentLayoutBinding.bind(itemView)
    }

    /**
     * Does nothing unless the user is now logged in and the result is RESULT_OK; then it matches
     * the request code to the stored view.
     */
    fun onActivityForResult(requestCode: Int, resultCode: Int, data: Intent?) {

        //登录后再返回，并且是登录成功的状态，然去继续上次的操作
        if (XSBCoreApplication.getInstance().isLogin && resultCode== Activity.RESULT_OK) {
          if(requestCode== on_reply_dialog_to_login) {
              bottomDialog?.apply {

              }
          } else if (requestCode== on_reply_to_login) {
              // performClick runs the row root listener again; it now passes the login check and
              // opens the reply dialog.
              ivForumComment?.performClick()
          } else if (requestCode== on_reply_zan_to_login) {
              zanView?.performClick()
          }

        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun setIsListForComment(isListForComment: Boolean): ForumCommentAdapter {
        this.isListForComment = isListForComment
        return this
    }

    override fun getViewHolder(itemView: View, viewType: Int): ForumCommentViewHolder {
        return ForumCommentViewHolder(itemView,viewType)
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(holder: ForumCommentViewHolder, item: ReplyData?, position: Int) {
        // A null item leaves the holder's views and listeners as they were bound before.
        if (item==null) return
        //优质评论及积分、经验
        holder.mBinding.llQuality.visibility = if(item.isQuality==1 || item.hasIntegral() || item.hasExperience()) View.VISIBLE else View.GONE
        holder.mBinding.imgQuality.visibility = if(item.isQuality==1) View.VISIBLE else View.GONE
        holder.mBinding.tvIntegralName.visibility = if(item.hasIntegral()) View.VISIBLE else View.GONE
        holder.mBinding.tvIntegral.visibility = if(item.hasIntegral()) View.VISIBLE else View.GONE
        // The trailing spaces keep the points text apart from the experience text beside it.
        holder.mBinding.tvIntegral.text =  if(item.hasIntegral()) "+${item.qualityScore}   "  else ""
        holder.mBinding.tvExperienceName.visibility = if(item.hasExperience()) View.VISIBLE else View.GONE
        holder.mBinding.tvExperience.visibility = if(item.hasExperience()) View.VISIBLE else View.GONE
        holder.mBinding.tvExperience.text =  if(item.hasExperience()) "+${item.qualityExp}"  else ""

        Glide.with(holder.mBinding.ivHeader)
            .load(item.simpleUser?.headimgurl)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.mBinding.ivHeader)
        holder.mBinding.ivHeader.setOnClickListener {
            JumpUtils.activityJump(it.context, item.simpleUser?.link)
        }

        EmojiUtils.setText(holder.mBinding.tvContent,item.content?:"", null)
        // With location "X" this reads "来自X " followed by the time; with no location it is the
        // time only.
        holder.mBinding.tvFrom.text = (if(item.location.isNullOrEmpty()) "" else "来自${item.location } ")+item.getTime()
        // When replyUser is set, the name reads "A 回复 B"; otherwise it is the author's nickname
        // alone.
        holder.mBinding.tvName.text = if(item.replyUser==null)item.simpleUser?.nickname else "${item.simpleUser?.nickname} 回复 ${item.replyUser?.nickname}"
        holder.mBinding.itlZan.setChoose(item.isZan==1)
        // A null or non-positive count shows the placeholder string; any positive count is
        // formatted by ForumUtils.formatCount.
        holder.mBinding.itlZan.text = if(item.zanCount!=null && (item.zanCount?:0L)>0) ForumUtils.formatCount(item.zanCount?:0L) else holder.mBinding.itlZan.context.getString(R.string.news_comment_zan_text)
        holder.mBinding.itlZan.setOnClickListener {
            zanView = it
            //检查登录
            val use: Any = BaseFragment.findAttachFragmentByView(holder.mBinding.root)
                ?: holder.mBinding.root.context
            if (RequestUtil.checkLoginAndToLogin(use,  on_reply_zan_to_login))
                return@setOnClickListener
            doLike(item, holder.mBinding.itlZan)
        }
        holder.mBinding.root.setOnClickListener {
            ivForumComment = it
            //检查登录
            val use: Any = BaseFragment.findAttachFragmentByView(it)
                ?: it.context
            if (RequestUtil.checkLoginAndToLogin(use,  on_reply_to_login))
                return@setOnClickListener
            // On a reply page the target is item.replyId and the relation id is item.id; on the
            // top level the target is item.id and the relation id is "". The row context must be a
            // FragmentActivity for the cast.
            doReply(item.postListQuoteVO, if(isReplyPage) item.replyId else item.id,
                (if(isReplyPage) item.id else "") ?: "", item.simpleUser?.nickname, it.context as FragmentActivity)
        }

        // Replies are hidden when there are no records, or when the adapter is in list mode.
        val hideReplies = item.replyPage?.records.isNullOrEmpty() || isListForComment==true  //是否隐藏回复列表

        //回复列表
        if(hideReplies) {
            holder.mBinding.rvReply.visibility = View.GONE
        } else {
            holder.mBinding.rvReply.visibility = View.VISIBLE
            // Each bind builds a new child adapter; its isListForComment stays null, so child rows
            // also show their own nested records if any.
            val replyAdapter = ForumCommentAdapter(isReplyPage=true)
            holder.mBinding.rvReply.adapter = replyAdapter
            replyAdapter.data = item.replyPage?.records
        }
        //是否显示分割线
        holder.mBinding.viewLine.visibility = if(isReplyPage) View.GONE else View.VISIBLE

        //需要设置回复列表页面没有margin
        if(isReplyPage) {
            // Reply rows get only top padding; top-level rows also get left and right padding.
            holder.mBinding.root.setPadding(0,holder.mBinding.root.resources.getDimensionPixelOffset(R.dimen.are_comment_top),0,0)
        } else {
            val leftRightPadding = holder.mBinding.root.resources.getDimensionPixelOffset(R.dimen.are_comment_left_right)
            holder.mBinding.root.setPadding(leftRightPadding,holder.mBinding.root.resources.getDimensionPixelOffset(R.dimen.are_comment_top),
                leftRightPadding,0)
        }
        //查看全部回复
        holder.mBinding.rtvMoreReply.visibility =
            if (hideReplies || (item.replyPage?.total ?: 0) <= 2) View.GONE else View.VISIBLE
        // The text is set even while hidden. The link shows only with visible replies and total >
        // 2: a total of 5 shows it, a total of 2 hides it.
        holder.mBinding.rtvMoreReply.text = "查看全部 ${ item.replyPage?.total ?: 0} 条回复"
        holder.mBinding.rtvMoreReply.setOnClickListener {
            // The whole item travels in the Bundle, so ReplyData has to be Serializable for
            // putSerializable.
            JumpUtils.activityJump(holder.itemView.context, R.string.are_router_reply_list, Bundle().apply {
                putSerializable("intent_reply_data",item)
            })
        }
        //底部弹框
        holder.mBinding.ivForumComment.setOnClickListener {
            // The third menu entry is "删除" when the logged-in account wrote the comment, and "举报"
            // for everyone else.
            val isOwn = XSBCoreApplication.getInstance().isLogin
                    && item.simpleUser?.userId == XSBCoreApplication.getInstance().account?.id
            // The login check runs before dismiss, so when login is needed the menu stays open and
            // no action runs.
            bottomDialog = XSBBottomDialog.createNewDialog(it.context, { dialogView, text, _, dialog->
                //检查登录
                val use: Any = BaseFragment.findAttachFragmentByView(holder.mBinding.root)
                    ?: it.context
                if (RequestUtil.checkLoginAndToLogin(use,  on_reply_dialog_to_login))
                    return@createNewDialog
               dialog.dismiss()
            when(text) {
                "回复"-> {
                     // "Reply" reuses the row root click, with its login check and reply dialog.
                     holder.mBinding.root.performClick()
                }
                "复制"-> {
                   // A null or empty comment copies nothing and shows no toast.
                   if(!item.content.isNullOrEmpty())  {
                       it.context.copyToClipBoard(item.content!!)
                       ToastUtils.showSuccessToast(it.context,it.context.resources.getString(R.string.news_comment_copy_success))
                   }
                }
                "删除"-> {
                    // The request is sent only on the positive button; the confirm dialog closes
                    // in both cases.
                    XSBDialog.create(holder.itemView.context, "确定删除评论吗？", null, "取消", "确定").setOnDialogClickListener { confirmDialog, isPositiveBtn ->
                        if (isPositiveBtn) {
                            val request = DelReplyRequest().apply {
                                ids = item.id
                            }
                            CreateTaskFactory.createTask(object : NetCallBack() {
                                @MvpNetResult(isSuccess = true)
                                fun success(response: String?) {
                                    ToastUtils.showSuccessToast(
                                        holder.itemView.context,
                                        holder.itemView.resources.getString(R.string.forum_comment_delete_success)
                                    )
                                    Analytics.createBuilder(
                                        holder.itemView.context,
                                        "A0123",
                                        "评论页",
                                        false
                                    ).setEventName("删除评论")
                                        .setObjectId(item.postListQuoteVO?.id)
                                        .setObjectShortName(item.postListQuoteVO?.title)
                                        .setLinkUrl(item.postListQuoteVO?.url ?: item.postListQuoteVO?.linkUrl)
                                        .setObjectType(if (item.postListQuoteVO?.isReporter == 1) ObjectType.NEWS else ObjectType.FORUM).build().send()
                                    (getParentRecyclerView(holder.mBinding.root)?.adapter as? BaseRecyclerAdapter<*, *>)?.run {
                                        // Removes the item from the adapter of the RecyclerView
                                        // nearest above this row, the nested list for a reply,
                                        // then redraws every row; the callback runs only when that
                                        // adapter is found.
                                        data.remove(item)
                                        notifyDataSetChanged()
                                        delCallBackLambda?.invoke(holder, item)
                                    }
                                }

                                @MvpNetResult(isSuccess = false)
                                fun fail(errorMsg: String?, code: Int?) {
                                    // On failure only an error toast appears; the list stays as it
                                    // was.
                                    ToastUtils.showErrorToast(dialogView.context, errorMsg)
                                }
                            }, NetApiInstance.netApi.deleteReply(request), 0)
                        }
                        confirmDialog.dismiss()
                    }

                }
                "举报"-> {
                    // Opens the report screen with this comment's id.
                    JumpUtils.activityJump(dialogView.context, R.string.are_router_forum_report, Bundle().apply {
                        putString("id", item.id)
                        putString("ReportType", "1")
                    })
                }
            }
            }, arrayOf(
                  "回复","复制",if(isOwn) "删除" else "举报"))
            bottomDialog?.show()
        }
    }

    /**
     * Set by the owner to hear about deletions; it is called after the row is removed.
     */
    var delCallBackLambda: ((holder: ForumCommentViewHolder,  item: ReplyData) -> Unit)?=null
    /**
     * 获取父、祖父……RecyclerView
     */
    fun getParentRecyclerView(view: View?): RecyclerView? {
        // Climbs the parent chain one step per call and returns the first RecyclerView; a null
        // view or a parent that is not a View yields null.
        if (view == null) return null
        return if (view.parent is RecyclerView) {
            view.parent as RecyclerView
        } else {
            getParentRecyclerView(view.parent as? View)
        }
    }

    /**
     * 点赞
     */
    private fun doLike(item: ReplyData, itlZan: ImgTextLayout) {
        // Like state changes only on success; a failed request leaves the button and counts
        // unchanged.
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(baseResponse: BaseResponse?) {
                // The button is flipped before isZan, so it reads the state from before the tap.
                itlZan.setChoose(item.isZan != 1)
                item.isZan = if (item.isZan != 1) 1 else 0
                // Liking with isZan 0 and count 4 gives 1 and 5; unliking 1 and 5 gives 0 and 4. A
                // null count counts as 1 when unliking and 0 when liking.
                item.zanCount =
                    if (item.isZan != 1) (item.zanCount ?: 1L) - 1 else (item.zanCount
                        ?: 0L) + 1
                // Analytics fire only when the comment becomes liked, never on unlike.
                if(item.isZan == 1) {
                    Analytics.createBuilder(
                        itlZan.context,
                        "A0021",
                        "评论页",
                        false,
                    ).setEventName("评论点赞")
                        .setObjectId(item.postListQuoteVO?.id)
                        .setObjectShortName(item.postListQuoteVO?.title)
                        .setLinkUrl(item.postListQuoteVO?.url ?: item.postListQuoteVO?.linkUrl)
                        .setObjectType(if (item.postListQuoteVO?.isReporter == 1) ObjectType.NEWS else ObjectType.FORUM)
                        .build().send()
                }
                // Uses the same formatting as setViewData, so a count of 0 or less shows the
                // placeholder string again.
                itlZan.text =  if((item.zanCount?:0L)<=0) itlZan.resources.getString(R.string.news_comment_zan_text) else ForumUtils.formatCount(item.zanCount?:0L)
            }
            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(errorMsg: String, errorCode: Int) {

            }
        }, NetApiInstance.netApi.likeReply(item.id), 0)
    }
}

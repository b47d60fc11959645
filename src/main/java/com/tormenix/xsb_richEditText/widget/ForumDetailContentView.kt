/*
 * Shows a forum post's detail as a single comment list whose header view holds the post: a web
 * view with the HTML body, the title with status tags, the author row, the reward and follow
 * buttons, the share bar and the comment count. The host assigns fragment and the callbacks, then
 * calls setForumDetail, which builds the web view and fills the header. setForumReply and
 * setForumReplyFail feed pages of comments, and the list's loadMore asks the fragment for the next
 * page. The companion holds helpers that take views or bindings as parameters, so they do not
 * depend on an instance. commentCount is shared by setCommentNum and the adapter's delete
 * callback, and scrollToComment schedules one delayed scroll that is cancelled on detach.
 */
package com.tormenix.xsb_richEditText.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumDetailContentLayoutBinding
import com.tormenix.xsb_richEditTex.databinding.ForumDetailRecyclerviewLayoutBinding
import com.tormenix.xsb_richEditTex.databinding.IncludeForumLikesBinding
import com.tormenix.xsb_richEditTex.databinding.IncludeLayoutForumTitleBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.adapters.viewholder.ForumDetailLikeHolder
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.multitype.MultiTypeAdapter
import com.tormenix.xsb_richEditText.dialog.RewardAuthorDialog
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.response.RewardAuthorMessageResponse
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.view.IBaseView
import com.pribevan.utils.ToastUtils
import com.pribevan.view.RoundTextView
import com.pribevan.view.webview.BaseNativeWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.web.BaseWebPresenter
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.Account
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news_common.widget.AlignCornerTextView
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Description:二级评论的软文layout
 */
class ForumDetailContentView @JvmOverloads public constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * Helpers here keep no state of their own; everything they touch is passed in, and click
     * listeners capture those arguments for as long as the views live.
     */
    companion object {
        /**
         * Request code handed to RequestUtil.checkLoginAndToLogin when the reward button is
         * tapped.
         */
        const val rewardAuthorToLogin = 0x2F9B


        /**
         * Sets up the follow button's text, colour and visibility from simpleUserData.isFocus, and
         * wires a click that sends getUserFocus and flips the local state on success.
         */
        fun initAttentionText(
            simpleUserData: SimpleUserData?,
            isForumVerify:Boolean,
            textView: RoundTextView,
            fragment: Fragment?,
            requestCode: Int
        ) {
            // With no user data the button is left untouched, with no text change and no listener.
            simpleUserData ?: return
            val isFollowing = simpleUserData.isFocus == 1
            textView.text = if (isFollowing) "已关注" else textView.resources.getString(R.string.forum_add_notice)
            // The button is hidden in verify mode and when the logged-in account id equals the
            // post author's userId, so nobody sees a follow button for themselves.
            textView.visibility =
                if (isForumVerify || (XSBCoreApplication.getInstance().isLogin && TextUtils.equals(simpleUserData.userId,
                        XSBCoreApplication.getInstance().getAccount<Account>().id)
                    )
                ) View.GONE else View.VISIBLE
            textView.setRoundBg(ResourcesCompat.getColor(textView.resources,
                if (isFollowing) R.color._9CA1A7 else R.color.color_normal_theme,
                null))

            textView.setOnClickListener {
                // When the login check returns true, the click stops here and no request is sent.
                if (RequestUtil.checkLoginAndToLogin(fragment, requestCode)) return@setOnClickListener
                CreateTaskFactory.createTask(object : NetCallBack() {

                    /**
                     *  成功回调
                     * @param result
                     */
                    @MvpNetResult(isSuccess = true)
                    fun success(result: BaseResponse?) {

                        // The same getUserFocus request is sent in both states. On success the
                        // shared simpleUserData is mutated, so other holders of that object see
                        // the new isFocus. For example, 1 becomes 0, and the label and background
                        // switch to the not-followed look.
                        simpleUserData.isFocus = if (simpleUserData.isFocus == 1) 0 else 1
                        textView.text = if (simpleUserData.isFocus == 1) "已关注" else textView.resources.getString(R.string.forum_add_notice)
                        textView.setRoundBg(ResourcesCompat.getColor(textView.resources,
                            if (simpleUserData.isFocus == 1) R.color._9CA1A7 else R.color.color_normal_theme,
                            null))
                    }

                    /**
                     * 失败回调
                     * @param error
                     * @param code
                     */
                    @MvpNetResult(isSuccess = false)
                    fun fail(error: String?, code: Int?) {
                        // On failure isFocus is left unchanged, so the UI keeps its previous state
                        // and only a toast appears.
                        ToastUtils.showToast(textView.context, error)
                    }
                }, NetApiInstance.netApi.getUserFocus(simpleUserData.userId), 0)
            }
        }


        /**
         * Shows or hides the reward button for a post. When there is an author, it attaches a
         * click that loads the author's points-account settings and opens RewardAuthorDialog.
         */
        fun rewardAuthor(context: Any?, imgReward: ImageView?, forumDetailData: ForumDetailData?) {
            imgReward?.let {
                // The button is hidden in verify mode, with no post data, when sendScoreStatus is
                // not true, when there is no author, or when the post is the viewer's own.
                it.visibility = if ((it.context as? ForumDetailActivity)?.isForumVerify == true ||
                    forumDetailData == null
                    || forumDetailData.sendScoreStatus != true
                    || forumDetailData.apiSimpleUserVO == null
                    || ForumDetailActivity.isSelfForum(forumDetailData)

                ) View.GONE else View.VISIBLE
            }

            imgReward?.let {
                // This return leaves rewardAuthor itself, because let is inline, so no click
                // listener is attached when the author is missing.
                if (forumDetailData?.apiSimpleUserVO == null) {
                    return
                }
                it.setOnClickListener {
                    // When no context is passed in, the button's own context is used for the login
                    // check.
                    if (RequestUtil.checkLoginAndToLogin(context?:imgReward.context, rewardAuthorToLogin)) return@setOnClickListener

                    // 打赏作者
                    CreateTaskFactory.createTask(object : NetCallBack() {

                        /**
                         * 积分数据
                         * @param accountData
                         */
                        @MvpNetResult
                        fun success(accountData: RewardAuthorMessageResponse?) {
                            accountData?.let {
                                // The dialog opens only when isOpenGive is 1. Any other value goes
                                // through fail with a closed-channel message, and a null response
                                // goes through fail with a retry message.
                                if (accountData.isOpenGive == 1) {
                                    val dialog = RewardAuthorDialog()
                                    dialog.setCancelable(true)
                                    dialog.setRule(accountData.rule)
                                    dialog.setOneMinLimitPoints(accountData.oneMinLimitPoints)
                                    dialog.setOneMaxLimitPoints(accountData.oneMaxLimitPoints)
                                    dialog.setSimpleUserData(forumDetailData.apiSimpleUserVO)
                                    // Precondition: the button's context must be a
                                    // FragmentActivity, or this cast throws.
                                    dialog.showNow((imgReward.context as FragmentActivity).supportFragmentManager, "")
                                } else {
                                    fail("赠送积分通道已关闭", 0)
                                }
                            } ?: fail("获取数据失败，请重试", 0)
                        }

                        /**
                         * 积分失败
                         * @param error
                         * @param errorCode
                         */
                        @MvpNetResult(isSuccess = false)
                        fun fail(error: String?, errorCode: Int?) {
                            // The toast uses the context of the it captured by the click listener,
                            // which is the clicked button.
                            ToastUtils.showMessage(it.context, error)
                        }
                    }, NetApiInstance.netApi.getPointsAccountDetail(forumDetailData?.apiSimpleUserVO?.userId), 0)
                }
            }
        }

        /**
         * Fills the like strip: a horizontal list of likers, the like toggle and the more button.
         * It does nothing when either the like data or the binding is null.
         */
        fun setForumLikes(
            context: Fragment?,
            forumDetailData: ForumDetailData?,
            forumLikeListData: ForumLikeListData?,
            includeForum: IncludeForumLikesBinding?,
            callback: ForumDetailCallback,
            requestCode: Int
        ) {
            if (forumLikeListData != null && includeForum != null) {
                if (!forumLikeListData.records.isNullOrEmpty()) {
                    // The strip is shown only when there are records and the post is not a
                    // reporter post. With an empty list the whole strip is hidden, but the
                    // listeners below are still attached.
                    includeForum.root.visibility = if (forumDetailData?.isReporter == 1) View.GONE else View.VISIBLE
                    val manager = LinearLayoutManager(context?.context)
                    manager.orientation = LinearLayoutManager.HORIZONTAL
                    includeForum.rvLikes.layoutManager = manager
                    val adapter = MultiTypeAdapter().apply {
                        register(SimpleUserData::class.java, ForumDetailLikeHolder())
                        // The records are known to be non-empty at this point, so the emptyList
                        // branch is only a guard.
                        setItems(if (forumLikeListData.records.isNullOrEmpty()) emptyList() else forumLikeListData.records!!)
                    }
                    includeForum.rvLikes.adapter = adapter
                } else {
                    includeForum.root.visibility = View.GONE
                }
                // The like icon's selected state mirrors isZan on the post, where 1 means
                // selected.
                includeForum.ivLike.isSelected = forumDetailData?.isZan == 1
                includeForum.ivLike.setOnClickListener {
                    if (RequestUtil.checkLoginAndToLogin(context, requestCode)) return@setOnClickListener
                    // Analytics receive the negated current state, which is the state after this
                    // click.
                    ForumDetailActivity.onZanAnalytics(context?.activity,!includeForum.ivLike.isSelected,forumDetailData)
                    // The UI and isZan are toggled before the request is sent, and the callback is
                    // told the new state. For example, isZan 0 becomes selected, isZan becomes 1
                    // and onClickLike(true) is called.
                    includeForum.ivLike.isSelected = !includeForum.ivLike.isSelected
                    if (includeForum.ivLike.isSelected) {
                        forumDetailData?.isZan = 1
                    } else {
                        forumDetailData?.isZan = 0
                    }

                    callback.onClickLike(includeForum.ivLike.isSelected)
                    // Both result handlers are empty, so a failed likePost leaves the toggled UI
                    // and isZan as they are.
                    CreateTaskFactory.createTask(object : NetCallBack() {
                        @MvpNetResult(isSuccess = true, netRequestCode = 0)
                        fun success(baseResponse: BaseResponse?) {
                        }

                        @MvpNetResult(isSuccess = false, netRequestCode = 0)
                        fun fail(errorMsg: String, errorCode: Int) {
                        }
                    }, NetApiInstance.netApi.likePost(ForumIdRequest(forumDetailData?.id)), 0)
                }
                // Opens the like list route with the post id under the key "id".
                includeForum.ivMore.setOnClickListener {
                    JumpUtils.activityJump(context, R.string.are_router_like_list, Bundle().apply {
                        putSerializable("id", forumDetailData?.id)
                    })
                }

                // Runs after every layout pass of the likes list. The listener is never removed
                // here, so it keeps running while the list lives.
                includeForum.rvLikes.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Skips the update once the host activity is finishing.
                        val fragmentIsNotValid = context?.activity?.isFinishing == true
                        if (fragmentIsNotValid) return
                        // The more button is shown only when the list can still scroll right,
                        // meaning more likers exist than fit on screen.
                        includeForum.ivMore.visibility = if (includeForum.rvLikes.canScrollHorizontally(1)) View.VISIBLE else View.GONE
                    }
                })

            }
        }

        /**
         * Sets the title, with the hot icon only when recommendHotTag is 1. Otherwise a resource
         * id of 0 is passed.
         */
        fun setTitleRecommendHotTag(tvTitle: AlignCornerTextView, forumDetailData: ForumDetailData) {
            val resHot = if (forumDetailData.recommendHotTag == 1) R.mipmap.news_item_forum_hot_icon else 0
            tvTitle.setText(forumDetailData.title, resHot)
        }

        /**
         * Prefixes the title with a coloured status tag. Only the author and verify mode see these
         * tags; everyone else gets the plain title with the hot icon.
         */
        fun setTitleStatus(tvTitle: AlignCornerTextView, tvAuthorFail: TextView?, forumDetailData: ForumDetailData?, isForumVerify: Boolean) {
            forumDetailData ?: return
            val isVideoTypeTopic = forumDetailData.postType == 3//是否是视频贴

            //在删除的帖子在审核不通过或删除后，防止其他用户将“帖子已删除”、“审核未通过”、“言论已删除”、“审核中”以及各自后缀说明文字主动透出，仅自己辨识
            if (ForumDetailActivity.isSelfForum(forumDetailData) || isForumVerify) {
                // For the author outside verify mode, an approved post (auditStatus 1) shows the
                // plain title with no tag.
                if (!isForumVerify && forumDetailData.auditStatus == 1) {
                    setTitleRecommendHotTag(tvTitle, forumDetailData)
                    return
                }
                val auditStatus = forumDetailData.auditStatus
                var backStr: String?

                val textColorRes: Int//前景色
                val bgColor: Int//背景色

                // Number of leading characters the tag span covers. It stays 0 when no status
                // branch matches, and then no span is applied.
                var tagLen: Int = 0
                //text前加的文字需要和前景色一致， 文字加背景需要按照text区分

                if (forumDetailData.deleted == 1) {
                    textColorRes = if (isVideoTypeTopic) R.color.white else R.color._ff515961
                    bgColor = if (isVideoTypeTopic) R.color._FF797979 else R.color._26ff515961
                    backStr = tvTitle.context?.getString(R.string.forum_audit_del)
                    // deleted takes priority over every audit status. Each branch records the
                    // prefix length before appending the title, so the span covers only the
                    // prefix. For example, a prefix of 3 characters gives a span over indices 0 to
                    // 3.
                    tagLen = backStr?.length ?: 0
                    backStr += forumDetailData.title
                } else if (auditStatus == 0) {//审核中
                    textColorRes = if (isVideoTypeTopic) R.color.white else R.color._FFFF5900
                    bgColor = if (isVideoTypeTopic) R.color._FFFF5900 else R.color._26FF5900
                    backStr = tvTitle.context.getString(R.string.forum_auditing)
                    tagLen = backStr.length
                    backStr += forumDetailData.title
                } else if (auditStatus == 1 && isForumVerify) {
                    textColorRes = if (isVideoTypeTopic) R.color.white else R.color._34B36A
                    bgColor = if (isVideoTypeTopic) R.color._34B36A else R.color._2634B36A
                    backStr = tvTitle.context?.getString(R.string.forum_audit_pass)
                    tagLen = backStr?.length ?: 0
                    backStr += forumDetailData.title
                } else if (auditStatus == 2 && isForumVerify) {
                    textColorRes = if (isVideoTypeTopic) R.color.white else R.color._FFFF5900
                    bgColor = if (isVideoTypeTopic) R.color._FFFF5900 else R.color._26FF5900
                    backStr = tvTitle.context?.getString(R.string.forum_audit_wait)
                    tagLen = backStr?.length ?: 0
                    backStr += forumDetailData.title
                } else if (auditStatus == 5) {
                    textColorRes = if (isVideoTypeTopic) R.color.white else R.color._ffbc3327
                    bgColor = if (isVideoTypeTopic) R.color._ffbc3529 else R.color._26bc3327
                    backStr = tvTitle.context.getString(R.string.forum_audit_fail)
                    tagLen = backStr.length
                    backStr += forumDetailData.title
                    // Only the failed status (5) also reveals the separate fail line, showing the
                    // audit remark.
                    tvAuthorFail?.visibility = View.VISIBLE
                    val tag = String.format("审核未通过：%s", forumDetailData.auditRemark)
                    tvAuthorFail?.text = tag
                } else {
                    // No branch matched, so the plain title is used, without a tag or hot icon.
                    textColorRes = 0
                    bgColor = 0
                    backStr = forumDetailData.title
                }
                val string = SpannableString(backStr)
                // The colours chosen above differ for video posts (postType 3), which use white
                // text on a solid background.
                if (tagLen != 0) {
                    val spanBackground = TagSpan(tvTitle.context, bgColor, 4f, 2f, 4f, 2f,
                        0f, 3f, 10f, textColorRes, true, 2f)
                    string.setSpan(spanBackground, 0, tagLen, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tvTitle.text = string
            } else {
                setTitleRecommendHotTag(tvTitle, forumDetailData)
            }
        }

        /**
         * Builds the author row's info line from location, time and view count, dropping each
         * empty part.
         */
        fun tvStateText(forumDetailData: ForumDetailData?, includeUser: IncludeLayoutForumTitleBinding) {
            forumDetailData?.let {
                // The location gets the 来自 prefix except on video posts (postType 3). For example,
                // area "A", time "T" and count "12" on postType 1 give "来自A T 12浏览".
                val ipArea = if (TextUtils.isEmpty(forumDetailData.ipArea)) "" else
                    "${if (forumDetailData.postType != 3) "来自" else ""}${forumDetailData.ipArea}" + " "
                val createTime = if (TextUtils.isEmpty(forumDetailData.viewTime)) "" else "${forumDetailData.viewTime}" + " "
                val viewCount = if (TextUtils.isEmpty(forumDetailData.viewCount)) "" else "${forumDetailData.viewCount}浏览"
                includeUser.tvState.text = String.format("%s%s%s", ipArea, createTime, viewCount)
            }
        }

    }


    /**
     * Delayed scroll task. While it is non-null, further scrollToComment calls schedule nothing;
     * onDetachedFromWindow clears it.
     */
    private var scrollToComment: Runnable? = null

    /**
     * Current comment count, kept at 0 or above by setCommentNum and decremented when a comment is
     * deleted.
     */
    private var commentCount: Int = 0

    /**
     * Interface returned by initWebView for the current post, replaced each time setForumDetail
     * runs with data.
     */
    var javaScriptObjectInterface: NewsJavaScriptObjectInterface<*>? = null

    /**
     * 帖子详情
     */
    var forumDetailData: ForumDetailData? = null

    /**
     * Host fragment. Assign it before setForumDetail, because initWebView, the follow button, the
     * reward button and loadMore read it.
     */
    var fragment: Fragment? = null

    /**
     * Stores the post and, when it is non-null, fills the whole header. A null post only clears
     * the stored value and leaves the views as they were.
     */
    fun setForumDetail(forumDetailData: ForumDetailData?) {
        this.forumDetailData = forumDetailData
        forumDetailData?.let { forums ->
            val webView = contentLayoutBinding.webView
            // The web view is built first, using the jsjs and csscss values read in init.
            javaScriptObjectInterface = initWebView(webView, forums)
            setTitleStatus(contentLayoutBinding.tvTitle, contentLayoutBinding.tvAuthorFail, forums, isForumVerify)//设置标题，检测不同状态

            contentLayoutBinding.tvLocation.text = forums.location//管理位置
            contentLayoutBinding.tvLocation.visibility = if (TextUtils.isEmpty(forums.location)) View.GONE else View.VISIBLE

            //是否显示评论
            setCommentNum(forums.commentNum)

            //详情的用户信息
            contentLayoutBinding.includeUser.tvAuthor.text = forums.getCreatorUserName(isForumVerify)
            Glide.with(contentLayoutBinding.includeUser.ivHeader).load(forums.getCreatorHeader(isForumVerify))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(contentLayoutBinding.includeUser.ivHeader)
            // The follow button is hidden in verify mode here, and initAttentionText can hide it
            // again for the viewer's own post.
            contentLayoutBinding.includeUser.tvAddNotice.visibility = if (!isForumVerify) VISIBLE else GONE
            // The header click and the follow button are wired only when the post has author data.
            forums.apiSimpleUserVO?.let {
                //跳转个人页
                contentLayoutBinding.includeUser.ivHeader.setOnClickListener {
                    JumpUtils.activityJump(context, forums.apiSimpleUserVO?.link)
                }
                //关注
                initAttentionText(forums.apiSimpleUserVO,isForumVerify, contentLayoutBinding.includeUser.tvAddNotice, fragment, BaseForumDetailFragment.ATTENTION_REQUEST_CODE)
            }

            //来自哪
            tvStateText(forumDetailData, contentLayoutBinding.includeUser)

            //切换客户端
            initHeaderIsReporter(forums)
        }
    }

    /**
     * 获取webview中的字体大小
     */
    private fun getTextSize(type: Int): Int {
        // Maps a size type to a number: 0 gives 16, 1 gives 18, and any other value gives 20.
        return when (type) {
            0 -> 16
            1 -> 18
            else -> 20
        }
    }

    /**
     * 初始化详情的头部数据
     */
    private fun initHeaderIsReporter(forumDetailData: ForumDetailData?) {
        // A reporter post (isReporter 1) swaps the author row for the reporter line and moves the
        // reward button to imgRewardReporter.
        val isReporter = forumDetailData?.isReporter == 1//是否是记者集市
        //显示正文人员信息
        contentLayoutBinding.includeUser.root.visibility = if (isReporter) View.GONE else View.VISIBLE

        //显示打赏按钮
        if (isReporter) {
            // Only the button matching the layout is configured, so the other reward button keeps
            // its previous state.
            contentLayoutBinding.imgRewardReporter.setImageResource(R.mipmap.forum_reward_user_icon_right)
            rewardAuthor(fragment,contentLayoutBinding.imgRewardReporter, forumDetailData)
        } else {
            contentLayoutBinding.includeUser.imgReward.setImageResource(R.mipmap.forum_reward_user_icon_right)
            rewardAuthor(fragment,contentLayoutBinding.includeUser.imgReward, forumDetailData)
        }

        //地址信息
        contentLayoutBinding.tvLocation.visibility = if (isReporter || TextUtils.isEmpty(forumDetailData?.location)) View.GONE else View.VISIBLE

        //下边的分割线
        contentLayoutBinding.viewCommentLine.visibility = if (isReporter) View.GONE else View.VISIBLE

        //是否显示客户端用户信息
        contentLayoutBinding.rtvReporter.visibility = if (isReporter) View.VISIBLE else View.GONE
        contentLayoutBinding.rtvReporterTime.visibility = if (isReporter) View.VISIBLE else View.GONE
        // Falls back to 全民记者 when there is no post name and to an empty nickname, then joins them
        // after the app name.
        contentLayoutBinding.rtvReporter.text = context.getString(R.string.app_name) + "客户端"+"  " + (forumDetailData?.reporterPostName ?: "全民记者") + "：" + (forumDetailData?.apiSimpleUserVO?.nickname ?: "")
        // Missing values show as an empty time and a view count of "0".
        contentLayoutBinding.rtvReporterTime.text = "${forumDetailData?.viewTime ?: ""}  ${forumDetailData?.viewCount ?: "0"}阅读"

        //分享按钮
        contentLayoutBinding.bottomShare.root.visibility = if (!isReporter || isForumVerify) View.GONE else View.VISIBLE//客户端显示分享,其余都不显示
        // Maps each share button to an index from 0 to 4 for shareCallBack. Taps do nothing while
        // shareCallBack is null.
        val listener = View.OnClickListener { view ->
            shareCallBack?.let {
                when (view.id) {
                    R.id.img_share_weChat -> it.onClick(0, forumDetailData)
                    R.id.img_share_weChatFriend -> it.onClick(1, forumDetailData)
                    R.id.img_share_qq -> it.onClick(2, forumDetailData)
                    R.id.img_share_dingDing -> it.onClick(3, forumDetailData)
                    R.id.img_share_more -> it.onClick(4, forumDetailData)
                }
            }

        }
        contentLayoutBinding.bottomShare.imgShareWeChat.setOnClickListener(listener)
        contentLayoutBinding.bottomShare.imgShareWeChatFriend.setOnClickListener(listener)
        contentLayoutBinding.bottomShare.imgShareQq.setOnClickListener(listener)
        contentLayoutBinding.bottomShare.imgShareDingDing.setOnClickListener(listener)
        contentLayoutBinding.bottomShare.imgShareMore.setOnClickListener(listener)

    }

    /**
     * Schedules a single delayed scroll to the comments 1350 ms later. Repeated calls before
     * detach are ignored.
     */
    fun scrollToComment() {
        if (scrollToComment == null) {
            scrollToComment = Runnable {
                // Lifts the descendant-focus block that initWebView sets when the scroll target is
                // 1.
                contentLayoutBinding.root.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
                removeCallbacks(scrollToComment)
                val layoutManager = mBinding?.xrvComment?.layoutManager as? LinearLayoutManager
                // Scrolls to position 2, offset by the comment title height, so the comment title
                // sits that far from the top.
                layoutManager?.scrollToPositionWithOffset(2, resources.getDimensionPixelOffset(R.dimen.forum_detail_comment_title_height))
            }
            postDelayed(scrollToComment, 1350)
        }
    }

    /**
     * Evaluated once, on first use. It is false whenever the context is not a ForumDetailActivity.
     */
    val isForumVerify by lazy {
        (context as? ForumDetailActivity)?.isForumVerify == true
    }

    val commentAdapter by lazy {
        // Created on first access, which happens in init when it is set as the list adapter. Each
        // delete lowers commentCount and redraws the count.
        ForumCommentAdapter(false).apply {
            delCallBackLambda = { _, _ ->
                commentCount--
                setCommentNum(commentCount)//--
            }
        }
    }

    /**
     * Normalises the count and updates the label. For example, null or -2 both give 0, which hides
     * the comment row; 5 shows 评论·5.
     */
    internal fun setCommentNum(commentNum: Int?) {
        commentCount = commentNum ?: 0
        commentCount = if (commentCount < 0) 0 else commentCount//位数如果为负数 改为0
        contentLayoutBinding.tvComment.text = String.format("评论·%s", commentCount)
        // The comment row is also hidden in verify mode, whatever the count.
        contentLayoutBinding.llComment.visibility = if (commentCount == 0 || isForumVerify) View.GONE else View.VISIBLE
    }

    var mBinding: ForumDetailRecyclerviewLayoutBinding? = null
    /**
     * Assigned in init, so it is ready before any public method can run.
     */
    var contentLayoutBinding: ForumDetailContentLayoutBinding//软文view

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any pending scroll and clears the task, so a later scrollToComment can schedule
        // again.
        removeCallbacks(scrollToComment)
        scrollToComment = null
    }

    var shareCallBack: ForumDetailBottomShareCallBack? = null

    var callback: ForumDetailCallback? = null


    private var forumLikeListData: ForumLikeListData? = null


    private var replyListData: ReplyListData? = null


    /**
     * Keeps the last reply page and passes its records and hasMore to the list, which updates
     * according to loadType.
     */
    fun setForumReply(replyListData: ReplyListData?, loadType: LoadType, hasMore: Boolean) {
        this.replyListData = replyListData
        mBinding?.xrvComment?.notifyComplete(loadType, replyListData?.records, hasMore)
    }

    /**
     * Ends the refresh or load for loadType and shows the load-more error text.
     */
    fun setForumReplyFail(loadType: LoadType) {
        mBinding?.xrvComment?.stopFlashOrLoad(loadType, context.getString(R.string.news_load_more_error))
    }

   public fun isCotent():Boolean{
       return false
   }
    /**
     * 自定义样式
     */
    var jsjs: String? = null
    var csscss: String? = null

    init {
        // The list layout is the only child of this LinearLayout. The post content is inflated
        // against the list without attaching, then added as its header view.
        mBinding = ForumDetailRecyclerviewLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(mBinding?.root)
        contentLayoutBinding = ForumDetailContentLayoutBinding.inflate(LayoutInflater.from(context), mBinding?.xrvComment, false)
        mBinding?.xrvComment?.run {
            setFlashEnable(false).setIsHuiTan(false)
            addHeaderView(contentLayoutBinding.root)
            layoutManager = LinearLayoutManager(context)
            adapter = commentAdapter
            // Refresh is disabled and onFlash is empty, so the only trigger is loadMore. It does
            // nothing unless fragment is a BaseForumDetailFragment.
            setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
                override fun onFlash() {}
                override fun loadMore() {
                    // 加载更多评论
                    (fragment as? BaseForumDetailFragment<*>)?.getReplyData(LoadType.MORE)
                }
            })
        }
        // Read after the bindings, from the launching Activity's intent, before any setForumDetail
        // call can use them.
        jsjs = getUrlParamsString("jsjs")
        csscss = getUrlParamsString("csscss")
    }

    /**
     * Returns the intent extra for key, URL-decoded as UTF-8. It returns null when the context is
     * not an Activity, and keeps the raw value when decoding throws.
     */
    private fun getUrlParamsString(key: String): String? {
        var value: String? = null
        if (context is Activity) {
            value = JumpUtils.getString(key, (context as Activity).intent)
            if (!TextUtils.isEmpty(value)) {
                try {
                    value = URLDecoder.decode(value, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }

            }
        }
        return value
    }

    /**
     * Prepares the web view, loads the post's HTML with its JS and CSS lists through
     * BaseWebPresenter, and returns the presenter's JavaScript interface.
     */
    private fun initWebView(baseNativeWebView: BaseNativeWebView, forumDetailData: ForumDetailData): NewsJavaScriptObjectInterface<*> {
        baseNativeWebView.requestFocus()
        baseNativeWebView.requestFocusFromTouch()
        baseNativeWebView.requestFocus(View.FOCUS_DOWN)
        baseNativeWebView.setUrlJsAndCss(jsjs, csscss)
        // The page text size comes from an integer resource, not from the selectable sizes in
        // getTextSize.
        baseNativeWebView.setTextSize(resources.getInteger(R.integer.are_forum_default_text_size))//设置字号网页
        // Uses fragment when it implements IBaseView, otherwise the context. Precondition: one of
        // them must implement IBaseView, or this cast throws.
        val iBaseView = (if (fragment is IBaseView) fragment else context) as IBaseView
        //加载webview
        (fragment as? BaseForumDetailFragment<*>)?.let {
            // When the fragment's scroll target is 1, descendants of the header are kept from
            // taking focus until scrollToComment's task runs.
            if (it.getScrollToTarget() == 1) {
                contentLayoutBinding.root.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }
        }
        return BaseWebPresenter(iBaseView).initHtmlWebView(
            contentLayoutBinding.webView, forumDetailData.content, forumDetailData.content_js_list, forumDetailData.content_css_list,
            initWebViewCallback(iBaseView, this))
    }
}

/*
 * Shows a forum link post: a web view renders the post content, and a bottom sheet below it holds
 * a paged comment list with a header for the author, location, view stats, likes and comment
 * count. The header and the web view's JavaScript interface are built only when onGetForumDetail
 * receives data. Until then, headerViewBind and javaScriptObjectInterface are null, and header
 * updates are skipped through safe calls. Activity and permission results go to the web view and
 * that interface. The comment count is shared between setCommentNum and the comment adapter's
 * delete callback.
 */
package com.tormenix.xsb_richEditText.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.FragmentForumLinkDetailBinding
import com.tormenix.xsb_richEditTex.databinding.IncludeLinkCommentHeaderBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.base.multitype.MultiTypeAdapter
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.widget.ForumCommentAdapter
import com.tormenix.xsb_richEditText.widget.ForumDetailCallback
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView
import com.pribevan.mvp.BaseActivity
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.DensityUtil
import com.pribevan.view.webview.BaseWebView
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.web.BaseWebPresenter
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/**
 * @description 论坛链接贴
 */
class ForumLinkFragment : BaseForumDetailFragment<FragmentForumLinkDetailBinding>() {
    lateinit var adapter: MultiTypeAdapter
    /**
     * Assigned in initView. onGetForumReply uses it to expand the sheet, and that call does
     * nothing while it is still null.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * The count shown in the header. setCommentNum sets it from the detail data, and each deleted
     * comment lowers it by one.
     */
    var commentCount = 0
    var content: String? = null
    /**
     * Stored by saveSubscribeEvent and handed back by getSubscribeEvent.
     */
    var events: Zjrb_Save_cp_subscribe_event? = null
    /**
     * Stays null until onGetForumDetail inflates the comment header, so like, reward and count
     * updates before that do nothing.
     */
    var headerViewBind: IncludeLinkCommentHeaderBinding? = null
    /**
     * Built from the post content in onGetForumDetail, and passed to the activity-result and
     * permission-result helpers.
     */
    private var javaScriptObjectInterface: NewsJavaScriptObjectInterface<*>? = null
    /**
     * Created on first access, which is either when the list is wired in onGetForumDetail or in
     * onActivityResult, whichever comes first.
     */
    val commentAdapter: ForumCommentAdapter by lazy {
        ForumCommentAdapter(false).apply {
            // Deleting a comment lowers the running count by one; setCommentNum clamps it at zero
            // and hides the header count when it reaches zero.
            delCallBackLambda = { _, _ ->
                commentCount -= 1
                setCommentNum(commentCount)
            }
        }
    }

    /**
     * Uses the header's like area, which is null until the detail has loaded.
     */
    override fun clickAddForumLikes(zanClick: Boolean, isLike: Boolean) {
        clickAddForumLikes(zanClick, isLike, headerViewBind?.includeLike)
    }


    override fun disMissProgress() {
        (activity as? BaseActivity<*>)?.disMissProgress()
    }

    /**
     * In verify mode the comment sheet is hidden and the web container's padding is set to zero.
     */
    override fun forumVerifyAndGoneSomeView() {
        mBinding.includeComment.root.visibility = View.GONE
        mBinding.webParent.setPadding(0, 0, 0, 0)
    }

    override fun getSubscribeEvent(): Zjrb_Save_cp_subscribe_event? {
        return this.events
    }

    override fun getWebView(): IBaseWebView? {
        return mBinding.contentView
    }

    override fun getWebViewParentView(): View? {
        return mBinding.webParent
    }

    /**
     * Every result reaches the web view and the JavaScript interface first, whatever its code. The
     * comment adapter and the retried clicks run only on RESULT_OK with a logged-in user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mBinding.contentView.onActivityResult(requestCode, resultCode, data)
        NewsJavaScriptObjectInterface.onActivityResult(
            javaScriptObjectInterface,
            resultCode,
            requestCode,
            mBinding.contentView,
            data
        )
        if (resultCode == Activity.RESULT_OK && XSBCoreApplication.getInstance()
                .isLogin
        ) {
            commentAdapter.onActivityForResult(requestCode, resultCode, data)
            // These codes are the ones handed to initAttentionText and setForumLikes. Clicking the
            // follow or like button again after a successful return carries out the action the
            // user started.
            when (requestCode) {
                ATTENTION_REQUEST_CODE -> headerViewBind?.includeUser?.tvAddNotice?.performClick()
                LIKE_REQUEST_CODE -> headerViewBind?.includeLike?.ivLike?.performClick()
            }
        }
    }

    override fun onGetForumDetail(forumDetailData: ForumDetailData?) {
        // With null data nothing is built, so the header and the comment list stay unset.
        if (forumDetailData == null) return
        content = forumDetailData.content
        javaScriptObjectInterface =
            getJavaScriptObjectInterface(mBinding.contentView, forumDetailData.content)
        // attachToRoot is false here, so the view is only inflated against the list's layout
        // params. It is added to the list as a header further down.
        val headerView = LayoutInflater.from(activity)
            .inflate(
                R.layout.include_link_comment_header,
                mBinding.includeComment.rlvComment,
                false
            )
        headerViewBind = IncludeLinkCommentHeaderBinding.bind(headerView)
        headerViewBind?.includeLike?.viewLikeLine?.visibility = View.INVISIBLE
        headerViewBind?.run {
            includeUser.tvAuthor.text = forumDetailData.getCreatorUserName(isForumVerify)
            Glide.with(includeUser.ivHeader)
                .load(forumDetailData.getCreatorHeader(isForumVerify))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(includeUser.ivHeader)
            // The follow button is hidden in verify mode.
            includeUser.tvAddNotice.visibility = if (isForumVerify) View.GONE else View.VISIBLE
            ForumDetailContentView.rewardAuthor(
                this@ForumLinkFragment,
                includeUser.imgReward,
                forumDetailData
            )
            // The avatar click and the follow text are set up only when the post has creator user
            // info.
            forumDetailData.apiSimpleUserVO?.let {
                includeUser.ivHeader.setOnClickListener {
                    JumpUtils.activityJump(
                        this@ForumLinkFragment,
                        forumDetailData.apiSimpleUserVO?.link
                    )
                }
                ForumDetailContentView.initAttentionText(
                    forumDetailData.apiSimpleUserVO,
                    isForumVerify,
                    includeUser.tvAddNotice, this@ForumLinkFragment,
                    ATTENTION_REQUEST_CODE
                )
            }
            includeUser.tvState.text =
                if (TextUtils.isEmpty(forumDetailData.ipArea)) ("") else forumDetailData.ipArea
            tvLocation.text = forumDetailData.location
            tvLocation.visibility =
                if (!TextUtils.isEmpty(forumDetailData.location)) View.VISIBLE else View.INVISIBLE
            // viewTime gets a trailing space so the two parts stay apart. For example, viewTime
            // "10:00" and viewCount "12" give "10:00 12浏览", and if either one is missing only the
            // other is shown.
            val seeTime = if (forumDetailData.viewTime == null) "" else "${forumDetailData.viewTime} "
            val browseNum =
                if (TextUtils.isEmpty(forumDetailData.viewCount)) ("") else "${forumDetailData.viewCount}浏览"
            tvTimeSeed.text = String.format("%s%s", seeTime, browseNum)
            // A null commentNum is shown as zero, which hides the count.
            setCommentNum(forumDetailData.commentNum)
        }
        mBinding.includeComment.rlvComment.run {
            // Pull-to-refresh is turned off and onFlash is left empty. Only loadMore fetches data,
            // by asking for the next page of replies.
            setFlashEnable(false).setIsHuiTan(false)
            addHeaderView(headerView)
            layoutManager = LinearLayoutManager(context)
            adapter = this@ForumLinkFragment.commentAdapter
            setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
                override fun loadMore() {
                    getReplyData(LoadType.MORE)
                }

                override fun onFlash() {

                }
            })
        }
        val rtvAuditStatus = mBinding.rtvAuditStatus
        initAuditStatus(forumDetailData, rtvAuditStatus)
    }

    /**
     * Liking or unliking sets the local isZan flag, reloads the like list and updates the
     * activity's like count.
     */
    override fun onGetForumLikes(forumLikeListData: ForumLikeListData) {
        ForumDetailContentView.setForumLikes(
            this@ForumLinkFragment,
            forumDetailData,
            forumLikeListData,
            headerViewBind?.includeLike,
            object : ForumDetailCallback {
                override fun onClickLike(isLike: Boolean) {
                    forumDetailData?.let {
                        it.isZan = if (isLike) 1 else 0
                    }
                    getLikeList(true, isLike)
                    (activity as ForumDetailActivity).setZanNum(isLike)
                }
            },
            LIKE_REQUEST_CODE
        )
    }

    override fun onGetForumReply(replyListData: ReplyListData?, loadType: LoadType, hasMore: Boolean) {
        // A null replyListData passes null records through to the list.
        mBinding.includeComment.rlvComment.notifyComplete(loadType, replyListData?.records, hasMore)
        /**跳转到评论*/
        if (loadType == LoadType.LOAD && (getScrollToTarget() == 2 || getScrollToTarget() == 1)) {
            setScrollToTarget(0)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onGetForumReplyFail(loadType: LoadType) {
        // If the fragment has no context, the built-in Chinese retry message is used.
        mBinding.includeComment.rlvComment.stopFlashOrLoad(
            loadType,
            context?.getString(R.string.news_load_more_error) ?: "加载失败，点击重试"
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mBinding.contentView.onRequestPermissionsResult(requestCode, permissions, grantResults)
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(
            javaScriptObjectInterface,
            requestCode,
            permissions,
            grantResults,
            mBinding.contentView
        )
    }

    /**
     * Opens the reward flow by clicking the header's reward icon, and does nothing before the
     * header exists.
     */
    override fun onRewardAuthorClick() {
        headerViewBind?.includeUser?.imgReward?.performClick()
    }

    override fun saveSubscribeEvent(events: Zjrb_Save_cp_subscribe_event?) {
        this.events = events
    }

    override fun getJavaScriptObjectInterface(): NewsJavaScriptObjectInterface<*>? {
        return javaScriptObjectInterface
    }

    override fun onLoadUrlTitle(view: IBaseWebView?, title: String?) {
    }

    override fun subscribe_event(
        event: String?,
        dataKey: String?,
        dataValue: String?,
        _cp_event: String?
    ) {
        // A new presenter is created for each event and sends it to the current web view.
        BaseWebPresenter(this).subscribe_event(webView, event, dataKey, dataValue, _cp_event)

    }


    private fun getJavaScriptObjectInterface(
        webView: BaseWebView,
        content: String?
    ): NewsJavaScriptObjectInterface<*> {
        // Assumes the hosting context is a BaseActivity, because the cast would throw otherwise.
        return BaseWebPresenter(this).initUrlWebView(
            context as BaseActivity<*>,
            content,
            webView,
            true
        )
    }

    /**
     * Lets embedded media play without a user gesture, and gives the web view focus so it receives
     * touch and key input.
     */
    private fun initWbViewSetting(webView: BaseWebView) {
        val mWebSettings = webView.settings
        mWebSettings.mediaPlaybackRequiresUserGesture = false
        webView.requestFocus()
        webView.requestFocusFromTouch()
        webView.requestFocus(View.FOCUS_DOWN)
    }

    /**
     * Negative values are raised to zero. For example, -1 becomes 0 and hides the count row, while
     * 5 shows "评论·5".
     */
    fun setCommentNum(commentNum: Int?) {
        commentCount = commentNum ?: 0
        if (commentCount < 0) {
            commentCount = 0
        }
        headerViewBind?.tvComment?.text = String.format("评论·%s", commentCount)
        headerViewBind?.llComment?.visibility =
            if (commentCount == 0) View.GONE else View.VISIBLE
    }

    override fun initRequestData() {
    }

    override fun FragmentForumLinkDetailBinding.initView() {
        val webView = mBinding.contentView
        initWbViewSetting(webView)
        //BottomSheetBehavior 点赞评论栏目
        bottomSheetBehavior = BottomSheetBehavior.from(mBinding.includeComment.root)
        // The sheet starts collapsed.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        // A tap switches the sheet only between hidden and collapsed, and a tap while it is
        // expanded does nothing.
        mBinding.includeComment.root.setOnClickListener { v ->
            if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            } else if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED
            ) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // The slider icon shows as selected only while the sheet is fully expanded.
                mBinding.includeComment.ivSliding.isSelected =
                    newState == BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
                // The slide offset runs from 0 when collapsed to 1 when expanded, so the shade
                // darkens as the sheet opens.
                mBinding.commentShade.alpha = slideOffset
            }
        })
        mBinding.includeComment.ivSliding.setOnClickListener {
            // An expanded sheet collapses, and every other state, including hidden, expands it.
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Height of the comment sheet is the screen measure from DensityUtil.getScreenHeight minus the
        // activity's bottom bar, scaled by 561/729; for example (1458 - 0) * 561 / 729 = 1122.
        // Integer math multiplies before dividing so the fraction is not truncated to zero.
        val ratio = (DensityUtil.getScreenHeight(context) - ((activity as? ForumDetailActivity)?.bottomHeight
            ?: 0)) * 561 / 729
        mBinding.includeComment.root.layoutParams.height = ratio
        // In verify mode the sheet stays hidden, which matches forumVerifyAndGoneSomeView.
        mBinding.includeComment.root.visibility = if (isForumVerify) View.GONE else View.VISIBLE
    }


    override fun registerNetReceiver() {

    }

}

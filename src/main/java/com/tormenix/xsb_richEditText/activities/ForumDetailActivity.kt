/*
 * Shows a forum post detail screen: it reads the post id, tenant id and scroll target from the
 * launching intent, then fetches either the normal or the audit version of the post, chosen by the
 * intent's path. When the response arrives it rejects the post, redirects to a draft editor, or
 * places a fragment built from the data. It then sets up one of two bottom bars: the regular bar
 * for readers, or an audit bar whose actions open the editor, recover the post, or send audit
 * requests that close the screen on success. Calls meant for forumDetailFragment are guarded by
 * its isInitialized check, because the fragment exists only after the detail request succeeds. A
 * title-bar voice icon follows the shared AudioPlayer through a callback that is removed in
 * onDestroy, and companion helpers adjust like and collect counts, check post ownership and send
 * analytics events.
 */
package com.tormenix.xsb_richEditText.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.ObjectType
import cn.torvavel.news.listen.AbsPlayerCallbacks
import cn.torvavel.news.listen.AudioPlayer
import cn.torvavel.news.listen.AudioPlayerCompat
import cn.torvavel.news.listen.IPlayerBean
import com.amap.api.location.AMapLocation
import com.core.network.BaseTask
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityForumDetailBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.dialog.ForumAuditDialog
import com.tormenix.xsb_richEditText.dialog.ForumAuditDialogCallback
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment
import com.tormenix.xsb_richEditText.fragment.ForumImageTextDetailFragment
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.request.ForumAuditRequest
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.request.ForumRecoveryRequest
import com.tormenix.xsb_richEditText.widget.DetailBottomView
import com.tormenix.xsb_richEditText.widget.ForumAuditCallback
import com.pribevan.application.NewsApplication
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.UMengTools
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener
import com.pribevan.utils.AnimUtils
import com.pribevan.utils.LogUtils
import com.pribevan.utils.ShareUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.utils.Utils
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.web.IWebView
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.Account
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsNoPicViewHolder

open class ForumDetailActivity : BaseUIActivity<ActivityForumDetailBinding>(), IWebView {
    /**
     * True only when the launching URI's path equals the audit route string. Being lazy, it is
     * computed once on first access. It selects the audit request, skips the hidden and unapproved
     * checks, hides the voice and right icons, and switches to the audit bottom bar.
     */
    val isForumVerify by lazy { getIntent().getData()?.getPath() == getString(R.string.are_router_ImageText_detail_Verify) }
    /**
     * Created on first use and committed by initRequestDataSuccess when the detail fragment is
     * placed.
     */
    val fragmentTransaction by lazy { supportFragmentManager.beginTransaction() }
    /**
     * Assigned only when a detail response is placed. Permission, location and web callbacks can
     * arrive before that, so every access checks ::forumDetailFragment.isInitialized first.
     */
    lateinit var forumDetailFragment: BaseForumDetailFragment<*>
    /**
     * Stays null until a response arrives. Once it is set, isVideoDetail trusts its postType over
     * the route path.
     */
    var forumDetailData: ForumDetailData? = null
    /**
     * Filled from the intent's "id" extra and otherwise left empty. It is sent in the detail,
     * audit and recovery requests and used as the fallback id when the response carries none.
     */
    var forumId: String = ""
    var tenantId: String = ""
    var shareBean: UMengToolsInit.ShareBean? = null
    /**
     * Holds bottomView's measured height, captured after layout by the post call in isAuditPass.
     */
    var bottomHeight = 0
    var scrollToTarget = 0
    /**
     * The page-stay event built by onPageStart. onPause sends it and clears it, so each resume and
     * pause pair reports at most once.
     */
    var analytics: Analytics? = null
    /**
     * Registered with AudioPlayer in showTitleVoice and unregistered in onDestroy.
     */
    var playerCallbacks: AbsPlayerCallbacks? = null
    var analyticsBuilder: Analytics.AnalyticsBuilder? = null

    override fun isFullScreen(): Boolean {
        //是否是视频详情贴，如果是，则全屏显示
        if (isVideoDetail()) {
            return true
        }
        return super.isFullScreen()
    }

    /**
     * Before data arrives, only the two video route paths count as video. Afterwards postType 3
     * decides. For example, a post with postType 1 opened through a video route returns true
     * before loading and false after.
     */
    private fun isVideoDetail(): Boolean {
        val path = intent.getData()?.path
        forumDetailData?.run {
            return postType == 3
        } ?: run {
            return path == getString(R.string.are_router_video_forum_detail_Reporter) || path == getString(R.string.are_router_video_forum_detail_video)
        }
    }


    /**
     * initParam runs before the base implementation is called, so forumId and tenantId are set by
     * the time this method returns.
     */
    override fun onInterceptCreate(): Boolean {
        //初始化页面通用参数
        initParam(intent)
        return super.onInterceptCreate()
    }

    /**
     * A null intent leaves every field at its default, and a missing "id" or "tenantId" keeps the
     * empty string.
     */
    private fun initParam(intent: Intent?) {
        intent?.run {
            scrollToTarget = JumpUtils.getInt("scrollToTarget", this)
            //如果是-1，重置为0
            if (scrollToTarget == -1) {
                scrollToTarget = 0
            }
            JumpUtils.getString("id", this)?.run {
                forumId = this
            }
            JumpUtils.getString("tenantId", this)?.run {
                tenantId = this
            }
        }
    }

    /**
     * Also rerun by the loading view's retry listener set in initView. Both request variants wrap
     * forumId, and results are routed to the annotated methods by request code 0.
     */
    override fun initRequestData() {
        showProgressDialog("正在获取详情...")
        val netCallback = object : NetCallBack() {
            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(errorMsg: String, errorCode: Int) {
                ToastUtils.showErrorToast(this@ForumDetailActivity, errorMsg)
                // Leaves the screen open with the error shown on the loading view instead of
                // finishing.
                mBinding.loadingView.stopLoadingError(R.mipmap.defaultpage_404, errorMsg, true)
            }

            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(data: ForumDetailData?) {
                initRequestDataSuccess(data)
            }
        }
        CreateTaskFactory.createTask(netCallback, if (isForumVerify) NetApiInstance.netApi.getAuditPostDetail(ForumIdRequest(forumId)) else NetApiInstance.netApi.getPostDetail(
            ForumIdRequest(forumId)), 0)
    }

    /**
     * A null response does nothing, so the loading view stays as it is. The checks run in order:
     * visibility rules, which apply only outside audit mode and only to other users' posts; then
     * the draft redirect; then UI setup. For example, another user's post with auditStatus 2 shows
     * a toast and finishes. The user's own post with auditStatus 100 opens the matching editor
     * instead.
     */
    open fun initRequestDataSuccess(data: ForumDetailData?) {
        data?.run {
            forumDetailData = this

            //如果是审核详情界面，则不隐藏审核相关元素
            if (!isForumVerify) {
                //不是自己的贴子
                if (!isSelfForum(this)) {
                    //审核状态不是审核通过
                    if (auditStatus == null || auditStatus != 1) {
                        ToastUtils.showErrorToast(this@ForumDetailActivity, "帖子不存在")
                        finish()
                        return
                    }
                    //隐藏状态
                    if (isShow != null && isShow == 0) {
                        ToastUtils.showErrorToast(this@ForumDetailActivity, "帖子不存在")
                        finish()
                        return
                    }
                }

            }
            //草稿重新编辑
            if (auditStatus != null && auditStatus == 100) {
                // Unknown post types fall back to the empty-forum editor route.
                val originalPath = when (postType) {
                    2 -> R.string.are_router_post_link_forum
                    1 -> R.string.are_router_post_ImageText_forum
                    3 -> R.string.are_router_post_video_forum
                    else -> R.string.are_router_post_empty_forum
                }
                // The has_DRAFT flag set to 1 lets the editor know it is reopening a draft.
                val bundle = Bundle().apply {
                    putString("id", forumDetailData?.id ?: forumId)
                    putInt(ForumDetailActivity.has_DRAFT, 1)
                }
                JumpUtils.activityJump(this@ForumDetailActivity, originalPath, bundle)
                finish()
                return
            }
            //视频详情不显示标题栏语音按钮和右侧按钮
            if (postType != 3) {
                showTitleVoice(data)
                getRightIcon()?.run {
                    visibility = if (isForumVerify) View.GONE else View.VISIBLE
                }
            }
            // Rebuilds the page-stay event now that the post's id, title and link are known.
            onPageStart()
            // Until this is set, sharePlatformType does nothing.
            shareBean = UMengToolsInit.ShareBean(title,
                shareLinkUrl, getPic(), resources.getString(R.string.forum_detail_share_content))
            isAuditPass(this)
            if (postType == 2) {
                setTitle(title)
            }
            // Video posts use the custom clTitle bar and hide the toolbar. Other posts do the
            // reverse. The publish icon is always hidden here.
            mBinding.clTitle.root.visibility = if (postType == 3) View.VISIBLE else View.GONE
            mBinding.clTitle.imgPublish.visibility = View.GONE
            getToolBarView()?.run {
                visibility = if (postType == 3) View.GONE else View.VISIBLE
            }
            // Storing the new fragment makes every guarded forwarding method live.
            // commitAllowingStateLoss lets the commit go through even if the activity saved its
            // state while the request was in flight.
            fragmentTransaction.replace(R.id.frg_container, BaseForumDetailFragment.getInstance(this).also {
                forumDetailFragment = it
            }).commitAllowingStateLoss()
        }
    }

    /**
     * Outside audit mode the regular bar is visible unless the post is the user's own and not
     * approved; video posts always hide it. For example, the user's own post with auditStatus 0
     * hides it, while another user's approved post shows it. In audit mode the audit bar is shown
     * with permissions and a click handler.
     */
    private fun isAuditPass(forumData: ForumDetailData?) {
        if (!isForumVerify) {
            mBinding.auditBottom.visibility = View.GONE
            mBinding.detailBottom.run {
                //自己的贴子且未审核通过时，需要隐藏掉底部栏
                visibility = if (!isSelfForum(forumData) || forumData?.auditStatus == 1) View.VISIBLE else View.GONE
                //视频贴隐藏底部栏
                if (forumData?.postType == 3){
                    visibility = View.GONE
                }
                setPostId(forumId)
            }
            setBottomIconStatus(false)
        } else {
            mBinding.auditBottom.visibility = View.VISIBLE
            mBinding.detailBottom.visibility = View.GONE
            mBinding.auditBottom.isForumAuditBg = forumData?.postType == 3
            //删除了，显示撤销按钮
            mBinding.auditBottom.forumAuditType = if (forumData?.deleted == 1) 4 else forumData?.auditStatus ?: 0
            mBinding.auditBottom.hasForumRecommendPermissions(forumData?.hasForumRecommendPermissions() ?: false)
            mBinding.auditBottom.hasForumEditPermissions(forumData?.hasForumEditPermissions() ?: false)
            mBinding.auditBottom.hasForumOperatePermissions(forumData?.hasForumOperatePermissions() ?: false)

            mBinding.auditBottom.forumAuditCallback = object : ForumAuditCallback {
                override fun onClicked(type: String) {
                    // Works only when forumDetailData is set. Unknown types here fall back to the
                    // image-text editor, unlike the draft redirect. The screen finishes after
                    // jumping.
                    if (type == "forum_audit_type_edit") {
                        forumDetailData?.run {
                            val originalPath = when (postType) {
                                2 -> R.string.are_router_post_link_forum
                                1 -> R.string.are_router_post_ImageText_forum
                                3 -> R.string.are_router_post_video_forum
                                else -> R.string.are_router_post_ImageText_forum
                            }
                            val bundle = Bundle().apply {
                                putString("id", forumDetailData?.id ?: forumId)
                            }
                            JumpUtils.activityJump(this@ForumDetailActivity, originalPath, bundle)
                            finish()
                        }
                    } else if (type == "forum_audit_type_recover") {
                        // Recovery does not close the screen. On success the deleted flag is
                        // cleared and the bar type is recomputed, so it leaves state 4 and shows
                        // the audit status again.
                        CreateTaskFactory.createTask(object : NetCallBack() {
                            @MvpNetResult(isSuccess = false)
                            fun fail(error: String?, code: Int) {
                                ToastUtils.showErrorToast(this@ForumDetailActivity, error)
                            }

                            @MvpNetResult(isSuccess = true)
                            fun success(response: String?) {
                                forumData?.deleted = 0
                                forumDetailData?.deleted = 0
                                mBinding.auditBottom.forumAuditType = if (forumData?.deleted == 1) 4 else forumData?.auditStatus ?: 0
                            }
                        }, NetApiInstance.netApi.recoverPost(
                            ForumRecoveryRequest().setId(forumDetailData?.id ?: forumId)), 0)
                    } else {
                        // The publisher's name is written into the dialog's shared tagArray in
                        // place of the useAsReporter entry, so the change stays in that array
                        // after this dialog closes.
                        val publisherName = forumData?.reporterName
                        if (!publisherName.isNullOrEmpty()) {
                            val index = ForumAuditDialog.tagArray.indexOf(ForumAuditDialog.useAsReporter)
                            if (index != -1) {
                                ForumAuditDialog.tagArray[index] = "取为$publisherName"
                            }
                        }
                        // A null postType is passed as 1. On confirm, the request is stamped with
                        // forumId and sent by type. Any type other than the four listed sends
                        // nothing.
                        ForumAuditDialog.newInstance(type, forumData?.postType ?: 1,
                            object : ForumAuditDialogCallback {
                                override fun onConfirm(resultData: ForumAuditRequest, currentType: String, dialog: ForumAuditDialog) {
                                    resultData.id = forumId
                                    when (currentType) {
                                        "forum_audit_type_pass",
                                        "forum_audit_type_fail" -> {
                                            doAuditWork(dialog, NetApiInstance.netApi.auditPost(resultData))
                                        }

                                        "forum_audit_type_recommend" -> {
                                            doAuditWork(dialog, NetApiInstance.netApi.editRecommend(resultData))
                                        }

                                        "forum_audit_type_delete" -> {
                                            doAuditWork(dialog, NetApiInstance.netApi.deleteAuditPost(resultData))
                                        }
                                    }
                                }

                            }).apply {
                            // The post's current flags are copied so the dialog opens with the
                            // existing reporter, recommend and top settings.
                            hasForumReporterPermissions = forumData?.hasForumReporterPermissions()
                            isReporter = forumData?.isReporter
                            subjectTopTag = forumData?.subjectTopTag
                            recommendHotTag = forumData?.recommendHotTag
                            categoryTop = forumData?.categoryTopTag
                            homeTag = forumData?.recommendHomeTop
                        }.show(supportFragmentManager, "ForumAuditDialogTag")
                    }
                }
            }
        }

        // post defers the read until after layout, when measuredHeight holds a real value.
        mBinding.bottomView.post {
            bottomHeight = mBinding.bottomView.measuredHeight
        }
    }

    /**
     * A null task returns at once. On success the response text is toasted, the dialog dismissed
     * and the screen finished. On failure only a toast appears and the dialog stays open for
     * another try.
     */
    fun doAuditWork(dialog: ForumAuditDialog, task: BaseTask<RT<String>>?) {
        task ?: return
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = false)
            fun fail(error: String?, code: Int) {
                ToastUtils.showErrorToast(this@ForumDetailActivity, error)
            }

            @MvpNetResult(isSuccess = true)
            fun success(response: String?) {
                ToastUtils.showToast(this@ForumDetailActivity, response)
                dialog.dismissAllowingStateLoss()
                finish()
            }
        }, task, 0)
    }

    /**
     * Skipped while no data is loaded. setZanNum passes true and isAuditPass passes false; the
     * flag goes straight to DetailBottomView.setForumData.
     */
    private fun setBottomIconStatus(onlyInitZan: Boolean): Unit {
        forumDetailData?.let {
            mBinding.detailBottom.setForumData(forumDetailData, onlyInitZan)
        }
    }

    //分享到指定平台
    fun sharePlatformType(platformType: PlatformType?, id: String?): Unit {
        // Nothing happens if shareBean or platformType is null. onStart reports the share to the
        // server through doShareTask before the outcome is known, and onResult then toasts and
        // sends the share analytics.
        shareBean?.run {
            platformType?.run {
                //判断对应的平台是否已经安装成功
                if (!UMengTools.isSupported(this@ForumDetailActivity, platformType, null)) {
                    ToastUtils.showToast(this@ForumDetailActivity, "您尚未安装" + this.getName())
                } else {
                    //工具类分享回调
                    UMengToolsInit.sharePlatformType(this@ForumDetailActivity, platformType, shareBean, object : UMengShareSimpleListener() {
                        override fun onResult(platformType: PlatformType?) {
                            shareSuccess(id = id, platformType = platformType, forumDetailData = forumDetailData, context = this@ForumDetailActivity)
                        }

                        override fun onError(platformType: PlatformType?, errorMsg: String?) {
                            ToastUtils.showToast(this@ForumDetailActivity, "分享失败")
                        }

                        override fun onStart(platformType: PlatformType?) {
                            doShareTask(id, this@ForumDetailActivity)
                        }
                    })
                }
            }
        }
    }


    /**
     * Shown on the in-page loading view rather than in a dialog.
     */
    override fun showProgressDialog(progressMsg: String) {
        mBinding.loadingView.startLoading(progressMsg)
    }

    /**
     * Only an image-text fragment whose web view is a View takes the long path.
     * AnimUtils.animateAt receives a point 10 px right of the view's window position. Then, after
     * 300 ms, the comment list scrolls to position 0 with offset 10 before loading stops, so the
     * loading view covers that jump. Every other case stops loading at once.
     */
    override fun disMissProgress() {
        //web详情先滑动webview到顶部
        //这里应该延迟滑动
        if (::forumDetailFragment.isInitialized && forumDetailFragment is ForumImageTextDetailFragment) {
            val loc = intArrayOf(0, 0)
            var webView = forumDetailFragment.webView
            if (webView is View) {
                webView.getLocationInWindow(loc);
                AnimUtils.animateAt(webView, (loc[0] + 10).toFloat(), loc[1].toFloat())
                (forumDetailFragment as? ForumImageTextDetailFragment)?.detailContentView?.mBinding?.xrvComment?.run {
                    this.postDelayed({
                        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 10)
                        mBinding.loadingView.stopLoading()
                    }, 300)
                } ?: run {
                    mBinding.loadingView.stopLoading()
                }
            } else {
                mBinding.loadingView.stopLoading()
            }
        } else {
            mBinding.loadingView.stopLoading()
        }


    }

    override fun disMissProgressError(msg: String?, errorCode: Int) {
        super.disMissProgressError(msg, errorCode)
    }

    override fun initObserve() {
        //视频详情贴，需要隐藏掉底部栏
        if (isVideoDetail()) {
            mBinding.detailBottom.visibility = View.GONE
        }
        mBinding.detailBottom.setDetailBottomViewCallback(object : DetailBottomView.DetailBottomViewCallback {
            override fun onBottomCollectClick(isCollected: Boolean) {
                this@ForumDetailActivity.onBottomCollectClick(isCollected)
            }

            override fun onBottomLikeClick(isLike: Boolean) {
                if (::forumDetailFragment.isInitialized) {
                    forumDetailFragment.onClickLike(isLike)
                }
                // The local like count updates even when the fragment does not exist yet.
                setZanNum(isLike)

            }
        })

    }

    /**
     * The icon is hidden in audit mode, with no data, or when textVoiceUrl is empty. Its starting
     * image comes from whether this post is the current player item. A new callback is then
     * registered with the player.
     */
    private fun showTitleVoice(data: ForumDetailData?) {
        Utils.setVisibilityIfChanged(rightVoiceIcon, if (isForumVerify || data == null || TextUtils.isEmpty(data.textVoiceUrl)) View.GONE else View.VISIBLE)
        data?.run {
            //设置初始播放状态
            val playing = NewsNoPicViewHolder.isPlayCurrent(id)
            rightVoiceIcon?.setImageResource(if (playing) R.drawable.nav_bar_play_btn_select else R.drawable.nav_bar_play_btn_normal)
            playerCallbacks = TitleVoiceCallbacks(data)
            AudioPlayer.getInstance().addPlayerCallbacks(playerCallbacks)
        }

    }

    /**
     * Adjusts zanNum on the loaded data, then refreshes the bottom bar with the flag set to true.
     */
    fun setZanNum(zan: Boolean) {
        setForumDetailDataZanNum(forumDetailData, zan)
        setBottomIconStatus(true)
    }

    /**
     * Changes the title voice icon only when the player's media id equals this post's id, so
     * playback of other items leaves it alone.
     */
    private inner class TitleVoiceCallbacks(val mNewsDetailBean: ForumDetailData) : AbsPlayerCallbacks() {
        override fun onPlayState(playing: Boolean) {
            val player = AudioPlayer.getInstance()
            // Falls back to an empty id when there is no bean at currentIndex.
            val mediaID = player.getBean<IPlayerBean>(player.currentIndex)?.id ?: ""
            if (playing) onPlay(mediaID, 0) else onPause(mediaID, 0)
        }

        /**
         * Passes this post's own id, so releasing the player always resets the icon to the idle
         * image.
         */
        override fun onPlayerRelease() = onStop(mNewsDetailBean.id ?: "", 0)

        fun onIdle(mediaID: String) {
            if (TextUtils.equals(mNewsDetailBean.id, mediaID))
                rightVoiceIcon?.setImageResource(R.drawable.nav_bar_play_btn_normal)
        }

        fun onPlay(mediaID: String, seek: Long) {
            if (TextUtils.equals(mNewsDetailBean.id, mediaID))
                rightVoiceIcon?.setImageResource(R.drawable.nav_bar_play_btn_select)
        }

        fun onPause(mediaID: String, seek: Long) {
           if (TextUtils.equals(mNewsDetailBean.id, mediaID))
                rightVoiceIcon?.setImageResource(R.drawable.nav_bar_play_btn_normal)
        }

        fun onStop(mediaID: String, seek: Long) {
            if (TextUtils.equals(mNewsDetailBean.id, mediaID))
                rightVoiceIcon?.setImageResource(R.drawable.nav_bar_play_btn_normal)
        }

        fun onError(mediaID: String, seek: Long, error_code: Int) {
            if (TextUtils.equals(mNewsDetailBean.id, mediaID))
                rightVoiceIcon?.setImageResource(R.drawable.nav_bar_play_btn_normal)
        }

        fun onCompletion(mediaID: String) {
            if (TextUtils.equals(mNewsDetailBean.id, mediaID))
                rightVoiceIcon?.setImageResource(R.drawable.nav_bar_play_btn_normal)
        }
    }

    /**
     * Unlike a like, a collect click changes no local count here; the fragment handles it alone.
     */
    fun onBottomCollectClick(isCollected: Boolean) {
        if (::forumDetailFragment.isInitialized) {
            forumDetailFragment.onClickCollect(isCollected)
        }
    }

    /**
     * Returning true marks this screen as wanting location results, which onLocationCallBack hands
     * to the fragment's web view.
     */
    override fun isOnCallBackLocation(): Boolean {
        return true
    }

    override fun onLocationCallBack(aMapLocation: AMapLocation?, errorType: Int) {
        // Like the other delegations this passes the result on only once the fragment exists.
        if (::forumDetailFragment.isInitialized) {
            NewsJavaScriptObjectInterface.onLocationCallBack(forumDetailFragment.webView, aMapLocation)
        }
    }


    override fun onToolbarRightClick() {
        if (::forumDetailFragment.isInitialized) {
            forumDetailFragment.onToolbarRightClick()
        }
    }

    /**
     * Does nothing before data loads. The whole post is handed to the player along with the
     * current time.
     */
    override fun onToolbarVoiceClick() {
        forumDetailData?.let {
            AudioPlayerCompat.play(it, System.currentTimeMillis())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (::forumDetailFragment.isInitialized) {
            forumDetailFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

    /**
     * The share SDK sees the result before the fragment and the bottom bar do.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMengTools.onActivityResult(this, requestCode, resultCode, data)
        if (::forumDetailFragment.isInitialized) {
            forumDetailFragment.onActivityResult(requestCode, resultCode, data)
        }
        mBinding.detailBottom.onActivityForResult(requestCode, resultCode, data)

    }

    /**
     * getWebView is null if the fragment was never created, so destroy is skipped then. Removing
     * playerCallbacks stops the player from holding on to this activity's icon.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView?.destroy()
        AudioPlayer.getInstance().removePlayerCallbacks(playerCallbacks)
        NewsApplication.clearEditable()
    }

    /**
     * Steps back through web history first and leaves the screen only when there is none.
     */
    override fun onBackPressed() {
        //web返回
        if (null != webView && webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The right icon ends up hidden until initRequestDataSuccess shows it for non-video posts
     * outside audit mode. The retry listener reruns the detail request and returns false.
     */
    override fun ActivityForumDetailBinding.initView() {
        getRightIcon()?.run {
            visibility = View.VISIBLE
        }
        mBinding.loadingView.setListener {
            initRequestData()
            false
        }
        getRightIcon()?.run {
            visibility = View.GONE
        }
        clTitle.imgBack.setOnClickListener { finish() }
    }

    /**
     * Returns null before the fragment exists.
     */
    override fun getSubscribeEvent(): Zjrb_Save_cp_subscribe_event? {
        if (::forumDetailFragment.isInitialized) {
            return forumDetailFragment.subscribeEvent
        }
        return null
    }

    override fun registerNetReceiver() {
        if (::forumDetailFragment.isInitialized) {
            forumDetailFragment.registerNetReceiver()
        }
    }

    override fun saveSubscribeEvent(events: Zjrb_Save_cp_subscribe_event?) {
        if (::forumDetailFragment.isInitialized) {
            forumDetailFragment.saveSubscribeEvent(events)
        }
    }

    /**
     * The link prefers url over linkUrl. The object type is NEWS when isReporter is 1 and FORUM
     * otherwise. Each call replaces analytics, discarding any event that was not yet sent.
     */
    fun onPageStart() {
        analyticsBuilder = Analytics.createBuilder(applicationContext, "APS0010", "新闻详情页", true).setEventName("页面停留时长")
            .setObjectId(forumDetailData?.id).setObjectShortName(forumDetailData?.title)
            .setLinkUrl(forumDetailData?.url ?: forumDetailData?.linkUrl).setObjectType(if (forumDetailData?.isReporter==1) ObjectType.NEWS else ObjectType.FORUM)
        analytics = analyticsBuilder?.build()
    }

    override fun onResume() {
        super.onResume()
        onPageStart()
    }

    /**
     * Clearing analytics after sending means a second pause without a resume sends nothing.
     */
    override fun onPause() {
        super.onPause()
        //记录页面停留时长数据上报
        analytics?.sendLegacy()
        analytics = null
    }

    override fun onLoadUrlTitle(view: IBaseWebView?, title: String?) {
        if (::forumDetailFragment.isInitialized) {
            forumDetailFragment.onLoadUrlTitle(view, title)
        }
    }

    //设置标题栏透明度 0->1 1-0 时透明-实心
    fun setTitleAlpha(alpha: Float): Unit {
        mBinding.clTitle.root.alpha = alpha
    }

    /**
     * Returns null before the fragment exists. onBackPressed and onDestroy rely on this.
     */
    override fun getWebView(): IBaseWebView? {
        return if (::forumDetailFragment.isInitialized) {
            forumDetailFragment.webView
        } else {
            null
        }
    }

    override fun getWebViewParentView(): View? {
        return if (::forumDetailFragment.isInitialized) {
            forumDetailFragment.webViewParentView
        } else {
            null
        }
    }

    override fun getJavaScriptObjectInterface(): NewsJavaScriptObjectInterface<*>? {
        return if (::forumDetailFragment.isInitialized) {
            forumDetailFragment.javaScriptObjectInterface
        } else {
            null
        }
    }

    override fun subscribe_event(event: String?, dataKey: String?, dataValue: String?, _cp_event: String?) {
        if (::forumDetailFragment.isInitialized) {
            forumDetailFragment.subscribe_event(event, dataKey, dataValue, _cp_event)
        }
    }

    companion object {
        /**
         * The key for the intent extra set to 1 by the draft redirect.
         */
        const val has_DRAFT = "has_DRAFT"

        /**
         * A null count counts as 0 when adding and as 1 when removing, so both directions give a
         * sane first value. For example, null plus one gives 1, and null minus one gives 0.
         */
        fun setForumDetailDataCollectionNum(forumDetailData: ForumDetailData?, collection: Boolean) {
            forumDetailData?.run {
                if (collection) {
                    collectNum = (collectNum ?: 0) + 1
                } else {
                    collectNum = (collectNum ?: 1) - 1
                }
            }
        }

        /**
         * zanNum is stored as a string built from getZanNumCount. An unlike is clamped at zero: 0
         * minus 1 gives "0". A like on 5 gives "6".
         */
        fun setForumDetailDataZanNum(forumDetailData: ForumDetailData?, zan: Boolean) {
            forumDetailData?.run {
                zanNum = if (zan) {
                    (getZanNumCount() + 1).toString()
                } else {
                    (getZanNumCount() - 1).let { if (it < 0) "0" else it.toString() }
                }

            }
        }

        /**
         * True only when a user is logged in and the post author's userId equals the account id.
         */
        fun isSelfForum(forumData: ForumDetailData?): Boolean {
            XSBCoreApplication.getInstance().let {
                if (it.isLogin) {
                    if ((forumData?.apiSimpleUserVO?.userId) == (it.getAccount() as Account).id) {
                        return true
                    }
                }
                return false
            }
        }

        //收藏埋点
        fun onCollectionAnalytics(context: Context?, isCollection: Boolean, forumDetailData: ForumDetailData?) {
            // Collect and uncollect use different event codes and names but the same object
            // fields.
            val analyticsBuilder = Analytics.createBuilder(context, if (isCollection) "A0024" else "A0124","新闻详情页",false)
                .setEventName(if (isCollection) "点击收藏" else "取消收藏").setObjectId(forumDetailData?.id).setObjectShortName(forumDetailData?.title)
                .setLinkUrl(forumDetailData?.url ?: forumDetailData?.linkUrl).setObjectType(if (forumDetailData?.isReporter==1) ObjectType.NEWS else ObjectType.FORUM)
            analyticsBuilder.build().send()
        }

        //点赞埋点
        fun onZanAnalytics(context: Context?, isZan: Boolean, forumDetailData: ForumDetailData?) {
            // Only likes are reported; an unlike or a null context returns without sending.
            if (!isZan || context==null) return
            val analyticsBuilder = Analytics.createBuilder(context, "A0021","新闻详情页",false).setEventName("点击点赞")
                .setObjectId(forumDetailData?.id).setObjectShortName(forumDetailData?.title)
                .setLinkUrl(forumDetailData?.url ?: forumDetailData?.linkUrl).setObjectType(if (forumDetailData?.isReporter==1) ObjectType.NEWS else ObjectType.FORUM)
            analyticsBuilder.build().send()
        }

        //分享成功埋点
        fun onShareResultAnalytics(context: Context, platformType: PlatformType?, forumDetailData: ForumDetailData?) {
            // A null platformType means the link was copied. It gets its own code, the copy-link
            // event name and a null action. Otherwise the platform name goes into both the event
            // name and the action.
            val analyticsBuilder = Analytics.createBuilder(context, if (platformType==null) "A0030" else "A0022","新闻详情页",false)
                .setEventName(if (platformType==null) "复制链接" else "分享到" + ShareUtils.platformName(platformType) + "成功").setAction(if (platformType==null) null else ShareUtils.platformName(platformType))
                .setObjectId(forumDetailData?.id).setObjectShortName(forumDetailData?.title)
                .setLinkUrl(forumDetailData?.url ?: forumDetailData?.linkUrl).setObjectType(if (forumDetailData?.isReporter==1) ObjectType.NEWS else ObjectType.FORUM)
            analyticsBuilder.build().send()
        }

        //分享成功后执行相关任务
        fun shareSuccess(id: String?, platformType: PlatformType?, forumDetailData: ForumDetailData?, context: Context) {
            ToastUtils.showToast(context, "分享成功")
            LogUtils.log("-------shareSuccess---------->")
            onShareResultAnalytics(context, platformType, forumDetailData)
        }

        /**
         * A null or empty id skips the request. Otherwise the share is recorded through sharePost
         * with the given context, and its result is not handled here.
         */
        fun doShareTask(id: String?, context: Context): Unit {
            if (!TextUtils.isEmpty(id)) {
                CreateTaskFactory.createTask(NetApiInstance.netApi.sharePost(id), context)
            }

        }
    }

}

/*
 * Shows one forum post as a full-screen looping video with like, comment, collect and share
 * buttons, plus a bottom sheet holding the like and comment lists, hosted either in a
 * ForumVideoTabFragment pager or in ForumDetailActivity. initView wires the views and prepares the
 * player without starting it. onResume and onHiddenChanged go through onResumePlay, which
 * registers a connectivity receiver and plays, while onPause unregisters it and pauses. On a
 * non-WiFi network, playback waits for the user's consent, kept in isNetPlay here and in the
 * parent, unless the wayward_mode preference is set. When post data arrives, onGetForumDetail
 * fills the buttons and tab titles and may open the sheet.
 */
package com.tormenix.xsb_richEditText.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.core.network.BaseTask
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.AreFragmentForumVideoCommentBinding
import com.tormenix.xsb_richEditTex.databinding.AreFragmentForumZanCommentBinding
import com.tormenix.xsb_richEditTex.databinding.FragmentForumVideoDetailBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.response.ForumNumResponse
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.pribevan.community.VideoManager
import com.pribevan.mvp.BaseActivity
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.SPUtil
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.NetUtils
import com.pribevan.video.PlayerControlView
import com.pribevan.video.VideoPlayerView
import com.pribevan.video.VideoTimeBar
import com.pribevan.view.webview.BaseWebView
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.web.BaseWebPresenter
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news_common.VideoPlayerViewManager
import com.pribevan.xsb_vr.Utils

/**
 * The fragment is its own View.OnClickListener, so every view registered in initView is handled by
 * the single onClick dispatcher, which switches on the view id.
 */
class ForumVideoDetailFragment :
    BaseForumDetailFragment<FragmentForumVideoDetailBinding>(),
    View.OnClickListener {
    /**
     * Holds the event passed to saveSubscribeEvent and returned by getSubscribeEvent; nothing else
     * in this class reads it.
     */
    var events: Zjrb_Save_cp_subscribe_event? = null
    /**
     * Non-null only between registerVideoNetReceiver and unregisterVideoNetReceiver; a new
     * receiver object is created on every registration.
     */
    private var videoNetReceiver: BroadcastReceiver? = null
    private var javaScriptObjectInterface: NewsJavaScriptObjectInterface<*>? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Built on the first tap of the comment button; onClick uses its null state to tell the first
     * tap from later ones.
     */
    var commentZanFragmentAdapter: FragmentPagerAdapter? = null
    /**
     * Created in initView and given the post id there and in onGetForumDetailAgain; the pager
     * adapter recreates them only if they are null.
     */
    var zanFragment: ForumVideoZanFragment? = null
    var commentFragment: ForumVideoCommentFragment? = null
    /**
     * Controls the comment sheet llBottomComment; its expanded state decides whether a tap on the
     * video collapses the sheet or toggles playback.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var videoUrl: String? = null
    var hasLoadUrl: Boolean = false
    val drawerEdgeSize = 0.8f
    /**
     * Treated as seconds: it is multiplied by 1000 before reaching initBottomProgressHeight, which
     * works in milliseconds.
     */
    var videoDuration: Long? = 0
    /**
     * Decides whether the next playPause(true) really plays; playPause(false) saves the player's
     * playing state here, and callers that must force playback set it to true first.
     */
    var isPlayBeforePause = true
    /**
     * Mobile-data consent used only when there is no ForumVideoTabFragment parent; with a parent,
     * playWithNet reads the parent's flag instead, though setPlayWithNet writes both.
     */
    var isNetPlay = false

    /**
     * Left empty; the network receiver is registered in onResumePlay and removed in onPause
     * instead.
     */
    override fun registerNetReceiver() {}

    /**
     * isPlayBeforePause is reset so playPause(true) plays even if the last pause happened while
     * stopped, but only on WiFi, with no network, or with mobile-data consent.
     */
    override fun initWhenShow() {
        isPlayBeforePause = true
        if (netWifi() || playWithNet()) {
            playPause(true)
        }
    }

    override fun getJavaScriptObjectInterface(): NewsJavaScriptObjectInterface<*>? {
        return javaScriptObjectInterface
    }

    private fun initJavaScriptObjectInterface() {}

    override fun saveSubscribeEvent(events: Zjrb_Save_cp_subscribe_event?) {
        this.events = events
    }

    override fun getSubscribeEvent(): Zjrb_Save_cp_subscribe_event? {
        return events
    }

    /**
     * Delegates to a new BaseWebPresenter, passing the webView value, which this class's
     * getWebView override returns as null.
     */
    override fun subscribe_event(event: String?, dataKey: String?, dataValue: String?, _cp_event: String?) {
        BaseWebPresenter(this).subscribe_event(
            webView,
            event,
            dataKey,
            dataValue,
            _cp_event
        )
    }

    override fun getWebView(): IBaseWebView? {
        return null
    }

    /**
     * Builds a JavaScript interface through BaseWebPresenter; the context is cast to BaseActivity,
     * so this needs the fragment attached to such an activity.
     */
    private fun getJavaScriptObjectInterface(baseWebView: BaseWebView?, content: String?): NewsJavaScriptObjectInterface<*> {
        return BaseWebPresenter(this).initUrlWebView(
            context as BaseActivity<*>,
            content,
            baseWebView,
            true,
            false
        )
    }

    override fun initRequestData() {}
    override fun getWebViewParentView(): View? {
        return null
    }

    /**
     * Reads the post from the arg_data argument, creates the like and comment child fragments,
     * registers click handlers, configures and sizes the comment sheet, styles the player and
     * installs the player, scrub and pager listeners.
     */
    override fun FragmentForumVideoDetailBinding.initView() {
        forumDetailData = arguments?.getSerializable("arg_data") as? ForumDetailData
        videoUrl = forumDetailData?.videoUrl
        zanFragment = ForumVideoZanFragment.getInstance(false)
        commentFragment = ForumVideoCommentFragment.getInstance(false)
        commentFragment?.setForumId(forumDetailData?.id)
        zanFragment?.setForumId(forumDetailData?.id)
        itlComment.setOnClickListener(this@ForumVideoDetailFragment)
        itlZan.setOnClickListener(this@ForumVideoDetailFragment)
        civCollection.setOnClickListener(this@ForumVideoDetailFragment)
        civShare.setOnClickListener(this@ForumVideoDetailFragment)
        setLikeCommentShareTextShadow()
        ivSliding.setOnClickListener(this@ForumVideoDetailFragment)
        videoError.rtvVideoContinue.setOnClickListener(this@ForumVideoDetailFragment)
        // The sheet starts collapsed, so the callback's collapsed branch describes the default
        // screen.
        bottomSheetBehavior = BottomSheetBehavior.from(llBottomComment)
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        bottomSheetBehavior?.let {
            bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                // Every state other than collapsed, including dragging and settling, counts as
                // open: the host's bottom tab is hidden, setTitleAlpha gets 1 (so 0 reaches the
                // titles) and the parent pager stops scrolling; collapsing reverses all of these.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    mBinding.ivSliding.isSelected = newState == BottomSheetBehavior.STATE_EXPANDED
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        activity?.findViewById<View>(R.id.news_main_bottom_tab_id)?.visibility =
                            View.VISIBLE
                        setTitleAlpha(0f)
                        hideMsgAndZanShareLayout(true)
                        (parentFragment as? ForumVideoTabFragment)?.setViewPagerScrollable(true)
                    } else {
                        activity?.findViewById<View>(R.id.news_main_bottom_tab_id)?.visibility =
                            View.GONE
                        hideMsgAndZanShareLayout(false)
                        setTitleAlpha(1f)
                        (parentFragment as? ForumVideoTabFragment)?.setViewPagerScrollable(false)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }
            it.addBottomSheetCallback(bottomSheetCallback!!)
        }
        // The sheet is 79% of the screen height minus the activity's bottomHeight; for example a
        // 2000 px screen with a 100 px bottom gives (2000 - 100) * 0.79 = 1501 px. Without a
        // ForumDetailActivity nothing is subtracted.
        val screenHeight = DensityUtil.getScreenHeight(context)
        val lp = llBottomComment.layoutParams
        lp.height = ((screenHeight - ((activity as? ForumDetailActivity)?.bottomHeight ?: 0)) * 0.79f).toInt()
        // For a post under verification the comment sheet and the action column are hidden, and
        // the message block and line progress use their own margins.
        llBottomComment.visibility =
            if (isForumVerify) View.GONE else View.VISIBLE
        llZanPingLunShare.visibility =
            if (!isForumVerify) View.VISIBLE else View.GONE
        fvmMessage.setViewTextOpenMoreBg(mBinding.viewTextOpenMoreBg)
        val llZanPingLunShareLayoutParams =
            fvmMessage.layoutParams as ViewGroup.MarginLayoutParams
        llZanPingLunShareLayoutParams.bottomMargin = resources.getDimensionPixelSize(
            if (isForumVerify) {
                R.dimen.forum_video_detail_llZanPingLunShareMarginBottom_15
            } else {
                R.dimen.forum_video_detail_llZanPingLunShareMarginBottom
            }
        )
        fvmMessage.layoutParams = llZanPingLunShareLayoutParams
        vpVideo.setLineProgressMarginBottom(
            if (isForumVerify) {
                6
            } else {
                10 + resources.getDimension(R.dimen.main_content_paddingBottom).toInt()
            }
        )
        vpVideo.setKeepScreenOnMain()
        vpVideo.isShowFl_lineProgress(true)
        vpVideo.setBottomControlHeight(
            DensityUtil.dip2px(
                context,
                0f
            )
        )
        // The player never shows its controls, hides the voice button and loops, so the only
        // visible progress is the bottom time bar enabled and styled below.
        vpVideo.setNeverShowControl(true)
        vpVideo.setShowVoiceButton(false)
        vpVideo.setLoop(true)
        vpVideo.getPlayerControlView().setBottomProgressEnable(true)
        initBottomProgress(vpVideo.getExo_bottom_progress())
        vpVideo.getExo_bottom_progress().setPlayedColor(
            ResourcesCompat.getColor(resources, R.color.are_video_forum_bottom_play_color, null)
        )
        vpVideo.getExo_bottom_progress().setBarHeight(
            DensityUtil.dip2px(
                activity,
                1f
            )
        )
        // 非WiFi且未允许流量播放时显示网络提示
        if (netWifi() || playWithNet()) {
            // With WiFi or consent, the URL is prepared without starting; otherwise only the
            // network warning is shown and no player is prepared, which rtvVideoContinue later
            // handles.
            initializePlayerNoPlay(this)
        } else {
            showOrHideVideoError(true, getString(R.string.video_net_warning))
        }
        // The buffering view stays in the layout but is fully transparent.
        vpVideo.getBufferingView().alpha = 0f
        vpVideo.setVideoInfoListener(object : VideoPlayerView.VideoInfoListener {
            // The first rendered frame and a switch to STATE_PLAY both call hideOther(false),
            // which only hides the error panel without preparing neighbouring pages.
            override fun onRenderedFirstFrame(videoPlayerView: VideoPlayerView) {
                hideOther(false)
            }

            // The play icon is reset to full opacity, since onResumePlay may have set it to 0, and
            // is shown only for STATE_END or STATE_PAUSE; every other state hides it.
            override fun onPlayStateChange(state: Int, videoPlayerView: VideoPlayerView) {
                mBinding.vpVideo.getCiv_play().alpha = 1f
                if (state == VideoPlayerView.STATE_PLAY) {
                    hideOther(false)
                }
                if (state != VideoPlayerView.STATE_END && state != VideoPlayerView.STATE_PAUSE) {
                    videoPlayerView.getCiv_play().visibility = View.GONE
                } else {
                    videoPlayerView.getCiv_play().visibility = View.VISIBLE
                }
            }

            override fun onPlayerError(e: ExoPlaybackException, videoPlayerView: VideoPlayerView) {
                if (videoPlayerView.isPlaying()) { // 如果视频正在播放，那么视频网络链接成功，不显示任何提示
                    return
                }
                // Otherwise the error panel is shown; showOrHideVideoError replaces this text with
                // the no-network string when no network is available.
                showOrHideVideoError(true, "播放失败，请重试")
                e.printStackTrace()
            }
        }).setOnUpDateProgressListener(object : PlayerControlView.onUpDateProgressListener {
            override fun upDateProgress(videoPlayerView: VideoPlayerView, duration: Long, position: Long) {
            }

            // After a drag on the player's own progress, playback resumes if it was paused, unless
            // the page or its parent is hidden.
            override fun onScrubStop(videoPlayerView: VideoPlayerView, position: Long) {
                if (!videoPlayerView.isPlaying && !isCurrentHidden) {
                    videoPlayerView.play()
                } // 拖动播放
                vpVideo.getExo_bottom_progress().requestLayout()
            }
        })
        vrLayout.setOnClickListener(this@ForumVideoDetailFragment)
        // 解决 BottomSheetBehavior 滚动冲突
        vpCommentZan.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Nothing is done until the pager has child views. Page 0 is the like list and page 1
            // the comment list, matching the adapter and the tab indexes used by setZanVpTitle and
            // setCommentVpTitle.
            override fun onPageSelected(position: Int) {
                if (vpCommentZan.childCount == 0) {
                    return
                }
                (zanFragment?.mViewBinding as AreFragmentForumZanCommentBinding?)?.rvList?.isNestedScrollingEnabled =
                    position == 0
                (commentFragment?.mViewBinding as AreFragmentForumVideoCommentBinding?)?.rvList?.isNestedScrollingEnabled =
                    position == 1
                // Only the shown list keeps nested scrolling enabled; onLayoutChild is then re-run
                // so the behavior looks up its scrolling child again and drags follow the current
                // page.
                bottomSheetBehavior?.onLayoutChild(coordinator, llBottomComment, ViewCompat.LAYOUT_DIRECTION_RTL)
            }
        })
    }

    // 是否允许非WiFi网络下播放
    fun playWithNet(): Boolean {
        // Consent is true whenever the wayward_mode preference is set; otherwise it comes from the
        // parent ForumVideoTabFragment, so one consent covers every page in that pager, or from
        // this fragment's own isNetPlay when shown alone.
        return if (SPUtil.get().getBoolean("wayward_mode")) {
            true
        } else {
            if (parentFragment is ForumVideoTabFragment) {
                (parentFragment as ForumVideoTabFragment).isNetPlay
            } else {
                isNetPlay
            }
        }
    }

    private fun getVideoNetReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            /**
             * Because a new receiver is made per registration, this flag starts true each time and
             * the first delivery after every registration is ignored.
             */
            var firstRegisterReceiver = true

            override fun onReceive(context: Context?, intent: Intent?) {
                if (firstRegisterReceiver) {
                    firstRegisterReceiver = false
                    return
                }
                // Broadcasts are also ignored while hidden or without any network; with no network
                // netWifi would report true, so this return keeps the WiFi branch from firing
                // offline.
                if (isCurrentHidden) {
                    return
                }
                if (!NetUtils.isNetworkAvailable(context)) {
                    return
                }
                // On WiFi a visible error panel means playback was blocked, so the panel is
                // hidden, neighbours are prepared and playback is forced. On mobile data without
                // consent the player is stopped and the network warning shown.
                if (netWifi()) {
                    if (mBinding.videoError.root.visibility == View.VISIBLE) { // 让视频页面显示
                        hideOther(true)
                        isPlayBeforePause = true
                        playPause(true)
                    }
                } else if (!playWithNet()) {
                    if (!netWifi()) { // 弹出网络不可用提示弹窗
                        mBinding.vpVideo.stop()
                        showOrHideVideoError(true, XSBCoreApplication.getInstance().getString(R.string.video_net_warning))
                    }
                }
            }
        }
    }

    /**
     * Hides the error panel and prepares the URL without starting; hideOther calls it on
     * neighbouring pages so their players are ready before the user swipes.
     */
    private fun initializePlayerNoPlay(binding: FragmentForumVideoDetailBinding) {
        showOrHideVideoError(false, null)
        binding.vpVideo.initializePlayerNoPlay(videoUrl)
    }

    /**
     * Uses the parent's visibility when there is a parent fragment and this fragment's own
     * otherwise; true means hidden.
     */
    private val isCurrentHidden: Boolean
        get() = !(parentFragment?.isVisible ?: isVisible)

    /**
     * Makes the bottom time bar interactive and maps its scrub start, move and stop to
     * onTimeBarMove types 0, 1 and 2. While videoDuration is still 0 the height setup does
     * nothing; onGetForumDetail calls it again after videoDuration is set.
     */
    private fun initBottomProgress(cvr_bottom_scrubber: VideoTimeBar?) {
        if (cvr_bottom_scrubber != null) {
            cvr_bottom_scrubber.isEnabled = true
            cvr_bottom_scrubber.isClickable = true
            initBottomProgressHeight(cvr_bottom_scrubber, (videoDuration ?: 0) * 1000)
            cvr_bottom_scrubber.addListener(object : TimeBar.OnScrubListener {
                override fun onScrubMove(timeBar: TimeBar, position: Long) {
                    onTimeBarMove(1, position)
                }

                override fun onScrubStart(timeBar: TimeBar, position: Long) {
                    onTimeBarMove(0, position)
                }

                override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                    onTimeBarMove(2, position)
                }
            })
        }
    }

    /**
     * Null or 0 gives the label 收藏; any other count shows the number, e.g. 12 gives "12".
     */
    private fun getCollectionNumText(collectNum: Int?): String {
        return collectNum?.let {
            return if (it == 0) "收藏" else "" + it
        } ?: "收藏"
    }

    /**
     * Compares the string, so only null or exactly "0" gives ZAN_TITLE; any other string is shown
     * unchanged.
     */
    private fun getZanNumText(zanNum: String?): String {
        return zanNum?.let {
            return if (it == "0") ZAN_TITLE else it
        } ?: ZAN_TITLE
    }

    /**
     * Null or 0 gives COMMENT_TITLE; any other count is shown as its number.
     */
    private fun getCommentNumText(commentNum: Int?): String {
        return commentNum?.let {
            return if (it == 0) COMMENT_TITLE else "" + it
        } ?: COMMENT_TITLE
    }

    /**
     * Takes milliseconds; 0 or less leaves the bar untouched. Under 31000 ms, e.g. 20 s giving
     * 20000, initTimeBar gets true for both flags; from 31000 ms on, the first flag is
     * isForumVerify and the last is false.
     */
    private fun initBottomProgressHeight(cvr_bottom_scrubber: VideoTimeBar, videoDuration: Long) {
        if (videoDuration > 0) {
            if (videoDuration < (1000 * 31)) {
                VideoManager.initTimeBar(cvr_bottom_scrubber, true, resources, true)
            } else {
                VideoManager.initTimeBar(cvr_bottom_scrubber, isForumVerify, resources, false)
            }
        }
    }

    /**
     * Starts page tracking after the base class has handled the post id and position.
     */
    override fun initWhenShowGetData(forumId: String?, position: Int) {
        super.initWhenShowGetData(forumId, position)
        onPageStart()
    }

    /**
     * Unregisters the receiver before pausing; playPause(false) records whether the video was
     * playing so a later resume restores the same state.
     */
    override fun onPause() {
        super.onPause()
        unregisterVideoNetReceiver()
        playPause(false)
        onPageEnd()
    }

    /**
     * hasScroll lets callers play even when the ON_CREATE_PLAY argument is false, and both current
     * callers pass true. Without WiFi or consent the play icon is made transparent and the warning
     * is shown.
     */
    private fun onResumePlay(hasScroll: Boolean) {
        registerVideoNetReceiver()
        if (netWifi() || playWithNet()) { // 有网络才能播放
            if (onCreateViewPlay() || hasScroll) {
                playPause(true)
            }
        } else {
            mBinding.vpVideo.getCiv_play().alpha = 0f
            showOrHideVideoError(true, getString(R.string.video_net_warning))
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerVideoNetReceiver() {
        videoNetReceiver = getVideoNetReceiver()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity?.registerReceiver(videoNetReceiver, VideoPlayerViewManager.getNetIntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(videoNetReceiver, VideoPlayerViewManager.getNetIntentFilter())
        }
    }

    /**
     * Clearing the field makes a repeated call harmless, which matters because hiding the fragment
     * calls onPause and the lifecycle can call it again.
     */
    private fun unregisterVideoNetReceiver() {
        if (videoNetReceiver != null) {
            activity?.unregisterReceiver(videoNetReceiver)
        }
        videoNetReceiver = null
    }

    /**
     * Missing arguments, or arguments without ON_CREATE_PLAY, count as true.
     */
    private fun onCreateViewPlay(): Boolean {
        return arguments == null || requireArguments().getBoolean(ON_CREATE_PLAY, true)
    }

    /**
     * Hiding runs the same path as a lifecycle pause; showing starts tracking and resumes with
     * hasScroll true.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPageEnd()
            onPause()
        } else {
            onPageStart()
            onResumePlay(true)
        }
    }

    /**
     * True on WiFi and also when no network is available at all, so callers treat offline like
     * WiFi and leave the player to report its own error instead of the mobile-data warning.
     */
    fun netWifi(): Boolean {
        return !NetUtils.isNetworkAvailable(context) || NetUtils.getConnectedNetworkType(
            context
        ) == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Skipped while isCurrentHidden reports hidden, so a hidden page is not restarted by the
     * activity resuming.
     */
    override fun onResume() {
        super.onResume()
        if (!isCurrentHidden) {
            onPageStart()
            onResumePlay(true)
        }
    }

    /**
     * Callers pass how open the sheet is and the title gets the inverse, e.g. 0 when collapsed
     * gives alpha 1 on both the activity and the parent tab fragment.
     */
    fun setTitleAlpha(alphaFloat: Float) {
        (activity as? ForumDetailActivity)?.setTitleAlpha(1 - alphaFloat)
        (parentFragment as? ForumVideoTabFragment)?.setTitleAlpha(1 - alphaFloat)
    }

    private fun isVideoErrorShow(): Boolean {
        return mBinding.videoError.root.visibility == View.VISIBLE
    }

    /**
     * The error panel is always hidden. With isPlay and a ForumVideoTabFragment parent, the pages
     * at the current index -2, -1, +1 and +2 are prepared without playing; e.g. at index 5 that is
     * 3, 4, 6 and 7. Pages that aren't ForumVideoDetailFragment are skipped.
     */
    fun hideOther(isPlay: Boolean) {
        showOrHideVideoError(false, null)
        if (isPlay) {
            val parent = parentFragment as? ForumVideoTabFragment
            if (parent != null) {
                var currentItemIndex = parent.mBinding.vpVideo.getCurrentItem()
                (parent.getCurrentShowFragment(currentItemIndex - 2) as? ForumVideoDetailFragment)?.let {
                    it.initializePlayerNoPlay(it.mBinding)
                }
                (parent.getCurrentShowFragment(currentItemIndex - 1) as? ForumVideoDetailFragment)?.let {
                    it.initializePlayerNoPlay(it.mBinding)
                }
                (parent.getCurrentShowFragment(currentItemIndex + 1) as? ForumVideoDetailFragment)?.let {
                    it.initializePlayerNoPlay(it.mBinding)
                }
                currentItemIndex += 2
                (parent.getCurrentShowFragment(currentItemIndex) as? ForumVideoDetailFragment)?.let {
                    it.initializePlayerNoPlay(it.mBinding)
                }
            }
        }
    }

    /**
     * Negative counts are clamped to 0 before being stored on the comment fragment; null is stored
     * as is but shown as 0. Tab index 1 holds the comment title, e.g. 12 gives COMMENT_TITLE
     * followed by " 12".
     */
    fun setCommentVpTitle(commentNum: Int?) {
        var commentNum = commentNum
        if ((commentNum ?: 0) < 0) {
            commentNum = 0
        }
        commentFragment?.commentCount = commentNum
        val textview =
            mBinding.vtlVTab.getContentLayout().getChildAt(1) as? TextView
        if (textview != null) {
            val format = String.format("%s %d", COMMENT_TITLE, commentNum ?: 0)
            textview.text = format
        }
    }

    /**
     * Tab index 0 holds the like title; null is shown as 0.
     */
    fun setZanVpTitle(zanNum: String?) {
        val textview =
            mBinding.vtlVTab.getContentLayout().getChildAt(0) as? TextView
        if (textview != null) {
            val format =
                String.format("%s %s", ZAN_TITLE, zanNum ?: "0")
            textview.text = format
        }
    }

    /**
     * true fades rtvLocation and the action column in over 100 ms; false fades them out, starting
     * each animation only when that view isn't already fully transparent.
     */
    fun hideMsgAndZanShareLayout(isShow: Boolean) {
        if (isShow) {
            mBinding.rtvLocation.animate().alpha(1f).setDuration(100).start()
            mBinding.llZanPingLunShare.animate().alpha(1f).setDuration(100).start()
        } else {
            if (mBinding.rtvLocation.alpha > 0f) {
                mBinding.rtvLocation.animate().alpha(0f).setDuration(100).start()
            }
            if (mBinding.llZanPingLunShare.alpha > 0f) {
                mBinding.llZanPingLunShare.animate().alpha(0f).setDuration(100).start()
            }
        }
    }

    /**
     * Type 0 is scrub start, 1 move and 2 stop. The time label is rebuilt on every call from the
     * position view's text and the player's formatted duration, or the duration view's text when
     * there is no player or no duration. Start hides the message and actions and reveals tvTime,
     * stop reverses both, and move only updates the text.
     */
    fun onTimeBarMove(type: Int, position: Long) {
        val position_s: String = mBinding.vpVideo.getPositionView().getText().toString()
        val durationString: String
        durationString = if (mBinding.vpVideo.getPlayer() != null && mBinding.vpVideo.getPlayer().getDuration() > 0) {
            Utils.formatTime(mBinding.vpVideo.getPlayer().getDuration())
        } else mBinding.vpVideo.getDurationView().getText().toString()
        VideoManager.setTimeText(
            mBinding.tvTime,
            position_s, durationString
        )
        when (type) {
            0 -> {
                hideMsgAndZanShareLayout(false)
                // 隐藏内容区域
                mBinding.fvmMessage.animate().alpha(0f).setDuration(100).start()
                if (mBinding.tvTime.getAlpha() == 0f) {
                    mBinding.tvTime.animate().alpha(1f).start()
                }
            }

            2 -> {
                hideMsgAndZanShareLayout(true)
                // 显示内容区域
                mBinding.fvmMessage.animate().alpha(1f).setDuration(100).start()
                mBinding.tvTime.animate().alpha(0f).start()
            }
        }
    }

    override fun getReplyData(loadType: LoadType) {}

    /**
     * Marks the like button, reports the action, updates the like count on forumDetailData, then
     * rebuilds the button label from that updated count.
     */
    override fun onClickLike(isLike: Boolean) {
        super.onClickLike(isLike)
        mBinding.itlZan.isChoose = isLike
        ForumDetailActivity.onZanAnalytics(context, isLike, forumDetailData)
        ForumDetailActivity.setForumDetailDataZanNum(forumDetailData, isLike)
        mBinding.itlZan.setText(getZanNumText(forumDetailData?.zanNum))
    }

    /**
     * Marks the collect button, updates the collection count on forumDetailData, then rebuilds the
     * label from it.
     */
    override fun onClickCollect(isCollect: Boolean) {
        super.onClickCollect(isCollect)
        mBinding.civCollection.isChoose = isCollect
        ForumDetailActivity.setForumDetailDataCollectionNum(forumDetailData, isCollect)
        mBinding.civCollection.setText(getCollectionNumText(forumDetailData?.collectNum))
    }

    override fun getLikeList(zanClick: Boolean, isLike: Boolean) {}

    /**
     * Deletion is passed on to the parent pager, together with the deleted post and type.
     */
    override fun delSuccess(forumDetailData: ForumDetailData, type: Int) {
        (parentFragment as? ForumVideoTabFragment)?.delSuccess(forumDetailData, type)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vrLayout -> {
                if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) { // 如果展开了评论页面，那么就不处理视频的播放点击事件
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else if (mBinding.fvmMessage.isCanOperate && mBinding.fvmMessage.isOpen) {
                    mBinding.fvmMessage.getBinding().rtvClose.performClick()
                } else if (!isVideoErrorShow()) { // 视频错误弹窗没显示才能播放
                    isPlayBeforePause = true
                    playPause(!mBinding.vpVideo.isPlaying())
                }
            }

            // Grants mobile-data consent, also on the parent, hides the warning and prepares
            // neighbours, creates the player if initView skipped it, then plays the URL.
            R.id.rtvVideoContinue -> {
                setPlayWithNet()
                hideOther(true)
                if (mBinding.vpVideo.getPlayer() == null) {
                    mBinding.vpVideo.initializePlayerNoPlay(videoUrl)
                }
                mBinding.vpVideo.play(videoUrl)
            }

            R.id.ivSliding -> { // 拉起或者隐藏评论详情
                val isFullScreen = bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED
                if (isFullScreen) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            R.id.itlZan -> { // 点赞
                // When login is needed the click stops here; onActivityResult repeats it after a
                // successful login using the same request code. Both calls use the negated state
                // read before onClickLike flips isChoose.
                if (RequestUtil.checkLoginAndToLogin(this, LIKE_REQUEST_CODE)) return
                zanClickNet(!mBinding.itlZan.isChoose)
                onClickLike(!mBinding.itlZan.isChoose)
            }

            R.id.itlComment -> {
                // The first tap builds the two-page adapter, binds the tabs and, after a post,
                // selects page 1 (comments); later taps only reload both lists. Every tap expands
                // the sheet and refreshes the counts.
                if (commentZanFragmentAdapter == null) {
                    val adapter: androidx.fragment.app.FragmentPagerAdapter =
                        object : androidx.fragment.app.FragmentPagerAdapter(childFragmentManager) {
                            // Reuses the fragments created in initView, recreating them only if
                            // null; an index other than 0 or 1 gets an empty fragment.
                            override fun getItem(position: Int): Fragment {
                                return when (position) {
                                    0 -> {
                                        if (zanFragment == null) {
                                            zanFragment = ForumVideoZanFragment.getInstance(false)
                                        }
                                        zanFragment!!
                                    }

                                    1 -> {
                                        if (commentFragment == null) {
                                            commentFragment = ForumVideoCommentFragment.getInstance(false)
                                        }
                                        commentFragment!!
                                    }

                                    else -> ForumEmptyDetailFragment()
                                }
                            }

                            override fun getCount(): Int {
                                return 2
                            }

                            // Titles use the counts on forumDetailData with 0 as fallback;
                            // setZanVpTitle and setCommentVpTitle later overwrite the tab text
                            // directly.
                            override fun getPageTitle(position: Int): CharSequence {
                                return if (position == 0) {
                                    ZAN_TITLE + " " + (forumDetailData?.zanNum ?: 0)
                                } else {
                                    COMMENT_TITLE + " " + (forumDetailData?.commentNum ?: 0)
                                }
                            }
                        }
                    commentZanFragmentAdapter = adapter
                    mBinding.vpCommentZan.setAdapter(adapter)
                    mBinding.vpCommentZan.post(Runnable { mBinding.vpCommentZan.setCurrentItem(1) })
                    mBinding.vtlVTab.setupWithViewPager(mBinding.vpCommentZan)
                } else {
                    getCommentAndZan()
                }
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                getZanAndCommentCountTitle()
            }

            R.id.civCollection -> { // 收藏
                // Only the network call is made here; this branch does not change the collect
                // button's state.
                if (RequestUtil.checkLoginAndToLogin(this, COLLECTION_REQUEST_CODE)) return
                collectionCLickNet(!mBinding.civCollection.isChoose)
            }

            R.id.civShare -> onToolbarRightClick()
            else -> {}
        }
    }

    /**
     * Reloads both lists with LoadType.LOAD; a fragment that is null is skipped.
     */
    private fun getCommentAndZan() {
        zanFragment?.initRequestData(LoadType.LOAD)
        commentFragment?.initRequestData(LoadType.LOAD)
    }

    /**
     * Does nothing without post data. On success the server counts are written back into
     * forumDetailData before the buttons and tab titles are updated; a failure changes nothing.
     */
    fun getZanAndCommentCountTitle() {
        forumDetailData?.let {
            val call: BaseTask<RT<ForumNumResponse>> = NetApiInstance.netApi.getPostNum(it.id)
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult
                fun success(forumNumResponse: ForumNumResponse) {
                    it.zanNum = forumNumResponse.zanNum.toString()
                    it.commentNum = forumNumResponse.commentNum
                    mBinding.itlComment.setText(getCommentNumText(forumNumResponse.commentNum))
                    mBinding.itlZan.setText(getZanNumText(forumNumResponse.zanNum.toString()))
                    setCommentVpTitle(forumNumResponse.commentNum)
                    setZanVpTitle(forumNumResponse.zanNum.toString())
                }

                @MvpNetResult(isSuccess = false)
                fun fail(errorMsg: String, errorCode: Int) {
                }
            }, call, 0)
        }
    }

    /**
     * Playback starts only when ON_CREATE_PLAY allows it, and the time bar is set up now that
     * videoDuration is known. Target 1 opens the comment sheet; target 2 does the same and then
     * switches to the like page after 300 ms, after the posted switch to page 1. The target is
     * reset to 0 so this runs once.
     */
    override fun onGetForumDetail(forumDetailData: ForumDetailData?) {
        onGetForumDetailAgain(forumDetailData)
        if (onCreateViewPlay()) {
            initWhenShow()
        }
        initBottomProgressHeight(mBinding.vpVideo.getExo_bottom_progress(), (videoDuration ?: 0) * 1000)
        val target = getScrollToTarget()
        if (target == 1) {
            setScrollToTarget(0)
            mBinding.itlComment.performClick()
            // The callback is called directly so the open-sheet UI is applied right away.
            bottomSheetCallback?.onStateChanged(mBinding.llBottomComment, BottomSheetBehavior.STATE_EXPANDED)
        } else if (target == 2) {
            setScrollToTarget(0)
            mBinding.itlComment.performClick()
            bottomSheetCallback?.onStateChanged(mBinding.llBottomComment, BottomSheetBehavior.STATE_EXPANDED)
            mBinding.vpCommentZan.postDelayed({ mBinding.vpCommentZan.setCurrentItem(0) }, 300)
        }
    }

    /**
     * Binds the post to the views without touching playback: dismisses the activity's progress,
     * stores videoTime, passes the post to the comment fragment's arguments and fills the message
     * block, location, buttons and tab titles.
     */
    override fun onGetForumDetailAgain(forumDetailData: ForumDetailData?) {
        (activity as? ForumDetailActivity)?.disMissProgress()
        videoDuration = forumDetailData?.videoTime ?: 0
        commentFragment?.arguments?.putSerializable(ForumVideoCommentFragment.ForumDetailDataKey, forumDetailData)
        commentFragment?.setForumId(forumDetailData?.id)
        zanFragment?.setForumId(forumDetailData?.id)
        mBinding.fvmMessage.setTvAuthorFail(mBinding.rtvAuditStatus)
        mBinding.fvmMessage.setForumVerify(isForumVerify)
        mBinding.fvmMessage.setFragment(this)
        mBinding.fvmMessage.setForumDetailData(forumDetailData)
        mBinding.rtvLocation.text = forumDetailData?.location
        // The location is hidden when it is null or empty.
        mBinding.rtvLocation.visibility = if (TextUtils.isEmpty(forumDetailData?.location)) View.GONE else View.VISIBLE
        initZanShare(forumDetailData)
        setZanVpTitle(forumDetailData?.zanNum)
        setCommentVpTitle(forumDetailData?.commentNum)
    }

    private fun initZanShare(forumDetailData: ForumDetailData?) { // 处理审核状态
        mBinding.llZanPingLunShare.visibility = if (isForumVerify) View.GONE else View.VISIBLE
        // For the user's own post the share button becomes a more button; isZan and isCollect
        // equal to 1 mark the like and collect buttons as chosen.
        forumDetailData?.let {
            val isSelf = ForumDetailActivity.isSelfForum(it)
            mBinding.civShare.setImg(if (isSelf) R.mipmap.forum_video_btn_more_normal_black else R.mipmap.forum_video_btn_share_normal_black)
            mBinding.civShare.setText(if (isSelf) "更多" else "分享")
            mBinding.civCollection.setText(getCollectionNumText(it.collectNum))
            mBinding.itlComment.setText(getCommentNumText(it.commentNum))
            mBinding.itlZan.setText(getZanNumText(it.zanNum))
            mBinding.itlZan.isChoose = (it.isZan == 1)
            mBinding.civCollection.isChoose = (it.isCollect == 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Releases the player whenever the view is destroyed, since the binding holding it goes with
     * the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseResource()
    }

    override fun releaseResource() {
        mBinding.vpVideo.release()
    }

    /**
     * After login returns RESULT_OK, the click that required the login is replayed: like, collect,
     * or the follow button in the message block.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && XSBCoreApplication.getInstance().isLogin()) {
            when (requestCode) {
                LIKE_REQUEST_CODE -> mBinding.itlZan.performClick()
                COLLECTION_REQUEST_CODE -> mBinding.civCollection.performClick()
                ATTENTION_REQUEST_CODE -> mBinding.fvmMessage.getIncludeUser().tvAddNotice.performClick()
            }
        }
    }

    /**
     * Playing sets the path first if none is set, then plays only if isPlayBeforePause is true.
     * Pausing first records whether the player was playing, so a pause while already stopped keeps
     * the video stopped on the next resume.
     */
    fun playPause(isPlay: Boolean) {
        if (isPlay) {
            if (mBinding.vpVideo.getPath() == null) {
                mBinding.vpVideo.setPath(videoUrl)
            }
            if (isPlayBeforePause) {
                mBinding.vpVideo.play()
            }
        } else {
            isPlayBeforePause = mBinding.vpVideo.isPlaying()
            mBinding.vpVideo.pause()
        }
    }

    /**
     * Writes consent to the parent, when there is one, and to this fragment; playWithNet reads the
     * parent's flag whenever a parent exists.
     */
    private fun setPlayWithNet() {
        if (parentFragment is ForumVideoTabFragment) {
            (parentFragment as ForumVideoTabFragment).setNetPlay(true)
        }
        isNetPlay = true
    }

    override fun onRewardAuthorClick() { // 触发打赏
        mBinding.fvmMessage.getIncludeUser().imgReward.performClick()
    }

    /**
     * A null message leaves the current text; otherwise the text is the message, or the no-network
     * string when no network is available. Visibility follows isShow in both cases.
     */
    fun showOrHideVideoError(isShow: Boolean, errorMsg: String?) {
        errorMsg?.let {
            mBinding.videoError.tvVideoErrorMsg.text = if (!NetUtils.isNetworkAvailable(context)) getString(R.string.forum_video_error_net_no) else it
        }
        mBinding.videoError.root.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Gives the four button labels the same shadow: radius 2, offset 2 by 2, in the shadow colour
     * resource.
     */
    private fun setLikeCommentShareTextShadow() {
        val color = ResourcesCompat.getColor(resources, R.color.are_video_forum_content_shadowColor, null)
        mBinding.itlZan.getRtv_text().setShadowLayer(2f, 2f, 2f, color)
        mBinding.itlComment.getRtv_text().setShadowLayer(2f, 2f, 2f, color)
        mBinding.civCollection.getRtv_text().setShadowLayer(2f, 2f, 2f, color)
        mBinding.civShare.getRtv_text().setShadowLayer(2f, 2f, 2f, color)
    }

    /**
     * ZAN_TITLE and COMMENT_TITLE label the buttons and tabs; ON_CREATE_PLAY is the argument key
     * read by onCreateViewPlay.
     */
    companion object {
        const val ZAN_TITLE = "点赞"
        const val COMMENT_TITLE = "评论"
        const val ON_CREATE_PLAY = "ON_CREATE_PLAY"
    }
}

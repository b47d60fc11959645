/*
 * Runs one live room screen: it fetches a token, joins the room and loads the room detail, then
 * builds the whole screen from portVM.liveData when that detail arrives. Pushed updates from
 * liveVM (counters, basic info, style switches, replay status, operational items, tabs) are
 * applied straight to the views and to fields of the current liveData value. isShowPlaceholder is
 * the single place that decides, from the live status text, whether the configured video, a cover
 * image, the live stream or the playback stream is shown, and in which of the two players. The
 * chosen source index lives in the multi-station list's tag, and like and share totals are kept
 * locally and merged with pushed totals.
 */
package com.pribevan.xsb_live.mvvm.view

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.util.Pair
import android.view.View

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import cn.torvavel.news.analytics.Analytics

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.UMengTools
import com.pribevan.utils.dp
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.NetUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.video.VideoPlayerView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ActivityLiveVerticalRoomBinding
import com.pribevan.xsb_live.dialog.LiveBottomDialogFragment
import com.pribevan.xsb_live.dialog.LiveBottomTaskDetailDialogFragment
import com.pribevan.xsb_live.dialog.LiveBottomWebDialogFragment
import com.pribevan.xsb_live.dialog.LiveHistoryRecommendDialogFragment
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.LiveType
import com.pribevan.xsb_live.mvvm.TabType
import com.pribevan.xsb_live.mvvm.WatchTimeManager
import com.pribevan.xsb_live.mvvm.applyAnimation
import com.pribevan.xsb_live.mvvm.delData
import com.pribevan.xsb_live.mvvm.destroy
import com.pribevan.xsb_live.mvvm.formatNumber
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.getStartTimeData
import com.pribevan.xsb_live.mvvm.initBanner
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.openTask
import com.pribevan.xsb_live.mvvm.parseColor
import com.pribevan.xsb_live.mvvm.setData
import com.pribevan.xsb_live.mvvm.shouldShowReservation
import com.pribevan.xsb_live.mvvm.uploadNewsReadTime
import com.pribevan.xsb_live.mvvm.view.adapter.LiveInfoBOAdapter
import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapter
import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapterPostType
import com.pribevan.xsb_live.mvvm.view.adapter.ViewPagerAdapter
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.mvvm.view.base.BaseFragment
import com.pribevan.xsb_live.mvvm.view.dialog.CenterDialog
import com.pribevan.xsb_live.mvvm.vm.LiveViewModel
import com.pribevan.xsb_live.mvvm.vm.PortViewModel
import com.pribevan.xsb_live.utils.PowerUtils
import com.pribevan.xsb_live.utils.ShareUtils
import com.pribevan.xsb_live.widget.InputView

import java.util.Timer

import kotlin.math.max

/**
 * Lifecycle order matters: initView sets the content view, liveId and the broadcast receiver;
 * initData starts the token and detail chain; and the liveData observer in initObserve builds
 * every view. The handlers registered in initObserve and initOnClick read portVM.liveData.value on
 * demand, so most of them do nothing until the detail has arrived.
 */
class LiveRoomActivity : BaseActivity() {

    /**
     * Built by onPageStart for each resume. onPause sends it once and then clears it, so a later
     * pause without a new resume sends nothing.
     */
    var analytics: Analytics? = null
    /**
     * Kept alongside analytics when onPageStart builds it. Nothing in this class reads it again.
     */
    var analyticsBuilder: Analytics.AnalyticsBuilder? = null
    /**
     * Holds the resume timestamp set by onPageStart. onPause then overwrites it with the elapsed
     * milliseconds before deciding whether to report.
     */
    var resumeTime: Long = 0
    /**
     * Read only by onActivityResult for request code 31062. There it is passed to openTask with
     * clickCurrentRight, and both are set back to null after one use.
     */
    var fragmentManager:FragmentManager? =null
    /**
     * Set when getToken succeeds. joinLiveTip prefers its nickName over the account's nick_name
     * for the welcome animation.
     */
    var loginByClientBean: LoginByClientBean? = null
    /**
     * A pending item that onActivityResult opens after a successful login on request 31062. It is
     * cleared right after it is opened, so it runs at most once.
     */
    var clickCurrentRight:  Right?  =null

    /**
     * -1 means no pushed praise total has been seen yet. The first stats push seeds it, each local
     * like adds one, and a larger pushed total replaces it, so the shown number never drops below
     * the user's own taps.
     */
    private var mineLikeClickCount = -1L
    /**
     * Same sentinel scheme as mineLikeClickCount, but for shares. No code in this class increments
     * it after the first push, so only larger pushed totals raise it.
     */
    var mineShareCount = -1L
    /**
     * Running count of likes made in this screen, sent as "count" by likeClickNetSubmit. This
     * class only ever increments it, so every submission carries the whole session's total, not
     * the taps since the last send.
     */
    var currentLikeClickCount = 0
    /**
     * The binding is inflated on first access. initView passes its root to setContentView, so no
     * view from it is on screen before initView runs.
     */
    val binding: ActivityLiveVerticalRoomBinding by lazy {
        ActivityLiveVerticalRoomBinding.inflate(layoutInflater)
    }
    val liveVM: LiveViewModel by viewModels()
    val portVM: PortViewModel by viewModels()
    /**
     * Timestamp taken in initView. onDestroy passes it to uploadNewsReadTime together with the
     * article id.
     */
    var startReadTime = 0L
    /**
     * Remembered so onRequestPermissionsResult can forward permission results to the share dialog
     * while it is showing.
     */
    var shareDialog: ShareDialog? = null
    /**
     * Created lazily. The same instance is registered in initView and unregistered in onDestroy,
     * which the lazy delegate makes possible.
     */
    private val receiver: BroadcastReceiver by lazy {
        TokenExpiredReceiver(this)
    }
    /**
     * onDestroy only uses it to cancel the pending runnable on its handler, and only when both
     * halves are non-null.
     */
    var uploadLoadTimePair: Pair<Handler?, Runnable?>? = null

    //是否是横屏视频
    var isLandscape = false
    /**
     * Also re-run by the loading view's retry listener set in initView. Each run clears the stored
     * token first. The room is joined and the detail requested only after a token has arrived; if
     * the token request fails, onDetailFail shows the error page instead.
     */
    override fun initData() {
        binding.loadingView.startLoading()
        SPUtil_MMKV.get().remove("token")
        portVM.getToken({
            loginByClientBean = it
            liveVM.joinRoom()
            getLiveDetail()
        }, onDetailFail)

    }

    /**
     * The loading view is stopped on success even when the detail is null. The article detail is
     * requested only when articleId is present, and its result goes to ArticleDetailCallback,
     * which also receives the room detail.
     */
    private fun getLiveDetail() {
        portVM.getLiveDetail(
            {
                binding.loadingView.stopLoading()
                it?.articleId?.let { id ->
                    Network().go(
                        ApiService.api.getNewsArticleDetail(
                            id.toString()
                        ),
                        ArticleDetailCallback(this, it)
                    )
                }
            }, onDetailFail
        )
    }

    /**
     * Shared failure handler for the token and detail requests. It shows the error page (flagged
     * as a network problem when no network is available) and a toast. Only code 10010 schedules
     * FinishRoomTask.
     */
    private val onDetailFail =
        { msg: String?, code: Int ->
            binding.loadingView.stopLoadingError(
                R.drawable.defaultpage_404, msg, !NetUtils.isNetworkAvailable(
                    this@LiveRoomActivity
                )
            )
            ToastUtils.show(this@LiveRoomActivity, msg)
            if (code == 10010) {
                //错误码10010时延迟2秒后执行
                Timer().schedule(FinishRoomTask(this), 2000)
            }
        }

    override fun initStateBar() {
        //开始记录观看时长
        WatchTimeManager.startWatchTime(this)
        setStateBar(view = binding.includeTop.constraintLayout)
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {

        // This is the batch point for likes: taps on bmLike only count locally (isLikeClickByOne =
        // false), and the accumulated total goes to the server when this event fires. Nothing is
        // sent if the user has not liked anything.
        LiveDataBus.with("likeClickNetSubmit").observe(this, Observer {
            if (currentLikeClickCount > 0) {
                likeClickNetSubmit(currentLikeClickCount)
            }
        })

        LiveDataBus.with("isLive").observe(this, Observer {
            val liveInfo= portVM.liveData.value?.liveInfo?:return@Observer
            binding.includeCountdown.root.visibility = View.GONE
            // The selected source index is read from the multi-station list tag. The tag is set by
            // initBo's item click, cleared when a push replaces the sources, and defaults to 0.
            isShowPlaceholder(liveInfo[binding.includeTabView.multiStationList.tag?.toString()?.toInt()?:0],isLandscape)
        })

        // Only the status label is refreshed here; players and placeholders are left as they are.
        LiveDataBus.with("isEnd").observe(this, Observer {
            getLiveStatus(
                binding.includeTop.liveState,
                portVM.liveData.value?.playback,
                portVM.liveData.value?.startTime,
                portVM.liveData.value?.endTime
            )
        })


        // The payload must be a Right, or the cast throws. The room id comes from PortViewModel's
        // shared liveInfo, not from this screen's liveData.
        LiveDataBus.with("centerDialog").observe(this, Observer {
            val right = it as Right
            val id = PortViewModel.liveInfo?.id.toString()
            LiveBottomTaskDetailDialogFragment(id, right).show(supportFragmentManager, "")
        })


        // Runs again on every new liveData value. initLiveType goes first because it sets
        // isLandscape and the players that the later steps use. Code elsewhere in this class
        // changes fields of liveData.value in place without setting a new value, and such changes
        // never re-run this observer.
        portVM.liveData.observe(this) {
            initLiveType(it)
            initThemeConfig(it)
            initTopView(it)
            initBottomView(it)
            onPageStart()
            joinLiveTip()
            portVM.getImmediately()
            portVM.querySeat()
            portVM.getReservesStatus(ReserveStatusCallback(this))
        }

        // The pushed playback flag is written into the current detail, and then the selected
        // source is evaluated again, so a switch to playback changes the stream without reloading
        // the detail.
        liveVM.liveReplayStatusChangeLiveData.observe(this, {
            val index =
                binding.includeTabView.multiStationList.tag?.toString()?.toInt() ?: 0
            portVM.liveData.value?.liveInfo?.let { info ->
                isLandscape
                portVM.liveData.value?.playback = it.playback
                isShowPlaceholder(info[index],isLandscape)
            }

        })

        /**
         * 数据 变化
         */
        liveVM.liveStatisticsInfoLiveData.observe(this, {
            // Worked example: the first push brings praiseTotal 120, so mineLikeClickCount becomes
            // 120. Two taps raise it to 122. A push of 121 still shows max(121, 122) = 122, and a
            // push of 130 raises the local value to 130.
            val topView = binding.includeTop

            //首次，没有变量值，初始化
            if (mineLikeClickCount == -1L) {
                mineLikeClickCount = it.praiseTotal ?: 0
            }

            if (mineLikeClickCount != -1L) {
                //如果推送的点赞量，大于本地点赞量，更新为推送量
                if (it.praiseTotal ?: 0 > mineLikeClickCount) {
                    mineLikeClickCount = it.praiseTotal ?: 0
                }
            }

            //首次，没有变量值，初始化
            if (mineShareCount == -1L) {
                mineShareCount = it.shareTotal ?: 0
            }
            if (mineShareCount != -1L) {
                //如果推送的分享量，大于本地分享量，更新为推送量
                if (it.shareTotal ?: 0 > mineShareCount) {
                    mineShareCount = it.shareTotal ?: 0
                }
            }

            // Setting immediatelyLD runs its observer below, which writes the same labels again
            // from this value. Its seeding steps do nothing here, because both counters were
            // already seeded above.
            portVM.immediatelyLD.value = it
            // A missing watch total is shown as 1, while the comment, like and share totals fall
            // back to 0.
            topView.look.text = "观看${(it.watchTotal ?: 1).formatNumber()}"
            setLikeNum(max(it.praiseTotal ?: 0, mineLikeClickCount))
            topView.comment.text = "评论${(it.commentTotal ?: 0).formatNumber()}"
            setShareNum(max(it.shareTotal ?: 0, mineShareCount))
        }
        )

        // The push is a JSON string. Each key is applied only when present, because fastjson's
        // getString returns null for an absent key, so a partial push leaves the other fields as
        // they were.
        liveVM.liveBasicInfoChangeLiveData.observe(this, {
            val jsonStr = it
            val jsonObj: JSONObject = JSON.parseObject(jsonStr)
            //直播名称
            val name: String? = jsonObj.getString("name")
            name?.let {
                binding.includeTop.liveTitle.text = it
            }
            //多直播源信息
            val liveJsonArray =
                JSON.toJSONString(jsonObj.getJSONArray("liveInfoList"))
            val liveList = JSON.parseArray(
                liveJsonArray,
                LiveInfo::class.java
            )
            if (!liveList.isNullOrEmpty()) {
                portVM.liveData.value?.liveInfo = liveList
                // a new list shows its first source: a source picked in the old one is no longer chosen
                binding.includeTabView.multiStationList.tag = null
                // Every type restarts on source 0 of the new list. Only the horizontal video type
                // also rebuilds the source selector; initBo hides it when the new list has fewer
                // than two sources.
                when (portVM.liveData.value?.type) {
                    LiveType.HORIZONTAL_VIDEO -> {
                        binding.videoPlayer.setIsLive(true)
                        binding.videoPlayer.setLoop(true)
                        binding.videoPlayer.setBottomControlHeight(0)
                        isShowPlaceholder(liveList[0],true)
                        val liveDetailsBean = LiveDetailsBean(
                            liveInfo = liveList
                        )
                        initBo(liveDetailsBean)
                    }
                    LiveType.VERTICAL_VIDEO -> {
                        isShowPlaceholder(liveList[0],false)
                    }
                    LiveType.HORIZONTAL_AUDIO -> {
                        isShowPlaceholder(liveList[0],true)
                    }
                    LiveType.VERTICAL_AUDIO -> {
                        isShowPlaceholder(liveList[0],false)
                    }
                    LiveType.HORIZONTAL_IMAGE_TEXT -> {
                        isShowPlaceholder(liveList[0],true)
                    }
                }
            }

            //开始时间
            val startTime: String? = jsonObj.getString("startTime")
            // Nothing happens unless the pushed start time differs from the stored one. The new
            // time is stored only while a source list exists, and then the placeholder, countdown
            // visibility, countdown text and status label are all refreshed against it.
            if (startTime != null) {
                if (portVM.liveData.value?.startTime != startTime) {
                    val index =
                        binding.includeTabView.multiStationList.tag?.toString()
                            ?.toInt() ?: 0
                    portVM.liveData.value?.liveInfo?.let { info ->
                        portVM.liveData.value?.startTime = startTime
                        isShowPlaceholder(info[index],isLandscape)
                    }
                    portVM.liveData.value?.topConfig?.let {
                        binding.includeCountdown.root.visibility =
                            if (it.countdownSwitch == true && shouldShowReservation(
                                    startTime
                                )
                            ) View.VISIBLE else View.GONE
                    }
                    if (portVM.liveData.value != null) {
                        binding.includeCountdown.countdownTime.text =
                            getStartTimeData(startTime)
                    }
                    getLiveStatus(
                        binding.includeTop.liveState,
                        portVM.liveData.value?.playback,
                        portVM.liveData.value?.startTime,
                        portVM.liveData.value?.endTime
                    )
                }
            }
            //结束时间
            val endTime: String? = jsonObj.getString("endTime")
                // Handled like the start time, and the new end time is also stored only while a
                // source list exists. WatchTimeManager.hasNotifyEnd is cleared on every change of
                // the end time.
                endTime?.let {
                    //结束时间改变时刷新
                    if (portVM.liveData.value?.endTime != endTime) {
                        val index =
                            binding.includeTabView.multiStationList.tag?.toString()
                                ?.toInt() ?: 0
                        portVM.liveData.value?.liveInfo?.let { info ->
                            portVM.liveData.value?.endTime = endTime
                            isShowPlaceholder(info[index], isLandscape)
                        }

                        WatchTimeManager.hasNotifyEnd = false
                        getLiveStatus(
                            binding.includeTop.liveState,
                            portVM.liveData.value?.playback,
                            portVM.liveData.value?.startTime,
                            portVM.liveData.value?.endTime
                        )
                    }
                }

        }
        )

        //实时配置显示
        liveVM.liveStyleInfoChangeLiveData.observe(this, {
            // Switch values arrive as text. Kotlin's toBoolean is true only for "true" in any
            // letter case, so any other value, including an empty string, hides the view.
            val jsonStr = it
            val jsonObj: JSONObject = JSON.parseObject(jsonStr)

            //视频链接
            val video: String? = jsonObj.getString("video")
            video?.let {
                val index =
                    binding.includeTabView.multiStationList.tag?.toString()?.toInt()
                        ?: 0
                portVM.liveData.value?.liveInfo?.let { info ->
                    portVM.liveData.value?.liveThemeConfig?.video = video
                    isShowPlaceholder(info[index],isLandscape)
                }
            }

            //点赞分享等按钮开关
            val bottomSwitch: String? = jsonObj.getString("bottomSwitch")
            // Order matters in this handler: bottomSwitch first sets all five bottom controls, and
            // the single switches further down, read from the same push, override it. For example,
            // bottomSwitch "true" with praiseSwitch "false" leaves like hidden. initBottomView
            // instead combines the master switch with each single switch using AND.
            bottomSwitch?.let {
                binding.sendMsg.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
                binding.bmLike.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
                binding.bmShare.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
                binding.bmShoping.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
                binding.bmHistory.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
            }

            //留言输入框
            val textSwitch: String? = jsonObj.getString("textSwitch")
            textSwitch?.let {
                binding.sendMsg.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
            }

            //语音按钮显示
            val soundsSwitch: String? = jsonObj.getString("soundsSwitch")
            // Turns only the voice entry of the input view on or off; the input's own visibility
            // is left to textSwitch and bottomSwitch.
            soundsSwitch?.let {
                binding.sendMsg.toggleVoiceInput(it.toBoolean())
            }

            val praiseSwitch: String? = jsonObj.getString("praiseSwitch")
            praiseSwitch?.let {
                binding.bmLike.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
            }

            val shareSwitch: String? = jsonObj.getString("shareSwitch")
            shareSwitch?.let {
                binding.bmShare.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
            }

            val productListSwitch: String? =
                jsonObj.getString("productListSwitch")
            productListSwitch?.let {
                binding.bmShoping.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
            }

            val productListType: String? =
                jsonObj.getString("productListType")
            // An empty value is ignored. Otherwise false makes bmShoping open the web page at
            // productListUrl, and true opens the native list.
            productListType?.let {
                if (it.isNotEmpty())
                 portVM.liveData.value?.bottomConfig?.productListType  = it.toBoolean()
            }

            val productListUrl: String? = jsonObj.getString("productListUrl")
            productListUrl?.let {
                portVM.liveData.value?.bottomConfig?.productListUrl= it
            }

            val historySwitch: String? = jsonObj.getString("historySwitch")
            historySwitch?.let {
                binding.bmHistory.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
            }

            val historyTabName: String? = jsonObj.getString("historyTabName")
            historyTabName?.let {
                // Stored for the history dialog, which reads it when bmHistory is clicked. The
                // same key is read again at the end of this handler and broadcast.
                portVM.liveData.value?.bottomConfig?.historyTabName = it
            }

            //直播状态标签显示
            val liveStatusSwitch: String? = jsonObj.getString("liveStatusSwitch")
            liveStatusSwitch?.let {
                binding.includeTop.liveState.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
            }

            //评论量是否显示
            val commentTotalSwitch: String? =
                jsonObj.getString("commentTotalSwitch")
            commentTotalSwitch?.let {
                binding.includeTop.comment.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
                checkLiveTitleVisible()
            }

            //点赞量是否显示
            val praiseTotalSwitch: String? =
                jsonObj.getString("praiseTotalSwitch")
            praiseTotalSwitch?.let {
                binding.includeTop.like.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
                checkLiveTitleVisible()
            }

            //观察量是否显示
            val seeTotalSwitch: String? =
                jsonObj.getString("seeTotalSwitch")
            seeTotalSwitch?.let {
                binding.includeTop.look.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
                checkLiveTitleVisible()
            }

            //分享量是否显示
            val shareTotalSwitch: String? =
                jsonObj.getString("shareTotalSwitch")
            shareTotalSwitch?.let {
                binding.includeTop.share.visibility =
                    if (it.toBoolean()) View.VISIBLE else View.GONE
                checkLiveTitleVisible()
            }

            //倒计时是否显示
            val countdownSwitch: String? =
                jsonObj.getString("countdownSwitch")
            countdownSwitch?.let {
                // The countdown switch only takes effect while the live has not started (a push
                // before the detail has come is left to the detail's own countdown setting).
                if (portVM.liveData.value?.let { live -> getLiveStatus(live) } == "未开始") {
                    binding.includeCountdown.root.visibility =
                        if (it.toBoolean()) View.VISIBLE else View.GONE
                }

            }

            //倒计时区域
            val countdownArea: String? =
                jsonObj.getString("countdownArea")
            // The value must be numeric text, because toInt throws NumberFormatException
            // otherwise. See countdown for how each number places the block.
            countdownArea?.let {
                countdown(countdownArea.toInt())
            }

            val countdownContent: String? =
                jsonObj.getString("countdownContent")
            countdownContent?.let {
                binding.includeCountdown.countdownTitle.text = it
            }

            //直播logo
            val liveIcon: String? = jsonObj.getString("liveIcon")
            liveIcon?.let {
                Glide.with(baseContext).load(liveIcon)
                    .into(binding.includeTop.liveIcon)
            }

            // The pushed theme color tints the status and reservation labels, the countdown time
            // and the tab bar at once.
            val themeColor: String? = jsonObj.getString("themeColor")
            themeColor?.let {
                val parseColor = parseColor(themeColor)
                val csl = ColorStateList.valueOf(parseColor)
                TextViewCompat.setCompoundDrawableTintList(
                    binding.includeTop.liveState,
                    csl
                )
                TextViewCompat.setCompoundDrawableTintList(
                    binding.includeTop.summaryState,
                    csl
                )
                binding.includeCountdown.countdownTime.setTextColor(parseColor)
                binding.includeTabView.tabLayout.setTabTextColors(
                    Color.WHITE,
                    parseColor
                );
                binding.includeTabView.tabLayout.setSelectedTabIndicatorColor(
                    parseColor
                );
            }

            val backgroundColor: String? = jsonObj.getString("backgroundColor")
            backgroundColor?.let {
                val parseColor = parseColor(backgroundColor)
                binding.liveBg.setBackgroundColor(parseColor)
            }

            val backgroundUrl: String? = jsonObj.getString("backgroundUrl")
            backgroundUrl?.let {
                Glide.with(this).load(backgroundUrl).into(binding.liveBg)
            }

            // Reposted on the bus so that other observers of "historyTabName" get the new name;
            // bottomConfig was already updated above.
            val tabName = jsonObj.getString("historyTabName")
            tabName?.apply {
                LiveDataBus.with("historyTabName").postValue(this)
            }

        })

        // Actions requested by the recommend seat items. Each path calls the payload's success()
        // only after its own request succeeds, and a like from here is sent at once instead of
        // waiting for the batch event.
        LiveDataBus.with("recommendSeat").observe(this, Observer {
            when ((it as LiveTaskAdapterPostType).type) {
                LiveTaskAdapter.LiveTaskAdapterClickType_ZAN -> {
                    likeClick(onSuccess = { _ ->
                        it.success()
                    }, isLikeClickByOne = true)
                }
                LiveTaskAdapter.LiveTaskAdapterClickType_SHARE -> {
                    shareClick { it.success() }
                }
                // Posted as a plain text comment (type 0) using the payload's content.
                // SubmitCommentCallback receives the payload, so it can report back to it.
                LiveTaskAdapter.LiveTaskAdapterClickType_COMMENT -> {
                    Network().goWithHeader(
                        ApiService.api.submitDetailComment(
                            CommentContent().apply {
                                accountId =
                                    XSBCoreApplication.getInstance().account?.id ?: ""
                                type = 0
                                text = it.content
                                liveId = portVM.currentLiveId.toInt()
                            }),
                        SubmitCommentCallback(this, it)
                    )
                }
            }
        })

        // Each of the four seat slots gets its own configuration. Nothing is changed when the
        // query returns null.
        portVM.querySeatLD.observe(this) {
            if (it != null) {
                binding.includeTop.left.initBanner(
                    portVM.currentLiveId,
                    it.left,
                    lifecycle
                )
                binding.right1.initBanner(
                    portVM.currentLiveId,
                    it.right1,
                    lifecycle
                )
                binding.right2.initBanner(
                    portVM.currentLiveId,
                    it.right2,
                    lifecycle
                )
                binding.right3.initBanner(
                    portVM.currentLiveId,
                    it.right3,
                    lifecycle
                )
            }
        }

        // Unlike the stats push, this observer only seeds the local like and share counters and
        // never raises them. The shown numbers are still the larger of the pushed and local
        // values.
        portVM.immediatelyLD.observe(
            this, {

                val topView = binding.includeTop
                topView.look.text = "观看${(it.watchTotal ?: 1).formatNumber()}"

                //首次，没有变量值，初始化
                if (mineLikeClickCount == -1L) {
                    mineLikeClickCount = it.praiseTotal ?: 0
                }
                //仅第一次进入时候，赋值分享和点赞
                if (mineShareCount == -1L) {
                    mineShareCount = it.shareTotal ?: 0
                }
                setLikeNum(
                    max(
                        it.praiseTotal ?: 0,
                        mineLikeClickCount
                    )
                )
                topView.comment.text = "评论${(it.commentTotal ?: 0).formatNumber()}"
                setShareNum(
                    max(
                        it.shareTotal ?: 0,
                        mineShareCount
                    )
                )
            }
        )

        // The center dialog appears only when showCenter is exactly 1, with centerTime passed as a
        // Long or null. place 0 maps to the top-left slot and 1 to 3 to right1 to right3; any
        // other place only gets the dialog, if any.
        liveVM.operationalItemOnlineLiveData.observe(this) {
            if (it.showCenter != null && it.showCenter == 1) {
                CenterDialog(this, it, it.centerTime?.toLong()).show()
            }

            when (it.place) {
                0 -> {
                    binding.includeTop.left.setData(
                        portVM.currentLiveId,
                        it,
                        lifecycle
                    )
                }
                1 -> {
                    binding.right1.setData(
                        portVM.currentLiveId,
                        it,
                        lifecycle
                    )
                }
                2 -> {
                    binding.right2.setData(
                        portVM.currentLiveId,
                        it,
                        lifecycle
                    )
                }
                3 -> {
                    binding.right3.setData(
                        portVM.currentLiveId,
                        it,
                        lifecycle
                    )
                }
            }
        }

        // The removed item is offered to all four slots, because the push does not say which slot
        // held it.
        liveVM.operationalItemOfflineDeleteLiveData.observe(this) {
            binding.includeTop.left.delData(portVM.currentLiveId, it, lifecycle)
            binding.right1.delData(portVM.currentLiveId, it, lifecycle)
            binding.right2.delData(portVM.currentLiveId, it, lifecycle)
            binding.right3.delData(portVM.currentLiveId, it, lifecycle)
        }

        // Comment type follows the content: 0 for text only, 1 when images are attached, and 2 for
        // voice in sendVoice.
        binding.sendMsg.registerInputListener(object : InputView.InputListener {
            override fun sendMessage(text: String?, images: List<String>) {
                Network().goWithHeader(
                    ApiService.api.submitDetailComment(
                        CommentContent().apply {
                            accountId =
                                XSBCoreApplication.getInstance().account?.id ?: ""
                            type = if (images.isEmpty()) 0 else 1
                            this.text = text
                            img = images
                            liveId = portVM.currentLiveId.toInt()
                        }),
                    CommentSentCallback(this@LiveRoomActivity),
                    CommentSendFailed
                )
            }

            override fun requestPermission(vararg permissions: String) {
                PowerUtils.getPermission(
                    UpdateInputTypeCallback(this@LiveRoomActivity),
                    *permissions
                )

            }

            override fun sendVoice(voiceUrl: String?, voiceDuration: Int) {
                Network().goWithHeader(
                    ApiService.api.submitDetailComment(
                        CommentContent().apply {
                            accountId =
                                XSBCoreApplication.getInstance().account?.id ?: ""
                            type = 2
                            audio = voiceUrl
                            // The duration arrives in milliseconds and is cut down to whole
                            // seconds by integer division, for example 4500 becomes 4.
                            audioSecond = voiceDuration / 1000
                            liveId = portVM.currentLiveId.toInt()
                        }),
                    VoiceSentCallback(this@LiveRoomActivity),
                    VoiceSendFailed
                )
            }
        })

        // Every new tab list replaces the pager adapter through resetTab.
        liveVM.liveTabData.observe(this) {
            resetTab(it.tabList)
        }
    }

    /**
     * 切换选项卡
     */
    private fun resetTab(data: List<Tab>?) {
        // A fresh adapter and TabLayoutMediator are created on each call, and tab titles come from
        // the list by position. The tab bar is made visible only for a non-empty list; it is never
        // hidden again here.
        binding.includeTabView.viewPager.adapter =
            ViewPagerAdapter(data, supportFragmentManager, lifecycle)
        TabLayoutMediator(
            binding.includeTabView.tabLayout, binding.includeTabView.viewPager
        ) { tab: TabLayout.Tab?, position: Int -> tab!!.text = data?.get(position)?.name }
            .attach()
        if (!data.isNullOrEmpty()) {
            // ViewPager2 keeps up to three pages on each side of the current one alive, so a
            // fragment's state survives switching among a few tabs.
            binding.includeTabView.viewPager.offscreenPageLimit = 3
            binding.includeTabView.tabLayout.visibility = View.VISIBLE
        }
        binding.includeTabView.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // The selected position is used as an index into supportFragmentManager's fragment
            // list. The fragment there is refreshed through initData only if it is a BaseFragment,
            // and positions past the end of the list are skipped.
            override fun onPageSelected(position: Int) {
                val fragments = supportFragmentManager.fragments
                if (position >= 0 && position < fragments.size) {
                    val fragment = fragments[position]
                    if (fragment is BaseFragment) {
                        fragment.initData()
                    }
                }
            }
        })
    }

    /**
     * 更新底部菜单样式
     */
    private fun initBottomView(it: LiveDetailsBean) {
        // The master bottomSwitch must be true together with each single switch. A null value
        // counts as off, and a null bottomConfig leaves every control as laid out.
        it.bottomConfig?.let {
            val bottomSwitch = it.bottomSwitch == true
            //当精选商品列表开关关闭时控件隐藏
            binding.bmShoping.visibility =
                if (bottomSwitch && it.productListSwitch == true) View.VISIBLE else View.GONE
            binding.bmShare.visibility =
                if (bottomSwitch && it.shareSwitch == true) View.VISIBLE else View.GONE
            binding.bmLike.visibility =
                if (bottomSwitch && it.praiseSwitch == true) View.VISIBLE else View.GONE
            binding.bmHistory.visibility =
                if (bottomSwitch && it.historySwitch == true) View.VISIBLE else View.GONE
            binding.sendMsg.visibility =
                if (bottomSwitch && it.textSwitch == true) View.VISIBLE else View.GONE
            // The voice entry follows soundsSwitch alone, without the bottomSwitch check.
            binding.sendMsg.toggleVoiceInput(it.soundsSwitch == true)

        }
    }

    /**
     * 更新头部样式
     */
    @SuppressLint("SetTextI18n")
    private fun initTopView(it: LiveDetailsBean) {
        // Fills the top bar from the detail: icon, title, counter visibility, status label,
        // countdown block and reservation button. The close button is wired here too, so it works
        // only after a detail has arrived.
        val topView = binding.includeTop

        Glide.with(baseContext).load(it.liveThemeConfig?.liveIcon)
            .into(topView.liveIcon)
        topView.liveTitle.text = it.name
        it.topConfig?.let { topConfig ->
            //是否显示 为 true 时显示 否则不显示
            topView.look.visibility =
                if (topConfig.seeTotalSwitch == true) View.VISIBLE else View.GONE
            topView.like.visibility =
                if (topConfig.praiseTotalSwitch == true) View.VISIBLE else View.GONE
            topView.comment.visibility =
                if (topConfig.commentTotalSwitch == true) View.VISIBLE else View.GONE
            topView.share.visibility =
                if (topConfig.shareTotalSwitch == true) View.VISIBLE else View.GONE

            //直播状态标签显示
            topView.liveState.visibility =
                if (topConfig.liveStatusSwitch == true) View.VISIBLE else View.GONE
            getLiveStatus(
                topView.liveState,
                it.playback,
                it.startTime,
                it.endTime
            )


            /**
             * 未开播前显示
             */
            binding.includeCountdown.countdownTitle.text = topConfig.countdownContent
            binding.includeCountdown.countdownTime.text = getStartTimeData(it.startTime)
            // A missing theme color falls back to "#ffffff" for the countdown time.
            binding.includeCountdown.countdownTime.setTextColor(parseColor(it.liveThemeConfig?.themeColor ?: "#ffffff"))

            countdown(
                topConfig.countdownArea
            )

            // The countdown shows only when its switch is on and shouldShowReservation accepts the
            // start time, and a missing start time is passed as an empty string. initThemeConfig
            // sets the same countdown texts earlier; the values here win because this runs later.
            val visible =
                if (topConfig.countdownSwitch == true && shouldShowReservation(
                        it.startTime ?: ""
                    )
                ) View.VISIBLE else View.GONE
            binding.includeCountdown.root.visibility = visible

        }
        // Run after the counters' visibility has been set, because the title's alignment depends
        // on it.
        checkLiveTitleVisible()
        val summaryState = topView.summaryState
        // The reservation button uses the same start-time test as the countdown, but does not
        // depend on countdownSwitch.
        summaryState.visibility =
            if (shouldShowReservation(
                    it.startTime ?: ""
                )
            ) View.VISIBLE else View.GONE
        binding.includeTop.close.setOnClickListener {
            finish()
        }
    }

    /**
     * 检查标题显示 当 观看 评论 分享 点赞 是否都为 不显示，标题的 靠齐方式修改
     */
    private fun checkLiveTitleVisible() {
        // If any of the four counters is visible, the title's bottom constraint is removed so that
        // it sits above them. If all are hidden, the title is pinned to the bottom of the icon.
        // The params are assigned back so the layout picks up the change.
        val topView = binding.includeTop
        val liveIcon = topView.liveIcon
        val layoutParams = topView.liveTitle.layoutParams as ConstraintLayout.LayoutParams
        val look = topView.look
        val comment = topView.comment
        val share = topView.share
        val like = topView.like
        if (look.visibility == View.VISIBLE || comment.visibility == View.VISIBLE || share.visibility == View.VISIBLE || like.visibility == View.VISIBLE) {
            layoutParams.bottomToBottom = ConstraintSet.UNSET
        } else {
            layoutParams.bottomToBottom = liveIcon.id
        }
        topView.liveTitle.layoutParams = layoutParams

    }

    /**
     * 评论成功埋点
     */
    fun commentAnalytics() {
        // Sends the comment-success event with the room's ids, channel, title and link. It does
        // nothing before the detail has loaded.
        portVM.liveData.value?.let {
            Analytics.createBuilder(
                applicationContext,
                "A0023",
                "新闻详情页",
                false
            ) //事件ID、事件名称
                .setEventName("发表评论成功")
                .setObjectId(it.id) //直播间ID
                .setSelfObjectId(it.articleId) // 原稿ID
                .setClassId(it.channelId) //栏目ID
                .setClassShortName(it.channelName) //栏目名称
                .setObjectShortName(it.name) //直播标题
                .setLinkUrl(it.link) // 直播地址
                .setObjectType("C01")
                .build()
                .send()
        }
    }

    /**
     * 更新多直播源样式
     */
    private fun initBo(it: LiveDetailsBean) {
        // The multi-source selector is shown only when there are at least two sources. With 0 or 1
        // source the list is hidden (a push may have brought fewer sources than it shows).
        val tabView = binding.includeTabView
        if (it.liveInfo?.size ?: 0 < 2) {
            tabView.multiStationList.visibility = View.GONE
            return
        }
        // A new layout manager and adapter are created on each call, so an older selector list is
        // fully replaced.
        tabView.multiStationList.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        tabView.multiStationList.layoutManager = layoutManager
        val adapter = LiveInfoBOAdapter()
        adapter.setData(it.liveInfo)
        tabView.multiStationList.adapter = adapter
        // The click stores the position in the list's tag, where every other handler reads the
        // selected source. It always plays in horizontal layout, and this class builds this
        // selector only for horizontal types.
        adapter.setOnItemClickListener { _, _, position ->
            val mBean = it.liveInfo!![position]
            tabView.multiStationList.tag = position
            isShowPlaceholder(mBean,true)
        }
    }

    /**
     * 根据不同的直播源 设置不同的UI样式
     *
     * @param it
     */
    private fun initLiveType(it: LiveDetailsBean) {
        // Both players and both tab views start hidden, so each type branch shows only what it
        // needs.
        binding.videoPlayerFull.visibility = View.GONE
        binding.videoPlayer.visibility = View.INVISIBLE
        binding.includeTabView.multiStationList.visibility = View.GONE
        binding.includeTabView.tabLayout.visibility = View.GONE

        // The root tag is cleared, then set to "mustShowFaceUrl" for vertical audio and for the
        // horizontal image-text and audio types. isShowPlaceholder clears it again whenever a
        // configured video plays.
        binding.root.tag = ""
        when (it.type) {
            LiveType.VERTICAL_VIDEO, LiveType.VERTICAL_AUDIO -> {
                isLandscape = false
                if (it.type == LiveType.VERTICAL_AUDIO) {
                    binding.root.tag = "mustShowFaceUrl"
                }
                binding.videoPlayerFull.setIsLive(true)
                binding.videoPlayerFull.setLoop(true)
                binding.videoPlayerFull.setBottomControlHeight(0)
                // Plays source 0, so a present but empty source list throws
                // IndexOutOfBoundsException. A null list passes null, which isShowPlaceholder
                // handles.
                isShowPlaceholder(it.liveInfo?.get(0),false)

                // Vertical types get one fixed comment tab and no TabLayoutMediator, so the tab
                // bar stays hidden.
                binding.includeTabView.viewPager.adapter =
                    ViewPagerAdapter(
                        listOf(Tab("Tab", TabType.COMMENT)
                        ), supportFragmentManager, lifecycle)
            }
            LiveType.HORIZONTAL_IMAGE_TEXT, LiveType.HORIZONTAL_AUDIO -> {
                isLandscape = true
                binding.root.tag = "mustShowFaceUrl"
                binding.videoPlayer.setIsLive(true)
                binding.videoPlayer.setLoop(true)
                binding.videoPlayer.setBottomControlHeight(0)
                binding.videoPlayer.pv_playerView.setResizeMode(
                    AspectRatioFrameLayout.RESIZE_MODE_FILL
                )
                isShowPlaceholder(it.liveInfo?.get(0),true)
                initTab(it)
                initBo(it)
            }
            LiveType.HORIZONTAL_VIDEO -> {
                isLandscape = true
                binding.videoPlayer.setIsLive(true)
                binding.videoPlayer.setLoop(true)
                binding.videoPlayer.setBottomControlHeight(0)
                binding.videoPlayer.pv_playerView.setResizeMode(
                    AspectRatioFrameLayout.RESIZE_MODE_FILL
                )
                isShowPlaceholder(it.liveInfo?.get(0),true)
                initTab(it)
                initBo(it)
            }
            else -> {
                // Any other type, null included, ends the screen after a short toast.
                com.blankj.utilcode.util.ToastUtils.showShort("类型错误")
                finish()
            }
        }
    }

    /**
     * 是否是音频直播 是：展示点位 否：隐藏点位
     *
     */
    private fun isAudioLive(it:LiveInfo?) {
        // The first branch runs for non-audio types with at least one stream URL. It hides the
        // cover views only when a live URL exists, and then applies the theme background color to
        // the root when that color is not blank.
        if ((portVM.liveData.value?.type != LiveType.HORIZONTAL_AUDIO && portVM.liveData.value?.type != LiveType.VERTICAL_AUDIO) && (!it?.liveStreamUrl.isNullOrEmpty() || !it?.backStreamUrl.isNullOrEmpty())) {
            if(!it?.liveStreamUrl.isNullOrEmpty()){
                binding.space.visibility = View.INVISIBLE
                binding.verticalCover.visibility = View.GONE
                binding.spaceFull.visibility = View.GONE
            }

            portVM.liveData.value?.liveThemeConfig?.backgroundColor?.let { color ->
                if (color.isNotBlank()) {
                    binding.root.setBackgroundColor(parseColor(color))
                }
            }
        } else {
            // Audio types, and sources without any stream URL, show the source's faceUrl as a
            // cover: in the space view when horizontal, in verticalCover otherwise.
            if (isLandscape) {
                Glide.with(this).load(it?.faceUrl)
                    .into(binding.space)
                binding.space.visibility = View.VISIBLE

            } else {
                Glide.with(this).load(it?.faceUrl)
                    .into(binding.verticalCover)
                binding.verticalCover.visibility = View.VISIBLE
            }
        }

    }
    /**
     * 预约显示
     * 判断是否是未开始状态显示预约
     */
    private fun isShowPlaceholder(it: LiveInfo?,isLandscape:Boolean) {
        // Needs portVM.liveData.value to be set, because the status is read from it with !!. Both
        // players are stopped and the covers reset before the branch, so each call starts from a
        // clean state. The status label and reservation button are refreshed from the stored
        // detail, not from the source passed in.
        binding.space.visibility = View.INVISIBLE
        binding.spaceFull.visibility = View.GONE
        binding.videoPlayer.stop()
        binding.videoPlayerFull.stop(true)
        val summaryState = binding.includeTop.summaryState
        summaryState.visibility =
            if (shouldShowReservation(
                    portVM.liveData.value?.startTime ?: ""
                )
            ) View.VISIBLE else View.GONE
        val video = portVM.liveData.value?.liveThemeConfig?.video


        portVM.liveData.value?.let {
            getLiveStatus(
                binding.includeTop.liveState,
                it.playback,
                it.startTime,
                it.endTime
            )
        }

        // The status text picks the branch: not started, in progress, ended, or playback. Any
        // other value leaves both players stopped and the covers reset.
        when (getLiveStatus(portVM.liveData.value!!)) {
            "未开始" -> {
                WatchTimeManager.isLive = false
                // Before the start, a configured theme video wins over the cover image. The
                // horizontal player is used when the layout is horizontal, and the full-screen
                // player with fit scaling otherwise.
                if (!portVM.liveData.value?.liveThemeConfig?.video.isNullOrEmpty()) {
                    //存在配置视频地址时播放配置视频
                    binding.root.tag = ""
                    if (isLandscape) {
                        binding.videoPlayer.play(video)
                        binding.videoPlayer.visibility = View.VISIBLE
                        binding.space.visibility = View.INVISIBLE
                    } else {//竖屏视频使用全屏播放器加载配置视频地址
                        binding.videoPlayerFull.pv_playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                        binding.videoPlayerFull.play(video)
                        binding.videoPlayerFull.visibility = View.VISIBLE
                        binding.verticalCover.visibility = View.GONE
                    }
                } else {
                    // Without a configured video, both players are released and the source's
                    // faceUrl is shown as a static cover in place of the player that matches the
                    // orientation.
                    binding.videoPlayerFull.release()
                    binding.videoPlayer.release()
                    if (isLandscape) {
                        Glide.with(this).load(it?.faceUrl)
                            .into(binding.space)
                        binding.space.visibility = View.VISIBLE
                        binding.videoPlayer.visibility = View.GONE
                    } else {
                        Glide.with(this).load(it?.faceUrl)
                            .into(binding.spaceFull)
                        binding.spaceFull.visibility = View.VISIBLE
                        binding.videoPlayerFull.visibility = View.GONE
                    }

                }
            }
            "进行中" -> {
                // Only a non-empty liveStreamUrl is played, in the player that matches the
                // orientation. isAudioLive then decides whether a cover image goes on top.
                binding.videoPlayerFull.release()
                binding.videoPlayer.release()
                WatchTimeManager.isLive = true
                it?.liveStreamUrl.let { url ->
                    if (url?.isNotEmpty() == true) {
                        if (isLandscape) {
                            binding.videoPlayer.play(it?.liveStreamUrl)
                            binding.videoPlayer.visibility = View.VISIBLE
                            binding.space.visibility = View.INVISIBLE
                        } else {
                            binding.videoPlayerFull.play(it?.liveStreamUrl)
                            binding.videoPlayerFull.visibility = View.VISIBLE
                        }
                    }
                }
                isAudioLive(it)
            }
            "已结束" -> {
                // The ended and playback states are handled the same way: backStreamUrl is played
                // with visible playback controls, and isLandscape picks which player shows them.
                binding.videoPlayerFull.release()
                binding.videoPlayer.release()
                WatchTimeManager.isLive = true
                if (isLandscape) {
                    showBottomVideoControlView(false)
                    binding.videoPlayer.play(it?.backStreamUrl)
                } else {
                    showBottomVideoControlView(true)
                    binding.videoPlayerFull.play(it?.backStreamUrl)
                }
                isAudioLive(it)
            }
            "回放" -> {
                binding.videoPlayerFull.release()
                binding.videoPlayer.release()
                WatchTimeManager.isLive = true
                if (isLandscape) {
                    showBottomVideoControlView(false)
                    binding.videoPlayer.play(it?.backStreamUrl)
                } else {
                    showBottomVideoControlView(true)

                    binding.videoPlayerFull.play(it?.backStreamUrl)
                }
                isAudioLive(it)
            }
            else -> {
            }
        }
    }

    /**
     * Switches a player to on-demand mode: a 25dp control bar on the vertical player or 30dp on
     * the horizontal one, with the full-screen button and the speed control hidden.
     */
    private fun showBottomVideoControlView(isVerticalVideo: Boolean = false) {
        val videoPlayerView =
            if (isVerticalVideo) binding.videoPlayerFull else binding.videoPlayer

        videoPlayerView.apply {
            setIsLive(false)
            setBottomControlHeight(dp(if (isVerticalVideo) 25F else 30F))
            img_full.visibility = View.GONE
            showSpeed(View.GONE)
            visibility = View.VISIBLE
        }
    }

    /**
     * 设置倒计时样式
     * @param countdownArea 倒计时区域 0：居中 1：底部对齐 2及其他：位于上方
     */
    private fun countdown(countdownArea: Int?) {
        // The block is always centered horizontally on space. The vertical constraints are cleared
        // first, so the one set for the chosen area is the only one left: 0 centers it on space, 1
        // aligns it to space's bottom, and 2, null or any other value puts it just above space.
        val spaceId = binding.space.id
        val includeCountdown = binding.includeCountdown.root
        val countdownLayoutParams = includeCountdown.layoutParams as ConstraintLayout.LayoutParams
        countdownLayoutParams.startToStart = spaceId
        countdownLayoutParams.endToEnd = spaceId
        countdownLayoutParams.topToTop = ConstraintSet.UNSET
        countdownLayoutParams.bottomToBottom = ConstraintSet.UNSET
        countdownLayoutParams.bottomToTop = ConstraintSet.UNSET
        when (countdownArea) {
            0 -> {
                countdownLayoutParams.topToTop = spaceId
                countdownLayoutParams.bottomToBottom = spaceId
            }
            1 -> {
                countdownLayoutParams.bottomToBottom = spaceId
            }
            2 -> {
                countdownLayoutParams.bottomToTop = spaceId
            }
            else -> {
                countdownLayoutParams.bottomToTop = spaceId
            }
        }
        // ConvertUtils.dp2px turns 13 into pixels for the bottom margin.
        countdownLayoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(13F))
        // Assigning the params back is what makes the new constraints take effect.
        includeCountdown.layoutParams = countdownLayoutParams
    }

    /**
     * 画面背景更新
     *
     * @param it
     */
    private fun initThemeConfig(it: LiveDetailsBean?) {
        // Does nothing when the detail or its theme config is missing. The theme color here goes
        // through Color.parseColor, which throws IllegalArgumentException on text it cannot read.
        it?.liveThemeConfig?.let { themeConfig ->
            //直播状态主题色
            themeConfig.themeColor?.let { themeColor ->
                val parseColor = Color.parseColor(themeColor)

                val csl = ColorStateList.valueOf(parseColor)
                TextViewCompat.setCompoundDrawableTintList(
                    binding.includeTop.liveState,
                    csl
                )
                TextViewCompat.setCompoundDrawableTintList(
                    binding.includeTop.summaryState,
                    csl
                )
                binding.includeCountdown.countdownTitle.text = it.topConfig?.countdownContent
                binding.includeCountdown.countdownTime.text = getStartTimeData(it.startTime)
                binding.includeCountdown.countdownTime.setTextColor(parseColor(it.liveThemeConfig?.themeColor ?: "#ffffff"))
                binding.includeTabView.tabLayout.setTabTextColors(
                    Color.WHITE,
                    parseColor
                );
                binding.includeTabView.tabLayout.setSelectedTabIndicatorColor(
                    parseColor
                );
            }

            //直播间背景色
            themeConfig.backgroundColor?.let {
                // The background color is applied first, and a background image, when present, is
                // then loaded into the same view.
                binding.liveBg.setBackgroundColor(parseColor(it))
            }
            //直播间背景图
            themeConfig.backgroundUrl?.let {
                Glide.with(this).load(it).into(binding.liveBg)
            }

        }

    }

    /**
     * 初始化选项卡样式
     *
     * @param it
     */
    private fun initTab(it: LiveDetailsBean) {
        //选项卡
        if (it.templateType == false) {
            binding.includeTabView.viewPager.adapter = ViewPagerAdapter(
                listOf(
                    Tab(
                        "Tab", 1
                    )
                ), supportFragmentManager, lifecycle
            )
            binding.includeTabView.tabLayout.visibility = View.GONE
        } else {
            resetTab(it.tabList)
        }
    }

    override fun initView() {
        // The emoji table is fetched only when it is not already loaded.
        if (EmojiUtils.getAllEmojiMaps().isNullOrEmpty()) {
            EmojiUtils.getNetJson(this, null)
        }
        setContentView(binding.root)
        startReadTime = System.currentTimeMillis()
        // The room id is read from the intent extra "id" before any request is made.
        portVM.liveId = JumpUtils.getString("id", intent)
        // The retry button restarts the whole token and detail chain. The lambda returns false.
        binding.loadingView.setListener { _: View? ->
            initData();false
        }

        // Listens for these local broadcasts with TokenExpiredReceiver until onDestroy unregisters
        // it.
        val intentFilter: IntentFilter = IntentFilter()
        intentFilter.addAction("com.pribevan.xsb.login.success")
        intentFilter.addAction("login_action")
        intentFilter.addAction("bind_action")
        intentFilter.addAction("account_info")
        intentFilter.addAction("oa_action")
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(receiver, intentFilter)
    }

    /**
     * 已登录用户进入直播间时，顶部展示欢迎动画
     */
    private fun joinLiveTip() {
        // Guests get no welcome. For logged-in users the animation starts 500 ms later on the main
        // thread.
        if (!XSBCoreApplication.getInstance().isLogin) {
            return
        }
        val func = {
            val  nick_name = loginByClientBean?.nickName?:XSBCoreApplication.getInstance().account.nick_name
            applyAnimation(binding.welcomeView, nick_name)
        }
        ThreadUtils.runOnUiThreadDelayed(
            func,
            500
        )

    }

    override fun initOnClick() {
        binding.videoPlayer.setVideoInfoListener(object : VideoPlayerView.VideoInfoListener {
            override fun onPlayStateChange(state: Int, videoPlayerView: VideoPlayerView?) {
            }

            // For the image-text type, the error toast is left out when the player had no path or
            // the first source has neither stream URL. In every case the selected source's cover
            // replaces the player that matches the orientation.
            override fun onPlayerError(
                e: ExoPlaybackException?,
                videoPlayerView: VideoPlayerView?
            ) {
                val isOnlyEmpty =
                    portVM.liveData.value?.type == LiveType.HORIZONTAL_IMAGE_TEXT && (videoPlayerView?.path.isNullOrEmpty() || (!portVM.liveData.value?.liveInfo.isNullOrEmpty() && portVM.liveData.value?.liveInfo?.get(0)?.liveStreamUrl.isNullOrEmpty() && portVM.liveData.value?.liveInfo?.get(0)?.backStreamUrl.isNullOrEmpty()))
                if (!isOnlyEmpty)
                    com.blankj.utilcode.util.ToastUtils.showShort("直播地址格式错误")
                val index =
                    binding.includeTabView.multiStationList.tag?.toString()?.toInt() ?: 0
                val liveInfo = portVM.liveData.value?.liveInfo?.get(index)

                if (isLandscape) {
                    Glide.with(this@LiveRoomActivity)
                        .load(liveInfo?.faceUrl)
                        .into(binding.space)
                    binding.space.visibility = View.VISIBLE
                    binding.videoPlayer.visibility = View.GONE
                } else {
                    Glide.with(this@LiveRoomActivity)
                        .load(liveInfo?.faceUrl)
                        .into(binding.spaceFull)
                    binding.spaceFull.visibility = View.VISIBLE
                    binding.videoPlayerFull.visibility = View.GONE
                }
            }

            override fun onRenderedFirstFrame(videoPlayerView: VideoPlayerView?) {
            }
        })

        // The tag stores whether a reservation is held and starts as false. Guests are sent to
        // login with request code 31066, and onActivityResult clicks this button again after a
        // successful login.
        val summaryState = binding.includeTop.summaryState
        summaryState.tag = false
        summaryState.setOnClickListener {
            if (!XSBCoreApplication.getInstance().isLogin) {
                JumpUtils.activityJump(
                    this,
                    R.string.loginregister_bridge_path,
                    31066
                )
            } else {
                val reserved = summaryState.tag == true
                // Asks for the opposite of the current state. The tag and text change only inside
                // the callback, so the button keeps its old state until that callback runs.
                portVM.reserves(!reserved) {
                    if (reserved) {
                        summaryState.tag = false
                        summaryState.text = "预约"
                        com.blankj.utilcode.util.ToastUtils.showShort("预约已取消")
                    } else {
                        summaryState.tag = true
                        summaryState.text = "已预约"
                    }
                }
            }

        }
        binding.bmShoping.setOnClickListener {
            //点击精选商品
            if (portVM.liveData.value != null) {
                // productListType false opens the web page at productListUrl. A true or null type,
                // or a missing bottomConfig, opens the native product list.
                if (portVM.liveData.value?.bottomConfig != null && portVM.liveData.value?.bottomConfig?.productListType==false) {
                    LiveBottomWebDialogFragment(
                        portVM.currentLiveId, Right().apply {
                            url = portVM.liveData.value?.bottomConfig?.productListUrl
                        }
                    ).show(supportFragmentManager, "LiveBottomWebDialogFragment")
                } else {
                    LiveBottomDialogFragment(portVM.currentLiveId).show(
                        supportFragmentManager,"LiveBottomDialogFragment")
                }
            }
        }
        binding.bmLike.setOnClickListener {
            // The heart animation plays on every tap, even before the login check inside
            // likeClick.
            binding.liveView.addFavor()
            likeClick(isLikeClickByOne = false)

        }

        binding.bmShare.setOnClickListener {
            shareClick()
        }

        //历史记录
        binding.bmHistory.setOnClickListener {
            // Nothing happens before the detail and bottomConfig have loaded. Guests go to login
            // with request code 30541, which onActivityResult turns back into a click.
            if (portVM.liveData.value != null && portVM.liveData.value?.bottomConfig != null) {
                if (!XSBCoreApplication.getInstance().isLogin) {
                    JumpUtils.activityJump(
                        this,
                        R.string.loginregister_bridge_path,
                        30541
                    )
                } else {
                    LiveHistoryRecommendDialogFragment(portVM.currentLiveId,portVM.liveData.value?.bottomConfig?.historyTabName).show(supportFragmentManager, "LiveHistoryRecommendDialogFragment")
                }
            }

        }
    }

    /**
     * 分享点击 执行回调方法
     */
    private fun shareClick(shareSuccess: () -> Unit = ShareClickDefault) {
        // Only works once the detail has loaded. ShareResultCallback receives shareSuccess, and
        // shareClick keeps the dialog for forwarding permission results.
        portVM.liveData.value?.let {
            shareDialog = ShareUtils.show(
                it.articleId.toString(), this,
                UMengToolsInit.ShareBean(
                    it.name, it.link, it.faceImgUrl,
                    null
                ),
                {}, ShareResultCallback(
                    shareSuccess, this
                )
            )
        }
    }



    /**
     * 点赞点击 执行回调函数
     */
    private fun likeClick(onSuccess: (Any?) -> Unit = LikeClickDefault, isLikeClickByOne: Boolean) {
        // Guests go to login with request code 31062, and onActivityResult replays a bmLike click
        // after login. Logged-in users see the local count go up at once. The server gets the
        // running total right away only when isLikeClickByOne is true; otherwise it waits for the
        // likeClickNetSubmit bus event.
        portVM.liveData.value?.let {
            if (!XSBCoreApplication.getInstance().isLogin) {
                JumpUtils.activityJump(
                    this,
                    R.string.loginregister_bridge_path,
                    31062
                )
            } else {
                // Example: three bmLike taps make currentLikeClickCount 3. A like from a recommend
                // seat then makes it 4 and submits 4, and the next batch event submits 4 again if
                // no further taps happen.
                currentLikeClickCount++
                mineLikeClickCount++
                val isLikeClickByOne1 = isLikeClickByOne
                setLikeNum(mineLikeClickCount)

                if (isLikeClickByOne1) {
                    likeClickNetSubmit(currentLikeClickCount, onSuccess)
                }

                Analytics.createBuilder(
                    applicationContext,
                    "A0021",
                    "新闻详情页",
                    false
                ) //事件ID、事件名称
                    .setEventName("点击点赞")
                    .setObjectId(it.id) //直播间ID
                    .setSelfObjectId(it.articleId) // 原稿ID
                    .setClassId(it.channelId) //栏目ID
                    .setClassShortName(it.channelName) //栏目名称
                    .setObjectShortName(it.name) //直播标题
                    .setLinkUrl(it.link) // 直播地址
                    .setObjectType("C01")
                    .build()
                    .send()
            }
        }
    }

    /**
     * 点赞数据接口提交
     */
    private fun likeClickNetSubmit(mLikeClickCount: Int, onSuccess: (Any?) -> Unit = LikeClickDefault) {
        // Sends the account, the room id and the count as text. PraiseCallback receives onSuccess,
        // so it can call the caller back.
        Network().goWithHeader(
            ApiService.api.getDetailPraise(
                mapOf(
                    "accountId" to XSBCoreApplication.getInstance().account?.id,
                    "liveId" to portVM.liveData.value?.id?.toString(),
                    "count" to mLikeClickCount.toString()
                )
            ), PraiseCallback(onSuccess, this)
        )
    }

    /**
     * Each request code replays the action that was waiting for login, but only if the user is now
     * logged in. 31062 also opens clickCurrentRight when one is pending. The result is always
     * passed on to UMeng and to the input view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMengTools.onActivityResult(this, requestCode, resultCode, data)
        if (requestCode == 31062) {
            if (XSBCoreApplication.getInstance().isLogin) {
                binding.bmLike.performClick()
            }
        }
        if (requestCode == 31066) {
            if (XSBCoreApplication.getInstance().isLogin) {
                binding.includeTop.summaryState.performClick()
            }
        }
        if (requestCode == 30541) {
            if (XSBCoreApplication.getInstance().isLogin) {
                binding.bmHistory.performClick()
            }
        }
        if (requestCode == 31062) {
            if (XSBCoreApplication.getInstance().isLogin && clickCurrentRight != null) {
                clickCurrentRight!!.openTask(portVM.currentLiveId,this,fragmentManager)
                clickCurrentRight = null
                fragmentManager = null
            }
        }
        binding.sendMsg.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels the pending runnable, when both the handler and the runnable are set.
        uploadLoadTimePair?.let {
            val first = it.first
            val second = it.second
            if (first != null && second != null) {
                first.removeCallbacks(second)
            }
        }

        liveVM.leaveRoom()

        // Any exception from releasing the seat slots or unregistering the receiver is caught and
        // ignored, so onDestroy carries on to the read-time upload.
        try {
            binding.includeTop.left.destroy()
            binding.right1.destroy()
            binding.right2.destroy()
            binding.right3.destroy()
            LocalBroadcastManager.getInstance(applicationContext)
                .unregisterReceiver(receiver)
        } catch (e: Exception) {
        }

        // The read time is uploaded only when a detail with an article id was loaded.
        if (portVM.liveData.value != null && portVM.liveData.value?.articleId != null) {
            uploadNewsReadTime(portVM.liveData.value?.articleId.toString(), startReadTime)
        }
    }

    override fun onPause() {
        super.onPause()
        if (analytics != null) {
            // Example: resumed at 1000 ms and paused at 6000 ms gives 5000, which is above 10, so
            // the event is sent; a pause within 10 ms of resuming sends nothing.
            resumeTime = System.currentTimeMillis() - resumeTime
            if (resumeTime > 10) {
                // >10ms才上报
                analytics!!.send()
            }
            analytics = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts a new stay-time measurement on each resume. Before the detail has loaded nothing
        // is built, and the liveData observer calls onPageStart once the detail arrives.
        onPageStart()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded only while the share dialog exists and is showing.
        val isShowing:Boolean? = shareDialog!=null&&shareDialog!!.isShowing
        if (isShowing!=null&&isShowing) {
            shareDialog!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun onPageStart() {
        // Builds the stay-time event but does not send it; onPause decides whether to send it.
        portVM.liveData.value?.let { it ->
            val builder = Analytics.createBuilder(
                applicationContext, "APS0010", "新闻详情页", true
            ) //事件ID、事件名称
                .setEventName("页面停留时长")
                .setObjectId(it.id) //直播间ID
                .setSelfObjectId(it.articleId) // 原稿ID
                .setClassId(it.channelId) //栏目ID
                .setClassShortName(it.channelName) //栏目名称
                .setObjectShortName(it.name) //直播标题
                .setLinkUrl(it.link) // 直播地址
                .setObjectType("C01")
            analytics = builder.build()
            analyticsBuilder = builder
            resumeTime = System.currentTimeMillis()
        }
    }

    /**
     * 设置点赞数
     */
    fun setLikeNum(num: Long?) {
        // A null count is shown as 0.
        binding.includeTop.like.text = "点赞${(num ?: 0).formatNumber()}"
    }

    /**
     * 设置分享数
     */
    fun setShareNum(num: Long?) {
        // A null count is shown as 0, using the same formatting as the like label.
        binding.includeTop.share.text = "分享${(num ?: 0).formatNumber()}"
    }
}

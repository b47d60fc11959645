/*
 * A FrameLayout that holds a hidden panel above the news list, grown by dragging and opened to
 * full screen. While the user pulls down, setHeightAdd grows the panel's height, fades it in and
 * scales its content up. open or openNow expand it to screenHeight and push a related view down by
 * the same amount, and close animates both back. What the panel shows comes from the
 * NewsUnderFloorResponse config stored as an application tag: a web page, a paged article list, or
 * neither. openStatus (0 closed, 1 opening, 2 open, 3 closing) gates touch, drag and drawing, and
 * status bar text colour is switched on open, close and list scroll.
 */
package com.pribevan.widget.underFloor

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.application.NewsApplication
import com.pribevan.listener.OnItemClickListener
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.StatusBarUtils
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.LogUtils
import com.pribevan.utils.NewsJumpUtils
import com.pribevan.utils.Utils
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.NewsHeaderUnderfloorViewBinding
import com.pribevan.xsb_news.databinding.NewsLayoutNewsUnderFloorViewBinding
import com.pribevan.xsb_news.fragment.NewsFragment
import com.pribevan.xsb_news.request.NewsListRequest
import com.pribevan.xsb_news.response.NewsListResponse
import com.pribevan.xsb_news_common.VideoPlayerViewManager
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter
import com.pribevan.xsb_news_common.bean.NewsBean

class NewsUnderFloorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * Assigned from the response in initUnderFloorDataView. It is read for status bar colour,
     * title background mode and scroll fading, and stays null until a config arrives.
     */
    var config: NewsUnderFloorConfig? = null
    /**
     * True only when config.open is exactly true. It gates open, setHeightAdd, dispatchDraw and
     * setWeatherLogo.
     */
    var hasUnderFloorData = false//内容蒙层是否有数据
    /**
     * The setter applies the logo right away, but setWeatherLogo does nothing until data is
     * present and the title is visible. initUnderFloorDataView calls it again once the title is
     * shown.
     */
    var icons: List<String>? = null
        set(value) {
            field = value
            setWeatherLogo()
        }
    /**
     * Measured height of the header image, stored after Glide delivers it. While it is 0,
     * onRecyclerViewScrolled returns early and the title never fades.
     */
    var imgBgHeight = 0
    /**
     * Collapsed height. close animates the root back to it, and setHeightAdd adds the drag
     * distance to it. It is 0 until setInitHeight is called.
     */
    private var initiallyHeight = 0
    private var newsBeanListAdapter: NewsBeanListAdapter? = null
    /**
     * Setting the fragment tags the web view with it and caches the fragment's status bar flag,
     * defaulting to true when absent. It then immediately builds the panel from response, so
     * response must already hold the wanted data.
     */
    var newsFragment: NewsFragment<*>? = null
        set(value) {
            field = value
            mBinding.webNews.setTag(R.id.tag_fragment, newsFragment)
            isNewsFragmentStatusBarDark = value?.mainTabBean?.isStatusBarDark ?: true
            getUnderFloorData()
        }
    /**
     * Written only inside this class. open, openNow and openEnd move it through 1 to 2, close
     * moves it through 3 to 0.
     */
    var openStatus = 0//0收起 1正在打开 2打开 3正在关闭
        private set
    private var relevancyView: View? = null

    private var animator: ValueAnimator? = null
    /**
     * Set when the header image fails to load. It then forces dark status bar text in openEnd and
     * onRecyclerViewScrolled.
     */
    var titleBgError: Boolean = false
    /**
     * Sum of vertical list scroll deltas while open. close resets it to 0, and openEnd uses it to
     * choose between the stored currentStatus and a freshly computed one.
     */
    var totalScrollY: Int = 0
    /**
     * Multiplier giving showUnderFloorHeight from flashHeight.
     */
    private val showFactor: Float = 2.0f
    /**
     * Content scale at zero drag. setHeightAdd raises it linearly to 1.
     */
    private val startScale = 0.9f
    /**
     * Last status bar flag applied from scrolling, reused by openEnd when the list is scrolled.
     */
    var currentStatus: Boolean = true
    private var isNewsFragmentStatusBarDark: Boolean = true

    private var toUnderFloorText = "新闻二楼，发现更多精彩，请下拉访问"
    private val openDuration = 280L
    private val closeDuration = 280L

    /**
     * -1 means nothing applied yet, 0 means dark text was applied past half fade, 1 means light
     * text. It stops onRecyclerViewScrolled from resetting the status bar on every scroll frame.
     */
    var statusBarDarkFlag = -1

    /**
     * First estimate of the full-screen height: screen height plus status bar. It is replaced by
     * mainView's measured height once layout runs.
     */
    private var screenHeight = DensityUtil.getScreenHeight(XSBCoreApplication.getInstance()) + StatusBarUtils.getStatusBarHeight(
        XSBCoreApplication.getInstance()
    )

    /**
     * Read once at construction. The safe cast yields null when the tag is missing or of another
     * type.
     */
    var response: NewsUnderFloorResponse? = XSBCoreApplication
        .getInstance()
        .getTag(R.id.news_main_NewsUnderFloorResponse) as? NewsUnderFloorResponse?


    //闪点视图波浪高度
    private val quadHeight: Int = DensityUtil.dp2px(context, 20F)
    /**
     * One Path reused by dispatchDraw; it is reset at the start of each draw.
     */
    private var mPath = Path()

    /**
     * 50 dp in pixels, rounded to nearest. For example, density 3 gives 150.5, which becomes 150.
     * Drag below this keeps the panel transparent and skips the clip drawing.
     */
    val flashHeight: Int
    /**
     * Twice flashHeight, for example 300 at density 3. This is where the drag fade reaches full
     * alpha.
     */
    val showUnderFloorHeight: Int

    /**
     * Inflated without attaching; init adds the root as this FrameLayout's only child.
     */
    val mBinding: NewsLayoutNewsUnderFloorViewBinding = NewsLayoutNewsUnderFloorViewBinding
        .inflate(LayoutInflater.from(context), this, false)

    /**
     * Activity view whose measured height is used as the full-screen height. It is null when the
     * context is not an Activity or the view is missing.
     */
    var mainView: View? = null

    /**
     * Kept as a field so the same listener instance can be removed in onDetachedFromWindow.
     */
    private val mainLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateClUnderFloorContentHeight() }

    /**
     * Created lazily on the first register or unregister call.
     */
    private val receiver: BroadcastReceiver by lazy { UnderFloorReceiver(this) }

    /**
     * Starts at alpha 0, so the panel is invisible until a drag or an open makes it visible.
     */
    init {
        LogUtils.log("------------NewsUnderFloorView-----init-NewsUnderFloorResponse---->$response")
        addView(mBinding.root)
        flashHeight = (50 * context.resources.displayMetrics.density + 0.5f).toInt()
        showUnderFloorHeight = (flashHeight * showFactor).toInt()
        StatusBarUtils.setStatusBarHeight(mBinding.viewStatusBar)
        alpha = 0F
        with(mBinding) {
            bottomToMain.setOnClickListener { close() }
        }

        // Must be looked up before initHeight, which depends on whether mainView was found.
        mainView = (context as? Activity)?.findViewById<View>(R.id.news_main_fl_main)

        initHeight()

        // Retry from the loading view's error state reloads the first page. Returning true reports
        // the event as handled.
        mBinding.underFloorLoadingView.setListener {
            getNewsData(LoadType.LOAD)
            true
        }
    }

    /**
     * Activity bottom tab bar, hidden by openEnd and shown again when close finishes.
     */
    private fun getActivityBottomView(): View? {
        return (context as? Activity)?.findViewById(R.id.news_main_bottom_tab_id)
    }

    /**
     * Download progress bar, faded to 0 while open and restored to 1 on close.
     */
    private fun getActivityDownloadProgress(): View? {
        return (context as? Activity)?.findViewById(R.id.news_main_llDownloadProgress)
    }

    /**
     * Fragment root whose bottom padding is cleared while open and restored from a dimension on
     * close.
     */
    private fun getFragmentContentView(): View? {
        return newsFragment?.view
    }

    /**
     * Requests one page of the list. LOAD and FLASH send start null and list_count 0. MORE sends
     * the last item's sort_number and the current item count, so with 20 items loaded it asks for
     * 20 more after item 20. Success hands the items and has_more to rlvNews; a null response is
     * passed as an empty list with no more pages.
     */
    private fun getNewsData(loadType: LoadType) {
        CreateTaskFactory.createTask(
            object : NetCallBack() {

                @MvpNetResult(isSuccess = true)
                fun success(response: NewsListResponse?, loadType: LoadType?) {
                    mBinding.underFloorLoadingView.stopLoading()
                    mBinding.rlvNews.notifyComplete(
                        loadType,
                        response?.article_list ?: ArrayList<NewsBean>(),
                        response?.has_more ?: false
                    )
                }

                @MvpNetResult(isSuccess = false)
                fun fail(errorMsg: String, errorCode: Int, loadType: LoadType?) {
                    // The full error view is shown only when nothing is listed yet. Otherwise the
                    // existing items stay and the list footer shows the load-more error text.
                    if (newsBeanListAdapter?.data.isNullOrEmpty()) {
                        Utils.showLoadingError(mBinding.underFloorLoadingView, errorCode)
                    }
                    mBinding.rlvNews.stopFlashOrLoad(
                        loadType,
                        context.getString(R.string.news_load_more_error)
                    )
                }

            },
            loadType,
            NewsApplication.getApi().fetchUnderFloorArticleList(
                NewsListRequest().apply {
                    this.start =
                        if (loadType === LoadType.MORE) newsBeanListAdapter?.data?.last()?.sort_number else null
                    this.size = 20
                    this.list_count =
                        (if (loadType === LoadType.MORE) newsBeanListAdapter?.data?.size else 0) ?: 0
                }
            ),
            0
        )
    }

    /**
     * Rebuilds the panel from the response read at construction.
     */
    private fun getUnderFloorData() {
        initUnderFloorDataView(response)
    }

    /**
     * 是否滑动到底部了
     */
    private fun hasBottom(): Boolean {
        // With the web page showing, this is always false, so the swipe-to-close gesture is never
        // armed over the web content.
        if (mBinding.webNews.visibility == View.VISIBLE) {
            return false
        }
        val layoutManager = mBinding.rlvNews.layoutManager as LinearLayoutManager
        val position = layoutManager.findLastCompletelyVisibleItemPosition()
        val lastView = layoutManager.findViewByPosition(position)
        // True when the fully visible last item is the load-more footer and there are no more
        // pages. It is also true when the list cannot scroll further up, that is, when it rests at
        // its top.
        return (position != RecyclerView.NO_POSITION && lastView != null && lastView == mBinding.rlvNews.loadMoreView
                && !mBinding.rlvNews.isHasMore) || !mBinding.rlvNews.canScrollVertically(-1)
    }

    /**
     * Runs after mainView's next layout pass so measuredHeight is non-zero. Without mainView it
     * only recomputes the estimate using this view's context.
     */
    private fun initHeight() {
        if (mainView != null) {
            mainView?.post { updateClUnderFloorContentHeight() }
        } else {
            screenHeight = DensityUtil.getScreenHeight(XSBCoreApplication.getInstance()) + StatusBarUtils.getStatusBarHeight(context)
        }
    }

    /**
     * Both adapter click hooks route to onItemClick. The scroll listener drives the title fade and
     * forwards state and position to the adapter's own handlers.
     */
    private fun initNewsBeanListAdapter() {
        newsBeanListAdapter = NewsBeanListAdapter(context).apply {
            setOnItemClickListener(object : OnItemClickListener<NewsBean> {
                override fun onItemClick(view: View?, t: NewsBean?, position: Int) {
                    this@NewsUnderFloorView.onItemClick(view, t, position)
                }
            })
            setItemClickListener2(object : OnItemClickListener<NewsBean> {
                override fun onItemClick(view: View?, t: NewsBean?, position: Int) {
                    this@NewsUnderFloorView.onItemClick(view, t, position)
                }
            })
            setItemMarginEnabled(XSBCoreApplication.getInstance().resources.getBoolean(R.bool.news_list_marginLeftRight))
        }
        mBinding.rlvNews.adapter = newsBeanListAdapter

        mBinding.rlvNews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                //状态改变
                newsBeanListAdapter?.handleScrollState(mBinding.rlvNews, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onRecyclerViewScrolled(recyclerView, dx, dy)
                newsBeanListAdapter?.handleScrollPosition(mBinding.rlvNews, dx, dy)
            }
        })
    }

    /**
     * Final step of every open. It first notifies the listener, then picks status bar text colour.
     * If the list was scrolled, it reuses currentStatus; otherwise it computes one from config and
     * title state. Each is applied only when it differs from the fragment's own flag. It then
     * hides the activity chrome and marks the panel as open.
     */
    private fun openEnd(openUnderFloorOpenedListener: XRecyclerView.XRecyclerViewOpenUnderFloorOpenedListener?) {
        openUnderFloorOpenedListener?.onOpened()
        if (totalScrollY > 0) {
            if (isNewsFragmentStatusBarDark != currentStatus) {
                StatusBarUtils.setAndroidNativeLightStatusBar(context as Activity, currentStatus)
            }
        } else {
            if (isNewsFragmentStatusBarDark != config?.isStatusBarDark) {
                StatusBarUtils.setAndroidNativeLightStatusBar(context as Activity,
                    titleBgError || (config?.background_type == 2 && mBinding.titleBg.alpha > 0.5) || mBinding.viewStatusBar.visibility == View.VISIBLE || (config?.isStatusBarDark == true)
                )
            }
        }
        getActivityBottomView()?.visibility = View.GONE
        getActivityDownloadProgress()?.alpha = 0f
        postDelayed({
            // Runs on this view's handler after a 1 ms delay. Bottom padding, the float view and
            // the home button change after the current message, not inside the animation callback.
            getFragmentContentView()?.run { setPadding(paddingLeft, paddingTop, paddingRight, 0) }
            newsFragment?.hfl_floatView?.alpha = 0F
            mBinding.bottomToMain.alpha = 1f
        }, 1)
        // Set last, so dispatchTouchEvent and dispatchDraw treat the panel as open only after all
        // of the above has run.
        openStatus = 2
    }

    private fun setWeatherLogo() {
        // Both conditions must hold: data loaded and the title bar shown, which happens only when
        // display_navigation_bar is true.
        if (hasUnderFloorData && mBinding.ntvTitle.visibility == View.VISIBLE) {
            if (!icons.isNullOrEmpty()) {

                mBinding.ntvTitle.setWeatherLogo(icons)
            }
        }
    }

    /**
     * Reacts only when mainView has a non-zero measured height that differs from screenHeight. It
     * then adopts that height for the content. If the panel is already open, it also resizes the
     * root and moves the related view's top margin so nothing is left uncovered.
     */
    private fun updateClUnderFloorContentHeight() {
        if (screenHeight != mainView?.measuredHeight
            && mainView?.measuredHeight != 0
        ) {
            mainView?.requestLayout()
            screenHeight = mainView?.measuredHeight ?: screenHeight
            mBinding.clUnderFloorContent.apply {
                layoutParams = layoutParams.apply { height = screenHeight }
            }
            // While closed, the root keeps its drag height; only the content container follows the
            // new height.
            if (openStatus == 2) {
                mBinding.root.apply {
                    layoutParams = layoutParams.apply { height = screenHeight }
                }
                relevancyView?.apply {
                    layoutParams = layoutParams.apply {
                        if (this is ViewGroup.MarginLayoutParams) {
                            topMargin = screenHeight
                        }
                    }
                }

            }
        }
    }


    /**
     * 关闭
     */
    fun close() {
        openStatus = 3

        with(mBinding) {
            viewOver.animate().alpha(1F).start()
        }




        animate().alpha(0F).start()
        ValueAnimator.ofInt(mBinding.root.layoutParams.height, initiallyHeight).apply {
            addUpdateListener {
                mBinding.root.apply {
                    val value = it.animatedValue as Int
                    layoutParams = layoutParams.apply {
                        height = value
                    }
                }
            }
            duration = closeDuration
            start()
        }
        relevancyView?.run {
            val animator = ValueAnimator.ofInt((layoutParams as ViewGroup.MarginLayoutParams).topMargin, 1)
            animator.addUpdateListener {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = it.animatedValue as Int
                }
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    newsFragment?.hfl_floatView?.alpha = 1F
                    // Dark text is kept when the status bar placeholder is shown or the fragment
                    // itself wants dark text.
                    StatusBarUtils.setAndroidNativeLightStatusBar(
                        this@NewsUnderFloorView.context as Activity,
                        mBinding.viewStatusBar.visibility == View.VISIBLE || isNewsFragmentStatusBarDark
                    )
                    openStatus = 0
                    getActivityBottomView()?.visibility = View.VISIBLE
                    getActivityDownloadProgress()?.alpha = 1f
                    getFragmentContentView()?.run {
                        setPadding(
                            paddingLeft,
                            paddingTop,
                            paddingRight,
                            this@NewsUnderFloorView.resources.getDimension(R.dimen.main_content_paddingBottom).toInt()
                        )
                    }
                    // Releases the shared video player so playback started in the panel stops once
                    // it is hidden.
                    VideoPlayerViewManager.getInstance().release()

                    //关闭时 重置ntvTitle设置
                    if (mBinding.rlvNews.visibility == View.VISIBLE) {
                        (mBinding.rlvNews.layoutManager as? LinearLayoutManager)?.apply {
                            scrollToPositionWithOffset(0, 0)
                        }
                        totalScrollY = 0
                        mBinding.ntvTitle.setTitle_mode(2, false)
                        if (config?.background_type == 2 && config?.display_navigation_bar == true) {
                            mBinding.titleBg.alpha = 0f
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            animator.duration = closeDuration
            animator.start()

        }

    }


    /**
     * Children draw first. Then, once the panel has grown at least flashHeight beyond
     * initiallyHeight, everything outside a path is painted white. The path covers the root, and
     * its bottom edge bows downward unless the panel is open.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)

        if (!hasUnderFloorData) {
            return
        }

        mPath.reset()
        // Below the threshold the path stays empty and nothing is painted.
        if (mBinding.root.measuredHeight - initiallyHeight < flashHeight) {
            return
        }
        // While not open, the side edges stop quadHeight above the bottom and a quadratic curve
        // joins them. Its control point is at mid-width and quadHeight below the bottom. For
        // height 1000 and quadHeight 60, the ends are at 940, the control at 1060, and the curve's
        // midpoint lands at 0.25·940 + 0.5·1060 + 0.25·940 = 1000.
        mPath.moveTo(0F, mBinding.root.measuredHeight.toFloat() - if (openStatus != 2) quadHeight else 0)
        mPath.lineTo(0F, 0F)
        mPath.lineTo(mBinding.root.measuredWidth.toFloat(), 0F)
        mPath.lineTo(
            mBinding.root.measuredWidth.toFloat(),
            mBinding.root.measuredHeight.toFloat() - if (openStatus != 2) quadHeight else 0
        )
        // When open, the bottom edge is a straight line, so the clip is the full rectangle.
        if (openStatus == 2) {
            mPath.lineTo(0F, mBinding.root.measuredHeight.toFloat() - if (openStatus == 2) 0 else quadHeight)
        } else {
            mPath.quadTo(
                (mBinding.root.measuredWidth / 2).toFloat(),
                mBinding.root.measuredHeight.toFloat() + quadHeight,
                0F,
                mBinding.root.measuredHeight.toFloat() - quadHeight
            )
        }
        // clipOutPath exists from API 26. Older versions get the same effect through clipPath with
        // Region.Op.DIFFERENCE.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas?.clipOutPath(mPath)
        } else {
            canvas?.clipPath(mPath, Region.Op.DIFFERENCE)
        }
        canvas?.drawColor(Color.WHITE)
    }


    /**
     * rawY of the last ACTION_DOWN seen while the list was at an edge; -1 means none.
     */
    private var downY = -1f
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Unless fully open, the event is reported unhandled and never reaches the children, so
        // the panel ignores touches while dragging, opening or closing.
        if (openStatus != 2) {
            return false
        }
        if (hasBottom()) {
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> downY = ev.rawY
                MotionEvent.ACTION_UP -> {
                    // rawY shrinks when moving up. For example, down at 800 and up at 600 gives
                    // -200, which is below -150, so the panel closes. The event is still passed on
                    // to the children below.
                    if (ev.rawY - downY < -150f) {
                        close()
                    }
                    downY = -1f
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Applies a response: records whether data exists and notifies the fragment with the entry
     * text. It then sets up the title bar or the status bar placeholder and picks the content.
     * content_type 2 loads external_link into the web view, 1 sets up the article list, and any
     * other value hides both. A null config leaves hasUnderFloorData false and changes nothing
     * else.
     */
    fun initUnderFloorDataView(response: NewsUnderFloorResponse?) {
        LogUtils.log("-----------initUnderFloorDataView-initUnderFloorDataView---------->$response")
        hasUnderFloorData = response?.config?.open == true
        if (response?.config?.open == false) {
            return
        }
        response?.config?.let { underFloorConfig ->
            this.config = underFloorConfig
            toUnderFloorText = underFloorConfig.enter_words ?: toUnderFloorText
            newsFragment?.notifyHasUnderFloorData(hasUnderFloorData, toUnderFloorText)
            val ntvTitle = mBinding.ntvTitle
            ntvTitle.civ_titleBg.visibility = View.GONE
            ntvTitle.setShowBg(false)
            if (underFloorConfig.display_navigation_bar) {
                mBinding.viewStatusBar.visibility = View.GONE
                mBinding.titleBg.visibility = View.VISIBLE
                ntvTitle.visibility = View.VISIBLE
                ntvTitle.baseFragment = newsFragment
                ntvTitle.inflateView(underFloorConfig)
                setWeatherLogo()
            } else {
                // config was just set to underFloorConfig, so both lines write the same object.
                // Without a nav bar, the config is forced to request dark status bar text.
                this.config?.is_status_bar_dark = 1
                underFloorConfig.is_status_bar_dark = 1
                mBinding.viewStatusBar.visibility = View.VISIBLE
                mBinding.titleBg.visibility = View.GONE
                ntvTitle.visibility = View.GONE
            }
            if (mBinding.titleBg.visibility == View.VISIBLE) {
                if (underFloorConfig.background_type == 1) {
                    mBinding.titleBg.alpha = 1F
                    // background_type 1 loads title_bg through Glide at its original size, since
                    // Int.MIN_VALUE is Glide's SIZE_ORIGINAL. Other types use the bundled
                    // drawable.
                    Glide.with(mBinding.titleBg).load(underFloorConfig.title_bg)
                        .override(Int.MIN_VALUE).into(mBinding.titleBg)
                } else {
                    mBinding.titleBg.setImageResource(R.drawable.news_under_floor_title_bg)
                }
            }
            when (underFloorConfig.content_type) {
                2 -> {
                    mBinding.underFloorLoadingView.stopLoading()
                    mBinding.webNews.visibility = View.VISIBLE
                    mBinding.rlvNews.visibility = View.GONE
                    newsFragment?.loadUnderfloorWeb(mBinding.webNews, underFloorConfig.external_link)
                }
                1 -> {
                    mBinding.underFloorLoadingView.startLoading()
                    mBinding.webNews.visibility = View.GONE
                    mBinding.rlvNews.visibility = View.VISIBLE
                    if (newsBeanListAdapter == null) {
                        initNewsBeanListAdapter()
                    }
                    // Without gradient mode, the title background is opaque and the list is
                    // re-anchored below the title. topToTop -1 is ConstraintLayout's UNSET, which
                    // drops the top-to-top constraint.
                    if (underFloorConfig.background_type != 2) {
                        mBinding.titleBg.alpha = 1F
                        (mBinding.rlvNews.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            topToTop = -1
                            topToBottom = R.id.ntvTitle
                        }
                    } else {
                        // Gradient mode: the title starts transparent and a header is added to the
                        // list. onRecyclerViewScrolled later fades the title in as that header
                        // scrolls away.
                        mBinding.titleBg.alpha = 0F
                        val headerBinding = NewsHeaderUnderfloorViewBinding.inflate(
                            LayoutInflater.from(context),
                            mBinding.rlvNews,
                            false
                        )
                        // The header image is shown only when there is a title_bg URL and the nav
                        // bar is displayed. The recommend grid is shown only when the entrance
                        // list is non-empty.
                        headerBinding.imgBg.visibility =
                            if (!underFloorConfig.title_bg.isNullOrEmpty() && underFloorConfig.display_navigation_bar) View.VISIBLE else View.GONE
                        headerBinding.rlvTopRecommend.visibility =
                            if (underFloorConfig.function_entrance_list.isNullOrEmpty()) View.GONE else View.VISIBLE
                        // Pushes the grid below the status bar, the title and 20 dp more. For
                        // example, 75 + 150 + 60 gives 285 px.
                        val recommendTopMargin = StatusBarUtils.getStatusBarHeight(context) +
                                resources.getDimensionPixelOffset(R.dimen.news_title_height) +
                                DensityUtil.dp2px(context, 20F)
                        if (headerBinding.rlvTopRecommend.visibility == View.VISIBLE) {
                            headerBinding.rlvTopRecommend.apply {
                                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = recommendTopMargin
                                layoutManager = GridLayoutManager(context, underFloorConfig.recommendsSpanCount)
                                val recommendAdapter: BaseRecyclerAdapter<NewsUnderFloorRecommend, BaseRecycleViewHolder> =
                                    UnderFloorRecommendAdapter(
                                        underFloorConfig.function_entrance_list,
                                        R.layout.news_item_underfloor_recommend_layout
                                    )
                                // Jumps start from the fragment when one is set, otherwise from
                                // the view's context.
                                recommendAdapter.setOnItemClickListener(object : OnItemClickListener<NewsUnderFloorRecommend> {
                                    override fun onItemClick(view: View?, item: NewsUnderFloorRecommend?, position: Int) {
                                        val fragment = newsFragment
                                        if (fragment != null) {
                                            JumpUtils.activityJump(fragment, item?.link)
                                        } else {
                                            JumpUtils.activityJump(context, item?.link)
                                        }
                                    }
                                })
                                adapter = recommendAdapter
                            }
                        }
                        if (headerBinding.imgBg.visibility == View.VISIBLE) {
                            headerBinding.imgBg.apply {
                                setOnClickListener {
                                    val fragment = newsFragment
                                    if (fragment != null) {
                                        JumpUtils.activityJump(fragment, underFloorConfig.jump_link_bg)
                                    } else {
                                        JumpUtils.activityJump(context, underFloorConfig.jump_link_bg)
                                    }
                                }
                                val imgBg = this
                                Glide.with(imgBg).load(underFloorConfig.title_bg)
                                    .listener(object : RequestListener<Drawable> {
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Drawable>?,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            // Returning false lets Glide still deliver its normal
                                            // failure handling to the target.
                                            titleBgError = true
                                            return false
                                        }

                                        override fun onResourceReady(
                                            resource: Drawable?,
                                            model: Any?,
                                            target: Target<Drawable>?,
                                            dataSource: DataSource?,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            // Posted so the height is read after the image view
                                            // has been laid out with the new drawable.
                                            imgBg.post { imgBgHeight = imgBg.measuredHeight }
                                            return false
                                        }
                                    }).into(imgBg)
                            }
                        }
                        mBinding.rlvNews.addHeaderView(headerBinding.root)
                    }
                    // Pull-to-refresh and paging both go through getNewsData with the matching
                    // load type.
                    mBinding.rlvNews.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
                        override fun loadMore() {
                            getNewsData(LoadType.MORE)
                        }

                        override fun onFlash() {
                            getNewsData(LoadType.FLASH)
                        }
                    })
                    // The loading view was started above; success or failure in getNewsData stops
                    // it or replaces it with an error.
                    getNewsData(LoadType.LOAD)
                }
                else -> {
                    mBinding.underFloorLoadingView.stopLoading()
                    mBinding.webNews.visibility = View.GONE
                    mBinding.rlvNews.visibility = View.GONE
                }
            }
            LogUtils.log("-----------initUnderFloorDataView--1---screenHeight-->$screenHeight")
            // Runs for every content type, so the content container always matches the current
            // full-screen height.
            mBinding.clUnderFloorContent.apply {
                layoutParams = layoutParams.apply { height = screenHeight }
            }
            mBinding.bottomToMain.visibility = if (underFloorConfig.display_homepage_btn) View.VISIBLE else View.GONE
            // When the config says to replace the home page, the panel is opened at once through
            // the fragment.
            if (underFloorConfig.replace_home_page && hasUnderFloorData) {
                newsFragment?.openUnderFloorView()
            }
            if (mBinding.ntvTitle.visibility == View.VISIBLE) {
                mBinding.ntvTitle.setTitle_mode(2, false)
            }
        }
    }

    /**
     * Reads the construction-time response, not config. It is true only when replace_home_page is
     * exactly true.
     */
    fun isOpenNow(): Boolean {
        if (response?.config?.replace_home_page == true) {
            return true
        }
        return false
    }

    /**
     * True only after openEnd has run, and until close sets the status to 3.
     */
    fun isOpened(): Boolean {
        return openStatus == 2
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so layout changes update heights only
        // while attached.
        mainView?.viewTreeObserver?.addOnGlobalLayoutListener(mainLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mainView?.viewTreeObserver?.removeOnGlobalLayoutListener(mainLayoutListener)
        animator?.cancel()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    /**
     * Registers for the icon broadcast only when the view is inflated from XML, since
     * onFinishInflate runs only then.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("com.icons.action"))
    }

    /**
     * A non-positive height makes initiallyHeight 187. The root is resized only while closed, so
     * an open or moving panel keeps its size.
     */
    fun setInitHeight(height: Int) {
        initiallyHeight = if (height > 0) height else 187
        if (openStatus == 0) {
            mBinding.root.apply {
                layoutParams=layoutParams.apply {
                    this.height=height
                }
            }
        }
    }

    /**
     * Fades the title background with list scroll in gradient mode while not closed. Alpha is
     * totalScrollY over (imgBgHeight minus title height), clamped to 0..1. With image 600 and
     * title 150, a scroll of 225 gives 0.5, which still counts as light. A scroll of 300 gives
     * 0.67, which switches to dark text and title mode 3.
     */
    fun onRecyclerViewScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (config == null || imgBgHeight == 0 || openStatus == 0 || config?.background_type != 2) {
            return
        }
        totalScrollY += dy
        val alpha: Float = (totalScrollY * 1f) / (imgBgHeight - mBinding.ntvTitle.measuredHeight)

        val temp: Float = if (alpha > 1) 1f else alpha

        val tempAlpha = if (temp < 0) 0f else temp

        if (tempAlpha > 0.5) {
            if (statusBarDarkFlag != 0) {
                statusBarDarkFlag = 0
                //  切换黑色字体
                currentStatus = titleBgError || (config?.background_type == 2) || mBinding.viewStatusBar.visibility == View.VISIBLE || config?.isStatusBarDark == true
                StatusBarUtils.setAndroidNativeLightStatusBar(context as Activity, currentStatus)
                mBinding.ntvTitle.setTitle_mode(3, false)
            }
        } else {
            if (statusBarDarkFlag != 1) {
                statusBarDarkFlag = 1
                //  切换白色字体
                currentStatus = mBinding.viewStatusBar.visibility == View.VISIBLE || config?.isStatusBarDark == true
                StatusBarUtils.setAndroidNativeLightStatusBar(context as Activity, currentStatus)
                mBinding.ntvTitle.setTitle_mode(2, false)
            }
        }

        mBinding.titleBg.alpha = tempAlpha


    }

    /**
     *
     * @param relevancyView  关联的view
     */
    fun open(
        relevancyView: View?,
        duration: Long,
        openUnderFloorOpenedListener: XRecyclerView.XRecyclerViewOpenUnderFloorOpenedListener?,
    ) {
        if (openStatus == 1 || !hasUnderFloorData || (newsFragment?.isHide() == true)) {
            return
        }
        openStatus = 1
        newsFragment?.hfl_floatView?.alpha = 0F
        mBinding.clUnderFloorContent.animate()
            .scaleX(1F)
            .start()
        mBinding.clUnderFloorContent.animate()
            .scaleY(1F)
            .start()
        mBinding.viewOver.animate().alpha(0F).start()
        relevancyView?.apply {
            this@NewsUnderFloorView.relevancyView = this
            val animator = ValueAnimator.ofInt(0, screenHeight)
            animator?.addUpdateListener {
                val value = it.animatedValue as Int
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = value
                }
            }
            animator.duration = duration
            animator.start()
        }

        val animator = ValueAnimator.ofInt(mBinding.root.layoutParams.height, screenHeight)
        animator.apply {
            addUpdateListener {
                mBinding.root.apply {
                    val value = it.animatedValue as Int
                    layoutParams = layoutParams.apply {
                        height = value
                    }
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    openEnd(openUnderFloorOpenedListener)

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            this.duration = duration
            start()
        }

    }

    /**
     * Same as above with the fixed 280 ms openDuration.
     */
    fun open(
        relevancyView: View?,
        openUnderFloorOpenedListener: XRecyclerView.XRecyclerViewOpenUnderFloorOpenedListener?,
    ) {
        open(relevancyView, openDuration, openUnderFloorOpenedListener)
    }


    /**
     * 直接打开内容蒙层
     */
    fun openNow(relevancyView: View?) {
        mBinding.underFloorLoadingView.startLoading()
        this.relevancyView = relevancyView

        openStatus = 1
        with(mBinding) {
            this@NewsUnderFloorView.alpha = 1F
            viewOver.alpha = 0F
            clUnderFloorContent.scaleY = 1F
            clUnderFloorContent.scaleX = 1F
        }

        relevancyView?.apply {
            layoutParams = layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    topMargin = screenHeight
                }
            }
        }

        mBinding.root.apply {
            layoutParams = layoutParams.apply { height = screenHeight }
        }
        mBinding.bottomToMain.alpha = 0F
        openEnd(null)
        postDelayed({
            if (response?.config != null) {
                StatusBarUtils.setAndroidNativeLightStatusBar(context as Activity, response!!.config!!.isStatusBarDark)
            }
        }, 450)
        newsFragment?.hfl_floatView?.alpha = 0F
    }

    /**
     * Follows the pull distance. It is ignored without data or while opening. Alpha is 0 below
     * flashHeight and rises linearly to reach 1 at showUnderFloorHeight. With 150 and 300, a pull
     * of 225 gives 0.5.
     */
    fun setHeightAdd(addHeight: Float) {
        if (!hasUnderFloorData || openStatus == 1) {
            return
        }


        if (addHeight < flashHeight || showUnderFloorHeight - flashHeight == 0) {
            alpha = 0F
        } else {
            alpha = (addHeight - flashHeight) / (showUnderFloorHeight - flashHeight)
        }

        with(mBinding) {
            root.apply {
                layoutParams = layoutParams.apply {
                    height = initiallyHeight + addHeight.toInt()
                }
            }
            // Between showUnderFloorHeight and 2.7 times it, the cover fades as (3·show −
            // pull)/(2·show). With show 300, a pull of 300 gives 1 and a pull of 810 gives 0.15.
            if (addHeight >= showUnderFloorHeight && addHeight <= showUnderFloorHeight * 2.7) {
                viewOver.alpha = (showUnderFloorHeight * 3 - addHeight) / (showUnderFloorHeight * 2)
            }
        }


        // Scale rises from 0.9 by 0.1 over four flashHeights and is capped at 1. With flashHeight
        // 150, a pull of 300 gives 0.95 and 600 gives 1.
        var scale = startScale + addHeight * (1 - startScale) / (4 * flashHeight)
        if (scale > 1F) {
            scale = 1F
        }
        with(mBinding) {
            clUnderFloorContent.scaleY = scale
            clUnderFloorContent.scaleX = scale
        }
    }

    fun onResume() {

    }

    /**
     * Rapid repeat clicks are dropped by ClickTracker. Only NewsBean items open a news page.
     */
    fun onItemClick(view: View?, item: Any?, position: Int) {
        if (ClickTracker.isDoubleClick()) return
        item.apply {
            if (this is NewsBean) {
                NewsJumpUtils.jumpToNews(this, newsFragment, view)
            }
        }
    }
}

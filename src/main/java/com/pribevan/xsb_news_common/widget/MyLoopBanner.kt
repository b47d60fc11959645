/*
 * A CardView that holds a ViewPager2, advances it on a timer, and shows a page indicator as either
 * "n/count" text or a row of RadioButton points. startLoop schedules a TimerTask on a lazily
 * created Timer. Each tick switches to the UI thread and moves the pager one item forward while
 * currentState is 0 and canLoop is true. Attaching to the window starts the loop and detaching
 * stops it. A touch pauses the loop on DOWN and restarts it on UP or CANCEL unless isVideoPlay is
 * set. initPageNum, also reached through bindData, redraws the title and indicator for the current
 * page.
 */
package com.pribevan.xsb_news_common.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RadioButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pribevan.utils.LogUtils
import com.pribevan.xsb_news_common.R
import com.pribevan.xsb_news_common.databinding.NewsMyLoopBannerLayoutBinding
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class MyLoopBanner @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    private lateinit var mBinding: NewsMyLoopBannerLayoutBinding
    // Read from a boolean resource in init. When true the indicator is numeric text, otherwise a
    // row of points.
    private var newsBannerShowNumberIndex = false
    // startLoop does nothing while this is false, and a tick that finds it false stops the loop.
    var canLoop = false
    var isVideoPlay = false
    // Keeps startLoop from scheduling a second task while one is running. Only stopLoop clears it.
    var isLooping = false
    private var lastX = 0f
    private var lastY = 0f
    private var startX = 0f
    private var startY = 0f
    // Set in init to half the platform's scaled touch slop, and used as the minimum drag distance
    // in the touch handling.
    private var touchSlop = 0
    var myLoopBannerListener: MyLoopBannerListener? = null
    private var timerTask: TimerTask? = null

    //最新轮播样式标识
    private var newTabHeaderPointStyle: Int = 2

    var loopTime: Int = 3000//轮播间隔时长
    var currentState = -1//-1：表示未开始循环 0:表示开始循环

    // 是否展示索引
    var showIndex = true

    // Created on the first startLoop call, and every later task is scheduled on this same Timer.
    private val timer: Timer by lazy { Timer() }

    val viewPager2: ViewPager2
        get() = mBinding.viewPager2

    // Cancels the previous task before building a new one, so timerTask refers to at most one
    // task. The task runs on the Timer thread and only posts work when the context is an Activity.
    // For example, currentItem 4 moves to 5 with a smooth scroll.
    private fun getTask(): TimerTask {
        if (timerTask != null) {
            timerTask?.cancel()
            timerTask = null
        }
        timerTask = object : TimerTask() {
            override fun run() {
                (context as? Activity)?.runOnUiThread {
                    if (currentState == 0) {
                        if (!canLoop) stopLoop()
                        else {
                            viewPager2.setCurrentItem(viewPager2.currentItem + 1, true)
                        }
                    }
                }
            }
        }
        return timerTask!!
    }

    init {
        // Inflated with attachToRoot false and then added by hand, so the binding below is bound
        // to this exact root view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.news_my_loop_banner_layout, this, false)
        addView(rootView)

        // For example, a scaled slop of 16 px gives a threshold of 8 px.
        touchSlop = (ViewConfiguration.get(context).scaledTouchSlop / 2)
        initAttrs(attrs)
        mBinding = NewsMyLoopBannerLayoutBinding.bind(rootView)
        context.resources?.let { res ->
            newTabHeaderPointStyle = res.getInteger(R.integer.new_tab_header_point_style)
            newsBannerShowNumberIndex = res.getBoolean(R.bool.news_banner_show_number_index)
        }
        //轮播时候进行缓存策略的优化
        (viewPager2.getChildAt(0) as? RecyclerView)?.apply {
            setItemViewCacheSize(1)
            setHasFixedSize(true)
        }

    }


    // When attrs is null, canLoop stays false and loopTime stays 3000. The typed array is recycled
    // after it is read.
    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.let { set ->
            context.obtainStyledAttributes(set, R.styleable.MyLoopBanner).run {
                canLoop = getBoolean(R.styleable.MyLoopBanner_canLoop, false)
                loopTime = getInteger(R.styleable.MyLoopBanner_loopTime, 3000)
                recycle()
            }
        }
    }

    /**
     * 销毁轮播timer
     */
    private fun onDestroy() {
        // With the state set to -1, a tick already posted to the UI thread leaves the page
        // unchanged.
        currentState = -1
        timerTask?.cancel()
        timerTask = null
    }

    /**
     *此处个timerTask.run()逻辑保持一致
     */
    private fun onStart() {
        currentState = 0
    }


    // Schedules only when looping is allowed, not already running and loopTime is positive. delay
    // is the wait before the first tick and loopTime is the period, so startLoop(0) with loopTime
    // 3000 advances at 0, 3000 and 6000 ms.
    fun startLoop(delay: Long) {
        if (canLoop && !isLooping && loopTime > 0) {
            isLooping = true
            onStart()
            if (currentState == 0) {
                timerTask = getTask()
                timer.schedule(timerTask, delay, loopTime.toLong())
            }
        }
    }

    // Waits one full interval before the first advance.
    fun startLoop() {
        startLoop(loopTime.toLong())
    }

    fun stopLoop() {
        isLooping = false
        onDestroy()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.log("---------onDetachedFromWindow--------->")
        // The loop is stopped before the listener is told about the detach.
        stopLoop()
        myLoopBannerListener?.onDetachedFromWindow(this)
    }

    /**
     * DOWN 不拦截，MOVE 时按滑动方向决定是否禁止父布局拦截
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // DOWN records the start point, and every later MOVE measures its distance from that
        // point.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.rawX
                startX = lastX
                lastY = ev.rawY
                startY = lastY
                return super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                lastX = ev.rawX
                lastY = ev.rawY
                if (viewPager2.isUserInputEnabled) {
                    val moveX = abs(lastX - startX)
                    val moveY = abs(lastY - startY)
                    // Horizontal example with a slop of 8: dx 20 and dy 5 give true, so the parent
                    // is told not to intercept. dx 6 gives false.
                    val mDoDisallowInterceptFlag = if (viewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                        moveX > touchSlop && moveX > moveY//是否授权
                    } else {
                        moveY > touchSlop && moveY > moveX//是否授权
                    }
                    parent.requestDisallowInterceptTouchEvent(mDoDisallowInterceptFlag)
                }
                return super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP ->
                return abs(lastX - startX) > touchSlop || abs(lastY - startY) > touchSlop//放行
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * 接管一下事件向上传递的,是否进行滚动的事件，注意这里的up事件处理
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Pause and resume happen only when looping is enabled and the pager accepts user input.
        if (canLoop && viewPager2.isUserInputEnabled) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // stopLoop clears isLooping, so the startLoop on release can schedule again
                    // with a full-interval delay.
                    stopLoop()
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE,
                MotionEvent.ACTION_UP -> {
                    if (!isVideoPlay) {
                        //视频播放时不重新启用轮播计时，由视频自己带动
                        startLoop()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("SetTextI18n")
    fun initPageNum(currentNum: Int, count: Int, title: String?, tag: String?, isRemoveIndex: Boolean) {
        mBinding.tvBannerTitle.setText(title, if (title.isNullOrEmpty()) null else tag)
        NewsCommonUtils.setVisibility(mBinding.viewZhezhao, if (title.isNullOrEmpty().not() && showIndex) View.VISIBLE else View.GONE)
        NewsCommonUtils.setVisibility(mBinding.tvBannerTitle, if (showIndex) View.VISIBLE else View.GONE)
        // With one page, or with showIndex false, both indicators are cleared and hidden.
        if (count > 1 && showIndex) {
            if (newsBannerShowNumberIndex) {
                NewsCommonUtils.setVisibility(mBinding.llPoint, View.GONE)
                NewsCommonUtils.setVisibility(mBinding.llPageIndex, View.VISIBLE)
                mBinding.tvBannerPageOne.text = "${currentNum % count + 1}"
                mBinding.tvBannerPageTwo.text = "/$count"
            } else {
                NewsCommonUtils.setVisibility(mBinding.llPoint, View.VISIBLE)
                NewsCommonUtils.setVisibility(mBinding.llPageIndex, View.GONE)
                // When isRemoveIndex is true, count points are rebuilt. Otherwise the existing
                // children are reused, and the as? cast skips a missing or non-RadioButton child.
                if (isRemoveIndex) {
                    mBinding.llPoint.removeAllViews()
                    // The range 1 until count + 1 runs count times.
                    for (index in 1 until (count +1)) {
                        val view: View = LayoutInflater.from(context).inflate(when (newTabHeaderPointStyle) {
                            1 -> R.layout.news_item_viewpager_item_point_line_point
                            2 -> R.layout.news_item_viewpager_banner_item_point_long_line
                            else -> R.layout.news_item_viewpager_banner_item_point_line
                        }, mBinding.llPoint, false)
                        mBinding.llPoint.addView(view)
                    }
                    mBinding.llPoint.getChildAt(currentNum % count).let {
                        (it as? RadioButton)?.isChecked = true
                    }
                } else {
                    mBinding.llPoint.getChildAt(currentNum % count).let {
                        (it as? RadioButton)?.isChecked = true
                    }
                }
            }
        } else {
            mBinding.llPoint.removeAllViews()
            mBinding.tvBannerPageOne.text = ""
            mBinding.tvBannerPageTwo.text = ""
            NewsCommonUtils.setVisibility(mBinding.llPoint, View.GONE)
            NewsCommonUtils.setVisibility(mBinding.llPageIndex, View.GONE)
        }
    }

    // When true, this hides viewZhezhao, the title and both indicator containers. When false, both
    // indicator containers are shown.
    fun showOnlyViewPager(isOnlyShowViewPager: Boolean, title: String?) {
        NewsCommonUtils.setVisibility(mBinding.viewZhezhao, if (isOnlyShowViewPager.not() && showIndex && title.isNullOrEmpty().not()) View.VISIBLE else View.GONE)
        NewsCommonUtils.setVisibility(mBinding.tvBannerTitle, if (isOnlyShowViewPager.not() && showIndex) View.VISIBLE else View.GONE)
        NewsCommonUtils.setVisibility(mBinding.llPoint, if (isOnlyShowViewPager) View.GONE else View.VISIBLE)
        NewsCommonUtils.setVisibility(mBinding.llPageIndex, if (isOnlyShowViewPager) View.GONE else View.VISIBLE)
    }

    // Passes its arguments to initPageNum unchanged.
    fun bindData(currentNum: Int, count: Int, title: String?, tag: String?, isRemoveIndex: Boolean) {
        initPageNum(currentNum, count, title, tag, isRemoveIndex)
    }
}

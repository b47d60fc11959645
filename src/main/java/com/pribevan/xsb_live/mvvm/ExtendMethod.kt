/*
 * Top-level helpers for a live-room screen: a welcome-text slide animation, date-string checks
 * that label a session as replay, not started, running or ended, compact Chinese count and
 * relative-time text, hex colour normalising, and a banner pager of Right items with per-item
 * countdowns. The banner functions share state through the pager's data list and tag: initBanner
 * builds the adapter and shows center dialogs once, setData prepends an item and rebuilds, delData
 * removes one and rebuilds, and destroy cancels each item's timer. Tapping a page calls openTask,
 * which checks login, queries the server and opens one of two bottom sheets. Reading time is
 * reported by a delayed Handler post whose handler and runnable are returned together.
 */
package com.pribevan.xsb_live.mvvm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnticipateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.LogUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ViewLiveBannerPageBinding
import com.pribevan.xsb_live.dialog.LiveBottomTaskDetailDialogFragment
import com.pribevan.xsb_live.dialog.LiveBottomWebDialogFragment
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity
import com.pribevan.xsb_live.mvvm.view.dialog.CenterDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows the view, colours the name, slides it in from half a screen to the right over 1000 ms,
 * holds it, then slides it 600 px left and hides it.
 */
fun applyAnimation(textView: TextView, name: String = "用户") {
    val screenWidth = ScreenUtils.getScreenWidth()

    textView.visibility = View.VISIBLE
    //设置文字
    val text = "欢迎 $name 进入直播间"
    val builder = SpannableString(text)
    // indexOf takes the first match, so a name that also occurs in the fixed words colours that
    // earlier spot; an empty name gives an empty span at 0.
    val nameStart = text.indexOf(name)
    val nameEnd = nameStart + name.length
    builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#1CE0F5")),
            nameStart,
            nameEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    textView.text = builder
    // 第一阶段动画：文本快速移动到中间
    val initialTranslation = ObjectAnimator.ofFloat(textView, "translationX", screenWidth / 2f, 0f).apply {
        duration = 1000 // 设置动画持续时间
        interpolator = AccelerateDecelerateInterpolator() // 设置插值器
    }
    // AnticipateInterpolator first pulls slightly right before accelerating left.
    val finalTranslation = ObjectAnimator.ofFloat(textView, "translationX", 0f, -600f).apply {
        duration = 1000 // 设置动画持续时间
        startDelay = 1000
        interpolator = AnticipateInterpolator() // 设置插值器
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // GONE frees the space until the next call sets VISIBLE again.
                textView.visibility = View.GONE // 动画结束
            }
        })
    }

    // 启动初始阶段动画
    initialTranslation.start()
    // The 1000 ms post plus the 1000 ms startDelay starts the exit at about 2000 ms, so the text
    // rests centred for about a second and is gone at about 3000 ms.
    textView.postDelayed({
        // 延迟执行最终阶段动画
        finalTranslation.start()
    }, 1000)
}

/**
 * When logged out, a LiveRoomActivity context gets this Right and the fragment manager stored on
 * it before the login route is opened; any other context only gets a toast.
 */
fun Right.openTask(liveId: String, context: Context?, fragmentManager: FragmentManager? = null) {
    if (!XSBCoreApplication.getInstance().isLogin()) {
        if (context is LiveRoomActivity) {
            context.clickCurrentRight = this
            context.fragmentManager = fragmentManager
            JumpUtils.activityJump(context, R.string.loginregister_bridge_path, 31072)
        } else {
            ToastUtils.show(context, "请先登录")
        }
        return
    }
    // A logged-in caller with no fragment manager gets no query and no message.
    if (fragmentManager == null) return
    // Sends liveId and this Right's id as recommendSeatId.
    Network().go(
            ApiService.api.querySeatTaskFinish(
                    mutableMapOf(
                            "liveId" to liveId,
                            "recommendSeatId" to id
                    )
            ),
            { yes ->
                if (yes == null) {
                    ToastUtils.show(context, "任务获取失败")
                } else {
                    // finish is checked before status, so a finished task opens the web sheet
                    // whatever status holds.
                    if (yes.finish == true) {
                        fragmentManager.let {
                            val liveBottomFragment = LiveBottomWebDialogFragment(liveId, this)
                            // This sheet uses the activity's own support manager, not the passed
                            // one, so context must be an AppCompatActivity here or the cast
                            // throws.
                            liveBottomFragment.show((context as AppCompatActivity).supportFragmentManager, "LiveBottomWebDialogFragment")
                        }
                    } else if (yes.status == true) {
                        fragmentManager.let {
                            val liveBottomFragment = LiveBottomTaskDetailDialogFragment(liveId, this)
                            liveBottomFragment.show(it, "")
                        }
                    } else {
                        ToastUtils.show(context, "该任务已下架无法进行任务")
                    }
                }
            },
            { msg, _ ->
                ToastUtils.show(context, msg)
            }
    )
}

/**
 * Returns true once the current time has reached startTime; null gives false and unparseable text
 * throws ParseException.
 */
@Throws(ParseException::class)
fun isLiveStatus(startTime: String?): Boolean {
    // 获取当前系统时间
    val currentFormat = "yy-MM-dd HH:mm:ss"
    // For parsing, SimpleDateFormat reads a "yy" field given four digits as the literal year, so
    // "2024-05-01 10:00:00" and "24-05-01 10:00:00" give the same date.
    val currentDateFormat = SimpleDateFormat(currentFormat, Locale.getDefault())
    // Both sides are whole seconds, so a start inside the current second already counts as
    // reached.
    val currentDate = Date().time / 1000
    val startDate = currentDateFormat.parse(startTime ?: return false)!!.time / 1000
    return currentDate >= startDate
}

/**
 * Drops the seconds: "2024-05-01 10:30:45" becomes "2024-05-01 10:30"; null or empty gives "".
 */
fun getStartTimeData(startTime: String?): String {
    if (startTime.isNullOrEmpty()) return ""
    val currentFormat = "yyyy-MM-dd HH:mm:ss"
    val format = SimpleDateFormat(currentFormat, Locale.getDefault())
    val time = format.parse(startTime)
    val currentFormat2 = "yyyy-MM-dd HH:mm"
    val secondFormat = SimpleDateFormat(currentFormat2, Locale.getDefault())
    return secondFormat.format(time ?: "")
}

/**
 * Playback wins over any times; otherwise a null startTime gives "未知", and endTime is read only
 * once the start is reached, so a null endTime still yields "未开始" before the start.
 */
fun getLiveStatus(data: LiveDetailsBean): String {
    return if (data.playback == true) {
        "回放"
    } else {
        // 获取当前系统时间
        val currentFormat = "yy-MM-dd HH:mm:ss"
        val currentDateFormat = SimpleDateFormat(currentFormat, Locale.getDefault())
        val currentDate = Date().time / 1000
        // 定义开始时间和结束时间
        val startDate = currentDateFormat.parse(data.startTime ?: return "未知")!!.time / 1000
        if (currentDate < startDate) {
            "未开始"
        } else {
            val endDate = currentDateFormat.parse(data.endTime ?: return "未知")!!.time / 1000
            // until excludes the end: start 10:00:00, end 11:00:00 and now 11:00:00 give "已结束".
            if (currentDate in startDate until endDate) {
                "进行中"
            } else {
                "已结束"
            }
        }
    }
}

/**
 * Elapsed milliseconds pick the unit by truncation: 90,000 gives "1分钟前", 7,200,000 gives "2小时前",
 * and from 86,400,000 on the timestamp's date is shown; a future timestamp makes time negative and
 * lands in the seconds branch.
 */
fun formatTime(timestamp: Long): String {
    val time = System.currentTimeMillis() - timestamp

    return when {
        time < 60 * 1000 -> "${time / 1000}秒前"
        time < 60 * 60 * 1000 -> "${time / (60 * 1000)}分钟前"
        time < 24 * 60 * 60 * 1000 -> "${time / (60 * 60 * 1000)}小时前"
        else -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timestamp))
    }
}

/**
 * Truncates, never rounds: 999 stays "999", 1500 gives "1千+", 15,000 gives "1.5万", 20,500 gives
 * "2万", 10,000,000 gives "1千万", 12,340,000 gives "1234万", 150,000,000 gives "1.5亿", and
 * 20,000,000,000 is capped at "99亿".
 */
fun Long.formatNumber(): String {
    val num = this
    return when {
        num < 1000 -> "$num"
        num < 10000 -> {
            val quotient = num / 1000
            if (quotient == 1L) "1千+" else "${quotient}千+"
        }

        num < 100000 -> {
            val quotient = num / 10000
            // One decimal of 万 in thousands: 19,999 gives "1.9万".
            val remainder = (num % 10000) / 1000 // 取万部分的余数，并转换为千为单位
            if (remainder == 0L) {
                "${quotient}万"
            } else {
                "${quotient}.${remainder}万"
            }
        }

        num < 100000000 -> {
            val quotient = num / 10000
            // Exact multiples of 1000 万 read as N千万; every other quotient is printed in full.
            return when (quotient) {
                1000L -> {
                    "1千" + "万"
                }

                2000L -> {
                    "2千" + "万"
                }

                3000L -> {
                    "3千" + "万"
                }

                4000L -> {
                    "4千" + "万"
                }

                5000L -> {
                    "5千" + "万"
                }

                6000L -> {
                    "6千" + "万"
                }

                7000L -> {
                    "7千" + "万"
                }

                8000L -> {
                    "8千" + "万"
                }

                9000L -> {
                    "9千" + "万"
                }

                else -> {
                    quotient.toString() + "万"
                }
            }

        }

        num < 1000000000 -> {
            val quotient = num / 100000000
            // One decimal of 亿 in ten-millions: 199,999,999 gives "1.9亿".
            val remainder = (num % 100000000) / 10000000 // 取亿部分的余数，并转换为千万为单位
            if (remainder == 0L) {
                "${quotient}亿"
            } else {
                "${quotient}.${remainder}亿"
            }
        }

        else -> {
            // 对于更大的数字，你可以继续扩展逻辑来处理
            println(num / 10000000)
            "${minOf(num / 100000000, 99)}亿"
        }
    }
}

/**
 * Accepts an optional leading # and 3, 6 or 8 hex digits; anything else falls back to "#ffffff".
 */
fun formatColor(colorString: String): String {
    val regex = Regex("^#?([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")
    val matchResult = regex.find(colorString)
    return if (matchResult != null) {
        val (hexColor) = matchResult.destructured
        when (hexColor.length) {
            // A 3-digit input is doubled per digit with full alpha "ff" first (AARRGGBB), so "abc"
            // becomes "#ffaabbcc".
            3 -> "#ff${hexColor[0]}${hexColor[0]}${hexColor[1]}${hexColor[1]}${hexColor[2]}${hexColor[2]}"
            6 -> "#$hexColor"
            // Eight digits are taken as RRGGBBAA and reordered to AARRGGBB: "11223380" becomes
            // "#80112233".
            8 -> {
                val a = hexColor.substring(6, 8)
                val rgb = hexColor.substring(0, 6)
                "#$a$rgb"
            }

            else -> "#$hexColor"
        }
    } else {
        // Invalid color, return a default color (white with full opacity)
        "#ffffff"
    }
}

/**
 * Same normalising as formatColor but returns the packed colour int, so "112233FF" yields opaque
 * 0xFF112233.
 */
fun parseColor(colorString: String): Int {
    val regex = Regex("^#?([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")
    val matchResult = regex.find(colorString)
    return if (matchResult != null) {
        val (hexColor) = matchResult.destructured
        when (hexColor.length) {
            // Each digit is doubled and full alpha goes first, as Color.parseColor reads 8 digits
            // as AARRGGBB.
            3 -> Color.parseColor("#ff${hexColor[0]}${hexColor[0]}${hexColor[1]}${hexColor[1]}${hexColor[2]}${hexColor[2]}")
            6 -> Color.parseColor("#$hexColor")
            8 -> {
                val a = hexColor.substring(6, 8)
                val rgb = hexColor.substring(0, 6)
                Color.parseColor("#$a$rgb")
            }

            else -> Color.parseColor("#$hexColor")
        }
    } else {
        // 颜色无效时返回白色
        Color.parseColor("#ffffff")
    }
}

//刷新banner数据
fun BannerViewPager<Any>.initBanner(liveId: String, list: List<Right?>?, lifecycle: Lifecycle, isAdd: Boolean = true, relativeButton: View? = null) {
    //没有数据或者数据为0，banner隐藏
    visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    // The optional companion button follows the banner's visibility.
    relativeButton?.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
    // A null or empty list stops here, before the adapter is replaced, leaving earlier pages and
    // timers in place.
    if (visibility == View.GONE) {
        return
    }
    //获取是否已显示
    if (isAdd) {
        // The pager's tag is a shown-once flag; the check sits outside the loop, so on a first
        // build every item with showCenter 2 gets a dialog, while rebuilds with isAdd false skip
        // this.
        val isShow = this@initBanner.tag
        if (isShow != true) {
            list?.forEach { right ->
                if (right != null && right.showCenter == 2) {
                    // Requires the pager's context to be an Activity.
                    val dialog = CenterDialog(context as Activity, right, right.centerTime?.toLong())
                    dialog.show()

                    //改变隐藏的状态
                    this@initBanner.tag = true
                }
            }
        }
    }

    // Each build, including rebuilds from setData and delData, bounces the pager from 10% to full
    // size about its centre over 1000 ms.
    val scaleAnimation = ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    scaleAnimation.duration = 1000
    // 设置插值器为反弹效果（如果需要）
    scaleAnimation.interpolator = BounceInterpolator()
    this@initBanner.startAnimation(scaleAnimation)
    //设置参数
    setAdapter(object : BaseBannerAdapter<Any>() {
        // The index from BannerUtils.c reads the pager's data; any exception is swallowed so super
        // is still called.
        override fun onViewDetachedFromWindow(holder: BaseViewHolder<Any>) {
            try {
                val position = BannerUtils.c(holder.layoutPosition, mList.size)
                val right = (this@initBanner.data)[position] as Right
                right.countDownTimer?.cancel()
                "onViewDetachedFromWindow:${holder}"
            } catch (e: Exception) {

            }
            super.onViewDetachedFromWindow(holder)
        }

        override fun bindData(holder: BaseViewHolder<Any>?, data: Any?, position: Int, pageSize: Int) {
            "bind$holder"
            // Non-Right items or a missing holder are left unbound.
            val item = data as? Right ?: return
            val itemView = holder?.itemView ?: return
            val binding = ViewLiveBannerPageBinding.bind(itemView)
            Glide.with(binding.root.context).load(item.img).into(binding.bannerImage)
            binding.close.visibility = if (item.closeSwitch == true) View.VISIBLE else View.GONE
            binding.close.setOnClickListener {
                this@initBanner.delData(liveId, item, lifecycle)
                // This visibility is the pager's own, refreshed after delData may have emptied the
                // list.
                visibility = if (this@initBanner.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // Only the first task with taskType 0 drives the countdown text.
            val seatTask = item.taskList?.firstOrNull { it?.taskType == 0 }
            // Stays null when no such task exists, which hides textView19 below.
            val countDownTimer = seatTask?.let {
                try {
                    // 任务倒计时
                    item.countDownTimer?.cancel()
                    // taskContent is minutes: "5" counts 300,000 ms, shown on each tick as mm:ss,
                    // so 125,000 ms reads "02:05"; non-numeric text gives 0 and an immediate
                    // finish that hides the text.
                    item.countDownTimer = object : CountDownTimer((seatTask.taskContent?.toIntOrNull() ?: 0) * 60 * 1000L, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            binding.textView19.text = String.format(Locale.getDefault(), "%02d:%02d", millisUntilFinished / 1000 / 60, millisUntilFinished / 1000 % 60)
                        }

                        override fun onFinish() {
                            binding.textView19.visibility = View.GONE
                        }
                    }

                    // With both window bounds set the countdown obeys the window; if either is
                    // missing it starts at once and bindData returns.
                    if (!(seatTask.startTime.isNullOrEmpty() || seatTask.endTime.isNullOrEmpty())) {
                        val startDate = if (seatTask.startTime == null) null else
                            if (seatTask.startTime.isNullOrEmpty()) return else
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(seatTask.startTime)
                        val endDate = if (seatTask.endTime == null) null else
                            if (seatTask.endTime.isNullOrEmpty()) return else
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(seatTask.endTime)
                        val currentDate = Date()
                        // Inside the window the countdown starts now; before it, a waiting timer
                        // fires after start minus now; after the window nothing starts and
                        // textView19 keeps its current visibility.
                        if (currentDate.after(startDate) && currentDate.before(endDate)) {
                            binding.textView19.visibility = View.VISIBLE
                            item.countDownTimer?.start()
                        } else if (currentDate.before(startDate)) {
                            // 等待任务开始后再启动任务倒计时
                            object : CountDownTimer((startDate?.time ?: currentDate.time) - currentDate.time, 1000) {
                                override fun onTick(millisUntilFinished: Long) {}

                                /**
                                 * This waiting timer is held by no field, so the cancel calls in
                                 * destroy, delData and onViewDetachedFromWindow reach only
                                 * item.countDownTimer.
                                 */
                                override fun onFinish() {
                                    binding.textView19.visibility = View.VISIBLE
                                    item.countDownTimer?.start()
                                }
                            }.start()
                        } else {
                            Unit
                        }
                    } else {
                        binding.textView19.visibility = View.VISIBLE
                        item.countDownTimer?.start()
                        // Leaves bindData, skipping the null check below.
                        return
                    }
                } catch (e: Exception) {
                    LogUtils.error(e.toString())
                }
            }
            if (countDownTimer == null) {
                binding.textView19.visibility = View.GONE
            }
        }

        override fun getLayoutId(viewType: Int): Int = R.layout.view_live_banner_page
    })

    registerLifecycleObserver(lifecycle)
    // Auto-advances every 5000 ms with a 500 ms page scroll.
    setInterval(5000)
    setScrollDuration(500)
    setIndicatorVisibility(View.GONE)
    setRoundCorner(4)
    setOffScreenPageLimit(100)
    // A tap opens that item's task with the activity's support fragment manager, so context must
    // be an AppCompatActivity.
    setOnPageClickListener { _, position ->
        val right = data[position] as Right
        right.openTask(liveId, context, (context as AppCompatActivity).supportFragmentManager)
    }

    //绑定数据 并且开启定时器
    create(list)
}

//刷新banner数据
fun BannerViewPager<Any>.setData(liveId: String, right: Right, lifecycle: Lifecycle) {
    // With no adapter yet the banner is built from this one item.
    if (adapter == null) {
        this@setData.initBanner(liveId, listOf(right), lifecycle)
    } else {
        val list = listOf(right)
        this.data.addAll(0, list)
        // The new item is prepended and distinctBy keeps the first per id, so it displaces an
        // older entry with the same id: [A(2), B(3)] plus C(3) gives [C, A]; isAdd false shows no
        // center dialog.
        this.initBanner(liveId, (this.data as List<Right?>?)?.distinctBy { it?.id }, lifecycle, false)
    }
}
//使banner定时器停止,多个banner需要循环
fun BannerViewPager<Any>.destroy() {
    (this.data as MutableList<Right>).forEach { right ->
        right.apply {
            // Nulling after cancel makes the next bind create a fresh timer.
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }
}

//从理由数据里面删除数据
fun BannerViewPager<Any>.delData(liveId: String, right: Right, lifecycle: Lifecycle) {
    // Items with id 0 are never removed.
    if (right.id == 0) return
    //先把要删除的定时器关闭
    val iterator = (this.data as MutableList<Right>).iterator()
    var find = false
    while (iterator.hasNext()) {
        val last = iterator.next()
        if (last.id == right.id) {
            last.countDownTimer?.cancel()
            last.countDownTimer = null
            // Only the first entry with a matching id is removed, its timer stopped first.
            iterator.remove()
            find = true
            break
        }
    }
    if (find) {
        // Rebuilds only when something was removed; an emptied list makes initBanner hide the
        // pager.
        initBanner(liveId, this.data as List<Right?>?, lifecycle, false)
    }
    visibility = if (this.data != null && this.data.isNotEmpty()) View.VISIBLE else View.GONE
}

/**
 * @param startTime 需要显示倒计时的目标时间
 */
@Throws(ParseException::class)
fun startCountdown(countdownTextView: TextView, startTime: String?) {
    // The tag is a run-once guard set before any check, so a call that returns early on a null or
    // unparseable time still blocks later calls on this view.
    if (countdownTextView.tag != null) return else countdownTextView.tag = 0
    // 将目标时间字符串转换为 Date 对象
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    // Unparseable text throws ParseException out of this function.
    val targetDate: Date? = dateFormat.parse(startTime ?: return)

    // 获取当前系统时间
    val currentDate = Date()

    // 设置倒计时时间（以毫秒为单位）
    val countdownInMillis = (targetDate?.time ?: return) - currentDate.time

    // 创建 CountDownTimer
    object : CountDownTimer(countdownInMillis, 1000) { // 倒计时间隔为1秒
        override fun onTick(millisUntilFinished: Long) {
        }

        /**
         * A target already past gives a non-positive duration, and CountDownTimer then calls
         * onFinish on start, hiding the view at once.
         */
        override fun onFinish() {
            // 倒计时结束时执行
            countdownTextView.text = "直播开始"
            countdownTextView.visibility = View.GONE
        }
    }.start() // 开始倒计时
}

// 是否需要显示预约按钮
fun shouldShowReservation(startTime: String): Boolean {
    // True only while now is before startTime; unparseable text throws ParseException.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val currentTimeMillis = System.currentTimeMillis()

    // 将 startTime 解析为时间戳
    val startTimeMillis = dateFormat.parse(startTime)?.time ?: 0

    // 判断当前时间是否小于 startTime
    return currentTimeMillis < startTimeMillis
}

@SuppressLint("SetTextI18n")
fun scoreToast(score: Int) {
    // Nothing is shown when no top activity exists.
    val activity = ActivityUtils.getTopActivity() ?: return
    val inflater = activity.layoutInflater

    // The container lookup may find nothing, in which case the layout is inflated without a
    // parent.
    val layout = inflater.inflate(R.layout.custom_toast, activity.findViewById(R.id.custom_toast_container))
    val text = layout.findViewById<TextView>(R.id.score)
    // Renders "N积分" in the custom layout, shown centred for the short duration.
    text.text = "${score}积分"
    // 创建Toast
    val toast = Toast(activity)
    toast.duration = Toast.LENGTH_SHORT
    toast.view = layout
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

//上传直播阅读时长
fun uploadNewsReadTime(modelInsId: String?, startReadTime: Long) {
    // Reports the milliseconds since startReadTime as text; null or empty ids send nothing.
    if (modelInsId.isNullOrEmpty()) return
    val usedTime = System.currentTimeMillis() - startReadTime
    val call = ApiService.api.getNewsReadTime(modelInsId, usedTime.toString())
    CreateTaskFactory.createTask(XSBCoreApplication.getInstance(), call, 1011)
}

/**
 * Schedules only when the flag is set, the id is non-empty and timeDelay, in seconds, is positive;
 * otherwise returns null.
 */
fun uploadReadTime(needUploadReadTime: Boolean, uploadId: String?, timeDelay: Long?): android.util.Pair<Handler, Runnable>? {
    var pair: android.util.Pair<Handler, Runnable>? = null
    if (timeDelay != null && uploadId != null && needUploadReadTime && timeDelay > 0 && !TextUtils.isEmpty(uploadId)) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        val handler = Handler()
        val runnable = Runnable { //未退出页面&到达阅读时长，则上传阅读时长任务
            // Passing now minus the delay makes the reported time about the delay itself: 30
            // seconds sends roughly 30000.
            uploadNewsReadTime(uploadId, System.currentTimeMillis() - timeDelay * 1000)
        }
        // The returned pair lets a caller remove the pending runnable before it fires.
        pair = android.util.Pair(handler, runnable)
        handler.postDelayed(runnable, timeDelay * 1000)
    }
    return pair
}

// 获取直播状态，
fun getLiveStatus(textView: TextView, playback: Boolean?, startTime: String?, endTime: String?) {
    // Sets text and a leading icon; a null startTime, or a null endTime once started, returns with
    // the view unchanged.
    if (playback == true) {
        textView.text = "回放"
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_34, 0, 0, 0)
    } else {
        // 获取当前系统时间
        val currentFormat = "yy-MM-dd HH:mm:ss"
        val currentDateFormat = SimpleDateFormat(currentFormat, Locale.getDefault())
        val currentDate = Date().time / 1000
        // 定义开始时间和结束时间
        val startDate = currentDateFormat.parse(startTime ?: return)!!.time / 1000
        //设置预约状态和图片
        when {
            currentDate < startDate -> {
                textView.text = "未开始"
                // Only the not-started state sets the tag to "0"; other states leave any earlier
                // tag.
                textView.tag = "0"
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_22, 0, 0, 0)
            }

            // End is exclusive, as in the LiveDetailsBean overload, and endTime is parsed only
            // when the start is reached.
            currentDate in startDate until currentDateFormat.parse(endTime ?: return)!!.time / 1000 -> {
                textView.text = "进行中"
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_2, 0, 0, 0)
            }

            else -> {
                textView.text = "已结束"
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_23, 0, 0, 0)
            }
        }
    }
}

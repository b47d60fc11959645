/*
 * Binds live-room tasks to rows and edits the task objects in place, so watched,
 * watchTimeInMinutes and taskIsFinish carry over between binds. Each bind first resets the row's
 * views. For watch-time tasks (taskType 0) it computes the minutes watched since a recorded
 * baseline and compares them with the target in taskContent; each bind of an unfinished one calls
 * onSuccess. The other task types show a button that posts a request onto the "recommendSeat"
 * LiveDataBus channel; the success() of the posted object marks the task finished and rebinds its
 * row.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ToastUtils
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ActivityLiveTaskItemBinding
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.WatchTimeManager
import com.pribevan.xsb_live.mvvm.model.bean.TaskBean
import java.text.SimpleDateFormat
import java.util.Locale

class LiveTaskAdapter(
    layoutId: Int = R.layout.activity_live_task_item,
    onSuccess: (Int?) -> Unit = {},
) : BaseRecyclerAdapter<TaskBean, BaseRecycleViewHolder>(layoutId) {
    // This is mutable so a caller can swap the handler after construction; the constructor value
    // is only the starting handler.
    var onSuccess: (Int?) -> Unit = onSuccess

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun setViewData(holder: BaseRecycleViewHolder, item: TaskBean?, position: Int) {
        val binding: ActivityLiveTaskItemBinding? = DataBindingUtil.bind(holder.itemView)
        // The binding is null when the row view is not a data-binding layout, and such rows are
        // skipped.
        binding ?: return

        binding.task = item
        // Every view that gets toggled is reset first, because a recycled row keeps whatever
        // visibility a previous task left on it.
        binding.textView2.visibility = View.GONE
        binding.textView3.visibility = View.GONE
        binding.textView13.visibility = View.GONE
        binding.watched.visibility = View.GONE
        binding.textView17.visibility = View.VISIBLE
        var isFinish = false
        if (item?.taskType == 0) {
            val targetNumber = item.taskContent?.toIntOrNull()
            binding.textView17.visibility = View.GONE
            // This is cleared on each bind so that a stale value never shows when no baseline
            // exists.
            item.watchTimeInMinutes = 0
            // -1 means no baseline yet. The current WatchTimeManager total is stored once, but
            // only when now lies strictly between start and end, or when there is no start time. A
            // parse failure leaves -1.
            if (item.watched == -1L) {
                try {
                    val currentTimeMillis = System.currentTimeMillis()
                    val sdf = SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault())
                    if (!item.startTime.isNullOrBlank()) {
                        val startTime = item.startTime?.let { sdf.parse(it) }
                        val endTime = item.endTime?.let { sdf.parse(it) }

                        if (currentTimeMillis > startTime!!.time && currentTimeMillis < endTime!!.time) {
                            item.watched = WatchTimeManager.watchTimeInMinutes
                        }
                    } else {
                        item.watched = WatchTimeManager.watchTimeInMinutes
                    }
                } catch (_: Exception) {
                }
            }
            if (item.watched != -1L) {
                // Elapsed minutes are the current total minus the baseline: a baseline of 30 and a
                // total of 45 give 15.
                item.watchTimeInMinutes = WatchTimeManager.watchTimeInMinutes - item.watched
            }
            // The suffix reads "minutes".
            binding.watched.text = item.watchTimeInMinutes.toString() + "分钟"
            // A taskContent that is not a number gives a null target, so that task never finishes.
            // With a target of 10, 15 watched minutes counts as done.
            if (targetNumber == null || item.watchTimeInMinutes!! < targetNumber) {
                binding.textView2.visibility = View.VISIBLE
                binding.textView13.visibility = View.VISIBLE
                binding.watched.visibility = View.VISIBLE
                binding.textView18.visibility = View.GONE
            } else {
                isFinish = true
                binding.textView2.visibility = View.INVISIBLE
                binding.textView13.visibility = View.GONE
                binding.watched.visibility = View.GONE
                binding.textView18.visibility = View.VISIBLE
            }
            binding.textView3.visibility = View.VISIBLE
            // binding.task is this same item, so the item is marked finished;
            // executePendingBindings pushes the change to the views immediately.
            if (isFinish) {
                binding.task?.taskIsFinish = true
                binding.textView17.visibility = View.VISIBLE
                binding.executePendingBindings()
            } else {
                // This runs on every bind of an unfinished watch task, not just once, and passes
                // the parsed target or null.
                onSuccess(targetNumber)
            }
        } else {
            binding.textView18.visibility = if (item?.taskIsFinish == true) View.VISIBLE else View.GONE
        }

        // The action button is hidden for watch tasks, null items and finished tasks. INVISIBLE
        // keeps its space in the layout.
        if (item?.taskType == 0 || item == null || item.taskIsFinish!!) {
            binding.textView15.visibility = View.INVISIBLE
        } else {
            binding.textView15.visibility = View.VISIBLE
        }

        // If the click falls outside the start–end window, or the times fail to parse, it shows
        // the "not within participation time" toast and stops. A blank start time skips the check.
        binding.textView15.setOnClickListener {
            try {
                val currentTimeMillis = System.currentTimeMillis()
                val sdf = SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault())
                if (item?.startTime == null || item!!.startTime!!.isBlank()) {

                } else {
                    val startTime = item.startTime?.let { it1 -> sdf.parse(it1) }
                    val endTime = item.endTime?.let { it2 -> sdf.parse(it2) }
                    if (currentTimeMillis < startTime!!.time) {
                        ToastUtils.showShort("不在参与时间内")
                        return@setOnClickListener
                    }
                    if (currentTimeMillis > endTime!!.time) {
                        ToastUtils.showShort("不在参与时间内")
                        return@setOnClickListener
                    }
                }
            } catch (_: Exception) {
                ToastUtils.showShort("不在参与时间内")
                return@setOnClickListener
            }

            item?.let {
                // taskType 1 posts COMMENT with taskContent as the keyword, 2 posts ZAN and 3
                // posts SHARE, so task types do not equal the click constants. Any other type does
                // nothing.
                when (it.taskType) {
                    1 -> {
                        val lvData = LiveDataBus.with("recommendSeat")
                        lvData.postValue(object : LiveTaskAdapterPostType(
                            LiveTaskAdapterClickType_COMMENT,
                            it.taskContent
                        ) {
                            // Whoever handles the posted object calls this. It marks the task
                            // finished, hides the button and rebinds using the position captured
                            // when the row was bound.
                            override fun success() {
                                it.taskIsFinish = true
                                ToastUtils.showShort("已评论关键字")
                                binding.textView15.visibility = View.INVISIBLE
                                notifyItemChanged(position)
                            }
                        })
                    }

                    2 -> {
                        val lvData = LiveDataBus.with("recommendSeat")
                        lvData.postValue(object : LiveTaskAdapterPostType(
                            LiveTaskAdapterClickType_ZAN, null
                        ) {
                            override fun success() {
                                it.taskIsFinish = true
                                ToastUtils.showShort("已点赞")
                                binding.textView15.visibility = View.INVISIBLE
                                notifyItemChanged(position)
                            }
                        })
                    }

                    3 -> {
                        val lvData = LiveDataBus.with("recommendSeat")
                        lvData.postValue(object : LiveTaskAdapterPostType(
                            LiveTaskAdapterClickType_SHARE, null
                        ) {
                            // This behaves like the other types but shows no toast.
                            override fun success() {
                                it.taskIsFinish = true
                                binding.textView15.visibility = View.INVISIBLE
                                notifyItemChanged(position)
                            }
                        })
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 点赞
         */
        val LiveTaskAdapterClickType_ZAN = 0;

        /**
         * 评论
         */
        val LiveTaskAdapterClickType_COMMENT = 1;

        /**
         * 分享
         */
        val LiveTaskAdapterClickType_SHARE = 2;
    }
}

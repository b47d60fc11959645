/*
 * Binds LiveInfo items to a data-binding row after flagging each item as the top or bottom entry,
 * so the layout's bindings can read those flags.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ActivityLiveRoomTabViewItemBinding
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo

class LiveInfoBOAdapter(
    layoutId: Int = R.layout.activity_live_room_tab_view_item
) : BaseRecyclerAdapter<LiveInfo, BaseRecycleViewHolder>(layoutId) {
    @SuppressLint("CheckResult")
    override fun setViewData(holder: BaseRecycleViewHolder, item: LiveInfo?, position: Int) {
        val binding : ActivityLiveRoomTabViewItemBinding? = DataBindingUtil.bind(holder.itemView)
        // A row view that is not a data-binding layout gives null and is left unchanged.
        binding?:return

        // The flags compare the holder's layout position with the adapter's data size. With three
        // items, position 0 is top and position 2 is bottom; a single item is both.
        item?.isTop = holder.layoutPosition == 0
        item?.isBottom = holder.layoutPosition == data.size - 1
        binding.liveInfo = item
    }

}

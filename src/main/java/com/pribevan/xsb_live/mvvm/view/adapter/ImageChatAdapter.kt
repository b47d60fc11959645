/*
 * Loads each string item with Glide as an image source into the ImageView of the chat image row.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_live.R

class ImageChatAdapter(
    layoutId: Int = R.layout.item_live_room_chat_image_item
) : BaseRecyclerAdapter<String, BaseRecycleViewHolder>(layoutId) {
    @SuppressLint("CheckResult")
    override fun setViewData(holder: BaseRecycleViewHolder, item: String?, position: Int) {
        val ivImageItem = holder.getView(R.id.imageView10) as ImageView
        // Loading into the same ImageView on a rebind cancels the earlier request for that
        // recycled view.
        Glide.with(holder.itemView.context)
                .load(item)
                .into(ivImageItem)
    }
}

/*
 * Loads each path in the list with Glide into iv_image and removes the item when its fl_delete
 * view is tapped. After a removal the adapter is notified first, then every listener gets the
 * removed path, in the order the listeners were added.
 */
package com.pribevan.xsb_live.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_live.R

/**
 * The pictures picked for a chat message (item_select_image), each with a delete button that
 * takes it out of the list.
 */
class ImageAdapter(images: MutableList<String>, layoutId: Int) : BaseRecyclerAdapter<String, BaseRecycleViewHolder>(images, layoutId) {
    private val deleteListeners = mutableListOf<ImageDeleteListener>()

    interface ImageDeleteListener {
        fun onImageDelete(imagePath: String)
    }

    fun addDeleteListener(listener: ImageDeleteListener) {
        deleteListeners.add(listener)
    }

    override fun setViewData(holder: BaseRecycleViewHolder, item: String, position: Int) {
        Glide.with(holder.itemView.context).load(item).into(holder.getView<ImageView>(R.id.iv_image))
        holder.getView<android.view.View>(R.id.fl_delete).setOnClickListener {
            // The position is read at click time because earlier deletions shift items; an unbound
            // holder reports a negative position and the click is ignored.
            val index = holder.bindingAdapterPosition
            if (index < 0 || index >= data.size) return@setOnClickListener
            val path = data.removeAt(index)
            // Only the removed row is animated out; the other rows keep their holders and read
            // their new positions on their next click.
            notifyItemRemoved(index)
            deleteListeners.forEach { it.onImageDelete(path) }
        }
    }
}

/*
 * Shows each string item with Glide as an image in the text-and-image row. Tapping the image opens
 * the "/NewsPicBrowseActivity" route with that string in a bundle. The image load and the click
 * wiring are both redone on every bind.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.xsb_live.R

class ImageItemAdapter(
    layoutId: Int = R.layout.fragment_text_image_live_image_item
) : BaseRecyclerAdapter<String, BaseRecycleViewHolder>(layoutId) {
    @SuppressLint("CheckResult")
    override fun setViewData(holder: BaseRecycleViewHolder, item: String?, position: Int) {
        val imageItemAdapter = holder.getView(R.id.imageView10) as ImageView
        Glide.with(holder.itemView.context)
                .load(item)
                .into(imageItemAdapter)
        // The listener is replaced on every bind, so a recycled view opens the item it currently
        // shows.
        imageItemAdapter.setOnClickListener {
            val context: Context = imageItemAdapter.context
            val bundle = Bundle()
            // Kotlin's toString on a nullable value turns a null item into the text "null".
            bundle.putString("STRING_ARRAY_KEY", item.toString())
            JumpUtils.activityJump(
                    context,
                    "/NewsPicBrowseActivity",
                    bundle
            )
        }
    }

}

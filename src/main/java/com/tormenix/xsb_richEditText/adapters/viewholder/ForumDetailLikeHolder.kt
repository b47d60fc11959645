/*
 * Binds one user in a post's like area. The avatar is loaded from headimgurl and cropped to a
 * circle, and tapping it follows the user's link. It plugs into MultiTypeAdapter through
 * ItemViewBinder, which creates holders from the inflated layout and binds each item to them.
 */
package com.tormenix.xsb_richEditText.adapters.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.pribevan.mvp.utils.JumpUtils
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.base.multitype.ItemViewBinder
import com.tormenix.xsb_richEditText.models.SimpleUserData

/**
 * 详情页点赞区的一个点赞用户头像，点击进个人页
 */
class ForumDetailLikeHolder : ItemViewBinder<SimpleUserData, ForumDetailLikeHolder.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val header: ImageView = itemView.findViewById(R.id.header)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.forum_detail_like_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SimpleUserData) {
        Glide.with(holder.header).load(item.headimgurl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.header)
        // The listener is set on every bind, so a recycled view opens the link of the user it
        // currently shows.
        holder.header.setOnClickListener { JumpUtils.activityJump(it.context, item.link) }
    }
}

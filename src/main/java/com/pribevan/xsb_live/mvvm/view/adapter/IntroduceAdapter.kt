/*
 * Binds recommended items to rows: Glide loads each picture into the row's image view, and the
 * title goes into its text view.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.RecommendationBean

/**
 * 内容推荐 list: each item's picture and title.
 */
class IntroduceAdapter : BaseRecyclerAdapter<RecommendationBean, BaseRecycleViewHolder>(R.layout.item_live_introduce) {
    override fun setViewData(holder: BaseRecycleViewHolder, item: RecommendationBean?, position: Int) {
        // A null item or img gives Glide a null model, which leaves the picture empty.
        Glide.with(holder.itemView.context).load(item?.img).into(holder.getView<ImageView>(R.id.iv_introduce_img))
        holder.getView<TextView>(R.id.tv_introduce_title).text = item?.title
    }
}

/*
 * Each bind copies the room's host name, picture and theme colour into the post bean itself and
 * marks the row's ends. It then binds the row's text, its horizontal picture strip and the
 * layout's fields.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.FragmentTextImageLiveItemBinding
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.PageGraphicBean

/**
 * 图文直播 list: each post with the room's host (name, picture, theme colour), its text, its
 * pictures, and the time line's ends marked on the first and last rows.
 */
class TextImageItemAdapter : BaseRecyclerAdapter<PageGraphicBean, BaseRecycleViewHolder>(R.layout.fragment_text_image_live_item) {
    /**
     * Read on first use and kept for this adapter's life, so a later change to
     * PortViewModel.liveInfo doesn't reach it.
     */
    val details: LiveDetailsBean? by lazy { loadDetails() }

    override fun setViewData(holder: BaseRecycleViewHolder, item: PageGraphicBean?, position: Int) {
        // A view without a binding gives null, and the row is left as it was.
        val binding: FragmentTextImageLiveItemBinding = DataBindingUtil.bind(holder.itemView) ?: return
        item?.apply {
            adminName = details?.adminName
            adminImg = details?.adminImg
            themeColor = details?.liveThemeConfig?.themeColor
            isTop = position == 0
            // With 3 posts, position 0 is the top and 2 the bottom; a single post is both.
            isBottom = position == data.size - 1
        }
        binding.textView7.text = item?.contents
        binding.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = ImageItemAdapter().apply { setData(item?.imgList) }
        binding.pageGraphic = item
        binding.executePendingBindings()
    }
}

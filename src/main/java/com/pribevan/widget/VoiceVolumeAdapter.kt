/*
 * Binds each Int item to one bar. The bar's height follows the item's value, and its selected
 * state follows whether its position is below voiceVolume.
 */
package com.pribevan.widget

import android.view.View
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.utils.DensityUtil
import com.pribevan.xsb_news.R

/**
 * The volume bars of the voice recorder: one bar per item (its value sets the bar's height); the
 * first voiceVolume bars are lit.
 */
class VoiceVolumeAdapter : BaseRecyclerAdapter<Int, BaseRecycleViewHolder>(R.layout.news_item_voice_volume) {
    private var voiceVolume = 0

    fun setVoiceVolume(volume: Int) {
        // Only stores the count; bars show it when they are next bound, such as after a notify
        // call.
        voiceVolume = volume
    }

    override fun setViewData(holder: BaseRecycleViewHolder, item: Int?, position: Int) {
        val bar = holder.getView<View>(R.id.v_voice_volume)
        // Height is 4 + 2 × item dp, converted to px: item 3 gives 10 dp, and a null item counts
        // as 1, giving 6 dp.
        bar.layoutParams = bar.layoutParams.apply { height = DensityUtil.dip2px(bar.context, 4f + 2f * (item ?: 1)) }
        // With voiceVolume 5, positions 0 to 4 are selected; 0 or less selects none.
        bar.isSelected = position < voiceVolume
    }
}

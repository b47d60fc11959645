/*
 * Binds one category's topics, given as a List, into a LinearLayout by inflating one TextView per
 * topic. Each view's selected state comes from the subject's isSelect, and a tap reports the
 * subject with its index.
 */
package com.tormenix.xsb_richEditText.adapters.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.base.multitype.ItemViewBinder
import com.tormenix.xsb_richEditText.models.ForumSubjectData

/**
 * 选话题页一个分类下的话题，选中的高亮；点击回调 listener.onClickItem(话题, 位置)
 */
class ForumTopicContentHolder(private val listener: ForumTagItemClickListener) : ItemViewBinder<List<*>, ForumTopicContentHolder.ViewHolder>() {
    class ViewHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.forum_topic_content_item, parent, false) as LinearLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: List<*>) {
        // Clears the views from the previous bind; otherwise a recycled container would keep old
        // topics.
        holder.container.removeAllViews()
        val inflater = LayoutInflater.from(holder.container.context)
        item.forEachIndexed { position, subject ->
            if (subject !is ForumSubjectData) return@forEachIndexed
            val view = inflater.inflate(R.layout.forum_topic_subject_item, holder.container, false) as TextView
            view.text = subject.title
            view.isSelected = subject.isSelect
            // position is the index in the full list, counting skipped non-subject entries, e.g.
            // [a, "x", b] reports b as 2.
            view.setOnClickListener { listener.onClickItem(subject, position) }
            holder.container.addView(view)
        }
    }
}

/*
 * Shows a category name in the topic picker. The item layout's root must be a TextView because the
 * holder casts it, and binding only sets the string.
 */
package com.tormenix.xsb_richEditText.adapters.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.base.multitype.ItemViewBinder

/**
 * 选话题页的分类名
 */
class ForumTopicTitleHolder : ItemViewBinder<String, ForumTopicTitleHolder.ViewHolder>() {
    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.forum_topic_title_item, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.title.text = item
    }
}

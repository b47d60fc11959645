/*
 * Callback for a tap on a topic or tag entry, or on its delete control, with the item and its
 * position.
 */
package com.tormenix.xsb_richEditText.adapters.viewholder

/**
 * 话题/标签条目的点击与删除
 */
interface ForumTagItemClickListener {
    fun onClickItem(data: Any, position: Int)
    fun onClickItemDelete(data: Any, position: Int)
}

/*
 * Watches the link post's input box, which is used in two stages. While the get-title bar is
 * visible, the box holds the URL and the get-title button is enabled only for non-empty text.
 * Otherwise it holds the title: each change shows length/limit, e.g. 12/30, and has the activity
 * refresh its publish button.
 */
package com.tormenix.xsb_richEditText.activities

import android.text.Editable
import android.view.View
import com.tormenix.xsb_richEditTex.databinding.ActivityPublishLinkBinding
import com.tormenix.xsb_richEditText.imp.SimpleTextWatcher

/**
 * 链接帖输入框：输入链接时有内容才能“获取标题”；获取标题后输入框为标题，更新字数和发布按钮
 */
class LinkTextWatcher(private val binding: ActivityPublishLinkBinding, private val activity: PublishLinkActivity) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val length = s?.length ?: 0
        if (binding.flGetTitle.visibility == View.VISIBLE) {
            binding.tvGetTitle.isEnabled = length > 0
        } else {
            binding.linkTitleCount.text = String.format("%d/%d", length, activity.titleCount)
            activity.topButtonControl()
        }
    }
}

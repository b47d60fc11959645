/*
 * Small helpers for forum screens: short count text and reading the clipboard.
 */
package com.tormenix.xsb_richEditText.utils

import android.content.ClipboardManager
import android.content.Context

object ForumUtils {
    /**
     * 计数显示：万以上为“x.x万”
     */
    fun formatCount(count: Long): String {
        // E.g. 12345 becomes "1.2万"; values below 10000 show the plain number.
        return if (count >= 10000) String.format("%.1f万", count / 10000f) else count.toString()
    }

    /**
     * 剪贴板中的文字，没有时为空串
     */
    fun getClipboardText(context: Context): String {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = manager?.primaryClip
        // Only the first clip item is read; a missing service or an empty clip gives an empty
        // string.
        if (clip == null || clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(context)?.toString() ?: ""
    }
}

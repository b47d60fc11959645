/*
 * Kotlin extensions on Context for the clipboard and dp conversion; from Java they are static
 * methods of CommonExtKt.
 */
package com.pribevan.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts text on the clipboard.
 */
fun Context.copyToClipBoard(text: String?) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // A plain-text clip with no label replaces whatever the clipboard held.
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
}

/**
 * dp in pixels.
 */
fun Context.dp(value: Float): Int = DensityUtil.dip2px(this, value)

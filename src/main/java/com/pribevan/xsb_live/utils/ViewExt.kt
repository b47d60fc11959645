/*
 * Display-metric helpers. dp2PxInt rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
 * 0.5 = 28. userAgent is empty when http.agent is unset.
 */
package com.pribevan.xsb_live.utils

import android.content.Context

/** dp to px. */
fun Context.dp2Px(dp: Float): Float = dp * resources.displayMetrics.density

/** dp to whole px. */
fun Context.dp2PxInt(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

/**
 * The User-Agent the room's socket sends: the system's HTTP agent.
 */
fun userAgent(): String = System.getProperty("http.agent") ?: ""

/*
 * Parcelable record of two required integers and a URL string, without defaults.
 */
package com.ads.adscore.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Image(
    val h: Int,
    val url: String,
    val w: Int
) : Parcelable

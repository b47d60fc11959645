package com.ads.adscore.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The device the ads are for (AdsRequest.device).
 */
@Keep
@Parcelize
data class Device(
    val oaid: String,
    val os: String,
    val osv: String,
    val model: String,
    val w: Int,
    val h: Int,
    val geo: Geo
) : Parcelable

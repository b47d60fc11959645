package com.ads.adscore.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One tracking entry of an ad: the event it is for (an AdsEvent name) and the URLs to call when it
 * happens.
 */
@Keep
@Parcelize
data class Tracking(
    val event: String,
    val urls: List<String>?
) : Parcelable

package com.ads.adscore.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One bidder's answer in an AdsResult.
 */
@Keep
@Parcelize
data class Seatbid(
    val bid: List<Bid>?
) : Parcelable

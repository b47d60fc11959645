/*
 * Holds one ad response, and every field, including the Seatbid list, is nullable.
 */
package com.ads.adscore.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AdsResult(
    val bidid: String?,
    val id: String?,
    val seatbid: List<Seatbid>?
) : Parcelable

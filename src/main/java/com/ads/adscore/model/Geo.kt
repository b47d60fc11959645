/*
 * Parcelable record of latitude, longitude and an integer type, all defaulting to zero.
 */
package com.ads.adscore.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Geo(
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val type: Int = 0
) : Parcelable

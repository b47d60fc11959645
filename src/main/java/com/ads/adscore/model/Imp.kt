/*
 * Parcelable record of a string id and four required integer fields, none with defaults.
 */
package com.ads.adscore.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Imp(
    val bidfloor: Int,
    val dplink: Int,
    val id: String,
    val tagid: Int,
    val type: Int
) : Parcelable

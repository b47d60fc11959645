/*
 * Describes one bid, and every field is nullable, so any value may be absent.
 */
package com.ads.adscore.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Bid(
    val adid: String?,
    val clickurl: String?,
    val deeplink: String?,
    val crid: String?,
    val desc: String?,
    val id: String?,
    val images: List<Image>?,
    val mini_program_id: String?,
    val mini_program_path: String?,
    val impid: String?,
    val isdeep: Int?,
    val isdown: Int?,
    val ismin: Int?,
    val logo: Logo?,
    val nurl: String?,
    val price: Int?,
    val title: String?,
    val tracking: List<Tracking>?,
    val video: Video?
) : Parcelable

/*
 * Ad record of read-only fields that @Parcelize makes parcelable; every field has a default, so
 * any subset can be passed by name.
 */
package com.ads.adscore.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class AdsData(
    val id: String = "",
    val title: String = "",
    val desc: String = "",
    val adId: String? = "",
    val logo: Logo = Logo("",""),
    val imageUrl: String? = "",
    val clickUrl: String = "",
    val nUrl: String = "",
    val deeplink: String? = "",
    val mini_program_id: String = "",
    val mini_program_path: String = "",
    val isDown: Int = 0,
    val isMin: Int = 0,
    val isDeep: Int = 0,
    val bidId: String = "",
    val crId: String? = "",
    val impId: String = "",
    val videoUrl: String? = "",
    val adType: Int = if (videoUrl.isNullOrEmpty()) 2 else 4,
    val tracking: List<Tracking>? = null
) : Parcelable

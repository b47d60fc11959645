package com.ads.adscore.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The video of a video ad.
 */
@Keep
@Parcelize
data class Video(
    val url: String?
) : Parcelable

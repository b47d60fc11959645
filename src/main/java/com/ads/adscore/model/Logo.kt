package com.ads.adscore.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Logo shown with an ad (the ad source's mark).
 */
@Keep
@Parcelize
data class Logo(
    val name: String?,
    val url: String?
) : Parcelable

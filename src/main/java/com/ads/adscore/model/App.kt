package com.ads.adscore.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The app asking for ads (AdsRequest.app).
 */
@Keep
@Parcelize
data class App(
    val id: String,
    val name: String,
    val bundle: String,
    val ver: String
) : Parcelable

/*
 * AdsUtil calls one of these methods once per request, after every slot of that request has
 * answered.
 */
package com.pribevan.hz_ads

import com.pribevan.hz_ads.model.AdResult
import com.pribevan.hz_ads.model.ErrorEnum

/**
 * Answer of an AdsUtil request, on the main thread: the ads, no ads (and why), or an error.
 */
interface AdCallback {
    fun onGetAds(list: List<AdResult>)

    fun onNoAds(errorEnum: ErrorEnum)

    fun onError(s: String)
}

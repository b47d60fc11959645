package com.pribevan.hz_ads.model

import com.ads.adscore.model.AdsData

/**
 * One ad to show: the configured slot it fills and the ad the exchange gave for it.
 */
data class AdResult(val adsModel: AdsModel, val adsData: AdsData)

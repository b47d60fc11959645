/*
 * Stores the server's ad slot list as JSON in private preferences and picks slots from it for the
 * splash or for an article channel. saveConfig maps each server entry to AdsModel and overwrites
 * the stored list. It turns null strings and lists into empty ones and an unparsable id into -1.
 * getSplashAds and getArticleAds read the list back through savedConfig and filter it. They either
 * answer NO_CONFIG at once or hand the chosen slots to request. request asks AdsHelper once per
 * slot, sending the cached advertising id, and gathers every answer into a single callback.
 */
package com.pribevan.hz_ads

import android.content.Context
import com.ads.adscore.config.AdsConfig
import com.ads.adscore.manager.AdsHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pribevan.hz_ads.model.AdResult
import com.pribevan.hz_ads.model.AdsModel
import com.pribevan.hz_ads.model.ErrorEnum
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.config.MyDeviceInfo
import com.pribevan.xsb_main.R
import com.pribevan.xsb_main.bean.HzAdsResponse

/**
 * The app's ads: the ad slots the server configures (kept in preferences, so the splash of the
 * next start can use them) and the requests for the splash and article slots.
 */
object AdsUtil {
    /**
     * advertisementPosition of the splash slot and of the article slots.
     */
    const val POSITION_SPLASH = 1
    const val POSITION_ARTICLE = 2
    private const val PREFS = "hz_ads"
    private const val KEY_CONFIG = "config"
    private val gson = Gson()
    /**
     * Cached advertising id, filled on the first getOaid call and replaced only when refresh is
     * asked.
     */
    private var oaid: String? = null

    private fun prefs() = XSBCoreApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Keeps the slots the server configures (null or empty clears them).
     */
    fun saveConfig(list: List<HzAdsResponse>?) {
        // Null strings become empty and a missing or non-numeric id becomes -1, so the filters
        // below need no null checks.
        val models = list?.map {
            AdsModel(it.isAdvertisementEnable, it.advertisementName ?: "", it.advertisementPosition, it.advertisementType,
                it.articlePicPosition, it.channelId ?: "", it.hongzeAdType, it.hongzeId ?: "",
                it.exclusionChannels ?: emptyList(), it.id?.toIntOrNull() ?: -1, it.operatorName ?: "",
                it.positionSort, it.updateDatetime ?: "")
        } ?: emptyList()
        // A null list is stored as an empty JSON array, so later reads find no slots and both
        // getters answer NO_CONFIG.
        prefs().edit().putString(KEY_CONFIG, gson.toJson(models)).apply()
    }

    private fun savedConfig(): List<AdsModel> {
        val json = prefs().getString(KEY_CONFIG, null) ?: return emptyList()
        // A missing preference, or JSON that Gson reads as null, gives an empty list rather than
        // failing.
        return gson.fromJson(json, object : TypeToken<List<AdsModel>>() {}.type) ?: emptyList()
    }

    fun hasSavedConfig(): Boolean = savedConfig().any { it.advertisementEnable }

    fun getSplashAds(callback: AdCallback) {
        // Among the enabled splash slots, the one with the smallest positionSort wins; for
        // example, sorts 3 and 1 give the slot with 1.
        val slot = savedConfig().filter { it.advertisementEnable && it.advertisementPosition == POSITION_SPLASH }
            .minByOrNull { it.positionSort }
        if (slot == null) {
            callback.onNoAds(ErrorEnum.NO_CONFIG)
            return
        }
        request(listOf(slot), callback)
    }

    /**
     * The article slots enabled for the channel (a slot without channel is for every channel not
     * in its exclusion list).
     */
    fun getArticleAds(channelId: String?, callback: AdCallback) {
        // With a null channelId, only slots whose channelId is empty can pass the channel test.
        val slots = savedConfig().filter {
            it.advertisementEnable && it.advertisementPosition == POSITION_ARTICLE
                    && (it.channelId.isEmpty() || it.channelId == channelId)
                    && !it.exclusionChannels.contains(channelId)
        }
        if (slots.isEmpty()) {
            callback.onNoAds(ErrorEnum.NO_CONFIG)
            return
        }
        request(slots, callback)
    }

    /**
     * Asks the exchange for every slot; answers once all have answered: the ads (first ad of each
     * slot), no ads, or the first error when no slot gave an ad.
     */
    private fun request(slots: List<AdsModel>, callback: AdCallback) {
        val context = XSBCoreApplication.getInstance()
        val helper = AdsHelper.getInstance()
        // The exchange address is set again before every batch of requests.
        helper.init(context.getString(R.string.net_url_ads))
        val results = ArrayList<AdResult>()
        // Counts down once per slot answer, and the callback fires only when it reaches zero, so
        // every slot must answer exactly once.
        var pending = slots.size
        var error: String? = null
        for (slot in slots) {
            // A hongzeId that is not a number is sent as tag 0.
            val config = AdsConfig().setAppId(context.getString(R.string.ads_app_id)).setOaId(getOaid(false))
                .setTagId(slot.hongzeId.toIntOrNull() ?: 0)
            helper.requestAds(context, config, slot.advertisementPosition) { ads, reason ->
                if (ads == null) error = error ?: reason
                ads?.firstOrNull()?.let { results.add(AdResult(slot, it)) }
                if (--pending == 0) {
                    when {
                        // Any ad wins over errors. Answers arrive in any order, so the results are
                        // re-sorted: slots with sorts 2 and 1 come back as 1, 2.
                        results.isNotEmpty() -> callback.onGetAds(results.sortedBy { it.adsModel.positionSort })
                        error != null -> callback.onError(error!!)
                        else -> callback.onNoAds(ErrorEnum.NO_ADS)
                    }
                }
            }
        }
    }

    /**
     * The advertising id sent with ad requests; refresh reads it again.
     */
    fun getOaid(refresh: Boolean): String {
        // MyDeviceInfo is read once and cached; a null answer is read again on the next call, and
        // "" is returned meanwhile.
        if (refresh || oaid == null) oaid = MyDeviceInfo.getDeviceId()
        return oaid ?: ""
    }
}

/*
 * Sends ad requests to an exchange URL set by init, reports ad events, and opens ads. requestAds
 * builds one request with app and device details and a single impression for the slot, and posts
 * it as JSON. It flattens every bid of every seat in the answer into AdsData, filling missing
 * strings with empty ones, and always posts the callback to the main thread. upAdsEvent fires GET
 * requests to one event's tracking URLs without waiting on them. adsJump prefers a deeplink some
 * installed app can handle over the click URL. One HTTP client and one Gson instance serve all
 * calls.
 */
package com.ads.adscore.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.ads.adscore.config.AdsConfig
import com.ads.adscore.model.AdsData
import com.ads.adscore.model.AdsRequest
import com.ads.adscore.model.AdsResult
import com.ads.adscore.model.App
import com.ads.adscore.model.Device
import com.ads.adscore.model.Geo
import com.ads.adscore.model.Imp
import com.ads.adscore.model.Logo
import com.ads.adscore.model.Tracking
import com.google.gson.Gson
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.UUID

/**
 * Talks to the ad exchange: asks for the ads of one slot (AdsRequest → AdsResult, JSON over
 * HTTP), reports ad events to the ads' tracking URLs, and opens an ad's deeplink.
 */
class AdsHelper private constructor() {

    private val client = OkHttpClient()
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * init must set this before requestAds, because the empty default cannot be built into a
     * request URL.
     */
    private var exchangeUrl: String = ""

    companion object {
        /**
         * Created once, on the first getInstance; Kotlin's default lazy mode synchronizes that
         * first creation.
         */
        private val helper by lazy { AdsHelper() }

        @JvmStatic
        fun getInstance(): AdsHelper = helper
    }

    fun init(exchangeUrl: String) {
        this.exchangeUrl = exchangeUrl
    }

    /**
     * The ads the exchange has for config.tagId; callback runs on the main thread with the ads
     * (possibly none) or, on failure, null and the reason.
     */
    fun requestAds(context: Context, config: AdsConfig, type: Int, callback: (List<AdsData>?, String?) -> Unit) {
        val metrics = context.resources.displayMetrics
        // Only tagId and type come from the caller for the impression, and every request gets a
        // new random UUID as its id.
        val request = AdsRequest(
            App(config.appId, context.applicationInfo.loadLabel(context.packageManager).toString(), context.packageName, versionName(context)),
            Device(config.oaId, "android", Build.VERSION.RELEASE ?: "", Build.MODEL ?: "", metrics.widthPixels, metrics.heightPixels, Geo()),
            UUID.randomUUID().toString(),
            listOf(Imp(0, 1, "1", config.tagId, type)),
            0, 2000, "1.0"
        )
        val body = gson.toJson(request).toRequestBody("application/json; charset=utf-8".toMediaType())
        // The call finishes on OkHttp's worker threads, so both outcomes are posted to the main
        // handler before the callback sees them.
        client.newCall(Request.Builder().url(exchangeUrl).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback(null, e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                val ads = try {
                    // use closes the response whether parsing returns or throws.
                    response.use {
                        // A non-2xx status, a body that cannot be read and JSON that fails to
                        // parse all end as null ads.
                        if (!it.isSuccessful) null
                        else toAdsData(gson.fromJson(it.body?.string(), AdsResult::class.java))
                    }
                } catch (e: Exception) {
                    null
                }
                // A parsed answer with no bids gives an empty list, not null, so the callback gets
                // an empty list and no reason.
                mainHandler.post { if (ads == null) callback(null, "HTTP ${response.code}") else callback(ads, null) }
            }
        })
    }

    private fun toAdsData(result: AdsResult?): List<AdsData> {
        val ads = ArrayList<AdsData>()
        // Two seats with 2 and 1 bids give three AdsData, in seat order; a null seatbid or bid
        // list adds nothing. Every ad carries the result-level bidid, and only the first image is
        // kept.
        result?.seatbid?.forEach { seat ->
            seat.bid?.forEach { bid ->
                ads.add(AdsData(
                    id = bid.id ?: "", title = bid.title ?: "", desc = bid.desc ?: "", adId = bid.adid,
                    logo = bid.logo ?: Logo("", ""), imageUrl = bid.images?.firstOrNull()?.url,
                    clickUrl = bid.clickurl ?: "", nUrl = bid.nurl ?: "", deeplink = bid.deeplink,
                    mini_program_id = bid.mini_program_id ?: "", mini_program_path = bid.mini_program_path ?: "",
                    isDown = bid.isdown ?: 0, isMin = bid.ismin ?: 0, isDeep = bid.isdeep ?: 0,
                    bidId = result.bidid ?: "", crId = bid.crid, impId = bid.impid ?: "",
                    videoUrl = bid.video?.url, tracking = bid.tracking
                ))
            }
        }
        return ads
    }

    /**
     * Calls every URL of the trackings that are for event (fire and forget).
     */
    fun upAdsEvent(event: String, trackings: List<Tracking>) {
        for (tracking in trackings) {
            // Exact string match, for example against the AdsEvent name "CLICK", so the case must
            // agree.
            if (tracking.event != event) continue
            tracking.urls?.forEach { url ->
                client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        LogUtils.logWithTag("AdsHelper", "tracking failed $url $e")
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The body is not needed, but the response is closed to free its
                        // connection.
                        response.close()
                    }
                })
            }
        }
    }

    /**
     * Opens the deeplink in the app that takes it; when none does, the click URL opens instead.
     */
    fun adsJump(context: Context, clickUrl: String?, deeplink: String?) {
        // A null deeplink parses as an empty URI; the intent is started only when the deeplink is
        // non-empty.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink ?: ""))
        // Starting an activity from a non-activity context requires a new task.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // resolveActivity gives null when no installed app handles the link, which sends the click
        // to JumpUtils instead.
        if (!TextUtils.isEmpty(deeplink) && intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else if (!TextUtils.isEmpty(clickUrl)) {
            JumpUtils.activityJump(context, clickUrl)
        }
    }

    private fun versionName(context: Context): String = try {
        // A missing package or a null versionName gives an empty string, so the request is still
        // built.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}

/*
 * Names the ad events whose names AdsHelper.upAdsEvent matches against Tracking.event.
 */
package com.ads.adscore.model

/**
 * Ad events that are reported to an ad's tracking URLs (Tracking.event holds the name).
 */
enum class AdsEvent {
    IMP, CLICK, VIDEO_CLICK, VIDEO_SKIP
}

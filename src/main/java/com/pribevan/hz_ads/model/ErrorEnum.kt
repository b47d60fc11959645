/*
 * AdsUtil sends NO_CONFIG before requesting and NO_ADS after empty answers.
 */
package com.pribevan.hz_ads.model

/**
 * Why a request gave no ads: no slot is configured for the place, or the exchange had none.
 */
enum class ErrorEnum {
    NO_CONFIG, NO_ADS
}

/*
 * Collects an app id, oaId and tagId, each changed only through a set method that returns this
 * instance so calls can chain.
 */
package com.ads.adscore.config

class AdsConfig {
    var appId: String = ""
        private set
    var oaId: String = ""
        private set
    var tagId: Int = 0
        private set

    fun setAppId(id: String): AdsConfig {
        this.appId = id
        return this
    }

    fun setOaId(id: String): AdsConfig {
        this.oaId = id
        return this
    }

    fun setTagId(id: Int): AdsConfig {
        this.tagId = id
        return this
    }

}

/*
 * Carries on/off switches plus two text values, each bound through fastjson's JSONField annotation
 * to a JSON key of the same name.
 */
package com.pribevan.xsb_live.mvvm.model.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every field is nullable and defaults to null, so a field that parsing never sets stays null
 * rather than false or empty.
 */
data class BottomConfig(
    @JSONField(name = "bottomSwitch") var bottomSwitch: Boolean? = null,
    @JSONField(name = "textSwitch") var textSwitch: Boolean? = null,
    @JSONField(name = "soundsSwitch") var soundsSwitch: Boolean? = null,
    @JSONField(name = "praiseSwitch") var praiseSwitch: Boolean? = null,
    @JSONField(name = "shareSwitch") var shareSwitch: Boolean? = null,
    @JSONField(name = "productListSwitch") var productListSwitch: Boolean? = null,
    @JSONField(name = "productListType") var productListType: Boolean? = null,
    @JSONField(name = "productListUrl") var productListUrl: String? = null,
    @JSONField(name = "historySwitch") var historySwitch: Boolean? = null,
    @JSONField(name = "historyTabName") var historyTabName: String? = null)

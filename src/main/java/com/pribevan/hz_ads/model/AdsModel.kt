/*
 * Holds one advertisement record as a data class; every field has a default, so an instance can be
 * built from any subset of values.
 */
package com.pribevan.hz_ads.model

data class AdsModel(val advertisementEnable: Boolean = false,val advertisementName: String = "",val advertisementPosition: Int = -1,val advertisementType: Int = -1,val articlePicPosition: Int = -1,val channelId : String = "",val hongzeAdType: Int = -1,val hongzeId: String = "",val exclusionChannels: List<String> = emptyList<String>()/* 排除栏目id列表*/,val id: Int = -1,val operatorName: String = "",val positionSort: Int = -1,val updateDatetime: String = ""){
    /**
     * Only id, channelId and positionSort are printed, so log lines omit the other fields.
     */
    override fun toString(): String {
        return "AdsModel(id=$id, channelId='$channelId', positionSort=$positionSort)"
    }
}

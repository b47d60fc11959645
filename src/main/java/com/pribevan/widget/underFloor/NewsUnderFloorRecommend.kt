package com.pribevan.widget.underFloor

/**
 * One of the under-floor's recommended entries (config.function_entrance_list): where a tap leads.
 */
class NewsUnderFloorRecommend {
    var link: String? = null
}

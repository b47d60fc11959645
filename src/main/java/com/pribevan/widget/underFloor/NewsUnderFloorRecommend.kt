/*
 * A plain holder for three nullable strings, all null until set; Kotlin generates the getters that
 * Java callers use.
 */
package com.pribevan.widget.underFloor

/**
 * One entrance of the under-floor panel (config.function_entrance_list): its icon, name and where a
 * tap leads.
 */
class NewsUnderFloorRecommend {
    var icon: String? = null
    var name: String? = null
    var link: String? = null
}

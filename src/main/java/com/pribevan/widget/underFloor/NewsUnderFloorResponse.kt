/*
 * Wraps the under-floor config object, which stays null until assigned.
 */
package com.pribevan.widget.underFloor

class NewsUnderFloorResponse {

    var config: NewsUnderFloorConfig? = null

}

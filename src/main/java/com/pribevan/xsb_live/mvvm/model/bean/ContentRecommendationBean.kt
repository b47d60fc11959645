/*
 * Holders for a recommendation tab's parsed content; every field may be null, the list as well as
 * each item's fields.
 */
package com.pribevan.xsb_live.mvvm.model.bean

/**
 * A content-recommendation tab's page of items (its tabInfo).
 */
class ContentRecommendationBean {
    var list: List<RecommendationBean>? = null
    var pageSize: Int? = null
}

/**
 * One recommended content: picture, title, and the page it opens.
 */
class RecommendationBean {
    var title: String? = null
    var img: String? = null
    var url: String? = null
}

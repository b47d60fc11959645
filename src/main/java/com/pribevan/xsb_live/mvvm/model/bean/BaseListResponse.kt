/*
 * Extends the base response with paging counters and one page of items of type T.
 */
package com.pribevan.xsb_live.mvvm.model.bean

import com.pribevan.xsb_core_net.basebean.BaseResponse

class BaseListResponse<T> : BaseResponse() {
    var total: Int? = 0
    var index: Int = 0
    var pageSize: Int = 0
    var totalPage: Int = 0
    var list: List<T>? = null
}

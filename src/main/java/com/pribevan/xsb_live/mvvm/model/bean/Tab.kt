package com.pribevan.xsb_live.mvvm.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 直播间选项卡: its name, type (TabType) and, once queried, its content (tabInfo: the HTML, the
 * link or the content list's JSON).
 */
@Parcelize
data class Tab(
    var name: String? = null,
    var type: Int? = null,
    var id: Int? = null,
    var tabInfo: String? = null
) : Parcelable

/**
 * The room's tabs as the socket announces them.
 */
data class TabWrap(var tabList: List<Tab>? = null)

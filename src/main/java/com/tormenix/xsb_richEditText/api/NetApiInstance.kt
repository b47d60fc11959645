/*
 * Creates the forum NetApi service on first use and reuses that instance afterwards.
 */
package com.tormenix.xsb_richEditText.api

import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * 论坛接口实例
 */
object NetApiInstance {
    val netApi: NetApi by lazy { CreateTaskFactory.createService(NetApi::class.java) }
}

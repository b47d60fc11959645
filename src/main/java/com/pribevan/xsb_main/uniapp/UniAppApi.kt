/*
 * A network interface whose single call returns a BaseTask that wraps a uni-app's details in RT.
 */
package com.pribevan.xsb_main.uniapp

import com.core.network.BaseTask
import com.pribevan.xsb_core_net.annotation.GET
import com.pribevan.xsb_core_net.basebean.RT

interface UniAppApi {
    /**
     * A uni-app's details (id, version, wgt download URL) by its wgt id.
     */
    @GET("uniapp/detail?wgt_id=%s")
    fun fetchUniInfo(wgtId: String?): BaseTask<RT<Data>>
}

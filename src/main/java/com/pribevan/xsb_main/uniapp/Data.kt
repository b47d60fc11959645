/*
 * Holds a uni-app's id, version and wgt URL; the fields start null or 0 until filled.
 */
package com.pribevan.xsb_main.uniapp

/**
 * The server's details of a uni-app (UniAppApi.fetchUniInfo); UniAppManager reads them back
 * from their JSON form.
 */
class Data {
    var uniapp_detail: UniAppDetail? = null

    class UniAppDetail {
        var uniapp_id: String? = null
        var uniapp_version: Int = 0
        var wgt_url: String? = null
    }
}

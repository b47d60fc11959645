/*
 * Asks the network library's service factory for the family-education Api on every call.
 */
package com.torsadex.familyeducation.api

import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * The family-education Api.
 */
class ApiUtils {
    companion object {
        fun getApi(): Api = CreateTaskFactory.createService(Api::class.java)
    }
}

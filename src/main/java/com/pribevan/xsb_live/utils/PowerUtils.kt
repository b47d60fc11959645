/*
 * Requests the given permissions through blankj PermissionUtils and runs granted only when all are
 * granted; a denial is swallowed, so the caller hears nothing then.
 */
package com.pribevan.xsb_live.utils

import com.blankj.utilcode.util.PermissionUtils

/**
 * Runtime permissions of the live room.
 */
object PowerUtils {
    /**
     * Asks for the permissions not yet held; granted runs once all are held.
     */
    fun getPermission(granted: () -> Unit, vararg permissions: String) {
        PermissionUtils.permission(*permissions).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() = granted()

            override fun onDenied() {}
        }).request()
    }
}

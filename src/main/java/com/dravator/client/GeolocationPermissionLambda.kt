/*
 * Finishes a geolocation permission request for a web page. It closes the dialog held in the ref,
 * if there is one, then tells the page's callback whether location is allowed, calling onDenied
 * after a refusal.
 */
package com.dravator.client

import android.app.Dialog
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.dravator.zxing.PermissionApplyInformDialog
import kotlin.jvm.internal.Ref

/**
 * 关闭地理位置权限申请对话框后，执行的Lambda。
 *
 * @property [origin] 网页地址。
 * @property [onDenied] 拒绝时回调。
 */
class GeolocationPermissionLambda internal constructor(
    private val dialogRef: Ref.ObjectRef<Dialog>,
    private val geolocationCallback: GeolocationPermissionsCallback,
    private val origin: String,
    private val onDenied: GeolocationPermissionDeniedCallback
) : (Map<String, @JvmSuppressWildcards Boolean>) -> Unit {
    override fun invoke(permissions: Map<String, Boolean>) {
        dialogRef.element?.dismiss()
        when (permissions.containsValue(false)) {
            true -> {
                // The third argument false means the answer is not retained.
                geolocationCallback.invoke(origin, false, false)
                onDenied.invoke()
            }
            else -> geolocationCallback.invoke(origin, true, false)
        }
    }
}

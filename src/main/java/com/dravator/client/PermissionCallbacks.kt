/*
 * Names the shapes of permission callbacks and forwards an activity-result permission map to a
 * plain function. It also picks which storage permissions media picking needs, based on the
 * Android version.
 */
package com.dravator.client

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultCallback

/** Result of a permission request: permission to granted. */
typealias ChooserPermissionCallback = (Map<String, Boolean>) -> Unit

/** Result of the camera + microphone request of video capture. */
typealias VideoPermissionCallback = (Map<String, Boolean>) -> Unit

/** Called when the page's location request was refused. */
typealias GeolocationPermissionDeniedCallback = () -> Unit

/**
 * Hands a permission result (AbsBaseFragment.pmsLauncher) to a callback.
 */
class PermissionGrantCallbackWrapper(private val granted: (Map<String, Boolean>) -> Unit) :
    ActivityResultCallback<Map<String, Boolean>> {
    /**
     * Passes the map from permission name to granted flag straight on, so a lambda can serve where
     * the result API wants a callback object.
     */
    override fun onActivityResult(result: Map<String, Boolean>) = granted(result)
}

typealias PermissionResultForwarder = PermissionGrantCallbackWrapper
typealias CameraPermissionCallbackWrapper = PermissionGrantCallbackWrapper
typealias AudioCameraPermissionCallbackWrapper = PermissionGrantCallbackWrapper

object PermissionsProvider {
    /**
     * What picking a file from the device needs.
     */
    fun getDefaultPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 33) arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}

object FileNameBuilder {
    fun build(prefix: String): StringBuilder = StringBuilder(prefix)
}

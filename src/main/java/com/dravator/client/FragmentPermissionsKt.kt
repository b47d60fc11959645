/*
 * Launches runtime permission requests from an AbsBaseFragment. Every function first stores a
 * wrapper around the caller's callback in the fragment's single pmsCallBack slot, then launches
 * the shared pmsLauncher, so a new request replaces the callback of any request still pending.
 */
package com.dravator.client

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.dravator.client.ui.fragment.AbsBaseFragment

/**
 * 申请默认权限。
 *
 * @param [granted] 允许时回调。
 */
fun AbsBaseFragment.requestDefaultPermissions(
    granted: ChooserPermissionCallback
) {
    pmsCallBack = PermissionGrantCallbackWrapper(granted)
    pmsLauncher.launch(PermissionsProvider.getDefaultPermissions())
}

/**
 * 申请地理位置权限。
 *
 * @param [granted] 申请结果回调。
 */
fun AbsBaseFragment.requestLocationPermissions(
    granted: GeolocationPermissionLambda
) {
    pmsCallBack = PermissionResultForwarder(granted)
    pmsLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
}

/**
 * 申请相机权限。
 *
 * @param [granted] 申请结果回调。
 */
fun AbsBaseFragment.requestCameraPermission(
    granted: CameraPermissionLambda
) {
    val permissions = arrayOf(
        Manifest.permission.CAMERA
    )
    pmsCallBack = CameraPermissionCallbackWrapper(granted)
    pmsLauncher.launch(permissions)
}

/**
 * 申请音频和相机权限。
 *
 * @param [granted] 允许时回调。
 */
fun AbsBaseFragment.requestAudioAndCameraPermissions(
    granted: VideoPermissionCallback,
) {
    // Collects only the permissions not yet granted; for example, with audio allowed and camera
    // refused, only CAMERA is requested.
    val permissionNeeded = arrayListOf<String>()
    // 未授予录音权限，需申请录音权限。【0：已授权】
    if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        permissionNeeded.add(Manifest.permission.RECORD_AUDIO)
    }
    // 未授予相机权限，需申请相机权限。【0：已授权】
    if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        permissionNeeded.add(Manifest.permission.CAMERA)
    }
    // 已授权
    if (permissionNeeded.isEmpty()) {
        // When both are already granted, no request is launched and the callback gets a map with
        // no false value, which reads as granted.
        granted.invoke(hashMapOf("" to true))
    } else {
        pmsCallBack = AudioCameraPermissionCallbackWrapper(granted)
        pmsLauncher.launch(permissionNeeded.toTypedArray())
    }
}

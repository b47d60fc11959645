/*
 * Handles the result of a camera permission request for a web file chooser. If any permission was
 * refused, the chooser is cancelled. Otherwise a new image Uri is created, a
 * FileChooserResultLambda bound to it is stored on the fragment, and the capture intent is
 * launched.
 */
package com.dravator.client

import android.net.Uri
import com.tencent.smtt.sdk.ValueCallback
import com.dravator.client.ui.fragment.AbsBaseFragment

/**
 * 获得相机权限后的处理。
 *
 * @property [fileChooserCallback] 文件选择回调接口。
 * @property [fragment] 当前碎片。
 */
class CameraPermissionLambda internal constructor(
    private val fileChooserCallback: ValueCallback<Array<Uri>>?,
    private val fragment: AbsBaseFragment
) : (Map<String, @JvmSuppressWildcards Boolean>) -> Unit {

    override fun invoke(permissions: Map<String, Boolean>) {
        // An empty map contains no false, so it counts as granted and goes on to the camera.
        when (permissions.containsValue(false)) {
            // 申请不通过，终止操作。
            true -> FileChooserHelper.cancelFileChooser(fileChooserCallback)
            else -> takeCamera()
        }
    }

    /**
     * 调用相机。
     */
    private fun takeCamera() {
        val context = fragment.requireContext()
        val file = FileChooserHelper.createImageUri(context)
        val intent = FileChooserHelper.createImageCaptureIntent(file)
        fragment.takePictureBack = FileChooserResultLambda(fileChooserCallback, file)
        fragment.takePictureLauncher.launch(intent)
    }
}

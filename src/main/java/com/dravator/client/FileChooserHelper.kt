/*
 * Serves the WebView's file chooser by routing each request to video capture, a camera-permission
 * handler or a system content picker, and sends the chosen URIs back through the WebView's
 * ValueCallback. Capture and picker paths first ask the fragment for permissions, then store a
 * result handler in the fragment's takePictureBack before starting takePictureLauncher. On every
 * branch shown, each refusal or empty result ends in a callback call with null or an empty array.
 * URI builders create per-call media files, and the location helper shows an explanation dialog
 * before requesting location permission.
 */
package com.dravator.client

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient.FileChooserParams
import com.dravator.client.ui.fragment.AbsBaseFragment
import com.dravator.zxing.PermissionApplyInformDialog
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Helpers for the WebView file chooser (camera, video capture, content picker)
 * and for the geolocation permission prompt.
 */
object FileChooserHelper {

    /**
     * 根据 accept 类型（image / video / 通用）拉起对应
     * 权限 + 系统相册/相机。拿到结果后通过 [callback] 把 Array<Uri> 回传给 WebView。
     */
    fun handleFileChooser(
        fragment: AbsBaseFragment,
        callback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ) {
        // Null params fall to the picker branch below; in capture mode only the first accept type
        // is ever examined.
        if (null != fileChooserParams && fileChooserParams.isCaptureEnabled) {
            if (fileChooserParams.acceptTypes.isEmpty()) {
                cancelFileChooser(callback)
            } else if (fileChooserParams.acceptTypes[0].isNotEmpty()) {
                if (fileChooserParams.acceptTypes[0].contains("image")) {
                    fragment.requestCameraPermission(
                        CameraPermissionLambda(callback, fragment)
                    )
                } else if (fileChooserParams.acceptTypes[0].contains("video")) {
                    // Any denied entry in the permission map cancels; an empty map counts as all
                    // granted.
                    fragment.requestAudioAndCameraPermissions { result: Map<String, Boolean> ->
                        if (result.containsValue(false)) {
                            cancelFileChooser(callback)
                        } else {
                            // requireContext throws if the fragment is no longer attached when
                            // permissions return.
                            val context = fragment.requireContext()
                            // The output file is created before capture, named video_<millis>.mp4,
                            // and this same URI is what gets returned on success.
                            val fileUri = createVideoUri(context)
                            val intent = createVideoCaptureIntent(fileUri)
                            // Replaces any earlier handler; it has to be assigned before launch
                            // because the result comes back through the fragment.
                            fragment.takePictureBack = { res ->
                                if (res.resultCode == Activity.RESULT_OK) {
                                    // The URI sent back is the pre-built file URI, not anything
                                    // from res.data.
                                    callback?.onReceiveValue(arrayOf(fileUri))
                                } else {
                                    cancelFileChooser(callback)
                                }
                            }
                            fragment.takePictureLauncher.launch(intent)
                        }
                    }
                } else {
                    // Any other capture type, e.g. "application/pdf", is cancelled instead of
                    // falling back to the picker.
                    cancelFileChooser(callback)
                }
            } else {
                cancelFileChooser(callback)
            }
        } else {
            // Multiple selection is enabled only for MODE_OPEN_MULTIPLE; null params give a
            // single-item picker.
            val isMultiple = fileChooserParams != null && fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE
            val acceptType = if (fileChooserParams != null) fileChooserParams.acceptTypes?.firstOrNull() else null
            fragment.requestDefaultPermissions { result: Map<String, Boolean> ->
                if (result.containsValue(false)) {
                    cancelFileChooser(callback)
                } else {
                    val intent = createGetContentIntent(acceptType, isMultiple)
                    fragment.takePictureBack = { res ->
                        if (res.data != null) {
                            var uris: Array<Uri> = arrayOf()
                            try {
                                // A single dataString wins over clipData; multi-select results
                                // usually arrive only in clipData.
                                if (res.data!!.dataString != null) {
                                    uris = arrayOf(Uri.parse(res.data!!.dataString))
                                } else if (res.data!!.clipData != null) {
                                    val clipData = res.data!!.clipData!!
                                    // One URI per clip item, indexes 0 to itemCount - 1, so three
                                    // picked files give a three-element array.
                                    val uriArray = Array(clipData.itemCount) { i ->
                                        clipData.getItemAt(i).uri
                                    }
                                    uris = uriArray
                                }
                            } catch (e: Exception) {
                                // A parsing failure yields an empty selection rather than a
                                // cancel; the same empty array goes out when neither dataString
                                // nor clipData is set.
                                uris = arrayOf()
                            }
                            callback?.onReceiveValue(uris)
                        } else {
                            cancelFileChooser(callback)
                        }
                    }
                    fragment.takePictureLauncher.launch(intent)
                }
            }
        }
    }

    fun cancelFileChooser(callback: ValueCallback<Array<Uri>>?) {
        // Null is the cancellation signal to the WebView; nothing happens when the callback itself
        // is null.
        callback?.onReceiveValue(null)
    }

    fun createImageCaptureIntent(fileUri: Uri?): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // Assigning flags replaces any existing ones, granting the camera app read and write
            // access to the output URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        }
    }

    fun createVideoCaptureIntent(fileUri: Uri?): Intent {
        return Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        }
    }

    fun createImageUri(context: Context): Uri {
        // From Q the app-specific Pictures directory is used; earlier versions use a
        // WebViewTakeMedia folder in shared external storage.
        val dir: File? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } else {
            File(Environment.getExternalStorageDirectory().toString() + File.separator + "WebViewTakeMedia" + File.separator)
        }
        dir?.mkdirs()
        // With millis 12345 this yields img_12345.png, so two calls in the same millisecond
        // collide.
        val imageName = FileNameBuilder.build("img_").append(System.currentTimeMillis()).append(".png").toString()
        val file = File(dir, imageName)
        // From N a content URI from FileProvider with authority packageName +
        // ".webTakeMediaProvider" is used; the file's directory must be configured for that
        // provider or getUriForFile throws.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.applicationContext.packageName + ".webTakeMediaProvider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    /**
     * Same layout as createImageUri, but uses the Movies directory and names files
     * video_<millis>.mp4.
     */
    fun createVideoUri(context: Context): Uri {
        val dir: File? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        } else {
            File(Environment.getExternalStorageDirectory().toString() + File.separator + "WebViewTakeMedia" + File.separator)
        }
        dir?.mkdirs()
        val videoName = FileNameBuilder.build("video_").append(System.currentTimeMillis()).append(".mp4").toString()
        val file = File(dir, videoName)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.applicationContext.packageName + ".webTakeMediaProvider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    fun createGetContentIntent(acceptTypeString: String?, allowMultiple: Boolean): Intent {
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            type = if (acceptTypeString.isNullOrEmpty()) {
                "*/*"
            } else {
                acceptTypeString
            }
            // CATEGORY_OPENABLE limits results to content that can be opened as a stream.
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        }
    }

    /**
     * 未授予定位权限时先弹出权限说明对话框，再申请定位权限；
     * 对话框通过 Ref 交给权限结果回调处理。
     */
    fun requestLocationPermission(
        fragment: AbsBaseFragment,
        origin: String,
        callback: GeolocationPermissionsCallback,
        onDeny: GeolocationPermissionDeniedCallback
    ) {
        // Stays null when both permissions are already granted, so the result handler must
        // tolerate a missing dialog.
        val permissionDialog = Ref.ObjectRef<Dialog>()
        val permissionPrompt: Dialog
        // Missing either fine or coarse location is enough to show the explanation dialog.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionPrompt = PermissionApplyInformDialog(
                fragment.requireContext(),
                "应用权限使用说明",
                "应用获取您的位置权限用于获取定位信息"
            )
            permissionDialog.element = permissionPrompt
            permissionPrompt.show()
        }
        // The request is made even when both permissions are granted; the dialog shown above stays
        // open for the result handler to deal with.
        fragment.requestLocationPermissions(GeolocationPermissionLambda(permissionDialog, callback, origin, onDeny))
    }
}

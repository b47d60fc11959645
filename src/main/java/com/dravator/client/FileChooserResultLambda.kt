/*
 * Delivers a camera capture result to the web file chooser. On RESULT_OK the chooser receives a
 * one-element array holding the Uri created before launch, and any other result code cancels it.
 */
package com.dravator.client

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.tencent.smtt.sdk.ValueCallback

/**
 * 接收拍照结果的Lambda。
 *
 * @property [fileChooserCallback] 文件选择器回调。
 * @property [fileUri] 选择的文件地址。
 */
class FileChooserResultLambda internal constructor(
    private val fileChooserCallback: ValueCallback<Array<Uri>>?,
    private val fileUri: Uri
) : (ActivityResult) -> Unit {
    override fun invoke(value: ActivityResult) {
        when (value.resultCode) {
            Activity.RESULT_OK -> {
                // With a null callback nothing is delivered.
                fileChooserCallback?.onReceiveValue(arrayOf(fileUri))
            }
            else -> {
                FileChooserHelper.cancelFileChooser(fileChooserCallback)
            }
        }
    }
}

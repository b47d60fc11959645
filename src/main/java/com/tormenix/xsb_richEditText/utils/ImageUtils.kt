/*
 * Compresses an image asynchronously with Luban into the app cache directory and reports the
 * output file or the error through MyOnCompressListener.
 */
package com.tormenix.xsb_richEditText.utils

import android.content.Context
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

object ImageUtils {
    interface MyOnCompressListener {
        fun onSuccess(file: File?)
        fun onError(e: Throwable?)
    }

    /**
     * 压缩图片到应用缓存目录（100KB 以下不压缩）
     */
    fun compress(context: Context, path: String?, listener: MyOnCompressListener) {
        // A null path is reported as an error through the listener instead of throwing, so callers
        // handle failure in one place.
        if (path == null) {
            listener.onError(NullPointerException("path"))
            return
        }
        // onStart is not forwarded, so the listener only hears the final outcome.
        Luban.with(context).load(path).ignoreBy(100).setTargetDir(context.cacheDir.absolutePath)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File?) = listener.onSuccess(file)
                override fun onError(e: Throwable?) = listener.onError(e)
            }).launch()
    }
}

/*
 * Streams an HTTP response body into a file through OkHttp's async call, reporting start, percent
 * progress, success or failure to a listener. One client and the current Call are shared. Every
 * download cancels the previous call first, and the failures of a cancelled call are not reported.
 */
package com.pribevan.xsb_uniapp_lib.util

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads one file at a time into a folder (a new download or cancelDownload cancels the one
 * running); the listener hears on OkHttp's thread.
 */
object DownloadUtil {
    private val client = OkHttpClient()
    private var call: Call? = null

    interface DownloadListener {
        fun onDownStart()
        fun onProgress(progress: Int)
        fun onSuccess(file: File)
        fun onDownloadFail(error: String)
    }

    fun download(url: String, path: String, fileName: String, listener: DownloadListener) {
        cancelDownload()
        // A malformed URL makes Request.Builder.url throw IllegalArgumentException; the listener
        // then gets only onDownloadFail, never onDownStart.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            listener.onDownloadFail("bad url: $url")
            return
        }
        listener.onDownStart()
        call = client.newCall(request).apply {
            enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (!call.isCanceled()) listener.onDownloadFail(e.toString())
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response, and with it the body stream, on every way out,
                    // including the early returns.
                    response.use {
                        val body = it.body
                        if (!it.isSuccessful || body == null) {
                            listener.onDownloadFail("HTTP ${it.code}")
                            return
                        }
                        // The folder must already exist. Otherwise opening the output stream
                        // throws an IOException and the download fails.
                        val file = File(path, fileName)
                        try {
                            val total = body.contentLength()
                            var done = 0L
                            body.byteStream().use { input ->
                                file.outputStream().use { output ->
                                    val buffer = ByteArray(8192)
                                    while (true) {
                                        val n = input.read(buffer)
                                        if (n < 0) break
                                        output.write(buffer, 0, n)
                                        done += n
                                        // contentLength is -1 when the size is unknown, and then
                                        // no progress is sent. For example, total 2000 and done
                                        // 500 give 500*100/2000 = 25. The product is a Long, so
                                        // large files do not overflow it.
                                        if (total > 0) listener.onProgress((done * 100 / total).toInt())
                                    }
                                }
                            }
                        } catch (e: IOException) {
                            // Any read or write error removes the partial file. Here call is the
                            // callback's own parameter, and its cancellation suppresses the
                            // report.
                            file.delete()
                            if (!call.isCanceled()) listener.onDownloadFail(e.toString())
                            return
                        }
                        listener.onSuccess(file)
                    }
                }
            })
        }
    }

    fun cancelDownload() {
        call?.cancel()
        call = null
    }
}

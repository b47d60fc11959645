/*
 * Downloads, installs and opens a uniapp package (wgt) through the DCloud uni-MP SDK, and passes
 * events between the mini-program and a host page. openUniApp stores the context and listener,
 * initializes the SDK if needed, then start reads the package JSON and compares the server version
 * with the installed one to either open directly or download, release and open. Download, release
 * and launch failures set mErrorReason and reach the listener through caughtError on the main
 * thread. All state (context, listener, wgtId, uniApp, destroyed) lives in one singleton, so
 * destroy must be called when the host finishes; it clears that state and unhooks the close
 * callbacks.
 */
package com.pribevan.xsb_main.uniapp

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.pribevan.hz_ads.AdsUtil
import com.pribevan.xsb_main.R
import com.pribevan.xsb_uniapp_lib.util.DownloadUtil
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration
import java.io.File
import org.json.JSONObject

/**
 * uniApp 管理类，该类需要临时持有者finish后需要主动释放，以释放通知监听
 *
 * @constructor Create empty Uni app manager
 */
class UniAppManager private constructor() {

    companion object {
        // uniApp 日志 事件
        const val EVENT_LOG = "event_print_log"
        // 打开 原生登录 事件
        const val EVENT_SHOW_LOGIN = "event_show_login"
        // 获取 用户信息 事件
        const val EVENT_USER_INFO = "event_user_info"
        // 获取 位置 事件
        const val EVENT_LOCATION_INFO = "event_get_location"
        // 登录态发生改变 事件
        const val EVENT_LOGIN_CHANGE = "event_login_change"
        // 网络状态发生改变 事件
        const val EVENT_NETWORK_CHANGE = "event_network_change"
        // 开启 登录状态页面 事件
        const val EVENT_OPEN_LOGIN_RESULT = "event_open_login_result"
        // 存放路径
        const val WGT_PARENT_DIR = "download/wgt/"

        /**
         * Created lazily by getInstance and shared by every caller.
         */
        @Volatile
        private var instance: UniAppManager? = null

        @JvmStatic
        fun getInstance(): UniAppManager {
            // The check and the creation sit under one lock on the companion object, so concurrent
            // first calls still get a single instance.
            return synchronized(this) {
                if (instance == null) {
                    instance = UniAppManager()
                }
                instance!!
            }
        }
    }

    private var context: Context? = null
    private var mInteractListener: InteractListener? = null
    /**
     * Set by destroy and reset by openUniApp; safelyOpenWgt checks it, so a download or release
     * that completes after destroy does not open the app.
     */
    private var destroyed = false
    /**
     * Handle returned by openUniMP; while it is null, notifyUniApp sends nothing and the SDK close
     * callback does nothing.
     */
    private var uniApp: IUniMP? = null
    /**
     * Id of the current package; the SDK event callback drops events whose appid differs, and
     * unInstallUniApp matches directory names against it.
     */
    private var wgtId: String? = null
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Set just before each caughtError call, which reads it to choose what the host shows.
     */
    internal var mErrorReason: ErrorReason = ErrorReason.NO_ERROR


    /**
     * Implemented by the host page; the block or callback given to each request method carries the
     * reply string back to the mini-program.
     */
    interface InteractListener {
        /**
         * 请求用户位置信息
         */
        fun onRequestLocation(block: (String) -> Unit)

        /**
         * 请求用户个人信息
         */
        fun onRequestUserInfo(block: (String) -> Unit)

        /**
         * 跳转登录
         */
        fun onGotoLogin(callback: (Map<String, String>) -> Unit)

        /**
         * 发生错误(传递错误信息供上层页面自行处理)
         */
        fun caughtError(imgRes: Int, showText: String, reload: Boolean)

        /**
         * 开始进行加载，可根据加载状态对页面进行更新
         */
        fun startLoading()

        /**
         * 加载成功，上层页面根据加载状态进行相关的显示逻辑
         */
        fun stopLoading()

        /**
         * 打开uniApp
         */
        fun onUniOpen()

        /**
         * 关闭uniApp
         */
        fun onUniClose()
    }

    /**
     * Maps mErrorReason to image, text and reload flag, e.g. DOWNLOAD gives reload true, LAUNCH
     * gives reload false, and any other value keeps the defaults with reload true.
     */
    internal fun caughtError() {
        var showText = "加载失败，请稍后再试"
        var showReload = true
        var defaultpage_404 = R.mipmap.defaultpage_404
        when (mErrorReason) {
            ErrorReason.INFO, ErrorReason.DOWNLOAD, ErrorReason.UN_KNOWN -> {
                showText = "加载失败，请稍后再试"
                showReload = true
            }
            ErrorReason.LAUNCH -> {
                showText = "加载失败，请稍后再试"
                showReload = false
            }
            else -> {}
        }

        // Download callbacks may arrive off the main thread, so the listener call is posted there.
        runOnUiThread {
            mInteractListener?.caughtError(defaultpage_404, showText, showReload)
        }
    }

    /**
     * Saves into genWgtPath under the last URL segment, e.g. a/b/app.wgt is stored as app.wgt; on
     * success the file is released into the SDK run path and then opened.
     */
    private fun downloadWgt(wgtId: String, wgtUrl: String) {
        val wgtPath = genWgtPath()
        val fileName = wgtUrl.substringAfterLast("/")

        DownloadUtil.download(
            wgtUrl,
            wgtPath,
            fileName,
            object : DownloadUtil.DownloadListener {
                override fun onDownloadFail(error: String) {
                    mErrorReason = ErrorReason.DOWNLOAD
                    caughtError()
                    printIfDebug("download $wgtId failed, errorMsg = $error")
                }

                override fun onDownStart() {
                }

                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(file: File) {
                    printIfDebug("download $wgtId success")
                    // Release and open both run on the main thread.
                    runOnUiThread {
                        val configuration = UniMPReleaseConfiguration()
                        configuration.wgtPath = file.absolutePath //传入下载文件到本地的路径
                        DCUniMPSDK.getInstance().releaseWgtToRunPath(
                            wgtId,
                            configuration
                        ){code,msg->
                            printIfDebug("wgt release result $code")
                            // 1 表示释放成功
                            if (code == 1) {
                                // Opening happens only after a release code of 1; safelyOpenWgt
                                // still returns early if destroy ran meanwhile.
                                safelyOpenWgt(wgtId)
                            } else {
                                mErrorReason = ErrorReason.LAUNCH
                                caughtError()
                                printIfDebug("release app failed, errCode = $msg")
                            }
                        }
                    }
                }
            })

    }

    /**
     * 生成下载 path
     *
     * @return
     */
    private fun genWgtPath(): String {
        // Prefers the app-specific external files directory and falls back to internal filesDir
        // when getExternalFilesDir returns null.
        var parentPath = context?.getExternalFilesDir(null)
        if (parentPath == null) {
            parentPath = context?.filesDir
        }

        // Resolves to <base>/download/wgt.
        val parentFile = File(parentPath?.absolutePath, WGT_PARENT_DIR)
        if (parentFile.mkdirs()) {
            // 创建目录
        } else {
            // 创建文件
            parentFile.createNewFile()

        }
        return parentFile.absolutePath
    }

    /**
     * 通知 uni
     */
    private fun notifyUniApp(event: String, data: String) {
        uniApp?.sendUniMPEvent(event, data)
    }

    /**
     * 监听小程序关闭的回调
     */
    private fun registerCloseCallback() {
        // 需要将关闭回调和关闭自定义按钮回调绑定
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack {
            // Acts only while a handle is held, so a close arriving after destroy has cleared
            // uniApp triggers nothing more.
            if (uniApp != null) {
                mInteractListener?.onUniClose()
                destroy()
                printIfDebug("小程序 onCloseCallback")
            }
        }

        // The capsule button closes the mini-program itself, then notifies the host and tears down
        // state.
        DCUniMPSDK.getInstance().setCapsuleCloseButtonClickCallBack {
            uniApp?.closeUniMP()
            mInteractListener?.onUniClose()
            destroy()
            printIfDebug("小程序 CapsuleClose")
        }
    }

    /**
     * 防止内存泄漏
     */
    private fun removeNotifyListener() {
        // Drops the context reference and stops any running download; destroy clears the listener
        // separately.
        context = null
        DownloadUtil.cancelDownload()
    }

    private fun runOnUiThread(block: () -> Unit) {
        // Runs inline when already on the main thread, otherwise posts, so the block may run
        // before or after the caller returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mHandler.post {
                block()
            }
        }
    }

    /**
     * 打开小程序
     */
    private fun safelyOpenWgt(
        wgtId: String,
        uniMPOpenConfiguration: UniMPOpenConfiguration? = null
    ) {
        // Guards against opening after destroy, e.g. when a download completes late.
        if (destroyed) {
            printIfDebug("already call debug")
            return
        }
        runOnUiThread {
            // stopLoading is sent before the open attempt, whether it succeeds or fails.
            mInteractListener?.stopLoading()
            try {
                uniApp = DCUniMPSDK.getInstance().openUniMP(
                    context,
                    wgtId,
                    uniMPOpenConfiguration
                )
                mInteractListener?.onUniOpen()
            } catch (e: Exception) {
                mErrorReason = ErrorReason.LAUNCH
                caughtError()
            }
        }

    }


    /**
     * 开始对uniapp进行加载
     *
     * @param json 下载包信息的json
     */
    private fun start(json: String) {

        // The JSONObject constructor throws JSONException on malformed input; a missing
        // uniapp_detail returns without any listener callback.
        val jsonObj = JSONObject(json)
        val uniAppJsonObj = jsonObj.optJSONObject("uniapp_detail")  //获取下载包信息的json
        uniAppJsonObj ?: return
        // optString returns an empty string for a missing key, so wgtId is non-null after this
        // line.
        wgtId = uniAppJsonObj.optString("uniapp_id") ?: ""
        val wgtUrl = uniAppJsonObj.optString("wgt_url")

        if (TextUtils.isEmpty(wgtUrl)) {
            printIfDebug("downloadUrl is empty")
        }

        // When no installed copy exists, the download path is taken without a version check.
        val exists = DCUniMPSDK.getInstance().isExistsApp(wgtId)
        if (!exists) {
            downloadWgt(wgtId!!, wgtUrl)
            return
        }

        // 进入时判断版本,如果版本一样直接打开,如果版本不一样重新下载,后台版本较低时先卸载
        val appVersionInfo = DCUniMPSDK.getInstance().getAppVersionInfo(wgtId)
        // Server 5 and local 5 opens directly; server 3 and local 5 deletes the installed copy
        // then downloads; server 7 and local 5 downloads. A missing server version reads as 0 and
        // missing local info as -1.
        val apiVersion = uniAppJsonObj.optInt("uniapp_version") //后台版本
        val localVersion = appVersionInfo?.optInt("code") ?: -1
        if (apiVersion == localVersion) {
            printIfDebug("same version, open directly")
            runOnUiThread {
                safelyOpenWgt(wgtId!!)
            }

        } else if (apiVersion < localVersion) {
            // Removes the installed copy before installing the lower server version.
            unInstallUniApp()
            downloadWgt(wgtId!!, wgtUrl)
        } else {
            downloadWgt(wgtId!!, wgtUrl)
        }

    }

    /**
     * The event callback is registered only when this call initializes the SDK; on later opens
     * only the close callbacks are set again, because destroy clears them. The event callback
     * reads wgtId and mInteractListener when an event arrives, so it serves later openUniApp calls
     * on the same singleton.
     */
    private fun tryInitUniSdk(context: Context) {

        val isInit = DCUniMPSDK.getInstance().isInitialize()
        if (isInit) {
            registerCloseCallback()
        } else {
            val builder = DCSDKInitConfig.Builder()
            builder.setEnableBackground(false)     //是否允许后台运行
            val oaid = AdsUtil.getOaid(true)
            builder.setCustomOAID(oaid)
            DCUniMPSDK.getInstance().initialize(context,
                builder.build()) { success ->
                if (success) {
                    DCUniMPSDK.getInstance()
                        .setOnUniMPEventCallBack { appid, event, data, callback ->
                            if (appid != wgtId) {
                                return@setOnUniMPEventCallBack
                            }
                            mInteractListener?.run {
                                when (event) {
                                    EVENT_LOG -> {
                                    }
                                    EVENT_SHOW_LOGIN -> {
                                        // The login map is sent as Map.toString text, e.g.
                                        // {token=x}, not as JSON.
                                        onGotoLogin {
                                            callback.invoke(it.toString())
                                        }
                                    }
                                    EVENT_USER_INFO -> {
                                        onRequestUserInfo {
                                            callback.invoke(it)
                                        }
                                    }
                                    EVENT_LOCATION_INFO -> {
                                        onRequestLocation {
                                            callback.invoke(it)
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                    // Initialization completes asynchronously, so start may already be running
                    // when these callbacks are registered.
                    registerCloseCallback()
                }
            }
        }

    }


    /**
     * 卸载uniApp
     */
    private fun unInstallUniApp() {
        // Deletes the entry under the SDK app base path whose name equals wgtId; exceptions are
        // ignored, so the caller goes on to download regardless.
        try {
            val contentDir =
                DCUniMPSDK.getInstance().getAppBasePath(context)
            val parentFile = File(contentDir)
            if (parentFile.isDirectory) {
                val appFile = parentFile.listFiles()?.find { it.name == wgtId }
                appFile ?: return
                appFile.delete()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * 销毁资源，防止内存泄漏
     */
    fun destroy() {
        // Set first so that pending open attempts return early.
        destroyed = true
        removeNotifyListener()
        wgtId = null
        mInteractListener = null
        // closeUniMP is called only if the mini-program is still running.
        uniApp?.run {
            if (isRuning()) {
                closeUniMP()
            }
        }
        uniApp = null
        // Unhooks the close callbacks; tryInitUniSdk sets them again on the next openUniApp.
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(null)
        DCUniMPSDK.getInstance().setCapsuleCloseButtonClickCallBack(null)
    }

    /**
     * 当 登录态 发生改变 回调给 uniApp端
     * @param isLogin String （"true", "false"）
     */
    fun notifyLoginStateChange(isLogin: String) {
        notifyUniApp(EVENT_LOGIN_CHANGE, isLogin)
    }

    /**
     * 当 网络 发生改变 回调给 uniApp端
     * @param network String
     */
    fun notifyNetworkChange(network: String) {
        notifyUniApp(EVENT_NETWORK_CHANGE, network)
    }

    /**
     * 当 打开 登录 页面，回调登录信息给uniApp端
     * @param loginInfo Map<String, String>
     */
    fun notifyOpenLoginResult(loginInfo: Map<String, String>) {
        // Sent as Map.toString text, in the same format as the login callback.
        notifyUniApp(EVENT_OPEN_LOGIN_RESULT, loginInfo.toString())
    }

    /**
     * 打开uniApp
     *
     * @param activity 上下文
     * @param json 下载包信息的json
     * @param interactListener 与uniapp容器的交互
     */
    fun openUniApp(
        activity: Context,
        json: String,
        interactListener: InteractListener
    ) {
        // The listener, context and destroyed flag are set before start, because start may open
        // the app immediately.
        mInteractListener = interactListener
        this.context = activity
        this.destroyed = false
        // The SDK is initialized with the application context, while openUniMP uses the context
        // passed in here.
        val application = activity.applicationContext
        tryInitUniSdk(application)
        start(json)
    }

    private fun printIfDebug(message: String, tag: String = "uniApp_") {
    }

}

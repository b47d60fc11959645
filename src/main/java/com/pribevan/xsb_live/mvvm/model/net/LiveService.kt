/*
 * Keeps one WebSocket connection to the live-room backend and turns server JSON messages into
 * typed callbacks. joinRoom builds the OkHttp client if needed, with an interceptor that adds
 * session, device, user-agent and token headers, then opens the socket. onOpen marks the socket
 * connected, and each text frame is parsed into a ChatMessage and routed by its type to one
 * OnRoomActionCallback method or to a UI-thread toast or application notice. Close or failure
 * clears the connected flag and, unless leaveRoom has set isDestroy, schedules connect again after
 * three seconds. leaveRoom disconnects and drops the callback, and the next join rebuilds the
 * client with the current token and URL.
 */
package com.pribevan.xsb_live.mvvm.model.net

import android.util.Log

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ThreadUtils
import com.pribevan.utils.LogUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.config.MyDeviceInfo
import com.pribevan.xsb_core_net.network.AppClientLoader
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.ServerType
import com.pribevan.xsb_live.mvvm.scoreToast
import com.pribevan.xsb_live.mvvm.model.bean.ChatMessage
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.ContentBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveDataBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.bean.TabWrap
import com.pribevan.xsb_live.mvvm.vm.PortViewModel
import com.pribevan.xsb_live.utils.userAgent

import java.util.Timer
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * 直播WebSocket连接服务
 */
class LiveService private constructor() : WebSocketListener() {
    /**
     * Only one listener is held: setOnRoomActionCallback replaces it and leaveRoom nulls it, so
     * messages that arrive after leaving are parsed and then dropped.
     */
    private var onRoomActionCallback: OnRoomActionCallback? = null //消息回调接口

    private val TAG = "SocketClient"

    private lateinit var  mOkHttpClient:OkHttpClient

    /**
     * True from onOpen until onClosed or onFailure; connect and reconnect check it so a live
     * socket is not opened twice.
     */
    private var isConnect = false
    /**
     * Cleared by disconnect so that the next connect rebuilds the client and re-reads the token
     * and URL.
     */
    private var isInit = false
    private var webSocket: WebSocket? = null

    // wss when the app's server is reached over https: the session and token headers go no plainer than its other calls
    var WS_SERVER_URL = (if (XSBCoreApplication.getInstance().baseUrl.startsWith("https")) "wss://" else "ws://") + XSBCoreApplication.getInstance()
        .getString(R.string.net_url_host_app) + "/api/back-live/ws"

    private var roomId: Int? = null

    private var pingTimer: Timer? = null

    var testToken =
        "YOUR_TEST_TOKEN"

    private lateinit var serverURL: String

    companion object {
        /**
         * The single instance is created on first access, and its init block builds the client at
         * that point.
         */
        private val client = LiveService()

        fun getInstance(): LiveService = client

        /** 是否销毁 */
        var isDestroy = false
    }

    init {
        initLiveService()
    }

    /**
     * 连接
     */
    private fun connect() {
        // After leaveRoom, isInit is false, so a delayed reconnect or a new join gets a fresh
        // client here.
        if (!isInit) {
            initLiveService()
        }
        if (isConnect) {
            return
        }
        val msg = "serverURL = $serverURL"
        val builder = Request.Builder().get()
        //连接地址
        val request = builder.url(serverURL).build()
        // Returns at once; the outcome arrives later on onOpen or onFailure, which set isConnect,
        // so a second connect before then would open another socket.
        webSocket = mOkHttpClient.newWebSocket(request, this@LiveService)
    }

    /**
     * 断开
     */
    private fun disconnect() {
        webSocket?.cancel()
        webSocket?.close(3000, "断开连接")
        webSocket = null
        // isConnect is not touched here; onClosed or onFailure clears it when OkHttp reports the
        // socket's end.
        isInit = false
    }

    private fun initLiveService() {
        // The token is captured once, so the interceptor below keeps sending this value until the
        // client is rebuilt or updateToken layers a newer one.
        val token = PortViewModel.liveToken
        // A URL stored under WS_SERVER_URL in shared preferences overrides the one built from the
        // app host; with none stored, the built one is used.
        serverURL = SPStaticUtils.getString(
            "WS_SERVER_URL",
            WS_SERVER_URL
        )

        //初始化保活助手
        mOkHttpClient = AppClientLoader().newBuilder()
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .pingInterval(10, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain: Interceptor.Chain ->
                val request = chain.request()
                val builder = request.newBuilder()
                // The session ID is read on every request, so a changed session is picked up
                // without rebuilding; a missing session sends an empty header.
                val header = builder.header(
                    "X-SESSION-ID",
                    XSBCoreApplication.getInstance().sessionId?.id ?: ""
                ).header("X-DEVICE-ID", MyDeviceInfo.getDeviceId())
                    .header("User-Agent", userAgent())
                // With a null or empty token the X-TOKEN header is left out rather than sent
                // blank.
                if (!token.isNullOrEmpty())
                    header.header("X-TOKEN", token)

                chain.proceed(
                    header.method(
                        request.method,
                        request.body
                    ).build()
                )
            }).build()
        isInit = true
    }


    private fun isConnected(): Boolean {
        return isConnect
    }

    /**
     * 解析消息
     */
    private fun parseMessage(text: String) {
        // A payload that parses to null is ignored; a payload that throws is caught by onMessage
        // and only logged.
        val message = JSON.parseObject(text, ChatMessage::class.java) ?: return
        //接口消息类型：BasicInfo = 1基本信息 StyleInfo = 2直播间样式 AdminInfo = 3直播间后台基本信息
        //ReplayStatus = 4回放状态 StatisticsInfo = 11直播间数据统计 Comment = 12评论
        //RightItemUp = 14操作项上线 RightItemDown = 15操作项下线 TabChange = 6tab改变 TaskCompleteXsbTask = 17新上xsb任务完成通知
        when (message.type) {
            // Errors, recommend-rule changes and comment deletions are received but have no
            // effect.
            ServerType.ERROR -> {}

            ServerType.LIVE_STATISTICS_INFO -> liveDataBean(message)

            ServerType.OPERATIONAL_ITEM_ONLINE -> onlineStatusMessage(message)

            ServerType.OPERATIONAL_ITEM_OFFLINE_DELETE -> offlineStatusMessage(message)

            ServerType.LIVE_BASIC_INFO_CHANGE -> onRoomActionCallback?.liveBasicInfoChange(message.content.toString())

            ServerType.LIVE_STYLE_INFO_CHANGE ->
                onRoomActionCallback?.onLiveStyleInfo(message.content.toString())

            ServerType.LIVE_ADMIN_INFO_CHANGE -> liveInfo(message)

            ServerType.LIVE_REPLAY_STATUS_CHANGE -> JSON.parseObject(
                message.content.toString(),
                LiveDetailsBean::class.java
            )?.let {
                onRoomActionCallback?.liveReplayStatusChange(it)
            }

            ServerType.LIVE_RECOMMEND_RULE_CHANGE -> {}

            // The comment gets its liveId from the envelope: "42" becomes 42, while "12a" becomes
            // null through toIntOrNull; an empty liveId leaves the parsed value untouched.
            ServerType.COMMENT_CREATE -> {
                val commentContent = JSON.parseObject(
                    message.content.toString(),
                    CommentContent::class.java
                )
                if (commentContent != null) {
                    message.liveId?.takeIf { it.isNotEmpty() }?.run {
                        commentContent.liveId = message.liveId?.toIntOrNull()
                    }
                    onRoomActionCallback?.onReceiveMessage(commentContent)
                }
            }

            ServerType.COMMENT_DELETE -> {}

            // Unlike the other cases, this parses the whole frame text as ContentBean, not
            // message.content.
            ServerType.TASK_COMPLETE_REMINDER -> {
                // 积分列表逐条在主线程提示
                val pointList = JSON.parseObject(text, ContentBean::class.java).content.pointList
                // OkHttp delivers listener callbacks on its own thread, so toasts and the
                // application notice below are posted to the UI thread.
                ThreadUtils.runOnUiThread {
                    pointList.forEach {
                        scoreToast(it)
                    }
                }
            }

            ServerType.TASK_COMPLETE_XSB_TASK -> {
                LogUtils.log("------------TASK_COMPLETE_XSB_TASK----17---------->" + message.content)
                val scoreNotify = JSON.parseObject(
                    message.content.toString(),
                    BaseResponse.ScoreNotify::class.java
                )
                // The parsed notice is handed to the application under code 1015 without a null
                // check.
                ThreadUtils.runOnUiThread { XSBCoreApplication.getInstance().doSomething(1015, scoreNotify) }
            }

            ServerType.LIVE_TAB_CHANGE -> tabChange(message)
        }
    }

    private fun tabChange(message: ChatMessage) {
        val tabWap = JSON.parseObject(message.content.toString(), TabWrap::class.java) ?: return
        onRoomActionCallback?.tabChange(tabWap)
    }

    private fun offlineStatusMessage(message: ChatMessage) {
        val item = JSON.parseObject(message.content.toString(), Right::class.java)
        item?.run {
            onRoomActionCallback?.operationalItemOffline(item)
        }
    }

    private fun onlineStatusMessage(message: ChatMessage) {
        val item = JSON.parseObject(message.content.toString(), Right::class.java)
        item?.run {
            onRoomActionCallback?.onOperationalItemOnline(item)
        }
    }

    private fun liveInfo(message: ChatMessage) {
        val liveDetailsBean =
            JSON.parseObject(message.content.toString(), LiveDetailsBean::class.java)
        liveDetailsBean?.run {
            onRoomActionCallback?.liveAdminInfoChange(liveDetailsBean)
        }
    }

    private fun liveDataBean(message: ChatMessage) {
        val liveDataBean =
            JSON.parseObject(message.content.toString(), LiveDataBean::class.java)

        liveDataBean?.run {
            onRoomActionCallback?.liveStatisticsInfo(liveDataBean)
        }
    }

    /**
     * 重新连接
     */
    private fun reconnect() {
        // The 3000 ms delay spaces out retries, and isDestroy is checked again when the delay ends
        // because leaveRoom may have run in the meantime.
        if (!isConnected()) {
            try {
                ThreadUtils.runOnUiThreadDelayed(
                    {
                        if (!isDestroy) {
                            connect()
                        }
                    },
                    3000
                )
            } catch (e: Exception) {
                Log.e(TAG, "重新连接失败", e)
            }
        }
    }

    /**
     * Clearing isDestroy first re-enables automatic reconnects for this session.
     */
    fun joinRoom() {
        try {
            isDestroy = false
            if (!isInit) {
                initLiveService()
            }

            if (!isConnected()) {
                connect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun leaveRoom() {
        //断开链接
        isDestroy = true
        try {
            disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs in finally so the callback is dropped even if disconnect throws.
            onRoomActionCallback = null
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        isConnect = false
        val msg = "连接关闭 : code = $code, reason = $reason"
        // Both a server close and a local close land here; only leaveRoom's flag separates a
        // wanted close from one that should be retried.
        if (!isDestroy) {
            reconnect()
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        val msg = "收到服务器发来的Close消息 : $reason"
    }

    /**
     * Also reached when no pong answers the 10 s ping, so a silently dead link ends in a reconnect
     * too.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        isConnect = false
        var msg = "出错了 : "
        msg += "code = ${response?.code}, message = ${response?.message}"
        if (!isDestroy) {
            reconnect()
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        val msg = "收到服务器发来的消息 : $text"

        // A bad frame is logged and skipped, so one malformed message does not stop the socket
        // from handling later ones.
        try {
            parseMessage(text)
        } catch (e: Exception) {
            //解析失败
            LogUtils.error("解析失败 $text")
        }

    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        isConnect = true
        //websocket连接成功
        val msg = "建立连接 : code = ${response.code}, message = ${response.message}"
        // isConnect is already true, so joinRoom only clears isDestroy here and does not open a
        // second socket.
        joinRoom()
    }


    /**
     * 发送消息
     *
     * @param text 发送的消息
     */
    fun send(text: String) {
        try {
            // send returns false when there is no socket or OkHttp refuses to queue the text, for
            // example after close; the callback gets the same result.
            if (webSocket?.send(text) == true) {
                onRoomActionCallback?.onSendMessage(true)
                val msg = "发送成功: $text"
            } else {
                onRoomActionCallback?.onSendMessage(false)
                val msg = "发送失败: $text"
            }
        } catch (e: Exception) {
            onRoomActionCallback?.onSendMessage(false)
            e.printStackTrace()
        }
    }


    /**
     * 消息回调
     */
    interface OnRoomActionCallback {
        /**
         * Called by send with whether the text was queued, not whether the server received it.
         */
        fun onSendMessage(isSuccess: Boolean)

        /**
         * 房间关闭回调
         */
        fun onRoomClosed()

        //===============message======================
        /**
         * 房间消息回调
         *
         * @param message 消息
         */
        fun onReceiveMessage(message: CommentContent)


        /**
         * 直播间基本信息改变
         */
        fun liveBasicInfoChange(content: String)

        /**
         * 操作项下线消息
         */
        fun operationalItemOffline(message: Right)

        /**
         * 直播间tab改变
         */
        fun tabChange(tabWrap: TabWrap)


        /**
         * 操作项上线消息
         */
        fun onOperationalItemOnline(message: Right)

        /**
         * 直播间数据统计
         */
        fun liveStatisticsInfo(content: LiveDataBean)

        /**
         * 直播间控制台样式改变
         */
        fun onLiveStyleInfo(style: String)

        /**
         * 直播间回放状态改变
         */
        fun liveReplayStatusChange(content: LiveDetailsBean)

        /**
         * 直播间后台基本信息改变
         */
        fun liveAdminInfoChange(content: LiveDetailsBean)
    }

    /**
     * 设置消息回调
     * @param callback 回调接口
     */
    fun setOnRoomActionCallback(callback: OnRoomActionCallback) {
        this.onRoomActionCallback = callback
    }

    /**
     * Interceptors run in the order they are added, and header replaces any earlier value, so this
     * X-TOKEN overrides the one set by initLiveService. Example: a client built with token A,
     * after updateToken(B), sends B. The change only applies to sockets opened afterwards, and a
     * later initLiveService discards it by rebuilding from PortViewModel.liveToken.
     */
    fun updateToken(newToken: String?) {
        // A null or empty token leaves the current client unchanged.
        if (newToken.isNullOrEmpty()) return
        //更新header中的token
        mOkHttpClient = mOkHttpClient.newBuilder()

            .addInterceptor(Interceptor { chain: Interceptor.Chain ->
                val request = chain.request()
                val builder: Request.Builder = request.newBuilder()
                builder.header("X-TOKEN", newToken)
                chain.proceed(
                    builder
                        .method(request.method, request.body)
                        .build()
                )
            }).build()
    }
}

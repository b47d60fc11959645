/*
 * Hosts a uni app: it fetches the app's description from the server, passes it to UniAppManager,
 * and then answers the app's requests for login, user profile and location through NotifyListener.
 * Each request stores a reply callback in NotifyListener, and loadUserInfo, onActivityResult or
 * onLocationCallBack invoke that callback later, so a request must arrive before its reply path
 * runs. NetReceiver is registered in initView, unregistered in onDestroy, and forwards
 * connectivity and "login" broadcasts to UniAppManager. Once the uni app reports that it has
 * opened, the next onResume finishes this activity.
 */
package com.pribevan.xsb_main.uniapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View
import com.alibaba.fastjson.JSON
import com.amap.api.location.AMapLocation
import com.pribevan.application.NewsApplication
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.LogUtils
import com.pribevan.utils.NetUtils
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_main.databinding.ActivityUniHostBinding
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.response.MineAccountDetailResponse
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class UniHostActivity : BaseVBActivity<ActivityUniHostBinding>() {

    companion object {
        /**
         * Request code for the login screen started from onGotoLogin; onActivityResult matches it
         * to answer the pending login callback.
         */
        private const val REQUEST_CODE_LOGIN = 10023
    }

    private val mLoadingView by lazy {
        mViewBinding.uniLoadingView
    }
    /**
     * Widget id read from the launching intent's "id" extra; fetchUniInfo uses it to choose which
     * uni app to open.
     */
    private val wgtId by lazy {
        JumpUtils.getString("id", intent)
    }
    /**
     * One listener instance is shared by openUniApp and every reply path, so a callback stored by
     * one request is seen by later methods.
     */
    private val mNotifyListener = NotifyListener()
    private val netReceiver = NetReceiver()

    /**
     * uni 应用已打开的标记，页面回到前台时据此关闭
     */
    private var hasLoaded = false

    /**
     * Builds the login payload as strings only: isLogin becomes "1" or "0", account_id falls back
     * to "-1" without an account, and unique_id holds the session id, or "" without a session.
     */
    private fun loginInfo(): Map<String, String> {
        val instance = XSBCoreApplication.getInstance()
        val uniqueId = instance.account?.id ?: "-1"
        val accountId = instance.sessionId?.id ?: ""
        val isLogin = if (instance.isLogin) {
            "1"
        } else {
            "0"
        }
        return mapOf(
            "unique_id" to accountId,
            "account_id" to uniqueId,
            "isLogin" to isLogin
        )
    }

    /**
     * 获取用户信息数据
     */
    fun loadUserInfo(netWork: Boolean, is_real_name: String?) {
        // Works in two passes. With netWork true and a logged-in user, it fetches the account
        // detail, stores it, and calls itself with netWork false. That second pass, or any call
        // while logged out, builds the profile map and replies through mUserCallback, which
        // onRequestUserInfo must already have set or the lateinit access throws.
        val isLogin = XSBCoreApplication.getInstance().isLogin
        val account = XSBCoreApplication.getInstance().account
        val uniqueId = NewsJavaScriptObjectInterface.getAccountId(account)
        val accountId: Any = XSBCoreApplication.getInstance().sessionId ?: ""
        // A logged-out user gets empty username, image and nickname; username and nickname both
        // come from nick_name.
        val username = if (isLogin && account != null) account.nick_name else ""
        val imageUrl = if (isLogin && account != null) account.image_url else ""
        val nickName = if (isLogin && account != null) account.nick_name else ""
        if (isLogin && netWork) {
            // Both results call loadUserInfo again with netWork false, so each request makes at
            // most one network fetch, and the values above are recomputed from the refreshed
            // account.
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult
                fun onGetAccountSuccess(response: MineAccountDetailResponse?) {
                    val account = XSBCoreApplication.getInstance().account
                    // Read before the merge so that the real-name flag is passed on even when no
                    // local account exists to merge into.
                    var isAuthentication = response?.rst?.realName
                    if (account != null && response != null) {
                        val rst = response.rst
                        if (rst != null) {
                            // The fresh rst is filled before it replaces the stored account:
                            // total_score is copied from total_integral, and the download link,
                            // ref code and invitation and guidance fields are carried over from
                            // the old account.
                            rst.total_score = rst.total_integral
                            rst.download_link = account.download_link
                            rst.ref_code = account.ref_code
                            rst.invitation_number = account.invitation_number
                            rst.invitation_switch = account.invitation_switch
                            rst.guidance_display = account.guidance_display
                            XSBCoreApplication.getInstance().account = response.rst
                        }
                    }
                    loadUserInfo(false, isAuthentication)
                }

                @MvpNetResult(isSuccess = false)
                fun onGetAccountFail(msg: String?, errorCode: Int) {
                    // On failure the reply still goes out, built from the cached account and
                    // without is_real_name.
                    loadUserInfo(false, null)
                }
            }, NewsApplication.getApi().fetchAccountDetail(), 0)
        } else {
            val loginInfo = mutableMapOf<String, Any?>(
                "accountId" to uniqueId,
                "username" to username,
                "imageUrl" to imageUrl,
                "nickname" to nickName,
                "sessionId" to accountId,
            )
            // Only a non-null, non-empty real-name value adds the is_real_name key; for example,
            // "" or null leaves the map with its five keys.
            is_real_name?.let {
                if (it.isNotEmpty()) loginInfo["is_real_name"] = it
            }
            mNotifyListener.mUserCallback(JSON.toJSONString(loginInfo))
        }
    }

    override fun initView(mViewBinding: ActivityUniHostBinding?) {
        setSwipeBack(false)
        // The uni info request and the loading view start together. On success, Data is serialized
        // to JSON for openUniApp; on failure, the loading view shows an error page with reload.
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult
            @Throws(IOException::class, JSONException::class)
            fun onUniInfoResult(response: Data?) {
                response?.run {
                    val uniInfo = JSON.toJSONString(this)
                    UniAppManager.getInstance()
                        .openUniApp(this@UniHostActivity, uniInfo, mNotifyListener)
                    println("uni info = $uniInfo")
                }
            }

            @MvpNetResult(isSuccess = false)
            fun onUniInfoError(msg: String?, errorCode: Int) {
                mLoadingView.stopLoadingError(R.mipmap.defaultpage_404, msg, true)
            }

        }, CreateTaskFactory.createService(UniAppApi::class.java).fetchUniInfo(wgtId), 0)
        mLoadingView.startLoading()
        //监听网络状态变化与登录状态广播，转发给 uni 应用
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction("login")
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(netReceiver, intentFilter)
    }

    override fun isOnCallBackLocation(): Boolean = true

    override fun onLeftOneClick(view: View?) {
        // Tears down the uni app before the base class handles the back click.
        UniAppManager.getInstance().destroy()
        super.onLeftOneClick(view)

    }

    override fun onPanelOpened(view: View) {
        super.onPanelOpened(view)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so a cancelled login still answers, with isLogin "0" from
        // loginInfo.
        when (requestCode) {
            REQUEST_CODE_LOGIN -> {
                //从登录页返回后，通过 mNotifyListener 的回调返回登录信息
                mNotifyListener.mLoginCallback(loginInfo())
            }
        }
    }

    override fun onDestroy() {
        unregisterReceiver(netReceiver)
        mLoadingView.stopLoading()
        hasLoaded = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // hasLoaded is set by onUniOpen, so the first resume after the uni app reports open
        // finishes the host instead of showing it again.
        if (hasLoaded) {
            println("===> uni host on resume")
            finish()
        }
    }

    override fun onLocationCallBack(aMapLocation: AMapLocation?, errorType: Int) {
        super.onLocationCallBack(aMapLocation, errorType)
        LogUtils.log("onLocationCallback, ")
        // A non-null location replies with code "1" and a data object; a null location replies
        // with only code "0". Both replies go through mLocationCallback, which onRequestLocation
        // sets.
        aMapLocation?.let {
            val locationInfo = JSONObject().apply {
                put("code", "1")
            }
            val data = JSONObject().apply {
                put("accuracy", it.accuracy)//位置精度
                put("latitude", it.latitude)//纬度
                put("lontitude", it.longitude)//经度
                put("speed", it.speed)//速度
                put("timestamp", it.time)//时间戳
                put("city", it.city)//城市
                // Joins province, city, district, street and street number with no separator; for
                // example, province "A" and city "B" begin the address as "AB".
                put("address", "${it.province}${it.city}${it.district}${it.street}${it.streetNum}")
            }
            locationInfo.put("data", data)
            mNotifyListener.mLocationCallback(locationInfo.toString())
        } ?: let {
            val json = JSONObject()
            json.put("code", "0")
            LogUtils.log("amaplocation is null")
            mNotifyListener.mLocationCallback(json.toString())
        }
    }

    /**
     * uni与hostapp的消息通知
     */
    inner class NotifyListener : UniAppManager.InteractListener {
        /**
         * Each callback is set only by its matching request method, and invoking it before that
         * throws UninitializedPropertyAccessException.
         */
        lateinit var mLoginCallback: (Map<String, String>) -> Unit
        lateinit var mUserCallback: (json: String) -> Unit
        lateinit var mLocationCallback: (String) -> Unit

        override fun onGotoLogin(block: (Map<String, String>) -> Unit) {
            mLoginCallback = block
            val isLogin = XSBCoreApplication.getInstance().isLogin
            // A logged-in user gets an answer at once; otherwise the login screen opens and
            // onActivityResult answers later.
            if (isLogin) {
                mLoginCallback(loginInfo())
            } else {
                JumpUtils.activityJump(
                    this@UniHostActivity,
                    resources.getString(R.string.loginregister_login_path),
                    null,
                    REQUEST_CODE_LOGIN
                )
            }
        }

        override fun onRequestUserInfo(block: (json: String) -> Unit) {
            mUserCallback = block
            loadUserInfo(true, null)
        }

        /**
         * Does nothing, since initView already starts the loading view.
         */
        override fun startLoading() {
        }

        override fun stopLoading() {
            mLoadingView.stopLoading()
        }

        override fun onUniClose() {
            finish()
        }

        override fun caughtError(imgRes: Int, showText: String, reload: Boolean) {
            mLoadingView.stopLoadingError(imgRes, showText, reload)
        }

        override fun onUniOpen() {
            // Arms onResume to finish the host.
            hasLoaded = true
        }

        override fun onRequestLocation(block: (String) -> Unit) {
            mLocationCallback = block
            startLocation()
        }
    }

    /**
     * 网络与登录广播处理类
     */
    inner class NetReceiver : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            intent?.let {
                // Both action checks run on every broadcast, and each forwards to UniAppManager
                // only when its action matches.
                if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                    val netType = NetUtils.getNetworkType(ctx)
                    val netName = networkName(netType)
                    UniAppManager.getInstance().notifyNetworkChange(netName)
                }
                if ("login" == intent.action) {
                    val extras = intent.extras
                    if (extras != null) {
                        // Only a string "isLogin" extra is forwarded; if the extra is missing,
                        // nothing is sent.
                        extras.getString("isLogin")?.let { isLogin ->
                            // notify page
                            UniAppManager.getInstance().notifyLoginStateChange(isLogin)
                        }
                    }
                }
            }
        }

        /**
         * Maps the NetUtils type code to a name: 1 gives "wifi", 2 or 3 give "mobile", and any
         * other value, for example 0, gives "unavailable".
         */
        private fun networkName(netType: Int): String {
            var type = "unavailable"
            when (netType) {
                1 -> {
                    type = "wifi"
                }
                2, 3 -> {
                    type = "mobile"
                }
            }
            return type
        }
    }
}

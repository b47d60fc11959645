/*
 * Manages one live room: it stores the room id and sends that room's requests through Network().go
 * or goWithHeader. Results go either to the LiveData fields through postValue or to callbacks
 * passed by the caller. liveId must be set first: most methods return silently while it is null or
 * empty, and getLiveDetail and getToken report code 10010 instead. State shared beyond one
 * instance sits in the companion: the token goes to MMKV and LiveService, and room details go to a
 * static memory cache. onCleared wipes that cache.
 */
package com.pribevan.xsb_live.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.Account
import com.pribevan.xsb_live.mvvm.TabType
import com.pribevan.xsb_live.mvvm.model.bean.BaseListResponse
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.LiveDataBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.bean.PageGraphicBean
import com.pribevan.xsb_live.mvvm.model.bean.QuerySeatBean
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.model.bean.TaskFinishStatus
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.LiveService
import com.pribevan.xsb_live.mvvm.model.net.Network

class PortViewModel : ViewModel() {
    companion object {
        /**
         * MMKV key under which the live token is kept, so it outlives this ViewModel and the
         * process.
         */
        const val TOKEN_KEY = "token"

        var liveToken: String?   //登录token,保存在本地
            get() = SPUtil_MMKV.get().getString(TOKEN_KEY, "")
            set(token) {
                // A null token is stored as an empty string, while LiveService gets the raw value,
                // null included.
                SPUtil_MMKV.get().put(TOKEN_KEY, token ?: "")
                LiveService.getInstance().updateToken(token)
            }

        /**
         * Lives in the process-wide CacheMemoryStaticUtils under "detailsInfo", so every
         * PortViewModel instance shares one value; getLiveDetail fills it.
         */
        var liveInfo: LiveDetailsBean?   //进入直播时,保存直播详情
            get() = CacheMemoryStaticUtils.get("detailsInfo") as LiveDetailsBean?
            set(any) = CacheMemoryStaticUtils.put("detailsInfo", any)

    }

    /**
     * Room id used by every request; most methods do nothing while it is null or empty.
     */
    var liveId: String? = null//直播间ID

    val liveData: MutableLiveData<LiveDetailsBean> = MutableLiveData()//直播间详情数据
    /**
     * Gets null on failure, so observers can tell a failed page from an empty one.
     */
    val ageGraphic: MutableLiveData<BaseListResponse<PageGraphicBean>?> = MutableLiveData()//图文直播列表数据
    val pageComment: MutableLiveData<List<CommentContent>> = MutableLiveData()//互动留言列表
    val richTextLD: MutableLiveData<Tab> = MutableLiveData()//富文本数据
    val externalLinkLD: MutableLiveData<Tab> = MutableLiveData()//外链数据
    val contentRecLD: MutableLiveData<Tab> = MutableLiveData()//内容列表
    val immediatelyLD: MutableLiveData<LiveDataBean> = MutableLiveData()//即时数据
    val querySeatLD: MutableLiveData<QuerySeatBean> = MutableLiveData()//时移播放列表

    /**
     * Falls back to "-1" only for null; an empty liveId is returned as "", which the guarded
     * methods never send.
     */
    fun getCurrentLiveId(): String = liveId ?: "-1"
    /**
     * JvmName keeps this property's getter from clashing with getCurrentLiveId() on the JVM.
     */
    @get:JvmName("currentLiveIdValue") val currentLiveId: String get() = getCurrentLiveId()


    /**
     * 查询图文直播内容
     */
    fun getImageTextLive(current: Int) {
        // This method has no liveId guard, so a null id sends "-1"; pageSize goes as the string
        // "10" while current stays an Int.
        var param: MutableMap<String, Any> = mutableMapOf(
            "liveId" to getCurrentLiveId(),
            "current" to current,
            "pageSize" to 10.toString()
        )
        Network().go(ApiService.api.getPageGraphic(param), success = { t ->
            ageGraphic.postValue(t)
        }, fail =  { _,_ ->
            ageGraphic.postValue(null)
        })
    }

    /**
     * 查询即时数据
     */
    fun getImmediately() {
        if (liveId.isNullOrEmpty())
            return

        var parma: MutableMap<String, String?> = mutableMapOf(
            "liveId" to getCurrentLiveId()
        )
        // No fail handler is given, so on failure immediatelyLD keeps its last value.
        Network().go(ApiService.api.getLiveData(parma), success = { t ->
            immediatelyLD.postValue(t)
        })
    }

    /**
     * 获取直播详情数据
     */
    fun getLiveDetail(
        onSuccess: (LiveDetailsBean?) -> Unit = {},
        onFail: (String?, Int) -> Unit = { _, _ -> }
    ) {
        // 10010 is a local code for a missing room; no request is made.
        if (liveId.isNullOrEmpty()) {
            onFail("直播间不存在", 10010)
            return
        }
        // The cache is written before posting and before the callback, so both already see the new
        // liveInfo.
        Network().go(ApiService.api.getLiveDetail(getCurrentLiveId()), success = { t ->
            liveInfo = t
            liveData.postValue(t)
            onSuccess(t)
        }, fail = onFail)
    }

    /**
     * 推荐位点击接口
     */
    fun getRecommendSeatClick(recommendSeatId: Int) {
        if (liveId.isNullOrEmpty())
            return
        // Result and errors are not handled; the call only reports the click.
        Network().goWithHeader(
            ApiService.api.getRecommendSeatClick(
                getCurrentLiveId(), recommendSeatId.toString()
            )
        )
    }

    /**
     * 查询预约状态
     */
    fun getReservesStatus(onSuccess: (t: Any?) -> Unit = {}) {
        if (liveId.isNullOrEmpty())
            return
        var param: MutableMap<String, String> = mutableMapOf(
            "liveId" to getCurrentLiveId()
        )
        // Failures only show the message as a toast; onSuccess is not called.
        Network().go(ApiService.api.getReservesStatus(param),
            success = { t -> onSuccess(t) },
            fail = { msg, _ -> ToastUtils.showShort(msg) })
    }

    /**
     * 客户端登录获取token
     */
    fun getToken(
        onSuccess: (LoginByClientBean?) -> Unit = {},
        onFail: (String?, Int) -> Unit = { _, _ -> }
    ) {
        if (liveId.isNullOrEmpty()) {
            onFail("直播间不存在", 10010)
            return
        }
        // A missing account gives an empty accountId, and the request is still sent.
        var param: MutableMap<String, String> = mutableMapOf(
            "accountId" to (XSBCoreApplication.getInstance().account?.id ?: ""),
            "tenantId" to (XSBCoreApplication.getInstance().TENANT_ID),
            "liveId" to getCurrentLiveId()
        )
        Network().go(
            ApiService.api.getLoginByClient(param),
            success = { t -> liveToken = t?.token; onSuccess(t) },
            fail = { msg, code -> onFail(msg, code) }
        )
    }

    /**
     * 清除内存缓存
     */
    override fun onCleared() {
        super.onCleared()
        // Clears the whole static cache, including liveInfo, which other instances may still read.
        CacheMemoryStaticUtils.clear()
    }

    /**
     * 互动留言列表获取
     */
    fun pageComment(
        auditTime: Long? = 0L,
        onSuccess: ((List<CommentContent>?) -> Unit)? = null
    ) {

        if (liveId.isNullOrEmpty())
            return
        var param: MutableMap<String, String> = mutableMapOf(
            "liveId" to getCurrentLiveId()
        )
        //上次评论的时间,用于取评论列表
        if ((auditTime ?: 0) > 0)
            param["auditTime"] = auditTime.toString()
        // A given onSuccess replaces the LiveData post, so pageComment observers see nothing from
        // that call.
        Network().go(ApiService.api.pageComment(param), success = { t ->
            if (onSuccess == null)
                pageComment.postValue(t)
            else
                onSuccess(t)
        })
    }

    /**
     * 查询左侧时移
     */
    fun querySeat() {

        if (liveId.isNullOrEmpty())
            return
        var param: MutableMap<String, String> = mutableMapOf(
            "liveId" to getCurrentLiveId()
        )
        Network().go(ApiService.api.querySeat(param), success = { t ->
            querySeatLD.postValue(t)
        })
    }

    /**
     * 根据时移任务id查询任务完成后领取的时移片段
     */
    fun querySeatTask(
        recommendSeatId: Int,
        onSuccess: (list: List<Int>) -> Unit = {}
    ) {
        if (liveId.isNullOrEmpty())
            return
        var param: MutableMap<String, Any> = mutableMapOf(
            "liveId" to getCurrentLiveId(),
            "recommendSeatId" to recommendSeatId
        )
        // A null result skips onSuccess; failures only show a toast.
        Network().go(
            ApiService.api.querySeatTask(param),
            success = { t -> t?.let { onSuccess(it) } },
            fail = { msg, _ -> ToastUtils.showShort(msg) })
    }

    /**
     * 时移任务完成接口
     */
    fun querySeatTaskFinish(
        recommendSeatId: Int,
        onSuccess: (t: TaskFinishStatus) -> Unit = {},
        onFail: (String?, Int) -> Unit = { _, _ -> }
    ) {
        if (liveId.isNullOrEmpty())
            return
        var param: MutableMap<String, Any> = mutableMapOf(
            "liveId" to getCurrentLiveId(),
            "recommendSeatId" to recommendSeatId
        )
        // On failure both onFail and the toast run, onFail first.
        Network().go(ApiService.api.querySeatTaskFinish(param),
            success = { t -> t?.let { onSuccess(it) } }, fail = { msg, code ->
                onFail(msg, code)
                ToastUtils.showShort(msg)
            })
    }

    /**
     * 查询标签对应的内容
     */
    fun queryTabInfo(tab: Tab, index: Int? = 0) {

        if (liveId.isNullOrEmpty())
            return
        var param: MutableMap<String, String> = mutableMapOf(
            "liveId" to getCurrentLiveId(),
            "tabId" to tab.id.toString()
        )
        //切片下标,为0时不传
        if (index != 0)
            param["index"] = index.toString()
        Network().go(ApiService.api.queryTabInfo(param),
            success = { t -> (when (tab.type) { TabType.RICH_TEXT -> richTextLD; TabType.EXTERNAL_LINK -> externalLinkLD; else -> contentRecLD }).postValue(t ?: tab) }
        )
    }

    /**
     * 预约直播、取消预约
     */
    fun reserves(z: Boolean, onSuccess: () -> Unit = {}) {
        if (liveId.isNullOrEmpty())
            return
        var param: MutableMap<String, String> = mutableMapOf(
            "liveId" to getCurrentLiveId(),
            "status" to z.toString()
        )
        Network().go(ApiService.api.reserves(param),
            success = { onSuccess() },
            fail = { msg, _ -> ToastUtils.showShort(msg) })
    }

    /**
     * 观看任务完成,接口
     */
    fun watchFinish(recommendSeatId: Int, onSuccess: (t: Any?) -> Unit = {}) {
        if (liveId.isNullOrEmpty())
            return
        var param: MutableMap<String, Any?> = mutableMapOf(
            "liveId" to getCurrentLiveId(),
            "recommendSeatId" to recommendSeatId,
            "accountId" to ((XSBCoreApplication.getInstance().account as Account?)?.id ?: "")
        )
        Network().go(ApiService.api.watchFinish(param),
            success = { t -> onSuccess(t) },
            fail = { msg, _ -> ToastUtils.showShort(msg) })
    }
}

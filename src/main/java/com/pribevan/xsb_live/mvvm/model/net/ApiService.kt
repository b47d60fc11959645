/*
 * Declares the room's endpoints: each method's annotation gives the verb and path. Its return
 * type, a BaseTask of RT, carries the answer's data type through to Network's success callback.
 * Methods whose path holds %s take one string per %s, in the same order; the others take a single
 * map, so the parameter names they need are listed in their comments rather than in the signature.
 */
package com.pribevan.xsb_live.mvvm.model.net

import com.alibaba.fastjson.JSONObject
import com.core.network.BaseTask
import com.pribevan.xsb_core_net.annotation.GET
import com.pribevan.xsb_core_net.annotation.POST
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_live.mvvm.model.bean.BaseListResponse
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.LiveDataBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.bean.PageGraphicBean
import com.pribevan.xsb_live.mvvm.model.bean.QuerySeatBean
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.model.bean.TaskFinishStatus

/**
 * The live room's server calls (run with Network, or CreateTaskFactory for the read time). A map
 * argument is sent as the call's params.
 */
interface ApiService {
    companion object {
        /**
         * Built once by CreateTaskFactory when the companion is initialised, then shared by every
         * caller in the process.
         */
        val api: ApiService = CreateTaskFactory.createService(ApiService::class.java)
    }

    /** 客户端登录: the viewer's token for this room (accountId, tenantId, liveId). */
    @POST("back-live/live/login")
    fun getLoginByClient(param: Map<String, Any?>): BaseTask<RT<LoginByClientBean>>

    /**
     * Returns the room's full details, including tabs and the top, bottom and theme configuration;
     * unlike most calls here it has no map, and liveId fills the path's only %s.
     */
    @GET("back-live/live/detail?liveId=%s")
    fun getLiveDetail(liveId: String): BaseTask<RT<LiveDetailsBean>>

    /** 即时数据 (liveId). */
    @GET("back-live/live/data")
    fun getLiveData(param: Map<String, Any?>): BaseTask<RT<LiveDataBean>>

    /** The room's original article: {"article": {...}, "t": seconds of reading that count}. */
    @GET("article/detail?id=%s")
    fun getNewsArticleDetail(id: String): BaseTask<RT<JSONObject>>

    /**
     * Two %s: the article id, then the read time as text, so the seconds must be turned into a
     * string before the call.
     */
    @GET("article/read_time?id=%s&read_time=%s")
    fun getNewsReadTime(id: String, readTime: String): BaseTask<RT<BaseResponse>>

    /** 发表评论 (text, images, or voice). */
    @POST("back-live/comment/submit")
    fun submitDetailComment(comment: CommentContent): BaseTask<RT<Any>>

    /** 互动留言: the latest page, or the page before auditTime. */
    @GET("back-live/comment/page")
    fun pageComment(param: Map<String, Any?>): BaseTask<RT<List<CommentContent>>>

    /** 点赞 count times (accountId, liveId, count). */
    @POST("back-live/live/praise")
    fun getDetailPraise(param: Map<String, Any?>): BaseTask<RT<Any>>

    /** 分享任务 (accountId, liveId). */
    @POST("back-live/live/share")
    fun getDetailShareTask(param: Map<String, Any?>): BaseTask<RT<Any>>

    /** 预约 (liveId, status true/false). */
    @POST("back-live/live/reserves")
    fun reserves(param: Map<String, Any?>): BaseTask<RT<Any>>

    /** 预约状态: 0 not reserved, 1 reserved, 2 no reservation. */
    @GET("back-live/live/reserves/status")
    fun getReservesStatus(param: Map<String, Any?>): BaseTask<RT<Int>>

    /** 标签内容 (liveId, tabId, index). */
    @GET("back-live/tab/info")
    fun queryTabInfo(param: Map<String, Any?>): BaseTask<RT<Tab>>

    /** 图文直播 (liveId, current, pageSize). */
    @GET("back-live/graphic/page")
    fun getPageGraphic(param: Map<String, Any?>): BaseTask<RT<BaseListResponse<PageGraphicBean>>>

    /** 运营位 (liveId). */
    @GET("back-live/seat/query")
    fun querySeat(param: Map<String, Any?>): BaseTask<RT<QuerySeatBean>>

    /** 时移片段 of a finished seat task (liveId, recommendSeatId). */
    @GET("back-live/seat/task")
    fun querySeatTask(param: Map<String, Any?>): BaseTask<RT<List<Int>>>

    /**
     * Asks for an item's task state; the answer's finish and status flags may each be null, so
     * callers need a default for both.
     */
    @GET("back-live/seat/task/finish")
    fun querySeatTaskFinish(param: Map<String, Any?>): BaseTask<RT<TaskFinishStatus>>

    /**
     * Reports a click on an item; both ids go as strings, liveId first and recommendSeatId second,
     * matching the order of the %s in the path.
     */
    @POST("back-live/seat/click?liveId=%s&recommendSeatId=%s")
    fun getRecommendSeatClick(liveId: String, recommendSeatId: String): BaseTask<RT<Any>>

    /** 观看任务完成 (liveId, recommendSeatId, accountId). */
    @POST("back-live/seat/watch/finish")
    fun watchFinish(param: Map<String, Any?>): BaseTask<RT<Any>>
}

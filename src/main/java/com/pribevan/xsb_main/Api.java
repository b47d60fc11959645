package com.pribevan.xsb_main;

import com.core.network.BaseTask;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_main.bean.HzAdsResponse;
import com.pribevan.xsb_main.bean.MainFunctionSwitcherResponse;
import com.pribevan.xsb_main.bean.MainHomeAdResponse;

import java.util.List;

/**
 * Server calls of the main screen and the application's start.
 */
public interface Api {
    /**
     * 首页底部导航配置（失败时用上次的）
     */
    @GET("app_bottom_nav/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<List<MainTabBean>>> getHomeConfig();

    /**
     * 首页功能开关（签到、消息红点、灾害天气图标等）
     */
    @GET("app_feature_switch/main")
    BaseTask<RT<MainFunctionSwitcherResponse>> getFunctionSwitchers();

    /**
     * 灾害天气图标（功能开关中的 icons）
     */
    @GET("app_feature_switch/main")
    BaseTask<RT<MainFunctionSwitcherResponse>> getDisasterIcons();

    /**
     * 签到
     */
    @POST("app_sign/sign")
    BaseTask<RT<MainFunctionSwitcherResponse>> getSign();

    /**
     * 首页弹窗广告
     */
    @GET("app_home_popup/detail")
    BaseTask<RT<MainHomeAdResponse>> getHomeAd();

    /**
     * 广告位配置
     */
    @GET("advertisement/list")
    BaseTask<RT<List<HzAdsResponse>>> getAdsConfig();

    /**
     * 推送 client id 与当前账号绑定
     */
    @POST("push/bind_client?client_id=%s")
    BaseTask<RT<Object>> bindPushClient(String client_id);
}

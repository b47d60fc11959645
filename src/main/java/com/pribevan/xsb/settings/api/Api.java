/*
 * Declares the settings module's HTTP endpoints as annotated methods, each returning a BaseTask
 * that wraps an RT-typed response. Presenters hand these tasks to getHttpData along with a request
 * code that tells the results apart. Every call is a GET except logOut, which is a POST.
 */
package com.pribevan.xsb.settings.api;

import com.core.network.BaseTask;
import com.pribevan.xsb.settings.response.AboutUsCheckVersionResponse;
import com.pribevan.xsb.settings.response.AgreementResponse;
import com.pribevan.xsb.settings.response.CopyRightInfoResponse;
import com.pribevan.xsb.settings.response.CopyRightResponse;
import com.pribevan.xsb.settings.response.LogoutResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;

/**
 * description : 设置相关接口
 */
public interface Api {
    /**
     * 关于我们--版本号
     */
    @GET("app_version/detail")
    BaseTask<RT<AboutUsCheckVersionResponse>> getAppVersion();
    /**
     * 协议/隐私政策
     */
    @GET("account/agreement")
    BaseTask<RT<AgreementResponse>> getAgreement();
    /**
     * 版权声明
     */
    @GET("about/copyright_notice")
    BaseTask<RT<CopyRightResponse>> getCopyrightNotice();

    @GET("about/copyright_info")
    BaseTask<RT<CopyRightInfoResponse>> getCopyrightInfo();

    /**
     * 注销登录
     */
    @POST("zbtxz/log_out")
    BaseTask<RT<LogoutResponse>> logOut();
}

/*
 * Declares the module's server calls as annotated interface methods. Each method names its HTTP
 * verb and relative path and returns a BaseTask wrapping an RT of the matching response type.
 * Callers hand that task to CreateTaskFactory.createTask with a request code;
 * WithDrawAccountActivity does this with logOut and code 0. Some methods take a request object and
 * others take no arguments.
 */
package com.pribevan.xsb.loginregister.api;

import com.core.network.BaseTask;
import com.pribevan.xsb.loginregister.request.AccountMergeRequest;
import com.pribevan.xsb.loginregister.request.LogOutRequest;
import com.pribevan.xsb.loginregister.request.LoginRequest;
import com.pribevan.xsb.loginregister.request.MultiAccountRequest;
import com.pribevan.xsb.loginregister.response.AboutOtherAppResponse;
import com.pribevan.xsb.loginregister.response.AccessTokenResponse;
import com.pribevan.xsb.loginregister.response.AccountMergeResponse;
import com.pribevan.xsb.loginregister.response.AgreementResponse;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.response.LogoutResponse;
import com.pribevan.xsb.loginregister.response.MultiAccountResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;

/**
 * 登录注册模块接口
 */

public interface Api {
    /**
     * 一键登录
     */
    @POST("zbtxz/onekeylogin_netease")
    BaseTask<RT<LoginResponse>> loginOneKeyNetease(LoginRequest request);

    /**
     * 获取appAccessToken
     */
    @GET("zbtxz/get_access_token")
    BaseTask<RT<AccessTokenResponse>> getAccessToken();

    /**
     * 登录
     */
    @POST("zbtxz/login")
    BaseTask<RT<LoginResponse>> login(LoginRequest request);

    /**
     * 注销
     */
    @POST("zbtxz/log_out")
    BaseTask<RT<LogoutResponse>> logOut(LogOutRequest request);

    /**
     * 合并账号
     */
    @POST("zbtxz/account_merge")
    BaseTask<RT<AccountMergeResponse>> mergeAccount(AccountMergeRequest request);

    /**
     * 获取多账号详情
     */
    @GET("zbtxz/multi_account_detail")
    BaseTask<RT<MultiAccountResponse>> getMultiAccountDetail(MultiAccountRequest request);

    /**
     * 关于其他app
     */
    @GET("account/related_client")
    BaseTask<RT<AboutOtherAppResponse>> getRelatedClient();


    /**
     * One-key login on a separate path from loginOneKeyNetease. Both take a LoginRequest and yield
     * a LoginResponse, as login does.
     */
    @POST("zbtxz/onekeylogin")
    BaseTask<RT<LoginResponse>> loginOneKey(LoginRequest request);

    /**
     * Takes no arguments. The user_agreement field of its AgreementResponse holds the HTML that
     * UserProtocolActivity loads into its web view.
     */
    @GET("account/agreement")
    BaseTask<RT<AgreementResponse>> getAgreement();
}

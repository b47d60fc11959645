/*
 * Holds the module's lazily created singleton and Api service, and builds the one-click login task
 * from a request.
 */
package com.pribevan.xsb.loginregister.application;

import com.core.network.BaseTask;
import com.pribevan.xsb.loginregister.api.Api;
import com.pribevan.xsb.loginregister.request.LoginRequest;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * 登录注册模块入口：模块接口（getApi）与一键登录请求的组装
 */
public class LoginRegisterApplication {
    private static LoginRegisterApplication instance;
    private static Api api;

    public static LoginRegisterApplication getInstance() {
        if (instance == null) instance = new LoginRegisterApplication();
        return instance;
    }

    public static Api getApi() {
        // Created through CreateTaskFactory on the first call and reused afterwards; buildParams
        // also goes through here.
        if (api == null) api = CreateTaskFactory.createService(Api.class);
        return api;
    }

    /**
     * 网易一键登录：以运营商 token 登录
     */
    public BaseTask buildParams(LoginRequest request) {
        return getApi().loginOneKeyNetease(request);
    }
}

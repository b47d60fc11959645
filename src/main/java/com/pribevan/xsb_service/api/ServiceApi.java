package com.pribevan.xsb_service.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_service.response.ServiceResponse;

/**
 * Requests of the service page.
 */
public interface ServiceApi {

    /**
     * 服务页：轮播、服务分类、专栏与天气
     */
    @GET("web_link/list")
    BaseTask<RT<ServiceResponse>> getServiceList();
}

/*
 * Declares one HTTP GET that fetches splash page data for a SplashRequest and returns a task
 * wrapping RT of SplashResponse.
 */
package com.pribevan.xsb_splash.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_splash.bean.SplashRequest;
import com.pribevan.xsb_splash.response.SplashResponse;

public interface Api {
    @GET("app_start_page/list/new")
    BaseTask<RT<SplashResponse>> fetchSplashPage(SplashRequest rt);
}

/*
 * Lazily creates the splash Api once through CreateTaskFactory and hands that cached instance to
 * every later caller.
 */
package com.pribevan.xsb_splash.application;

import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_splash.api.Api;

/**
 * The splash module's server calls.
 */
public class SplashApplication {
    private static Api api;

    public static Api getApi() {
        if (api == null) api = CreateTaskFactory.createService(Api.class);
        return api;
    }
}

/*
 * Creates the upload Api on first use and reuses it; the method is synchronized, so concurrent
 * first calls still share one instance.
 */
package com.pribevan.xsb_uploader_image.utils;

import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_uploader_image.Service.Api;

/**
 * The image upload Api.
 */
public class ApiUtil {
    private static Api api;

    public static synchronized Api getApi() {
        if (api == null) api = CreateTaskFactory.createService(Api.class);
        return api;
    }
}

/*
 * Lazily creates one shared Api through CreateTaskFactory; the synchronized getter keeps
 * concurrent first calls from creating two.
 */
package com.pribevan.xsb_uploader_video.utils;

import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_uploader_video.Service.Api;

/**
 * The video / audio upload Api.
 */
public class ApiUtil {
    private static Api api;

    public static synchronized Api getApi() {
        if (api == null) api = CreateTaskFactory.createService(Api.class);
        return api;
    }
}

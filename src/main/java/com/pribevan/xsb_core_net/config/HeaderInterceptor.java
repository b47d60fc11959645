/*
 * An OkHttp interceptor that copies each outgoing request, adds headers and passes the copy down
 * the chain. The session is fetched from the application on every request, so a session stored
 * later by initSessionId is used from the next request on.
 */
package com.pribevan.xsb_core_net.config;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Session;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session (X-SESSION-ID, once one exists) and the device id to every request.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        Session session = XSBCoreApplication.getInstance().getSessionId();
        // Before any session exists the header is left out rather than sent empty.
        if (session != null && session.id != null) {
            // header() replaces any value of the same name already on the request.
            builder.header("X-SESSION-ID", session.id);
        }
        builder.header("X-DEVICE-ID", MyDeviceInfo.getDeviceId());
        return chain.proceed(builder.build());
    }
}

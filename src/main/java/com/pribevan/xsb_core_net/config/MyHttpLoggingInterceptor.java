/*
 * Passes every intercept call to one wrapped HttpLoggingInterceptor built from the given logger,
 * so this type can be added and configured wherever the app expects its own interceptor.
 */
package com.pribevan.xsb_core_net.config;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp's logging interceptor (a final class) behind the app's own type.
 */
public class MyHttpLoggingInterceptor implements Interceptor {
    private final HttpLoggingInterceptor interceptor;

    public MyHttpLoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
        interceptor = new HttpLoggingInterceptor(logger);
    }

    /**
     * Changes the level on the single wrapped instance, which every later intercept call uses.
     */
    public void setLevel(HttpLoggingInterceptor.Level level) {
        interceptor.setLevel(level);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}

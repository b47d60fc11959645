/*
 * Builds the OkHttp client configuration for the network layer: optional custom TLS, cookies, a
 * header interceptor, debug-only body logging, retry, timeouts and a disk cache. Callers may first
 * call builder() to supply a cookie jar and a header interceptor. newBuilder() then substitutes
 * the application's cookie jar or a new HeaderInterceptor for whichever one is null. The TLS
 * switch and the timeouts are read from string resources through the application instance on each
 * newBuilder() call.
 */
package com.pribevan.xsb_core_net.network;

import android.util.Log;

import com.core.network.ApiManager;
import com.core.network.okhttp.SSLSocketManager;
import com.core.network.option.LazyClientLoader;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.config.HeaderInterceptor;
import com.pribevan.xsb_core_net.config.MyHttpLoggingInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class AppClientLoader implements LazyClientLoader {
    /**
     * 10485760 bytes is 10 × 1024 × 1024, a 10 MiB limit for the response cache.
     */
    public static final int CACHE_MAX_SIZE = 10485760;
    public static final String CACHE_FILENAME = "HttpCache";//缓存文件名
    private Interceptor headerInterceptor;

    private CookieJar cookieJar;

    /**
     * Each call makes a new Cache over the same HttpCache directory under the app cache dir, found
     * through ApiManager.getContext().
     */
    private static Cache getCache() {
        File cacheFile = new File(ApiManager.getContext().getCacheDir(), CACHE_FILENAME);
        return new Cache(cacheFile, CACHE_MAX_SIZE);
    }

    /**
     * Stores both values for the next newBuilder() call and returns this for chaining. Either
     * value may be null, and newBuilder() then falls back to a default.
     */
    public AppClientLoader builder(CookieJar cookieJar, Interceptor headerInterceptor) {
        this.cookieJar = cookieJar;
        this.headerInterceptor = headerInterceptor;
        return this;
    }

    @Override
    public OkHttpClient.Builder newBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //https验证
        if (XSBCoreApplication.getInstance().getString(R.string.HttpsTrust).equals("1")) {
            SSLSocketManager sslManager = new SSLSocketManager();
            builder.sslSocketFactory(sslManager.getSSLSocketFactory(), sslManager.getX509TrustManager()).hostnameVerifier(sslManager.getHostnameVerifier());
        }

        // Both resources are taken as milliseconds. A value that is not a plain long makes
        // Long.parseLong throw NumberFormatException, and no builder is returned.
        long connectTimeout = Long.parseLong(XSBCoreApplication.getInstance().getString(R.string.connectTimeout));
        long readTimeout = Long.parseLong(XSBCoreApplication.getInstance().getString(R.string.readTimeout));

        // The fallback is written back into the field, so later calls on this loader reuse it. If
        // the application also returns null, no cookie jar is set.
        if (cookieJar == null) {
            cookieJar = XSBCoreApplication.getInstance().getCookieJar();
        }
        if (null != cookieJar) {
            builder.cookieJar(cookieJar);
        }

        //导入请求头
        builder.addInterceptor(headerInterceptor == null ? new HeaderInterceptor() : headerInterceptor);

        //okhttp 日志拦截器
        if (ApiManager.isDebuggable()) {
            MyHttpLoggingInterceptor loggingInterceptor = new MyHttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    try {
                        if (message != null && message.length() > 4000) {
                            Log.e("API_LOG", "日志太长分行打印");
                            // Messages over 4000 characters are cut into 13 near-equal slices, and
                            // each slice is logged as its own entry.
                            int maxLogSize = 13;
                            int length = message.length();
                            int start = 0, end = 0;
                            for (int i = 0; i < maxLogSize; i++) {
                                if (start > length) {
                                    start = length;
                                }
                                // Slice i ends at length*(i+1)/13, so the last one ends exactly at
                                // length. For example, a 5200-character message gives
                                // 400-character slices ending at 400, 800, … 5200.
                                end = length * (i + 1) / maxLogSize;
                                Log.e("API_LOG", message.substring(start, end));
                                start = end;
                            }
                        } else {
                            Log.e("API_LOG", message == null ? "null" : message);
                        }
                    } catch (Exception e) {
                        // If slicing fails, the whole message is logged as one entry instead.
                        Log.e("API_LOG", "打印日志异常");
                        Log.e("API_LOG", message == null ? "null" : message);
                    }
                }
            });
            // BODY打印请求信息行和请求头与请求体
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Added after the header interceptor, so the logged request shows the headers that
            // interceptor added.
            builder.addInterceptor(loggingInterceptor);
        }
        // The write timeout reuses the read timeout value, and each call attaches a fresh Cache
        // from getCache().
        builder
                .retryOnConnectionFailure(true)//错误重连
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .cache(getCache());
        return builder;

    }
}

/*
 * Stores, in static fields, the context, client loader and URL transform that BaseTask uses for
 * every call, so init must run before any task. The HTTP client is built from the loader on the
 * first getClient and reused after that. init clears it, so the next call builds one from the new
 * loader.
 */
package com.core.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.core.network.option.LazyClientLoader;
import com.pribevan.xsb_core_net.network.AppUrlTransform;

import okhttp3.OkHttpClient;

/**
 * Holds what every BaseTask needs: the application context, the client loader (the client is
 * built on first use) and the transform that turns an api path into a full URL.
 */
public class ApiManager {
    private static Context context;
    private static LazyClientLoader clientLoader;
    private static AppUrlTransform urlTransform;
    private static OkHttpClient client;

    public static void init(Context context, LazyClientLoader clientLoader, AppUrlTransform urlTransform) {
        ApiManager.context = context.getApplicationContext();
        ApiManager.clientLoader = clientLoader;
        ApiManager.urlTransform = urlTransform;
        client = null;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebuggable() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Synchronized, so tasks starting at once on different threads share one client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = clientLoader.newBuilder().build();
        }
        return client;
    }

    public static String getUrl(String api) {
        return urlTransform.onUrlTransform(api);
    }
}

/*
 * A single method that returns the OkHttp builder carrying the client's settings.
 */
package com.core.network.option;

import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttp client settings; ApiManager builds the shared client from it on first use.
 */
public interface LazyClientLoader {
    OkHttpClient.Builder newBuilder();
}

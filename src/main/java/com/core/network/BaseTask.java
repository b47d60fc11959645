/*
 * Runs one HTTP call to the server and delivers the parsed answer on the main thread. exe clears
 * the params and lets the subclass fill them through onSetupParams. It then builds a GET with
 * query parameters, a form POST or an upload POST, and enqueues it on the shared client from
 * ApiManager. On success the body is parsed with fastjson into the response type, taken from the
 * subclass's generic argument unless one was set. On failure the outcome becomes an error code
 * whose string resource is the message. Every outcome goes through post, which checks cancellation
 * on the main thread.
 */
package com.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.core.network.api.ApiCall;
import com.core.network.api.ApiType;
import com.core.network.callback.ApiCallback;
import com.core.network.utils.ParamsBuilder;
import com.pribevan.xsb_core_net.XSBNetErrorCode;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One server call: the api path (made a full URL by ApiManager), the params set up in
 * onSetupParams, and the answer parsed into T (the type argument of the subclass, or the one set
 * with setResponseType) and handed to the ApiCallback on the main thread. exe() may run again,
 * e.g. to retry after a new session.
 */
public abstract class BaseTask<T> {
    /**
     * Keeps insertion order, so query and form fields go out in the order onSetupParams put them.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * Unlike params, files are not cleared by exe, so they carry over to a repeat call.
     */
    private final Map<String, String> files = new LinkedHashMap<>();
    /**
     * GET by default; every other type is sent as a POST.
     */
    private ApiType apiType = ApiType.GET;
    private ApiCallback<T> callback;
    private ApiCall apiCall;
    private Type responseType;

    public abstract String getApi();

    /**
     * Fills the params (put) from the objects given to exe().
     */
    public abstract void onSetupParams(Object... objects);

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void putFile(String key, String path) {
        files.put(key, path);
    }

    public void setApiType(ApiType apiType) {
        this.apiType = apiType;
    }

    public void setCallback(ApiCallback<T> callback) {
        this.callback = callback;
    }

    public void setResponseType(Type responseType) {
        this.responseType = responseType;
    }

    public Type getResponseType() {
        if (responseType == null) {
            Type type = getClass().getGenericSuperclass();
            // For class FooTask extends BaseTask<UserBean>, the superclass is BaseTask<UserBean>
            // and the type is UserBean. A raw subclass, or one whose direct parent is not
            // parameterized, falls back to Object. The result is cached after the first call.
            responseType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        }
        return responseType;
    }

    public ApiCall getApiCall() {
        return apiCall;
    }

    public ApiCall exe(Object... objects) {
        // Clearing first means a repeat exe sends only what onSetupParams puts this time.
        params.clear();
        onSetupParams(objects);
        Call call = ApiManager.getClient().newCall(buildRequest());
        // Replaced on each exe, so getApiCall refers to the latest call.
        apiCall = new ApiCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(call, errorCode(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result;
                try {
                    // Any non-2xx status maps to the network error code without reading the body.
                    if (!response.isSuccessful()) {
                        error(call, XSBNetErrorCode.NET_errorCode);
                        return;
                    }
                    result = JSON.parseObject(response.body().string(), getResponseType());
                } catch (Exception e) {
                    // A failure while reading the body is classified like a network failure; a
                    // parse failure becomes the api-result error code.
                    error(call, e instanceof IOException ? errorCode((IOException) e) : XSBNetErrorCode.NET_api_result_error);
                    return;
                } finally {
                    // Runs on every path, including the early returns, so the response is closed
                    // whatever happens.
                    response.close();
                }
                // result is definitely assigned here, because every failed path returned above.
                post(call, () -> callback.onSuccess(result));
            }
        });
        return apiCall;
    }

    private Request buildRequest() {
        String url = ApiManager.getUrl(getApi());
        Request.Builder builder = new Request.Builder();
        if (apiType == ApiType.GET) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are left out; the rest are sent as their String.valueOf text, for
                // example 5 as "5".
                if (entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        if (apiType == ApiType.POST_UPLOAD) {
            // Upload bodies combine params and files through ParamsBuilder.
            body = ParamsBuilder.buildUpload(params, files);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = form.build();
        }
        return builder.url(url).post(body).build();
    }

    private int errorCode(IOException e) {
        ConnectivityManager manager = (ConnectivityManager) ApiManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Being offline takes priority: even a timeout is reported as no network when there is no
        // connected network.
        if (info == null || !info.isConnected()) return XSBNetErrorCode.NET_noNet;
        if (e instanceof SocketTimeoutException) return XSBNetErrorCode.NET_timeOut;
        // Checked before SocketException because ConnectException is a subclass of it.
        if (e instanceof ConnectException) return XSBNetErrorCode.NET_connection;
        if (e instanceof SocketException) return XSBNetErrorCode.NET_socket;
        return XSBNetErrorCode.NET_Unknown;
    }

    private void error(Call call, int code) {
        // code is a string resource id; its text is the message passed to onError with the code.
        String msg = ApiManager.getContext().getString(code);
        post(call, () -> callback.onError(msg, code));
    }

    /**
     * Hands the answer to the callback on the main thread, or onCancel when the call was cancelled
     * before that (also after its answer or its failed read was already on the way).
     */
    private void post(Call call, Runnable runnable) {
        // With no callback nothing is posted, so the request still runs but its answer is dropped.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (call.isCanceled()) {
                    callback.onCancel();
                } else {
                    runnable.run();
                }
            });
        }
    }
}

/*
 * Wraps one OkHttp Call so a caller can ask whether it has run or been canceled, and can cancel
 * it; every method forwards straight to that call.
 */
package com.core.network.api;

import okhttp3.Call;

/**
 * Handle on one request of a BaseTask, kept so that callers can cancel it.
 */
public class ApiCall {
    private final Call call;

    public ApiCall(Call call) {
        this.call = call;
    }

    public Call getCall() {
        return call;
    }

    public boolean isExecuted() {
        return call.isExecuted();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public void cancel() {
        call.cancel();
    }
}

/*
 * Gets one outcome per request: an error with its message and code, a cancel, or the parsed
 * result.
 */
package com.core.network.callback;

/**
 * Result of a BaseTask, called on the main thread. onError gets the message and the error code
 * (an XSBNetErrorCode value when no usable answer came back).
 */
public interface ApiCallback<T> {
    void onError(String msg, int code);

    void onCancel();

    void onSuccess(T result);
}

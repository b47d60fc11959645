/*
 * Generic wrapper that adds a typed payload to BaseResponse. CreateTaskFactory hands data, not the
 * wrapper, to result methods, but caches the whole wrapper.
 */
package com.pribevan.xsb_core_net.basebean;

/**
 * The server's answer: code (0 = success), message, the score/pop-up notices of BaseResponse, and
 * the payload in data.
 */
public class RT<T> extends BaseResponse {
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

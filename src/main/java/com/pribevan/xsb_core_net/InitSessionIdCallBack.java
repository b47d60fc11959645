/*
 * Callback for session set-up; onError does nothing by default, so an implementation may supply
 * only onSuccess, which receives the whole wrapped answer.
 */
package com.pribevan.xsb_core_net;

import com.pribevan.xsb_core_net.basebean.InitSessionResponse;
import com.pribevan.xsb_core_net.basebean.RT;

/**
 * Told when CreateTaskFactory.initSessionId has stored a new session, or got none.
 */
public interface InitSessionIdCallBack {
    void onSuccess(RT<InitSessionResponse> response);

    /**
     * No session came (no answer, or the server refused).
     */
    default void onError() {
    }
}

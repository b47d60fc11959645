package com.pribevan.xsb_core_net;

import com.pribevan.xsb_core_net.basebean.InitSessionResponse;
import com.pribevan.xsb_core_net.basebean.RT;

/**
 * Told when CreateTaskFactory.initSessionId has stored a new session.
 */
public interface InitSessionIdCallBack {
    void onSuccess(RT<InitSessionResponse> response);
}

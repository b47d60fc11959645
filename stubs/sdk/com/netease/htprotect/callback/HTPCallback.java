package com.netease.htprotect.callback;

/**
 * Stand-in for HTProtect's init callback (NetEase Yidun SDK, not served by the registry).
 */
public interface HTPCallback {
    void onReceive(int code, String msg);
}

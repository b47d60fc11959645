package com.netease.htprotect.callback;

import com.netease.htprotect.result.AntiCheatResult;

/**
 * Stand-in for HTProtect's token callback (NetEase Yidun SDK, not served by the registry).
 */
public interface GetTokenCallback {
    void onResult(AntiCheatResult result);
}

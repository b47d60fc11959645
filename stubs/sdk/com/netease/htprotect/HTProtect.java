package com.netease.htprotect;

import android.content.Context;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

import java.util.UUID;

/**
 * Stand-in for NetEase Yidun's HTProtect risk-control SDK (not served by the registry): init
 * answers 200 for a non-empty product id, and tokens are random ids (code 200) once initialized,
 * code 0 before.
 */
public class HTProtect {
    private static boolean initialized;

    /**
     * context and config are ignored here, unlike the real init, which takes its settings from
     * config.
     */
    public static void init(Context context, String productId, HTPCallback callback, HTProtectConfig config) {
        initialized = productId != null && !productId.isEmpty();
        callback.onReceive(initialized ? 200 : 400, initialized ? "ok" : "empty product id");
    }

    public static AntiCheatResult getToken(int timeout, String businessId) {
        AntiCheatResult result = new AntiCheatResult();
        result.code = initialized ? 200 : 0;
        result.token = initialized ? UUID.randomUUID().toString() : "";
        return result;
    }

    public static void getTokenAsync(int timeout, String businessId, GetTokenCallback callback) {
        callback.onResult(getToken(timeout, businessId));
    }

    /**
     * logOut and setRoleInfo do nothing here, while the real SDK acts on them.
     */
    public static void logOut() {
    }

    public static void setRoleInfo(String businessId, String roleId, String roleName, String roleAccount, String roleServer, int serverId, String gameJson) {
    }
}

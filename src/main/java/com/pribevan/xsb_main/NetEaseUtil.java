/*
 * Wraps the HTProtect risk engine behind static state. Setters store the product id, business id,
 * enable state and phone allow list. init starts the engine only when a product id is set and the
 * state is 1, and it stops retrying once the engine has reported success. The token getters call
 * init first and then ask HTProtect for a token, either synchronously or through a callback.
 * Logging out and setting the role id act only after a successful init.
 */
package com.pribevan.xsb_main;

import android.text.TextUtils;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.HTProtectConfig;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.List;

/**
 * 易盾风控接入
 */
public class NetEaseUtil {
    /**
     * Becomes true only inside the init callback on code 200, so a failed or still-pending init
     * lets a later call try again.
     */
    public static boolean initialized = false;
    public static final String ANDROID_BUSINESS_ID_KEY = "android_business_id";
    public static final String PRODUCT_ID_KEY = "product_id";
    private static String productId;
    private static String bizId;
    private static boolean initFailed;
    private static List<String> allowList;
    private static int enableState;

    public synchronized static void init() {
        if (initialized) return;
        if (productId != null && enableState == 1) {
            HTProtectConfig config = new HTProtectConfig();
            config.setChannel(XSBCoreApplication.getInstance().getChannel());
            HTPCallback htpCallback = (num, msg) -> {
                // Code 200 means success; any other code marks the init as failed and logs the
                // code and message.
                initFailed = num != 200;
                if (initFailed) {
                    LogUtils.error("易盾风控引擎初始化失败， productId = " + productId + ", errorCode=" + num + ", errorMsg=" + msg);
                } else {
                    initialized = true;
                    LogUtils.info("易盾风控引擎初始化成功, productId = " + productId);
                }
            };
            HTProtect.init(XSBCoreApplication.getInstance(), productId, htpCallback, config);
        }
    }

    public static String getDefaultToken() {
        return getTokenWithDefaultTimeout(bizId);
    }

    public static String getTokenSync(int timeout, String biz) {
        init();
        AntiCheatResult antiCheatResult = HTProtect.getToken(timeout, biz);
        // Returns the token on code 200 and an empty string on any other code, never null.
        if (antiCheatResult.code == 200) {
            String token = antiCheatResult.token;
            LogUtils.info("netEase get token success");
            return token;
        } else {
            LogUtils.error("netEase get token failed, errorCode=" + antiCheatResult.code);
            return "";
        }
    }

    public static String getTokenWithDefaultTimeout(String biz) {
        // Uses a fixed timeout of 3000 for the token request.
        return getTokenSync(3000, biz);
    }

    public static void getTokenAsync(int timeout, String biz, GetTokenCallback callback) {
        init();
        HTProtect.getTokenAsync(timeout, biz, callback);
    }

    public static void getDefaultTokenAsync(GetTokenCallback callback) {
        // The async default requires setBizId to have been called first, otherwise it throws.
        if (bizId == null) throw new RuntimeException("call setBizId before getToken");
        getTokenAsync(3000, bizId, callback);
    }

    public static void getTokenAsyncForBiz(String biz, GetTokenCallback callback) {
        getTokenAsync(3000, biz, callback);
    }


    public static void logOut() {
        if (initialized && !initFailed) {
            HTProtect.logOut();
            LogUtils.info("易盾退出登录");
        }
    }


    public static void setBizId(String biz) {
        bizId = biz;
    }

    public static void setProductId(String product) {
        productId = product;
    }

    public static void setAllowList(List<String> list) {
        allowList = list;
    }

    public static boolean isInAllowList(String phone) {
        // Returns false when the phone is empty, the list is null or empty, bizId is empty, or the
        // state is not 1. Entries are trimmed but the phone is not, so " 123 " in the list matches
        // "123".
        if (TextUtils.isEmpty(phone) || allowList == null || allowList.size() == 0 || TextUtils.isEmpty(bizId) || enableState != 1) return false;
        for (String s : allowList) {
            if (TextUtils.equals(phone, s.trim())) return true;
        }
        return false;
    }

    public static void setEnableState(int state) {
        enableState = state;
    }

    public static void setRoleId(String roleId) {
        if (initialized && !initFailed) {
            // Updates only the role id under the current bizId, passing null or -1 for the other
            // fields.
            HTProtect.setRoleInfo(bizId, null, null, roleId, null, -1, null);
            LogUtils.info("易盾修改角色id=" + roleId);
        }
    }
}

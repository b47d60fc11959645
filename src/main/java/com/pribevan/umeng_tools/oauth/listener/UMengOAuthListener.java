/*
 * Callbacks for one platform sign-in, each told which platform it concerns. A success delivers the
 * account as a UMengOAuthUserInfo, and error, cancel, a missing client app and denied permissions
 * each have their own method.
 */
package com.pribevan.umeng_tools.oauth.listener;

import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.oauth.bean.UMengOAuthUserInfo;

/**
 * Outcome of a platform sign-in (UMengOAuth.login).
 */
public interface UMengOAuthListener {
    void onStart(PlatformType platformType);

    void onComplete(PlatformType platformType, UMengOAuthUserInfo userInfo);

    void onError(PlatformType platformType, String errorMessage);

    void onCancel(PlatformType platformType);

    /**
     * The platform's client app is missing (currentVersion: its version, null when absent).
     */
    void onNotSupported(PlatformType platformType, String currentVersion);

    /**
     * deniedPermissions lists the refused permissions; as a varargs parameter it can arrive as an
     * empty array.
     */
    void onPermissionDenied(PlatformType platformType, String... deniedPermissions);
}

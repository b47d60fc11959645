/*
 * Turns the string map a platform sign-in returns into an immutable holder, copying the account id
 * and token once at construction.
 */
package com.pribevan.umeng_tools.oauth.bean;

import java.util.Map;

/**
 * The account a platform sign-in gave: its id and access token.
 */
public class UMengOAuthUserInfo {
    private final String uid;
    private final String accessToken;

    /**
     * Keys that are missing leave their field null. The map itself must not be null.
     */
    public UMengOAuthUserInfo(Map<String, String> data) {
        uid = data.get("uid");
        accessToken = data.get("accessToken");
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

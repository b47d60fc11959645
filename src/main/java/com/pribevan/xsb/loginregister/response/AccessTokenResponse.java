/*
 * Plain response holder with a single token field and no logic.
 */
package com.pribevan.xsb.loginregister.response;

/**
 * 当前账号的通行证 access token
 */
public class AccessTokenResponse {
    public String access_token;
}

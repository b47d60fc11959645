/*
 * Plain holder of the authorization fields sent when asking for multiple accounts.
 */
package com.pribevan.xsb.loginregister.request;

/**
 * 多账号详情请求：绑定失败时用的授权 uid / token
 */
public class MultiAccountRequest {
    public int auth_type;
    public String auth_uid;
    public String auth_token;
}

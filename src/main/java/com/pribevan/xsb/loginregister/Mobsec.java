/*
 * getCheckToken ignores businessId and returns the same value on every call.
 */
package com.pribevan.xsb.loginregister;

/**
 * 易盾反作弊检测 token，随登录请求送给服务端。本应用未接入该检测 SDK，token 为空串，服务端据此不做检测。
 */
public class Mobsec {
    public static String getCheckToken(String businessId) {
        return "";
    }
}

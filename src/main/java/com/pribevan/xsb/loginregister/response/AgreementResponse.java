/*
 * Single-field response holder with no logic.
 */
package com.pribevan.xsb.loginregister.response;

/**
 * 用户协议（HTML）
 */
public class AgreementResponse {
    public String user_agreement;
}

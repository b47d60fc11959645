/*
 * Plain holder of the single flag sent with the logout call.
 */
package com.pribevan.xsb.loginregister.request;

/**
 * 退出登录请求；logout 为 true 时注销（删除）账号
 */
public class LogOutRequest {
    public boolean logout;
}

/*
 * Has the same shape as the login response without the link, and reuses the core Account and
 * Session beans.
 */
package com.pribevan.xsb.loginregister.response;

import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.Session;

/**
 * 退出登录 / 注销结果：未登录的空账号与新的匿名会话
 */
public class LogoutResponse {
    public Account account;
    public Session session;
}

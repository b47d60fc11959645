/*
 * Response holder that reuses the shared core Account and Session beans and adds one extra string
 * field.
 */
package com.pribevan.xsb.loginregister.response;

import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.Session;

/**
 * 登录结果：账号、绑定到该账号的会话，以及下载链接
 */
public class LoginResponse {
    public Account account;
    public Session session;
    public String download_link;
}

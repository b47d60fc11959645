/*
 * Plain holder of login parameters, where each login path fills the fields it uses.
 */
package com.pribevan.xsb.loginregister.request;

/**
 * 登录请求：通行证授权码 code（短信、密码、第三方登录），或一键登录的运营商 token；
 * type / union_id / token 为第三方登录时的补充参数（未用时 -1 / 空串），check_token 为易盾检测 token
 */
public class LoginRequest {
    public String code;
    public int type;
    public String union_id;
    public String token;
    public String check_token;
    public String yd_token;
    public String mobile_access_token;
}

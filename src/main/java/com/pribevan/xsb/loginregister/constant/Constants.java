/*
 * Holds string values shared across the login and register module, with each field named after its
 * text. The fields are static but not final, so any assignment at runtime changes the value for
 * every reader. Code that compares against them sees whatever value they hold at that moment.
 */
package com.pribevan.xsb.loginregister.constant;

public class Constants {

    public static  String registerPhoneNum = "REGISTER_PHONENUM";
    public static  String loginPhoneNum = "LOGIN_PHONENUM";
    public static  String resetDialogPhoneNum = "RESET_DIALOG_PHONENUM";
    public static  String resetPhoneNum = "RESET_PHONENUM";
    public static  String resetPhoneNumInput = "RESET_PHONENUM_INPUT";
    public static  String resetSms = "RESET_SMS";
    public static  String bindPhoneNum = "BIND_PHONENUM";
    public static  String time = "time";
    public static  String shutDown = "shut_down";
    public static  String loginRegisterClose = "loginregister_close";
    public static  String loginRegisterFrom = "loginregister_from";
    public static  String rebind = "rebind";
    public static  String extraParams = "extra_params";
    public static  String autoRegister = "autoRegister";
    public static  String uid = "uid";
    public static  String type = "type";
    public static  String accessToken = "accessToken";
    public static  String loginRegisterLoginType = "loginregister_login_type";
}

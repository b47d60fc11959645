/*
 * matches needs the whole string, so 13800001111 passes but the spaced form 138 0000 1111 fails.
 */
package com.pribevan.xsb.loginregister.utils;

import android.text.TextUtils;

/**
 * 输入校验
 */
public class ValidateUtil {
    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }
}

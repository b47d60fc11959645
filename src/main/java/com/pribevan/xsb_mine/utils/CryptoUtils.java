/*
 * Holds two static string helpers: masking an 11-character phone number to its first three and
 * last four characters, and turning a string into its lowercase hex MD5 digest.
 */
package com.pribevan.xsb_mine.utils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密相关的工具类（目前定为：加密工具类）
 */
public class CryptoUtils {


    /**
     * 手机号输入掩码，保护用户隐私
     *
     * @return 返回掩码之后的手机号码，形式为：前三位****后四位
     */
    public static String maskPhoneNumber(String phoneNumber) {
        // Spaces are removed before the length check, so "138 1234 5678" becomes "13812345678" and
        // masks to "138****5678"; any other length, or null, comes back unchanged.
        if (phoneNumber != null) phoneNumber = phoneNumber.replaceAll(" ", "");
        // 手机号码不合法时，直接返回
        if (phoneNumber == null || phoneNumber.length() != 11) return phoneNumber;
        String start = phoneNumber.substring(0, 3);
        String end = phoneNumber.substring(7, phoneNumber.length());
        return start + "****" + end;
    }

    /**
     * md5转码
     */
    @NonNull
    public static String md5(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(value.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte item : messageDigest) {
                // Masking with 0xFF makes each byte unsigned, and padding keeps two hex digits per
                // byte, so byte 0x0A gives "0a" and 16 bytes give 32 characters.
                String tmp = Integer.toHexString(0xFF & item);
                if(tmp.length()==1){//避免丢失0（成32位）
                    tmp="0"+tmp;
                }
                hexString.append(tmp);
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}

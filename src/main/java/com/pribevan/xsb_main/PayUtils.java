/*
 * Provides payment hooks that do nothing here: isPayEnabled returns false for any order,
 * getPayFragment returns null, and the other methods have empty bodies.
 */
package com.pribevan.xsb_main;

import android.view.View;

import androidx.fragment.app.Fragment;

public class PayUtils {
    public static boolean isPayEnabled(String orderId) {
        return false;
    }

    public static Fragment getPayFragment(View view, String statisticsName) {
        return null;
    }

    public static void initPay(XSBApplication application) {

    }

    public static void preparePay(XSBApplication application) {

    }

    public static void onPayCreate(XSBApplication application) {

    }

    public static void onPayDestroy(XSBApplication application) {

    }

    public static void logPay(String log) {

    }

    public static void handlePayResult(String mode, String data) {

    }

    public static void startPay(int resultId, String orderId) {
    }
}

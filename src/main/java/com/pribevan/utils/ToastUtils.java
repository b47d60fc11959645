/*
 * Every public method funnels into toast(), which drops a null context or empty text and otherwise
 * shows a short toast. The method names differ only for callers.
 */
package com.pribevan.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. The named kinds (error, success, tip, warning) all show the message as plain text;
 * an empty message shows nothing.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        toast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        toast(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        toast(context, msg);
    }

    public static void showError(Context context, String msg) {
        toast(context, msg);
    }

    public static void showErrorToast(Context context, String msg) {
        toast(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        toast(context, msg);
    }

    public static void showSuccessMessage(Context context, String msg) {
        toast(context, msg);
    }

    public static void showSuccessToast(Context context, String msg) {
        toast(context, msg);
    }

    public static void showTip(Context context, String msg) {
        toast(context, msg);
    }

    public static void showWarning(Context context, String msg) {
        toast(context, msg);
    }

    /**
     * Title on the first line, message below it.
     */
    public static void showTitleToast(Context context, String title, String msg) {
        // Example: title "Saved" with msg "tap" shows "Saved" and "tap" on two lines. An empty msg
        // shows the title alone, and both empty shows nothing.
        toast(context, TextUtils.isEmpty(msg) ? title : title + "\n" + msg);
    }

    private static void toast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        // The application context is used, so the toast keeps no activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

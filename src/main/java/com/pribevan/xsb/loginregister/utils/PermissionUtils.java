/*
 * Checks and requests runtime permissions, and treats API levels below 23 as already granted
 * because permissions there are granted at install.
 */
package com.pribevan.xsb.loginregister.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.tormenix.xsb_permissions.PermissionsUtils;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permitType){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Pre-Marshmallow
            return true;
        } else {
            return (ContextCompat.checkSelfPermission(context, permitType)
                    == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * Returns quietly on a null activity or an empty array and does nothing below API 23;
     * otherwise it forwards the rationale, request code and permissions to the permissions
     * library.
     */
    public static void requestPermission(Activity activity, String rationale, String[] permission, int requestCode){
        if (activity == null || permission.length == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Pre-Marshmallow
        } else {
            PermissionsUtils.requestPermissions(activity, rationale, requestCode, permission);
        }
    }
}

/*
 * Supplies the device id for request headers and the app's version name, both reached through the
 * application instance. The id is held in a static field after the first lookup, so the
 * preferences are read at most once per process.
 */
package com.pribevan.xsb_core_net.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.UUID;

/**
 * Device facts sent to the server.
 */
public class MyDeviceInfo {
    private static String deviceId;

    /**
     * A random id made on first use and kept in the app's preferences.
     */
    public static synchronized String getDeviceId() {
        // synchronized stops two first callers from each making a different random id.
        if (deviceId == null) {
            SharedPreferences sp = XSBCoreApplication.getInstance().getSharedPreferences("xsb_device", Context.MODE_PRIVATE);
            deviceId = sp.getString("device_id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                // apply() writes in the background, but the static field already holds the id, so
                // later calls in this process don't wait for the write.
                sp.edit().putString("device_id", deviceId).apply();
            }
        }
        return deviceId;
    }

    public static String getAppVersion() {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields an empty string, not null.
            return "";
        }
    }
}

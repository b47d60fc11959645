/*
 * Opens system settings screens for this app from the given activity.
 */
package com.pribevan.xsb.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 设置相关的系统页面
 */
public class SettingUtils {
    /**
     * 打开本应用的系统通知设置；没有该页面时打开应用详情页
     */
    public static void openPushSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        // The package is also sent under the plain keys app_package and app_uid, together with the
        // app's uid, for settings screens that read those keys instead of EXTRA_APP_PACKAGE.
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The package: URI selects this app on the details screen.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(details);
        }
    }
}

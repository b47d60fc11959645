/*
 * Helpers the float and the notification call to open things: an item's detail through Router when
 * it has a route, and another app's launch screen by package name.
 */
package cn.torvavel.news.listen;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.torvavel.router.Router;

/**
 * What the float and the notification open.
 */
public class Utils {
    /**
     * Opens the detail of bean (its route); nothing when it has none.
     */
    public static void openDetail(Context context, IPlayerBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getRouterUrl())) return;
        Router.with(context).toPath(bean.getRouterUrl());
    }

    /**
     * Brings the app of packageName to the front.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Null when the package is not installed or has no launcher activity; then nothing
        // happens.
        if (intent == null) return;
        // Needed when context is not an activity, because starting an activity from a non-activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

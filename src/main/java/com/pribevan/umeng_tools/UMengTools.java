/*
 * Wraps UMShareAPI for the rest of the app: a check of whether a platform can be used before
 * sharing or signing in, and two hooks a screen calls from onActivityResult and when it closes.
 */
package com.pribevan.umeng_tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * The app's door to UMeng: whether a platform can be used, and the activity hooks UMeng needs.
 */
public class UMengTools {

    /**
     * Whether the platform's client app is installed; if not and tip is given, it is shown.
     */
    public static boolean isSupported(Context context, PlatformType platformType, String tip) {
        // A null platform counts as unsupported without asking UMeng. isInstall gets no activity,
        // only the platform's SHARE_MEDIA.
        boolean supported = platformType != null && UMShareAPI.get(context).isInstall(null, platformType.getMedia());
        // No toast when tip is null or empty, as UMengOAuth passes it.
        if (!supported && !TextUtils.isEmpty(tip)) ToastUtils.show(context, tip);
        return supported;
    }

    /**
     * Hands a screen's onActivityResult to UMeng (results of the client apps).
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (context != null) UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lets UMeng drop what it holds for a closing screen.
     */
    public static void release(Context context) {
        if (context != null) UMShareAPI.get(context).release();
    }
}

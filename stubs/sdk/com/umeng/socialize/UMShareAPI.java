package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for UMeng's UMShareAPI (UMeng share SDK, not served): a platform counts as installed
 * when its client app's package is; sign-in completes at once with an account id kept per
 * platform for the process (no network).
 */
public class UMShareAPI {
    private static final Map<SHARE_MEDIA, String> uids = new HashMap<>();
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return isInstalled(context, media);
    }

    static boolean isInstalled(Context context, SHARE_MEDIA media) {
        try {
            context.getPackageManager().getPackageInfo(media.clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        if (!isInstalled(context, media)) {
            listener.onError(media, 2, new Throwable("没有安装应用"));
            return;
        }
        String uid;
        synchronized (uids) {
            uid = uids.get(media);
            if (uid == null) uids.put(media, uid = UUID.randomUUID().toString());
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("accessToken", UUID.randomUUID().toString());
        listener.onComplete(media, 2, data);
    }

    /**
     * This is empty here because sign-in completes inside getPlatformInfo; with the real SDK this
     * call delivers the sign-in result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}

package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for UMeng's ShareAction (UMeng share SDK, not served): share() records the share in
 * {@link #shared} and reports start then success, or an error when the platform's client app is
 * not installed. Nothing leaves the device.
 */
public class ShareAction {
    /**
     * Every share handed over, oldest first.
     */
    public static final List<ShareAction> shared = new ArrayList<>();
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    public String getText() {
        return text;
    }

    public void share() {
        if (!UMShareAPI.isInstalled(activity, platform)) {
            if (callback != null) callback.onError(platform, new Throwable("没有安装应用"));
            return;
        }
        synchronized (shared) {
            shared.add(this);
        }
        // onStart runs at once and onResult is posted to the main thread; no share page or client
        // app is opened, as the real SDK would do.
        if (callback != null) {
            callback.onStart(platform);
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(platform));
        }
    }
}

/*
 * Builder for a platform sign-in: to and callback must be called before login. login checks the
 * platform, asks UMeng for the user's profile, and reports each stage to the listener with the
 * PlatformType rather than UMeng's SHARE_MEDIA.
 */
package com.pribevan.umeng_tools.oauth;

import android.app.Activity;
import android.content.Context;

import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.oauth.bean.UMengOAuthUserInfo;
import com.pribevan.umeng_tools.oauth.listener.UMengOAuthListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Signs in with a platform account: new UMengOAuth(activity).to(platform).callback(l).login().
 */
public class UMengOAuth {
    private final Context context;
    private PlatformType platform;
    private UMengOAuthListener listener;

    /**
     * The context serves the install check and, only when it is an Activity, the sign-in call
     * itself.
     */
    public UMengOAuth(Context context) {
        this.context = context;
    }

    public UMengOAuth to(PlatformType platform) {
        this.platform = platform;
        return this;
    }

    public UMengOAuth callback(UMengOAuthListener listener) {
        this.listener = listener;
        return this;
    }

    public void login() {
        // The null tip means no toast, so onNotSupported, with a null message, is the only sign. A
        // null platform also ends here.
        if (!UMengTools.isSupported(context, platform, null)) {
            listener.onNotSupported(platform, null);
            return;
        }
        // Only an Activity context is passed on; any other context gives null.
        UMShareAPI.get(context).getPlatformInfo(context instanceof Activity ? (Activity) context : null,
                platform.getMedia(), new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                        listener.onStart(platform);
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                        // The profile map from UMeng is wrapped as it is in UMengOAuthUserInfo.
                        listener.onComplete(platform, new UMengOAuthUserInfo(data));
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
                        // A null throwable gives a null message.
                        listener.onError(platform, throwable == null ? null : throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media, int action) {
                        listener.onCancel(platform);
                    }
                });
    }
}

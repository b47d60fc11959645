/*
 * Collects the share content through chained setters that only store fields, so they may be called
 * in any order. share() then checks the platform's client app, makes sure UMeng is initialised,
 * turns the content into a UMeng media object and starts a ShareAction. That action's callback
 * relays each event to the UMengShareSimpleListener, passing this builder's PlatformType instead
 * of UMeng's SHARE_MEDIA. share() reads platform.getMedia(), so a platform must be set first.
 * initUMengTools can also be called on its own at startup, with agreed false until the user
 * accepts the privacy terms.
 */
package com.pribevan.umeng_tools.share.builder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pribevan.xsb_main.R;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * One share to one platform: a web page (link, title, text, thumbnail) or, without a link, an
 * image. share() hands it to UMeng and reports to the listener.
 */
public class UMengShareBuilder {
    /**
     * Used to check the client app, to build images and to run the ShareAction; its application
     * context is used for a late init.
     */
    private final Activity activity;
    private PlatformType platform;
    private String title;
    private String text;
    private String targetUrl;
    private String imageUrl;
    private Bitmap image;
    private UMengShareSimpleListener listener;

    public UMengShareBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts UMeng with the app's key; before the user agreed to the privacy terms only the
     * pre-init is done.
     */
    public static void initUMengTools(Context context, boolean logEnabled, boolean agreed) {
        UMConfigure.setLogEnabled(logEnabled);
        String key = context.getString(R.string.umeng_app_key);
        String channel = context.getString(R.string.umeng_channel);
        // agreed picks full init over preInit. Both read the same key and channel from resources,
        // so a later init matches the earlier pre-init.
        if (agreed) {
            UMConfigure.init(context, key, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        } else {
            UMConfigure.preInit(context, key, channel);
        }
    }

    public UMengShareBuilder setPlatform(PlatformType platform) {
        this.platform = platform;
        return this;
    }

    public UMengShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public UMengShareBuilder setTextContent(String text) {
        this.text = text;
        return this;
    }

    public UMengShareBuilder setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public UMengShareBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public UMengShareBuilder setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    public UMengShareBuilder setShareListener(UMengShareSimpleListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * False (and nothing shared) when the platform's client app is missing.
     */
    public boolean share() {
        // Returns before any init or share, so the listener hears nothing when the client app is
        // missing.
        if (!UMengTools.isSupported(activity, platform, null)) return false;
        // When UMeng has not been initialised yet (never, or only pre-initialised), this inits it
        // with logging off and consent assumed, so share() still works.
        if (!UMConfigure.getInitStatus()) initUMengTools(activity.getApplicationContext(), false, true);
        // A set Bitmap wins over imageUrl; with neither, or with an empty imageUrl, there is no
        // picture.
        UMImage thumb = image != null ? new UMImage(activity, image)
                : TextUtils.isEmpty(imageUrl) ? null : new UMImage(activity, imageUrl);
        BaseMediaObject media;
        // Without a link the shared media is the picture itself. With a link it is a UMWeb that
        // carries the picture as its thumbnail. Example: targetUrl "" with a Bitmap set shares
        // that UMImage.
        if (TextUtils.isEmpty(targetUrl)) {
            media = thumb;
        } else {
            media = new UMWeb(targetUrl);
            media.setThumb(thumb);
        }
        // media is null only when there is neither a link nor a picture; then only the text passed
        // to withText is shared.
        if (media != null) {
            media.setTitle(title);
            media.setDescription(text);
        }
        // Every callback ignores the SHARE_MEDIA it gets and reports this builder's platform. With
        // a null listener they do nothing.
        new ShareAction(activity).setPlatform(platform.getMedia()).withMedia(media).withText(text)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA m) {
                        if (listener != null) listener.onStart(platform);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA m) {
                        if (listener != null) listener.onResult(platform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA m, Throwable throwable) {
                        // A null throwable is reported with a null message.
                        if (listener != null) listener.onError(platform, throwable == null ? null : throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA m) {
                        if (listener != null) listener.onCancel(platform);
                    }
                }).share();
        // true means the share was started, not that it succeeded; the outcome comes through the
        // listener.
        return true;
    }
}

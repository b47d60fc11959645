/*
 * Lists the platforms offered to users, each pairing a display name with UMeng's SHARE_MEDIA
 * value. Calls into UMeng use getMedia, and UMeng values map back through of.
 */
package com.pribevan.umeng_tools.common;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share / sign-in platforms the app offers, with their display names and UMeng's platform.
 */
public enum PlatformType {
    WEIXIN("微信", SHARE_MEDIA.WEIXIN),
    WEIXIN_CIRCLE("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
    QQ("QQ", SHARE_MEDIA.QQ),
    QZONE("QQ空间", SHARE_MEDIA.QZONE),
    SINA("微博", SHARE_MEDIA.SINA),
    DINGDING("钉钉", SHARE_MEDIA.DINGTALK);

    private final String name;
    private final SHARE_MEDIA media;

    PlatformType(String name, SHARE_MEDIA media) {
        this.name = name;
        this.media = media;
    }

    public String getName() {
        return name;
    }

    public SHARE_MEDIA getMedia() {
        return media;
    }

    /**
     * The platform of a UMeng platform, or null.
     */
    public static PlatformType of(SHARE_MEDIA media) {
        // Linear search in declaration order; SHARE_MEDIA values not listed here, or null, give
        // null.
        for (PlatformType type : values()) {
            if (type.media == media) return type;
        }
        return null;
    }
}

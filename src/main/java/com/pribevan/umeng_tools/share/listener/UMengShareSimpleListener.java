/*
 * Base class with empty share callbacks, so a subclass overrides only the events it needs.
 * UMengShareBuilder calls these with its own platform.
 */
package com.pribevan.umeng_tools.share.listener;

import com.pribevan.umeng_tools.common.PlatformType;

/**
 * Share callbacks; override those wanted. A null platform means the link was copied.
 */
public class UMengShareSimpleListener {
    public void onStart(PlatformType platformType) {
    }

    public void onResult(PlatformType platformType) {
    }

    public void onError(PlatformType platformType, String errorMsg) {
    }

    public void onCancel(PlatformType platformType) {
    }
}

/*
 * Process-wide debounce in which one static timestamp is shared by every caller, so a tap on any
 * button counts against the last allowed tap anywhere.
 */
package com.pribevan.xsb.loginregister.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class ClickTracker {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 距上次（未被拦下的）点击不足 500ms 时为 true
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Blocked taps do not move lastClickTime, and zero means no tap yet, so the first call
        // always passes.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

/*
 * VideoPlayerViewManager.onBackPressed calls finishAnim only when the host activity implements
 * this interface.
 */
package com.pribevan.xsb_news_common;

import android.app.Activity;

/**
 * A screen that hosts list videos (VideoPlayerViewManager plays in it and goes full screen over
 * it).
 */
public interface VideoPlayInterface {
    Activity getActivity();

    /**
     * Called when the full-screen player closes.
     */
    void finishAnim();
}

/*
 * One callback that receives the banner itself, so one listener can serve several banners.
 */
package com.pribevan.xsb_news_common.widget;

/**
 * Told when a MyLoopBanner leaves the window (its loop has stopped), so its owner can release
 * what plays in it.
 */
public interface MyLoopBannerListener {
    void onDetachedFromWindow(MyLoopBanner banner);
}

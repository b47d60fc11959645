/*
 * Passes the view along with its state, so one listener can serve several views.
 */
package com.pribevan.xsb_news_common.widget.marqee;

/**
 * Scroll state of a MarqueeTextView: 0 started, 2 stopped (end reached or detached).
 */
public interface OnMarqueeTextViewScrollListener {
    void onScrolling(MarqueeTextView view, int state);
}

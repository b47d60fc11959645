/*
 * A FrameLayout with a black background. BaseWebView creates a new one each time a page goes full
 * screen and removes it from the decor view on hide.
 */
package com.pribevan.view.webview;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Black full-screen frame that holds a page's full-screen view (e.g. a playing video) on top of
 * the activity.
 */
public class WebFullScreenContainer extends FrameLayout {
    public WebFullScreenContainer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }
}

package com.pribevan.community;

import android.content.res.Resources;
import android.widget.TextView;

import com.pribevan.video.VideoTimeBar;

/**
 * The bottom time bar and time text of the full-screen video pages (vertical news videos,
 * community and forum videos).
 */
public class VideoManager {

    /**
     * Styles the bar by the page: thin (1dp, else 2dp); a short video's played part is dimmed.
     */
    public static void initTimeBar(VideoTimeBar timeBar, boolean thin, Resources resources, boolean shortVideo) {
        if (timeBar == null) return;
        timeBar.setBarHeight((int) ((thin ? 1 : 2) * resources.getDisplayMetrics().density));
        timeBar.setPlayedColor(shortVideo ? 0x99FFFFFF : 0xFFFFFFFF);
    }

    /**
     * "current / total".
     */
    public static void setTimeText(TextView textView, String current, String total) {
        if (textView != null) textView.setText(current + " / " + total);
    }

    /**
     * initTimeBar under the name the forum video screen calls.
     */
    public static void g(VideoTimeBar timeBar, boolean thin, Resources resources, boolean shortVideo) {
        initTimeBar(timeBar, thin, resources, shortVideo);
    }

    /**
     * setTimeText under the name the forum video screen calls.
     */
    public static void n(TextView textView, String current, String total) {
        setTimeText(textView, current, total);
    }
}

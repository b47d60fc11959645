/*
 * Guards taps against repeats with one shared timestamp, and fills a comment bar's hint with a
 * random phrase read from an application tag. Both parts are static. isDoubleClick updates
 * lastClick on every call. setWord only reads the application's tag, so the phrase list must be
 * stored under that tag before a hint can change.
 */
package com.pribevan.mvp.utils;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.pribevan.mvp.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.List;
import java.util.Random;

/**
 * Double-click guard and the comment bars' prompt words (long and short phrases from the home
 * configuration, kept in the application's tags comment_long_word / comment_short_word).
 */
public class ClickTracker {
    private static final long DOUBLE_CLICK_MS = 500;
    /**
     * Shared by all callers, so a tap on one button within 500 ms of a tap on another also counts
     * as double. It starts at 0, so the first call is false unless the clock reads under 500 ms.
     */
    private static long lastClick;
    private static final Random random = new Random();

    /**
     * True when called again within 500 ms of the last call.
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: calls at 1000 and 1300 ms give 300 < 500, so true. The time is stored either
        // way, so a third call at 1700 is also true.
        boolean isDouble = now - lastClick < DOUBLE_CLICK_MS;
        lastClick = now;
        return isDouble;
    }

    /**
     * One of the long prompt phrases as the view's hint (kept when there are none).
     */
    public static void setComment_long_word(TextView view) {
        setWord(view, R.id.comment_long_word);
    }

    /**
     * One of the short prompt phrases as the view's hint (kept when there are none).
     */
    public static void setComment_short_word(TextView view) {
        setWord(view, R.id.comment_short_word);
    }

    private static void setWord(TextView view, int tag) {
        Object words = XSBCoreApplication.getInstance().getTag(tag);
        if (view == null || !(words instanceof List) || ((List<?>) words).isEmpty()) return;
        List<?> list = (List<?>) words;
        // Every index from 0 to size-1 is equally likely, and items that are not strings are
        // turned into text.
        view.setHint(String.valueOf(list.get(random.nextInt(list.size()))));
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }
}

/*
 * One stateless formatter.
 */
package com.pribevan.xsb_vr;

import java.util.Locale;

/**
 * Times of the VR and video players.
 */
public class Utils {
    /**
     * ms as m:ss, or h:mm:ss from an hour on.
     */
    public static String formatTime(long timeMs) {
        // Negative input counts as 0 and fractions of a second are dropped: 3725000 ms gives
        // 1:02:05 and 65000 ms gives 01:05.
        long seconds = Math.max(timeMs, 0) / 1000;
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) : String.format(Locale.ROOT, "%02d:%02d", m, s);
    }
}

/*
 * Collects static helpers for the list cards. Every time helper ends in one private format method,
 * which builds a fresh SimpleDateFormat in the China locale and the default time zone.
 * displayTimeByMS picks a relative phrase or a pattern, newTimeFormat picks a pattern by year and
 * day, and getTimeByYMD parses text back into milliseconds. getNewsJump packs an item into extras
 * together with its url.
 */
package com.pribevan.xsb_news_common.utils;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the news lists: visibility, list checks, the times and counts the cards show, and the
 * route that opens an item.
 */
public class NewsCommonUtils {
    /**
     * All three are in milliseconds; the L suffix makes the products long.
     */
    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /**
     * Sets the visibility when it differs and returns the view itself (null stays null).
     */
    public static <T extends View> T setVisibility(T view, int visibility) {
        // Returning the view lets callers chain, as the small video card does with setText.
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
        return view;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * A past time as the lists show it: 刚刚 (under a minute), N分钟前, N小时前 (same day), 昨天 HH:mm,
     * MM-dd this year, else yyyy-MM-dd. 0 or less gives "".
     */
    public static String displayTimeByMS(long ms) {
        if (ms <= 0) return "";
        long now = System.currentTimeMillis();
        long diff = now - ms;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        // The minute and hour tests come first and look only at the gap: posted at 23:30 the day
        // before and read at 00:10 gives 40分钟前, not 昨天. A time in the future gives 刚刚.
        if (diff < MINUTE) return "刚刚";
        if (diff < HOUR) return diff / MINUTE + "分钟前";
        // Same calendar day but over an hour old: posted at 09:20 and read at 15:00 gives 5小时前,
        // since the division drops the remainder.
        if (ms >= dayStart) return diff / HOUR + "小时前";
        // dayStart - DAY is the previous midnight, so 昨天 covers the whole previous day.
        if (ms >= dayStart - DAY) return "昨天 " + format("HH:mm", ms);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) return format("MM-dd", ms);
        return format("yyyy-MM-dd", ms);
    }

    /**
     * The newer style of the bottom line: HH:mm today, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm.
     */
    public static String newTimeFormat(long ms) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) return format("yyyy-MM-dd HH:mm", ms);
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) return format("MM-dd HH:mm", ms);
        return format("HH:mm", ms);
    }

    public static String displayTimeByMS_YMD(long ms) {
        return format("yyyy-MM-dd", ms);
    }

    public static String displayTimeByMS_YMDHHMM(long ms) {
        return format("yyyy-MM-dd HH:mm", ms);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or just "yyyy-MM-dd") as milliseconds; 0 when it can't be read.
     */
    public static long getTimeByYMD(String time) {
        if (TextUtils.isEmpty(time)) return 0;
        // Strings longer than 10 characters take the long pattern, so one with minutes but no
        // seconds fails to parse and gives 0; a date-only string gives local midnight.
        String pattern = time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Counts from 10000 on in 万 with one decimal (12345 gives 1.2万), smaller ones as they are.
     */
    public static String parserLongNum(long num) {
        if (num < 10000) return String.valueOf(num);
        // Divides as a float and rounds to one decimal place, so 99999 gives 10.0万.
        return String.format(Locale.CHINA, "%.1f万", num / 10000f);
    }

    public static int dp2px(float dp) {
        // Uses the system density and adds 0.5 to round to the nearest pixel: 10 dp at density
        // 2.75 gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * What opens an item: its url (its path names the detail screen of its kind) with the bean in
     * the extras (NewsJumpUtils.getNewsBean reads it back).
     */
    public static Pair<Bundle, String> getNewsJump(NewsBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(NewsJumpUtils.NEWS_BEAN_KEY, bean);
        return new Pair<>(bundle, bean.url);
    }

    private static String format(String pattern, long ms) {
        // Each call builds a new formatter, so no formatter state is shared between calls or
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }
}

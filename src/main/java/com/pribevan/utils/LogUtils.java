/*
 * Thin wrappers over android.util.Log: many names lead to the same debug, info or error call,
 * under the shared tag or one the caller gives. String.valueOf writes a null message as the text
 * "null", so a null message never reaches Log.
 */
package com.pribevan.utils;

import android.util.Log;

/**
 * App log lines, all under one tag unless the caller names its own.
 */
public class LogUtils {
    /**
     * Shared tag for every method that takes no tag of its own.
     */
    private static final String TAG = "XSB";

    /**
     * log, debug, printLog, printMessage, logMessage and d(msg) all make the same debug call.
     */
    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void printLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void printMessage(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logMessage(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * d(tag, msg) and logWithTag are the same debug call with the caller's tag.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Info level under the shared tag.
     */
    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * e and error are the same error-level call under the shared tag; logError takes the caller's
     * tag.
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

/*
 * Wraps one SharedPreferences store behind a static instance made on the first get(). Reads return
 * the given default, or null or false when none is passed. Each put or remove writes through
 * apply, so the new value can be read at once and reaches disk later.
 */
package com.pribevan.mvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * The app's key-value settings (SharedPreferences "xsb_sp").
 */
public class SPUtil {
    private static SPUtil instance;
    /**
     * Package access and the package-private constructor let SPUtil_MMKV reuse every method over
     * its own store. SPUtil.get() and SPUtil_MMKV.get() hold different stores, so a value put
     * through one is not seen through the other.
     */
    final SharedPreferences prefs;

    SPUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SPUtil get() {
        if (instance == null) {
            instance = new SPUtil(XSBCoreApplication.getInstance().getSharedPreferences("xsb_sp", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}

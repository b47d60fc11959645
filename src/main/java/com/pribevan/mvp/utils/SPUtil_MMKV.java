/*
 * Gives SPUtil's reads and writes over MMKV's default instance, made once on the first get(), and
 * falls back to a SharedPreferences file when MMKV's native library cannot load.
 */
package com.pribevan.mvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.tencent.mmkv.MMKV;

/**
 * SPUtil kept in MMKV. MMKV's native library exists only for Android devices: where it cannot
 * be loaded (a JVM run of the app) the values go to SharedPreferences "xsb_mmkv" instead.
 */
public class SPUtil_MMKV extends SPUtil {
    private static SPUtil_MMKV instance;

    private SPUtil_MMKV(SharedPreferences prefs) {
        super(prefs);
    }

    public static SPUtil_MMKV get() {
        if (instance == null) {
            Context context = XSBCoreApplication.getInstance();
            SharedPreferences prefs;
            try {
                // initialize must come before defaultMMKV, and a native-library failure in either
                // call is caught. Any other error passes out and leaves instance null, so the next
                // get() tries again.
                MMKV.initialize(context);
                prefs = MMKV.defaultMMKV();
            } catch (UnsatisfiedLinkError e) {
                prefs = context.getSharedPreferences("xsb_mmkv", Context.MODE_PRIVATE);
            }
            instance = new SPUtil_MMKV(prefs);
        }
        return instance;
    }
}

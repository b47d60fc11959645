/*
 * Answers whether the screen has a notch on two vendors' phones, through a hidden system class or
 * a system feature flag.
 */
package com.pribevan.xsb_splash.utils;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Notch checks of vendors that report it outside the Android API.
 */
public class ScreenUtils {
    /**
     * Vivo: android.util.FtFeature.isFeatureSupport(0x20).
     */
    public static boolean hasNotchAtVivo(Context context) {
        try {
            Class<?> ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            return (boolean) method.invoke(ftFeature, 0x00000020);
        } catch (Exception e) {
            // Any failure here reads as no notch, for example the class or method being absent on
            // other phones.
            return false;
        }
    }

    /**
     * OPPO: the system feature com.oppo.feature.screen.heteromorphism.
     */
    public static boolean hasNotchAtOPPO(Context context) {
        // Needs no reflection, and on phones without this feature it simply returns false.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}

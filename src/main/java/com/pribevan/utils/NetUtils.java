/*
 * Every check goes through activeNetwork, which asks ConnectivityManager for the active network on
 * each call; a null context or a missing service counts as no network. The alias methods return
 * the same values as the ones they call. getNetworkType folds the platform's type into the small 0
 * to 3 code.
 */
package com.pribevan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network. getNetworkType: 0 none, 1 Wi-Fi, 2 mobile, 3 another kind.
 */
public class NetUtils {

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The network must be connected, not merely present; one still connecting counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * The ConnectivityManager.TYPE_* of the connected network, -1 when none.
     */
    public static int getConnectedNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // -1 marks no network because the ConnectivityManager TYPE_ values start at 0 (TYPE_MOBILE
        // is 0).
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static int getNetworkType(Context context) {
        int type = getConnectedNetworkType(context);
        // Example: Wi-Fi gives 1, mobile data 2, and Ethernet or a VPN 3.
        if (type == -1) return 0;
        if (type == ConnectivityManager.TYPE_WIFI) return 1;
        if (type == ConnectivityManager.TYPE_MOBILE) return 2;
        return 3;
    }

    public static int getNetType(Context context) {
        return getNetworkType(context);
    }
}

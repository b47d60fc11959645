/*
 * Every client reads one static fix, and each startLocation reports it at most once. AMap's client
 * keeps reporting at its option's interval unless set to locate once.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's location client (the AMap location SDK is not served). There is no
 * positioning here: startLocation reports, on the main thread, a copy of the fix set with
 * setLocation (the device's place), or a fix without a city (AMap's failure) when none is set.
 */
public class AMapLocationClient {
    private static AMapLocation deviceLocation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
    }

    /**
     * The place this device reports from now on (null: no fix).
     */
    public static void setLocation(AMapLocation location) {
        deviceLocation = location;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started || listener == null) return;
            started = false;
            listener.onLocationChanged(deviceLocation != null ? deviceLocation.clone() : new AMapLocation("lbs"));
        });
    }

    /**
     * The device's fix (a copy), or null when it has none.
     */
    public AMapLocation getLastKnownLocation() {
        return deviceLocation != null ? deviceLocation.clone() : null;
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}

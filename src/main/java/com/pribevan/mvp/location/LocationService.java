/*
 * Runs as a foreground service just long enough to get one location fix. onStartCommand posts a
 * low-importance notification, marks LocationUtils as locating and starts it with a callback. That
 * callback hands the fix to the newest open screen if it is a BaseActivity, and only then drops
 * the notification and stops the service, so the service ends itself only from that callback.
 */
package com.pribevan.mvp.location;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.xsb_main.R;

/**
 * Foreground service that takes one location fix (LocationUtils.start: the first fix with a city
 * is cached) and hands it to the screen in front (BaseActivity.deliverLocation), then stops.
 */
public class LocationService extends Service {
    private static final String CHANNEL_ID = "location";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist from Android O on; creating one again with the same id on a
        // later start changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.location_service_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_logo).setContentTitle(getString(R.string.location_service_channel)).build();
        startForeground(1, notification);
        LocationUtils.setLocationIng(true);
        LocationUtils.start(LocationUtils.getLocationClient(), location -> {
            Activity top = AppManager.getAppManager().currentActivity();
            if (top instanceof BaseActivity) ((BaseActivity<?>) top).deliverLocation(location);
            stopForeground(true);
            stopSelf();
        });
        // If the process dies before a fix arrives, the system does not restart the service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

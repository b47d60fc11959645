/*
 * Thin wrappers over LocalBroadcastManager that keep broadcasts inside the app process. register
 * adapts a callback to a BroadcastReceiver for one action and returns the receiver, so the caller
 * can unregister it later.
 */
package com.pribevan.xsb.loginregister.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 应用内广播：注册接收器，发送
 */
public class LocalBroadcastHelper {

    public interface ReceiveCallback {
        void onReceive(Context context, Intent intent);
    }

    public static BroadcastReceiver register(Context context, String action, final ReceiveCallback callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callback.onReceive(context, intent);
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
        return receiver;
    }

    /**
     * Delivery is queued to the main thread rather than run inside this call.
     */
    public static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}

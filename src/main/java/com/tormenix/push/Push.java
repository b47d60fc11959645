/*
 * init must run first: it stores the config in a static field, which the receiver and
 * DefaultNotificationSender read later. It then starts the push SDK with the application context
 * and the ignored activities.
 */
package com.tormenix.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;

/**
 * The app's push over the Getui push SDK: the client id and each arriving message go to the
 * config's NotificationProcessor.
 */
public class Push {
    private static PushConfig config;

    public static void init(Context context, PushConfig pushConfig) {
        config = pushConfig;
        // The application context is passed so the SDK does not keep an activity.
        PushManager.getInstance().initialize(context.getApplicationContext(), pushConfig.getIgnoredActivities(), new PushManager.Receiver() {
            @Override
            public void onReceiveClientId(Context context, String clientId) {
                config.getNotificationProcessor().onReceiveClientId(context, clientId);
            }

            @Override
            public void onReceiveMessageData(Context context, byte[] payload) {
                // Payload bytes are decoded as UTF-8 before reaching the processor.
                config.getNotificationProcessor().onReceiveMessageData(context, new String(payload, StandardCharsets.UTF_8));
            }
        });
    }

    public static PushConfig getConfig() {
        return config;
    }

    public static String getClientId(Context context) {
        return PushManager.getInstance().getClientid(context);
    }
}

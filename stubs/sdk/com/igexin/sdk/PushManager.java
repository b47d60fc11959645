package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Getui push SDK (not served by the registry): initialize gives the app a
 * client id (on the main thread); deliver hands a transmitted message to the app as the push
 * channel does when one arrives. No connection is made.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private Receiver receiver;
    private String clientId;
    private Set<String> ignoredActivities;

    public interface Receiver {
        void onReceiveClientId(Context context, String clientId);

        void onReceiveMessageData(Context context, byte[] payload);
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Set<String> ignoredActivities, Receiver receiver) {
        this.receiver = receiver;
        this.ignoredActivities = ignoredActivities;
        if (clientId == null) clientId = UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> receiver.onReceiveClientId(context, clientId));
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public void deliver(Context context, String message) {
        if (receiver != null) receiver.onReceiveMessageData(context, message.getBytes(StandardCharsets.UTF_8));
    }
}

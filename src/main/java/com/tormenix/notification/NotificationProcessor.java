/*
 * Implemented by the app and reached through PushConfig; Push calls it with the payload already
 * decoded from UTF-8 bytes.
 */
package com.tormenix.notification;

import android.content.Context;

/**
 * The app's handling of what the push channel delivers: its client id, and each message (JSON
 * text).
 */
public interface NotificationProcessor {
    void onReceiveClientId(Context context, String clientId);

    void onReceiveMessageData(Context context, String data);
}

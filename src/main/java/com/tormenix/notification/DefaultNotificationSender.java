/*
 * Builds and posts one notification per call. On Android O and later it first registers the info's
 * channel at high importance, then wraps the intent in a PendingIntent with a fresh request code.
 * The small icon comes from Push's config when one exists, else from the app icon, and the
 * notification is posted under the given tag with id 0. NotificationInfo is a chained setter
 * holder whose fields send reads directly.
 */
package com.tormenix.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.tormenix.push.Push;

/**
 * Posts a system notification that opens NotificationInfo's intent when tapped.
 */
public class DefaultNotificationSender {
    /**
     * Incremented on each send so every PendingIntent gets its own request code and
     * FLAG_UPDATE_CURRENT does not overwrite an earlier notification's intent.
     */
    private static int requestCode;

    public static class NotificationInfo {
        Intent intent;
        String title;
        String content;
        String channelId;

        public NotificationInfo setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public NotificationInfo setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationInfo setContent(String content) {
            this.content = content;
            return this;
        }

        public NotificationInfo setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }
    }

    /**
     * Posts info under notifyTag (a later one with the same tag replaces it), in notifyGroup when
     * set; notifyExtra is the expanded text.
     */
    public static void send(Context context, NotificationInfo info, String notifyTag, String notifyGroup, String notifyExtra) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel that already exists is allowed; the channel id also serves as
            // its visible name.
            manager.createNotificationChannel(new NotificationChannel(info.channelId, info.channelId, NotificationManager.IMPORTANCE_HIGH));
        }
        // Adds FLAG_IMMUTABLE from API 23 on, since newer Android versions require a mutability
        // flag on PendingIntents.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, ++requestCode, info.intent, flags);
        int smallIcon = Push.getConfig() != null ? Push.getConfig().getSmallIcon() : context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, info.channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(info.title)
                .setContentText(info.content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (notifyGroup != null) builder.setGroup(notifyGroup);
        if (notifyExtra != null) builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notifyExtra));
        // The id is always 0, so two sends with a null tag also replace each other.
        manager.notify(notifyTag, 0, builder.build());
    }
}

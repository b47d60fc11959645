/*
 * Settings object filled only through its Builder, since its fields are private with getters only;
 * Push stores the built config and DefaultNotificationSender reads the small icon from it.
 */
package com.tormenix.push;

import com.tormenix.notification.NotificationProcessor;

import java.util.Set;

/**
 * Push set-up: notification icons, the app's processor of what arrives, and the activities the
 * push SDK leaves alone.
 */
public class PushConfig {
    /**
     * 0 unless set; DefaultNotificationSender uses it whenever a config exists, in place of the
     * app icon.
     */
    private int smallIcon;
    private int largeIcon;
    private NotificationProcessor notificationProcessor;
    /**
     * Passed to the push SDK by Push.init; null unless set.
     */
    private Set<String> ignoredActivities;

    public int getSmallIcon() {
        return smallIcon;
    }

    public int getLargeIcon() {
        return largeIcon;
    }

    public NotificationProcessor getNotificationProcessor() {
        return notificationProcessor;
    }

    public Set<String> getIgnoredActivities() {
        return ignoredActivities;
    }

    public static class Builder {
        /**
         * The Builder writes straight into one PushConfig, so build returns that same instance
         * each time and later setter calls still change it.
         */
        private final PushConfig config = new PushConfig();

        public Builder setSmallIcon(int smallIcon) {
            config.smallIcon = smallIcon;
            return this;
        }

        public Builder setLargeIcon(int largeIcon) {
            config.largeIcon = largeIcon;
            return this;
        }

        public Builder setNotificationProcessor(NotificationProcessor processor) {
            config.notificationProcessor = processor;
            return this;
        }

        public Builder setIgnoredActivities(Set<String> ignoredActivities) {
            config.ignoredActivities = ignoredActivities;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}

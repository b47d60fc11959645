/*
 * Keeps a foreground media notification in step with the shared AudioPlayer singleton, and turns
 * taps on that notification back into player actions. onCreate stops the service when there is no
 * player. Otherwise it posts the notification and registers playerCallbacks, which onDestroy
 * unregisters. Player events rewrite the cached RemoteViews and post them again through
 * startForeground under the same id. Each tap comes back as a PendingIntent that starts this same
 * service with two extras, and onStartCommand dispatches on the view id in them. The channel,
 * builder and remoteViews are built lazily and then reused, and a null remoteViews makes the
 * player callbacks skip their updates.
 */
package cn.torvavel.news.listen;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.torvavel.router.Router;

import com.pribevan.mvp.utils.ClickTracker;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zjrb.core.common.glide.GlideApp;

import java.util.List;

public class MediaNotificationService extends Service {
    /**
     * Extra keys carried by every PendingIntent from createClickIntent: a marker that the start
     * came from a tap, and the id of the view that was tapped.
     */
    private static final String EXTRA_CLICK_FROM = "notification_click_from";
    private static final String EXTRA_CLICK_ID = "notification_click_id";
    private static final String CHANNEL_ID = "audio_media";
    /**
     * Used for every startForeground call, so each refresh replaces the one notification instead
     * of adding another.
     */
    public static final int NOTIFICATION_ID = 20200312;
    private AudioPlayer audioPlayer;
    private RemoteViews remoteViews;
    private NotificationManagerCompat notificationManager;
    private NotificationChannel channel;
    private NotificationCompat.Builder builder;
    /**
     * Incremented for every PendingIntent. PendingIntents with the same request code and an equal
     * Intent are shared regardless of extras, so distinct codes keep each button's click id apart.
     */
    private int clickRequestCode = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        audioPlayer = AudioPlayer.getInstance();
        // Checked before anything else is set up, so a service started without a live player stops
        // at once and registers no callbacks.
        if (isPlayerUnavailable()) {
            stopSelf();
            return;
        }
        notificationManager = NotificationManagerCompat.from(this);
        // Builds the RemoteViews and posts the first notification before callbacks are added, so
        // the first player event finds views to update.
        refreshNotification();
        audioPlayer.addPlayerCallbacks(playerCallbacks);
        loadCurrentBean();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        audioPlayer.removePlayerCallbacks(playerCallbacks);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isPlayerUnavailable()) {
            if (intent != null) {
                if (intent.getBooleanExtra(EXTRA_CLICK_FROM, false)) {
                    // A tap intent without an id falls back to the content area, which is also the
                    // id given to the notification's content intent.
                    int clickId = intent.getIntExtra(EXTRA_CLICK_ID, R.id.content_layout);
                    if (clickId == R.id.content_layout) {
                        // Opening a page is ignored when ClickTracker reports a double click, so a
                        // quick second tap opens nothing.
                        if (!ClickTracker.isDoubleClick()) {
                            IPlayerBean bean = audioPlayer.getBean(audioPlayer.getCurrentIndex());
                            // The head of the helper's queue is the activity that has been resumed
                            // longest among those not yet paused, or null when none is in the
                            // foreground.
                            Activity topActivity = SideFloatHelper.activities.peek();
                            if (bean != null) {
                                if (topActivity != null) {
                                    Utils.openDetail(topActivity, bean);
                                } else {
                                    // With no activity in the foreground, the main activity path
                                    // is routed to first, and then the detail is opened from the
                                    // application context.
                                    Router.with(getApplicationContext()).toPath(getApplicationContext().getString(R.string.main_activity_path));
                                    Utils.openDetail(getApplicationContext(), bean);
                                }
                            } else {
                                // With no current item there is no detail to show, so the app is
                                // simply launched by its package name.
                                Utils.launchApp(getApplicationContext(), getApplicationContext().getPackageName());
                            }
                            finishClick();
                        }
                    } else if (clickId == R.id.iv_play) {
                        audioPlayer.togglePlay();
                        // Tracked after the toggle, so trackPlayToggle reads the new playing
                        // state.
                        trackPlayToggle();
                    } else if (clickId == R.id.iv_next) {
                        // Next is only taken when there is one. It is tracked before advancing,
                        // and play is called so the new item starts at once.
                        if (audioPlayer.hasNext()) {
                            trackNext();
                            audioPlayer.next();
                            audioPlayer.play();
                        }
                    } else if (clickId == R.id.iv_close) {
                        // Dropping the views makes refreshViews and onPlayState skip their
                        // updates. Hiding the float also stops and releases the player.
                        remoteViews = null;
                        trackClose();
                        SideFloatHelper.getInstance().hide();
                    }
                }
            } else {
                // A null intent is the system restarting the service after killing it. With
                // nothing in the playlist there is nothing to show, so the service stops.
                List list = audioPlayer.getBeanList();
                if (list == null || list.isEmpty()) {
                    stopSelf();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The player counts as unavailable when there is no singleton or the singleton holds no inner
     * player. Every entry point checks this before touching the player.
     */
    public boolean isPlayerUnavailable() {
        return audioPlayer == null || audioPlayer.getPlayer() == null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void finishClick() {

    }

    /**
     * Drives every notification update after startup. Each handler works only while remoteViews
     * exists.
     */
    private IPlayer.PlayerCallbacks playerCallbacks = new AbsPlayerCallbacks() {

        @Override
        public void onIndex(int index) {
            // A new index changes the title, the cover and whether next is enabled, so the views
            // are rewritten and then posted again.
            refreshViews();
            loadCurrentBean();
        }

        @Override
        public void onTimelineChanged() {
            refreshViews();
        }

        // When the notification was closed or notifications are disabled, remoteViews is null and
        // nothing is rebuilt.
        private void refreshViews() {
            if (remoteViews != null) {
                updateRemoteViews();
                refreshNotification();
            }
        }

        @Override
        public void onPlayState(boolean playing) {
            if (remoteViews != null) {
                // Swaps only the play button icon and reposts. The rest of the views are left as
                // they are.
                remoteViews.setImageViewResource(R.id.iv_play, playing ? R.mipmap.module_media_side_float_pause_icon : R.mipmap.module_media_side_float_play_icon);
                refreshNotification();
            }
        }
    };

    private <T extends IPlayerBean> void loadCurrentBean() {
        audioPlayer.getBean(audioPlayer.getCurrentIndex());
    }

    /**
     * Glide target that remembers the URL it was started for, so a cover that finishes loading
     * after the track has changed is dropped instead of overwriting the current one.
     */
    private class BitmapTarget extends SimpleTarget<Bitmap> {
        private String url;

        public BitmapTarget(String url) {
            this.url = url;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            IPlayerBean bean = audioPlayer.getBean(audioPlayer.getCurrentIndex());
            // Applied only if the current item still has the same image URL. A failed load falls
            // back to the default logo.
            if (remoteViews != null && bean != null && TextUtils.equals(bean.urlByIndex(), url)) {
                remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.module_foreground_notification_logo);
                refreshNotification();
            }
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            IPlayerBean bean = audioPlayer.getBean(audioPlayer.getCurrentIndex());
            if (remoteViews != null && bean != null && TextUtils.equals(bean.urlByIndex(), url)) {
                remoteViews.setImageViewBitmap(R.id.iv_logo, resource);
                refreshNotification();
            }
        }
    }

    /**
     * startForeground is called again on every refresh, which keeps the service in the foreground
     * and replaces the posted notification.
     */
    private void refreshNotification() {
        if (isPlayerUnavailable()) return;
        if (notificationManager.areNotificationsEnabled()) {
            startForeground(NOTIFICATION_ID, buildNotification(getApplicationContext()));
        } else {
            // With notifications disabled the views are dropped, so the player callbacks stop
            // rebuilding a notification that cannot be shown.
            remoteViews = null;
        }
    }

    /**
     * Requires remoteViews to be non-null. The cover is not set here directly: it is loaded
     * asynchronously and applied later by BitmapTarget.
     */
    private <T extends IPlayerBean> void updateRemoteViews() {
        // RemoteViews calls View.setEnabled on the next button by name, so the button is greyed
        // out on the last item.
        remoteViews.setBoolean(R.id.iv_next, "setEnabled", audioPlayer.hasNext());

        if (audioPlayer.isPlaylist()) {
            // The next button shows only for a playlist whose resource flag allows it. The divider
            // stays visible either way.
            boolean showNext = getResources().getBoolean(R.bool.show_next_btn);
            remoteViews.setViewVisibility(R.id.iv_next, showNext ? View.VISIBLE : View.GONE);
            remoteViews.setViewVisibility(R.id.next_divider, View.VISIBLE);
            IPlayerBean bean = audioPlayer.getBean(audioPlayer.getCurrentIndex());
            if (bean != null) {
                String title = bean.getList_title();
                // An empty list title falls back to the default summary string.
                if (TextUtils.isEmpty(title)) {
                    title = getString(R.string.share_default_summary);
                }
                remoteViews.setTextViewText(R.id.tv_title, title);

                String img = bean.urlByIndex();
                // With no image URL the logo is set and the method returns early, so no Glide load
                // starts.
                if (TextUtils.isEmpty(img)) {
                    remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.module_foreground_notification_logo);
                    return;
                }
                GlideApp.with(getApplicationContext()).asBitmap().load(img).into(new BitmapTarget(img));
            }
        } else {
            // A single item that is not a playlist gets no next button, the default title and the
            // default logo.
            remoteViews.setViewVisibility(R.id.iv_next, View.GONE);
            remoteViews.setViewVisibility(R.id.next_divider, View.GONE);
            remoteViews.setTextViewText(R.id.tv_title, getString(R.string.share_default_summary));
            remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.module_foreground_notification_logo);
        }
    }


    public Notification buildNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created once per service instance on API 26 and above. Its low
            // importance keeps the notification silent.
            if (channel == null) {
                channel = new NotificationChannel(CHANNEL_ID, "新闻播报", NotificationManager.IMPORTANCE_LOW);
                channel.enableLights(false);
                getNotificationManager(context).createNotificationChannel(channel);
            }
        }
        // The views are built only the first time. The content area is not bound here because it
        // is served by the builder's content intent.
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.module_media_notification_remote_layout);
            bindClickIntent(R.id.iv_play);
            bindClickIntent(R.id.iv_next);
            bindClickIntent(R.id.iv_close);
            updateRemoteViews();
            remoteViews.setImageViewResource(R.id.iv_play, audioPlayer.isPlaying() ? R.mipmap.module_media_side_float_pause_icon : R.mipmap.module_media_side_float_play_icon);
        }

        // The builder is created once with the first RemoteViews and reused. Each build() makes a
        // new Notification from its current state.
        if (builder == null) {
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContent(remoteViews)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setContentIntent(createClickIntent(R.id.content_layout))
                    .setVibrate(new long[]{0});
        }
        // build() reads the builder's content views, so later changes to remoteViews reach the
        // shade when the notification is posted again.
        return builder.build();
    }


    private void bindClickIntent(int id) {
        remoteViews.setOnClickPendingIntent(id, createClickIntent(id));
    }

    /**
     * Each button gets its own service intent, and onStartCommand later reads the click id back
     * from the extras.
     */
    private PendingIntent createClickIntent(int clickId) {
        Intent intent = new Intent(this, MediaNotificationService.class);
        intent.putExtra(EXTRA_CLICK_FROM, true);
        intent.putExtra(EXTRA_CLICK_ID, clickId);
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used there.
        // Older versions use FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getService(this, clickRequestCode++, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getService(this, clickRequestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    private void trackClose() {
        trackEvent("A0040");
    }

    private void trackNext() {
        trackEvent("A0048");
    }

    private void trackPlayToggle() {
        // Called after togglePlay, so A0041 is logged when playback has just started and A0042
        // when it has just paused.
        if (audioPlayer.isPlaying()) {
            trackEvent("A0041");
        } else {
            trackEvent("A0042");
        }
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void trackEvent(String eventCode) {
    }
}

/*
 * Runs the listening feature under Robolectric on a fixed small screen. Each test starts playback
 * through AudioPlayerCompat and idles the main looper so posted work runs. It then checks where
 * SideFloatHelper's float is attached, what the player reports, and how the notification service
 * reacts. The player and the float helper are static singletons, so both are torn down after every
 * test.
 */
package cn.torvavel.news.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pribevan.view.LaidOut;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb.settings.activity.SettingActivity;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news.activity.NewsDetailTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Listening to an article: the player plays it, the float shows on the screens, the media notification drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AudioListenTest {
    static final String AUDIO = "https://media.example/audio/1001.mp3";

    /**
     * Registers the source with the shadow media player as 60 seconds long, with no preparation
     * delay, so it prepares and plays without a real file.
     */
    static NewsBean article(String id, String audio) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        NewsBean bean = new NewsBean();
        bean.id = id;
        bean.list_title = "城市绿道全线贯通";
        bean.audio_url = audio;
        bean.url = "/news/NewsDetailActivity?id=" + id;
        return bean;
    }

    @After
    public void release() throws ReflectiveOperationException {
        // The player is a singleton, so without this the next test would find this test's list and
        // state still in place.
        AudioPlayer.getInstance().release();
        forgetApplication();
    }

    /**
     * The helper registers with, and makes its float from, the first application it is given; each
     * test has its own, made after this (before the class's first test, after each one).
     */
    @BeforeClass
    public static void forgetApplication() throws ReflectiveOperationException {
        Field initialized = SideFloatHelper.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // A null target works with setBoolean and set because both fields are static.
        initialized.setBoolean(null, false);
        Field instance = SideFloatHelper.class.getDeclaredField("instance"); // the float of an earlier test's application
        instance.setAccessible(true);
        instance.set(null, null);
        // activities is static and visible here, so it is emptied directly; otherwise its entries
        // would survive into the next test.
        SideFloatHelper.activities.clear();
    }

    @Test
    public void theFirstListenShowsTheFloatOnTheScreenAtOnceWithItsNext() {
        Application app = RuntimeEnvironment.getApplication();
        JumpUtils.activityJump(app, R.string.settings_setting_path);
        // The settings screen is built from the intent that the route jump recorded, so it opens
        // as it would in the app, and setup has already resumed it when playback begins.
        Activity screen = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AudioPlayerCompat.playList(Arrays.asList(article("1001", AUDIO), article("1003", "https://media.example/audio/1003.mp3")), 0);
        // Idling runs whatever playList posted to the main thread, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        MediaSideFloat side = SideFloatHelper.getInstance();
        // The float's root must hang directly in this screen's content frame.
        assertSame(screen.findViewById(android.R.id.content), side.rootView.getParent());
        // With a second article queued, the next button is visible.
        assertEquals(View.VISIBLE, side.nextView.getVisibility());
    }

    @Test
    public void theFloatShowsOnTheScreenOpenedWhileListening() {
        // Here playback starts before any screen exists, so the float has to attach to a screen
        // set up afterwards.
        AudioPlayerCompat.playArticle(article("1003", "https://media.example/audio/1003.mp3"), System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        JumpUtils.activityJump(app, R.string.settings_setting_path);
        Activity screen = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertSame(screen.findViewById(android.R.id.content), SideFloatHelper.getInstance().rootView.getParent());
    }

    @Test
    public void articlePlaysAndTheNotificationPausesIt() {
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayerCompat.playArticle(article("1001", AUDIO), System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        AudioPlayer player = AudioPlayer.getInstance();
        assertTrue(player.isPlaying());
        assertEquals(AUDIO, player.getPlayer().getUrl());

        // Robolectric only records the service start, so the service is built from that very
        // intent; create alone must post a foreground notification.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MediaNotificationService.class.getName(), started.getComponent().getClassName());
        ServiceController<MediaNotificationService> service = Robolectric.buildService(MediaNotificationService.class, started).create();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // This imitates a tap on the notification's play button: the extras carry the click flag
        // and the button's id, and startCommand delivers them.
        Intent click = new Intent(app, MediaNotificationService.class)
                .putExtra("notification_click_from", true).putExtra("notification_click_id", R.id.iv_play);
        service.withIntent(click).startCommand(0, 1);
        assertFalse(player.isPlaying());
        // the same article again goes on where it was
        AudioPlayerCompat.playArticle(article("1001", AUDIO), System.currentTimeMillis());
        // No looper idle is needed here; the player reports playing at once.
        assertTrue(player.isPlaying());
    }

    @Test
    public void theFloatShowsOnTheScreenTakesTapsAndItsCloseReleasesThePlayer() {
        AudioPlayerCompat.play(article("1002", "https://media.example/audio/1002.mp3"), System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        MediaSideFloat side = SideFloatHelper.getInstance();
        // The float is attached by hand to a bare Activity; attachTo must return true.
        assertTrue(side.attachTo(Robolectric.buildActivity(Activity.class).setup().get()));
        shadowOf(Looper.getMainLooper()).idle();
        LaidOut.assertOnScreen(side.floatView);
        LaidOut.assertOnScreen(side.iconView);
        LaidOut.assertOnScreen(side.playView);
        // Tapping the float's play button while playing pauses it.
        side.playView.performClick();
        assertFalse(AudioPlayer.getInstance().isPlaying());
        // Close goes further than pause: the player object is dropped and the queued list is
        // emptied.
        side.rootView.findViewById(R.id.iv_close).performClick();
        assertNull(AudioPlayer.getInstance().getPlayer());
        assertTrue(AudioPlayer.getInstance().getBeanList().isEmpty());
    }
}

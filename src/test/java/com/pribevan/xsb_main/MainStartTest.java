/*
 * Drives the app's start under Robolectric against a stub server rule: launch() stores the
 * first-install flag and builds the splash from the package's launcher intent, openedMain() idles
 * the main looper until the splash has started MainActivity and then builds that screen, and
 * settle() waits for the app's requests to stop. The tests chain these helpers in three starts: a
 * repeat start with the splash countdown and the server's four tabs, a second start in the same
 * process after backing out, and a first start whose server tabs are all disabled, which falls
 * back to three tabs. Each test ends in settle() through the @After hook.
 */
package com.pribevan.xsb_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.mvp.news_title.NewsTitleSearchView;
import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb.loginregister.activity.LoginMainActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.fragment.MineFragment;
import com.pribevan.xsb_news.activity.NewsSearch_NewActivity;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news.fragment.NewsHomeTest;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_service.fragment.ServiceFragment;
import com.pribevan.xsb_splash.activity.SplashActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubserver.ServerRule;

/**
 * From the launcher intent through the splash to the main screen and its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    /**
     * A new ServerRule comes with each test instance; tests edit its JSON sections in place to
     * shape what the app receives.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Starts the app from the launcher intent (the first start of an install: no splash page).
     */
    static SplashActivity launch() {
        // The tests that expect the splash page with its countdown call launch(false) instead.
        return launch(true);
    }

    static SplashActivity launch(boolean firstStart) {
        // Written before the activity is built, so the flag is already in place when the splash is
        // created and reads it.
        SPUtil.get().put(SplashActivity.isFirstInstall, firstStart);
        Application app = RuntimeEnvironment.getApplication();
        // The intent carries the launcher action and category that a real start from the home
        // screen would carry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Robolectric's setup() runs create, start, post-create, resume and visible, so the
        // returned splash is on screen and may already have sent its requests.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * The main screen the activity opened (built and resumed), once its first tab's page shows.
     */
    static ActivityController<MainActivity> openedMain(ServerRule server, Activity from) {
        // One-slot array so the polling lambda can record what it found, since captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        server.await(() -> {
            // Each poll moves the main looper's clock 100 ms ahead, which lets posted delays such
            // as the splash timer fire.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent started;
            // Drains every intent the source activity started since the last poll; intents for
            // other screens are dropped, and if MainActivity appears more than once the last one
            // is kept.
            while ((started = shadowOf(from).getNextStartedActivity()) != null) {
                if (MainActivity.class.getName().equals(started.getComponent().getClassName())) next[0] = started;
            }
            return next[0] != null;
        });
        // Built from the exact intent the splash sent, so any extras reach MainActivity as they
        // would in the app.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        // Callers cast currentShowFragment at once, so returning before it is set would hand them
        // null.
        server.await(() -> main.get().currentShowFragment != null);
        return main;
    }

    /**
     * Waits until the app has stopped calling the server (no request for 300 ms), so nothing of
     * this test answers into the next one.
     */
    public static void settle(ServerRule server) {
        // last[0] holds the request count seen on the previous poll, with -1 so the first poll
        // counts as a change, and last[1] the wall-clock time of the latest change.
        long[] last = {-1, System.currentTimeMillis()};
        server.await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Any change of the count restarts the quiet window: counts 3, 3, 5 on polls 50 ms
            // apart reset it at the third poll, so the wait ends once 300 ms pass with the count
            // at 5.
            if (server.server().requestCount() != last[0]) {
                last[0] = server.server().requestCount();
                last[1] = System.currentTimeMillis();
            }
            // Timed in real milliseconds, not looper time; each poll still idles 50 ms of looper
            // time, so queued app work keeps running during the window.
            return System.currentTimeMillis() - last[1] > 300;
        });
    }

    @After
    public void tearDown() {
        // JUnit runs this even when the test fails.
        settle(server);
    }

    @Test
    public void splashCountdownThenServerTabs() {
        // false means not a first install, so the splash page with its countdown is expected.
        SplashActivity splash = launch(false);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // A non-null response marks that the splash's request has been answered.
        server.await(() -> splash.response != null);
        // 2.1 s of looper time after the answer lets the splash show its countdown; the splash
        // bean is expected to be the server's seeded sp1.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals("sp1", splash.showSplashBean.id);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rtv_countdown).getVisibility());
        // the home configuration the app loads while the splash shows
        server.await(() -> ((XSBApplication) XSBCoreApplication.getInstance()).tab_container != null);
        // Taken from the intent the splash started, not from one the test makes.
        MainActivity main = openedMain(server, splash).get();
        // Four tabs means the server's tab list was used; with every server tab disabled only
        // three defaults appear.
        assertEquals(4, main.tab_container.getChildCount());
        assertEquals("视频", main.tab_container.getChildView(2).getRtv_TabText().getText().toString());
        assertTrue(main.currentShowFragment instanceof NewsFragment);
        // The first tab starts selected, and its page is the news fragment.
        assertTrue(main.tab_container.getChildView(0).isSelected());

        // The news page's title bar from its tab's configuration (sign-in once the switchers
        // say so); the search box rolls the server's hot words and opens the search screen
        NewsFragment<?> news = (NewsFragment<?>) main.currentShowFragment;
        NewsTitleView title = news.newsTitleView;
        // The title view must have been moved into the fragment's own parent container.
        assertSame(news.getView().findViewById(R.id.newsTitleView_parent), title.getParent());
        assertEquals("12~21℃", ((TextView) title.findViewById(R.id.rtv_tem)).getText().toString());
        // The sign entry appears later than the rest of the title bar, so it is waited for rather
        // than looked up at once.
        server.await(() -> title.findViewById(R.id.ll_sign) != null);
        NewsTitleSearchView search = title.findViewById(R.id.ll_search);
        // Either hot word is accepted, since the switcher rolls between them and either may be
        // showing when polled.
        server.await(() -> Arrays.asList("绿道", "地铁").contains(((TextView) search.textSearchSwitcher.getCurrentView()).getText().toString()));
        // The switcher must be on screen with a real height before it is tapped.
        assertTrue(search.textSearchSwitcher.getGlobalVisibleRect(new Rect()) && search.textSearchSwitcher.getHeight() > 0);
        // Cleared before each of the two taps, which follow each other with no wait, so neither
        // tap is judged against the one before.
        NewsHomeTest.forgetLastClick();
        search.textSearchSwitcher.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The started screen is read from the application's shadow, not from the main activity's.
        assertEquals(NewsSearch_NewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        NewsHomeTest.forgetLastClick();
        title.findViewById(R.id.ll_sign).performClick(); // the sign-in page wants a login first
        assertEquals(LoginMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the news tab tapped again refreshes the channel shown: the server's new item comes first
        server.await(() -> NewsHomeTest.page(news, 0) != null); // the channels come after the tabs
        // The first channel page inside the news fragment.
        NewsTabFragment channel = NewsHomeTest.page(news, 0);
        // Waiting for the first load of at least 21 items keeps the later refresh from overlapping
        // it.
        server.await(() -> channel.adapter.getItemCount() >= 21);
        // The article is added to the server's live news section; the check below reads position 1
        // of the adapter's data for it.
        server.section("news").getJSONArray("articles").add(JSONObject.parseObject(
                "{\"id\":\"1100\",\"channel_id\":\"c_news\",\"list_type\":2,\"doc_type\":1,\"list_title\":\"新到的要闻\",\"sort_number\":3000}"));
        // Tapping the tab that is already selected keeps the same fragment, as checked next, and
        // starts the refresh.
        main.tab_container.getChildView(0).performClick();
        assertSame(news, main.currentShowFragment);
        server.await(() -> "新到的要闻".equals(channel.adapter.getData().get(1).list_title));

        main.tab_container.getChildView(1).performClick();
        assertTrue(main.currentShowFragment instanceof ServiceFragment);
        main.tab_container.getChildView(3).performClick();
        assertTrue(main.currentShowFragment instanceof MineFragment);
        // Read with default false, so TRUE means the app stored the flag from the configuration it
        // loaded.
        assertEquals(Boolean.TRUE, XSBCoreApplication.getInstance().getTag(R.id.xsb_is_forum_open, false));
    }

    /**
     * Back out of the main screen, then start again in the same process: a new main screen with
     * its own tab pages.
     */
    @Test
    public void secondStartReachesMainWithWorkingTabs() {
        // Uses the first-install start, with no splash page.
        ActivityController<MainActivity> first = openedMain(server, launch());
        NewsFragment<?> firstNews = (NewsFragment<?>) first.get().currentShowFragment;
        // The first screen's channel page must exist before teardown, so the restart is tested
        // against a screen that had loaded.
        server.await(() -> NewsHomeTest.page(firstNews, 0) != null);
        // Back press first, then the controller takes the screen down to destroy; the process and
        // the application instance stay.
        first.get().onBackPressed();
        first.pause().stop().destroy();

        SplashActivity splash = launch(false);
        // The application's tab configuration is awaited again before the main screen is expected.
        server.await(() -> ((XSBApplication) XSBCoreApplication.getInstance()).tab_container != null);
        MainActivity main = openedMain(server, splash).get();
        NewsFragment<?> news = (NewsFragment<?>) main.currentShowFragment;
        // The new main screen must build its own news fragment, not reuse the destroyed screen's.
        assertNotSame(firstNews, news);
        server.await(() -> NewsHomeTest.page(news, 0) != null && NewsHomeTest.page(news, 0).adapter.getItemCount() >= 21);
        main.tab_container.getChildView(3).performClick();
        assertTrue(main.currentShowFragment instanceof MineFragment);
    }

    @Test
    public void firstStartWithoutHomeConfigShowsDefaultTabs() {
        // Disables every tab in the server's start section before launching, so the configuration
        // the app receives offers none.
        for (Object tab : server.section("start").getJSONArray("tabs")) ((JSONObject) tab).put("enabled", false);
        SplashActivity splash = launch();
        MainActivity main = openedMain(server, splash).get();
        // Three default tabs, the last labelled 我的.
        assertEquals(3, main.tab_container.getChildCount());
        assertEquals("我的", main.tab_container.getChildView(2).getRtv_TabText().getText().toString());
    }
}

package com.pribevan.xsb_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.fragment.MineFragment;
import com.pribevan.xsb_news.fragment.NewsFragment;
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

import java.util.concurrent.TimeUnit;

import stubserver.ServerRule;

/**
 * J1: from the launcher intent through the splash to the main screen and its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Starts the app from the launcher intent (the first start of an install: no splash page).
     */
    static SplashActivity launch() {
        return launch(true);
    }

    static SplashActivity launch(boolean firstStart) {
        SPUtil.get().put(SplashActivity.isFirstInstall, firstStart);
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * The main screen the activity opened (built and resumed), once its first tab's page shows.
     */
    static ActivityController<MainActivity> openedMain(ServerRule server, Activity from) {
        Intent[] next = new Intent[1];
        server.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent started;
            while ((started = shadowOf(from).getNextStartedActivity()) != null) {
                if (MainActivity.class.getName().equals(started.getComponent().getClassName())) next[0] = started;
            }
            return next[0] != null;
        });
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        server.await(() -> main.get().currentShowFragment != null);
        return main;
    }

    /**
     * Waits until the app has stopped calling the server (no request for 300 ms), so nothing of
     * this test answers into the next one.
     */
    public static void settle(ServerRule server) {
        long[] last = {-1, System.currentTimeMillis()};
        server.await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (server.server().requestCount() != last[0]) {
                last[0] = server.server().requestCount();
                last[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - last[1] > 300;
        });
    }

    @After
    public void tearDown() {
        settle(server);
    }

    @Test
    public void splashCountdownThenServerTabs() {
        SplashActivity splash = launch(false);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        server.await(() -> splash.response != null);
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals("sp1", splash.showSplashBean.id);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rtv_countdown).getVisibility());
        // the home configuration the app loads while the splash shows
        server.await(() -> ((XSBApplication) XSBCoreApplication.getInstance()).tab_container != null);
        MainActivity main = openedMain(server, splash).get();
        assertEquals(4, main.tab_container.getChildCount());
        assertEquals("视频", main.tab_container.getChildView(2).getRtv_TabText().getText().toString());
        assertTrue(main.currentShowFragment instanceof NewsFragment);
        assertTrue(main.tab_container.getChildView(0).isSelected());
        main.tab_container.getChildView(1).performClick();
        assertTrue(main.currentShowFragment instanceof ServiceFragment);
        main.tab_container.getChildView(3).performClick();
        assertTrue(main.currentShowFragment instanceof MineFragment);
        assertEquals(Boolean.TRUE, XSBCoreApplication.getInstance().getTag(R.id.xsb_is_forum_open, false));
    }

    @Test
    public void firstStartWithoutHomeConfigShowsDefaultTabs() {
        for (Object tab : server.section("start").getJSONArray("tabs")) ((JSONObject) tab).put("enabled", false);
        SplashActivity splash = launch();
        MainActivity main = openedMain(server, splash).get();
        assertEquals(3, main.tab_container.getChildCount());
        assertEquals("我的", main.tab_container.getChildView(2).getRtv_TabText().getText().toString());
    }
}

/*
 * Launches SplashActivity from the package's launcher intent with the first-install flag cleared.
 * It then advances the main looper's clock so the splash response from the server rule arrives,
 * and checks that the server's splash sp1 is shown with its skip countdown.
 */
package com.pribevan.xsb_splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pribevan.mvp.utils.SPUtil;

import com.pribevan.xsb_main.MainStartTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        MainStartTest.settle(server);
    }

    @Test
    public void serverSplashShowsCountdown() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.get().put(SplashActivity.isFirstInstall, false);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms the launcher intent targets SplashActivity.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Advances 400 ms of main-looper time so the splash's startup work runs and its request
        // goes out.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        server.await(() -> splash.response != null);
        // A further 2100 ms passes before the chosen splash and its countdown text are checked.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals("sp1", splash.showSplashBean.id);
        assertEquals(View.VISIBLE, splash.rtv_countdown.getVisibility());
        assertTrue(splash.rtv_countdown.getText().toString().startsWith("跳过"));
    }
}

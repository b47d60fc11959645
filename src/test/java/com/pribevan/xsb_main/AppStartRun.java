/*
 * Runs the app from the manifest's launcher intent twice in one process and saves PNG screenshots.
 * The first run is a fresh install that goes from the splash to the main screen. The main screen
 * is then destroyed and a second SplashActivity is built, which waits until the server's splash
 * image is drawn. snap renders each decor view into a bitmap, and settle in @After waits until
 * network activity stops.
 */
package com.pribevan.xsb_main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb_splash.activity.SplashActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import stubserver.ServerRule;

/**
 * The start command (README): starts the app from the manifest's launcher intent with the server
 * stand-in running, as a fresh install and then again as a returning user, and writes a PNG of
 * each screen it reaches to target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartRun {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        // Waits until no requests have arrived for a while, so late responses from this run do not
        // reach the next test.
        MainStartTest.settle(server);
    }

    @Test
    public void start() throws IOException {
        // Marks the install as fresh. The flag is not set again before the second start, so that
        // start sees whatever the first run left in it.
        SPUtil.get().put(SplashActivity.isFirstInstall, true);
        Application app = RuntimeEnvironment.getApplication();
        // The intent the launcher would send, built from the manifest.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // fresh install: the launch screen, then the main screen with its first tab
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        snap(first, "start-1-splash.png");
        ActivityController<MainActivity> main = MainStartTest.openedMain(server, first);
        // The first tab's fragment must have a view before the main screen is worth capturing.
        server.await(() -> main.get().currentShowFragment.getView() != null);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        snap(main.get(), "start-2-main.png");
        // The main screen is taken through pause, stop and destroy before the second start, so the
        // two runs do not overlap.
        main.pause().stop().destroy();
        // next start: the server's splash page with its countdown
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        server.await(() -> second.showSplashBean != null);
        // Each poll also idles the looper for 100 ms, so the image load can finish and post its
        // drawable.
        server.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ((ImageView) second.findViewById(R.id.civ_ad_image)).getDrawable() != null;
        });
        snap(second, "start-3-splash-server.png");
    }

    private static void snap(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must have been laid out. A zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; otherwise FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

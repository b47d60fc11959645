/*
 * Launches SplashActivity with the package's launcher intent and checks the ad path through the
 * server rule: the splash ad is shown, its impression and click are recorded in the start
 * section's ad_events, and the article ad lookup answers per channel. launch clears the
 * first-install flag before building the activity. Each test waits until AdsUtil has saved its
 * config, because both the splash ad and getArticleAds read it. tearDown hands the server to
 * MainStartTest.settle after each test.
 */
package com.pribevan.xsb_splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.hz_ads.AdCallback;
import com.pribevan.hz_ads.AdsUtil;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.hz_ads.model.ErrorEnum;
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

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.ServerRule;

/**
 * The splash ad from the exchange (impression and click reported), and the article slots'
 * channel rule.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        MainStartTest.settle(server);
    }

    private SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.get().put(SplashActivity.isFirstInstall, false);
        // The launcher intent makes the activity start as it would from a real launch.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private boolean tracked(String event) {
        synchronized (server.server()) { // the stand-in adds to the events under this lock
            // Looks for an ad_events entry whose event field matches, such as IMP or CLICK.
            for (Object o : server.section("start").getJSONArray("ad_events")) {
                if (event.equals(((JSONObject) o).getString("event"))) return true;
            }
        }
        return false;
    }

    @Test
    public void splashAdShowsAndReportsImpressionAndClick() {
        // Turns on the first ads_config entry before launch, so the splash asks for an ad.
        server.section("start").getJSONArray("ads_config").getJSONObject(0).put("advertisementEnable", true);
        SplashActivity splash = launch();
        server.await(AdsUtil.INSTANCE::hasSavedConfig);
        // the splash's wait for the ad starts; its first tick asks for it
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // Waits for both the visible ad container and the recorded impression before clicking.
        server.await(() -> splash.adsParent.getVisibility() == View.VISIBLE && tracked("IMP"));
        splash.rtv_ads_btn.performClick();
        server.await(() -> tracked("CLICK"));
        // The click opens the ad's target; only the path of its data URI is checked.
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals("/news/NewsDetailActivity", opened.getData().getPath());
    }

    @Test
    public void articleSlotsSkipExcludedChannels() {
        launch();
        server.await(AdsUtil.INSTANCE::hasSavedConfig);
        // Slot 0 takes the ad list; slot 1 takes the failure, either an ErrorEnum or an error
        // message.
        Object[] answer = new Object[2];
        AdCallback callback = new AdCallback() {
            @Override
            public void onGetAds(List<AdResult> list) {
                answer[0] = list;
            }

            @Override
            public void onNoAds(ErrorEnum errorEnum) {
                answer[1] = errorEnum;
            }

            @Override
            public void onError(String s) {
                answer[1] = s;
            }
        };
        AdsUtil.INSTANCE.getArticleAds("c-no-ads", callback);
        // An excluded channel is answered at once with NO_CONFIG: the assertion runs with no
        // await.
        assertEquals(ErrorEnum.NO_CONFIG, answer[1]);
        AdsUtil.INSTANCE.getArticleAds("c1", callback);
        // A channel with ads is answered asynchronously, so the list is awaited.
        server.await(() -> answer[0] != null);
        // The first ad returned for c1 has the id ad2.
        assertEquals("ad2", ((List<AdResult>) answer[0]).get(0).getAdsData().getId());
    }
}

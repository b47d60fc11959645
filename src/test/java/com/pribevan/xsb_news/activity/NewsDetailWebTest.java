/*
 * Starts NewsDetailWebActivity from a web route url with id 1009 after a phone sign-in, waits for
 * the article, and checks that its web view loaded the article's link. It then uses
 * NewsDetailTest's screen helpers to check where the bottom bar sits and that its buttons share a
 * row. Finally it sends a like and waits for the stub server's stored count to rise.
 */
package com.pribevan.xsb_news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pribevan.view.LaidOut;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb.loginregister.SignIn;
import com.pribevan.xsb_news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ServerRule;

/** An H5 article opens its web_link in the page and takes a like. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsDetailWebTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void h5ArticleTakesALike() {
        SignIn.withPhone(server, "13800000014");
        Application app = RuntimeEnvironment.getApplication();
        JumpUtils.activityJump(app, "https://news.example/news/NewsDetailWebActivity?id=1009");
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsDetailWebActivity activity = Robolectric.buildActivity(NewsDetailWebActivity.class, intent).setup().get();
        // article stays null until the detail request returns.
        server.await(() -> activity.article != null);
        assertEquals("地铁站开放日", activity.article.doc_title);
        assertEquals("https://h5.example/metro-open-day.html", activity.bwv_news_tab.getUrl());
        // the bottom bar runs along the bottom of the screen, its buttons in one row
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View bar = activity.findViewById(R.id.ll_bottom);
        LaidOut.assertOnScreen(bar);
        // The bar's bottom edge must equal the display height in pixels, which puts it flush with
        // the bottom of the screen.
        assertEquals(bar.getResources().getDisplayMetrics().heightPixels, NewsDetailTest.bottom(bar));
        LaidOut.assertOnScreen(activity.itl_bottom_zan);
        // Equal tops for the comment, like and collect buttons show that they share one row.
        assertEquals(NewsDetailTest.top(activity.itl_comment), NewsDetailTest.top(activity.itl_bottom_zan));
        assertEquals(NewsDetailTest.top(activity.itl_collection), NewsDetailTest.top(activity.itl_bottom_zan));
        // the article supports sharing, so the bar shows its share button
        LaidOut.assertOnScreen(activity.itl_bottom_share);

        activity.itl_bottom_zan.performClick();
        // Article 1009 is index 12 of the stub's articles array and starts with no likes, so one
        // click brings it to 1.
        JSONObject article = server.section("detail").getJSONArray("articles").getJSONObject(12);
        server.await(() -> article.getLongValue("like_count") == 1);
        assertTrue(activity.itl_bottom_zan.isChoose());
    }
}

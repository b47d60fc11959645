package com.pribevan.xsb_news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb.loginregister.SignIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerRule;

/** J14: an H5 article opens its web_link in the page and takes a like. */
@RunWith(RobolectricTestRunner.class)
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
        server.await(() -> activity.article != null);
        assertEquals("地铁站开放日", activity.article.doc_title);
        assertEquals("https://h5.example/metro-open-day.html", activity.bwv_news_tab.getUrl());

        activity.itl_bottom_zan.performClick();
        JSONObject article = server.section("detail").getJSONArray("articles").getJSONObject(12);
        server.await(() -> article.getLongValue("like_count") == 1);
        assertTrue(activity.itl_bottom_zan.isChoose());
    }
}

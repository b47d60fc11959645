/*
 * Opens the live detail through its route with id 2001 and checks the header text, the vertical
 * order of stream, title, tabs and pages, and the two tab pages. It then checks a like twice: on
 * the count line on screen and in the like_count the stub server stores for the live's first
 * original entry. Both checks pass only if the click reaches the server and the server's answer is
 * shown.
 */
package com.pribevan.xsb_news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.pribevan.view.LaidOut;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailLiveActivity;
import com.pribevan.xsb_news.activity.NewsDetailTest;



import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ServerRule;

/** The older live detail by its route: its home, its list and web tabs, a like. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsDetailLiveTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void liveDetailShowsItsTabsAndCountsALike() {
        server.initSession();
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("id", "2001");
        JumpUtils.activityJump(app, R.string.news_type_NewsDetailLiveActivityLivePage, bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsDetailLiveActivity live = Robolectric.buildActivity(NewsDetailLiveActivity.class, intent).setup().get();
        server.await(() -> live.mViewBinding.mvpContent.getAdapter() != null);
        assertEquals("两会现场直播", live.mViewBinding.rtvCurrentTittle.getText().toString());
        // The count line joins participants and likes as "N人参与 · M赞". The like below changes only
        // M, from 20 to 21.
        assertEquals("501人参与 · 20赞", live.mViewBinding.rtvCountText.getText().toString());
        // the stream on top, then the title and counts, then the tabs and their pages
        shadowOf(Looper.getMainLooper()).idle();
        for (View view : new View[]{live.mViewBinding.vplLive, live.mViewBinding.rtvCurrentTittle, live.mViewBinding.vtbTabLayout, live.mViewBinding.mvpContent, live.mViewBinding.zanView})
            LaidOut.assertOnScreen(view);
        assertTrue(NewsDetailTest.top(live.mViewBinding.rtvCurrentTittle) >= NewsDetailTest.bottom(live.mViewBinding.vplLive));
        assertTrue(NewsDetailTest.top(live.mViewBinding.mvpContent) >= NewsDetailTest.bottom(live.mViewBinding.vtbTabLayout));
        // instantiateItem on the pager's own adapter gives the page for a position without
        // swiping: the list page at 0 and the web page at 1.
        NewsDetailLiveSingleListFragment<?> list = (NewsDetailLiveSingleListFragment<?>) live.mViewBinding.mvpContent.getAdapter().instantiateItem(live.mViewBinding.mvpContent, 0);
        assertEquals(2, list.data.size());
        assertEquals("现场视频", list.data.get(1).title);
        NewsDetailLiveWebFragment<?> web = (NewsDetailLiveWebFragment<?>) live.mViewBinding.mvpContent.getAdapter().instantiateItem(live.mViewBinding.mvpContent, 1);
        assertEquals("https://m.example/live/2001.html", web.link);

        live.mViewBinding.zanView.performClick();
        // contentEquals compares the CharSequence directly, so the check also matches when the
        // TextView holds spanned text rather than a String.
        server.await(() -> "501人参与 · 21赞".contentEquals(live.mViewBinding.rtvCountText.getText()));
        // The stub's live section keeps the like, so 21 here shows that the server counted the
        // click, not just the view.
        assertEquals(21, server.section("live").getJSONArray("original").getJSONObject(0).getIntValue("like_count"));
    }
}

/*
 * Drives the vertical video detail end to end under Robolectric. A route URL goes through
 * JumpUtils to an Intent, the Intent builds and shows the activity, and the test then reaches into
 * its pager fragment and that fragment's first child page. The reads wait in a set order: first
 * for the pager adapter to hold one page, then for that page's article, then for layout, so moving
 * an assertion ahead of its wait reads an empty view.
 */
package com.pribevan.xsb_news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pribevan.view.LaidOut;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.fragment.NewsDetailVerticalVideoViewPagerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ServerRule;

/** The vertical video feed pages the channel's videos; a VR video plays in the UtoVR player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsVerticalVideoTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void feedPlaysTheNextVideoInTheVrPlayer() {
        server.initSession();
        Application app = RuntimeEnvironment.getApplication();
        // The route names article 1005 in channel c_vertical, but the page checked below holds
        // 1006, so the feed's page is a different article from the one in the route.
        JumpUtils.activityJump(app, "https://news.example/news/NewsDetailVerticalVideoActivity?id=1005&from_channel=c_vertical");
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsDetailVerticalVideoActivity activity = Robolectric.buildActivity(NewsDetailVerticalVideoActivity.class, intent).setup().visible().get();
        NewsDetailVerticalVideoViewPagerFragment feed = (NewsDetailVerticalVideoViewPagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        server.await(() -> feed.vvp_video.getAdapter() != null && feed.vvp_video.getAdapter().getCount() == 1);
        // Idling the main looper lets the pager add its child fragment, which
        // getFragments().get(0) reads next.
        shadowOf(Looper.getMainLooper()).idle();
        NewsDetailVerticalVideoFragment page = (NewsDetailVerticalVideoFragment) feed.getChildFragmentManager().getFragments().get(0);
        assertEquals("1006", page.newsBean.id);
        server.await(() -> page.article != null);
        assertEquals("全景古镇", page.tv_title.getText().toString());
        // title and buttons over the black page, the title in white
        shadowOf(Looper.getMainLooper()).idle();
        LaidOut.assertOnScreen(page.tv_title);
        LaidOut.assertOnScreen(page.itl_bottom_zan);
        LaidOut.assertOnScreen(page.itl_comment);
        assertEquals(android.graphics.Color.WHITE, page.tv_title.getCurrentTextColor());
        // With h640dp at xhdpi (density 2), heightPixels is 1280, so the title's top must lie
        // below pixel 640.
        assertTrue(NewsDetailTest.top(page.tv_title) > page.tv_title.getResources().getDisplayMetrics().heightPixels / 2);
        assertEquals(1, page.isVrVideo);
        assertTrue(page.isPlaying());
    }
}

/*
 * Drives the local-number screens against the stub server that ServerRule provides. Each activity
 * is built from its route intent, and a page is laid out by hand before a row is tapped. The
 * second test first calls login, which ties the server session to account 1001 and puts the same
 * account into XSBCoreApplication. It then follows and unfollows a number and checks both the
 * follower list screen and the server's stored followers. Every step that depends on a server
 * answer waits in server.await instead of asserting at once.
 */
package com.pribevan.xsb_news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.view.LaidOut;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NumberDetailAttentionBean;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerRule;

/** Local numbers by class, following one and seeing its followers, from the app's own routes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocalNumberTest {
    @Rule
    public final ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Both halves are needed. The server's session map must carry account_id so its handlers see a
     * signed-in user, and the app's account must match so screens show this nick name. initSession
     * runs first so that the session for the app's current session id exists before it is written
     * to.
     */
    static void login(ServerRule server) {
        server.initSession();
        server.server().sessions.get(XSBCoreApplication.getInstance().getSessionId().id).put("account_id", "1001");
        Account account = new Account();
        account.id = "1001";
        account.nick_name = "阜阳读者";
        XSBCoreApplication.getInstance().setAccount(account);
    }

    @Test
    public void listShowsClassesAndItsNumbersOpenTheirDetail() {
        server.initSession();
        Intent intent = JumpUtils.getIntent(app, app.getString(R.string.news_NewsLocalNumberListActivity), null);
        NewsLocalNumberListActivity activity = Robolectric.buildActivity(NewsLocalNumberListActivity.class, intent).setup().get();
        // The pager adapter is set only after the class list comes back from the server, so the
        // test waits for it. The stub data holds two classes.
        server.await(() -> activity.pagerAdapter != null);
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals("区县", activity.pagerAdapter.getPageTitle(1));

        // Draining the main looper lets the pager create and attach its fragments before the first
        // page's view is fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView page = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        // Measuring and laying out the page by hand at 1000 by 2000 makes sure its rows exist as
        // children before one is clicked.
        page.measure(0, 0);
        page.layout(0, 0, 1000, 2000);
        // Clicking child index 1 starts the detail screen. The intent it records must carry the
        // bean asserted below.
        page.getChildAt(1).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsLocalNumberDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen reads its bean from this extra key, which is also the key the second
        // test uses to build its bundle by hand.
        NewsLocalNumberBean bean = detail.getParcelableExtra("NewsLocalNumberDetailActivityKey");
        assertEquals("市文旅局", bean.name);
    }

    @Test
    public void followingANumberPutsTheUserInItsFollowerList() {
        // A signed-in account is needed because the follower list is then expected to show this
        // user's nick name.
        login(server);
        NewsLocalNumberBean bean = new NewsLocalNumberBean();
        bean.id = "pn1";
        bean.name = "市交通局";
        Bundle bundle = new Bundle();
        bundle.putParcelable("NewsLocalNumberDetailActivityKey", bean);
        NewsLocalNumberDetailActivity detail = Robolectric.buildActivity(NewsLocalNumberDetailActivity.class,
                JumpUtils.getIntent(app, app.getString(R.string.news_NewsLocalNumberDetailActivity), bundle)).setup().get();
        TextView attention = detail.findViewById(R.id.rtv_attention);
        // Idling lets posted work finish so the three views have their final positions before the
        // on-screen checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LaidOut.assertOnScreen(attention);
        LaidOut.assertOnScreen(detail.findViewById(R.id.rtv_localNumberName));
        LaidOut.assertOnScreen(detail.findViewById(R.id.rtv_attentionList));
        attention.performClick();
        // The button's label changes to the followed text only after the server answers, hence the
        // wait rather than a direct assert.
        server.await(() -> "已关注".contentEquals(attention.getText()));

        detail.findViewById(R.id.rtv_attentionList).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsLocalNumberDetailAttentionListActivity list = Robolectric.buildActivity(NewsLocalNumberDetailAttentionListActivity.class, intent).setup().get();
        // The list adapter's data stays null until the first load returns. The stub number then
        // has two followers, with the new user first.
        server.await(() -> list.adapter.getData() != null);
        assertEquals(2, list.adapter.getData().size());
        NumberDetailAttentionBean first = list.adapter.getData().get(0);
        assertEquals("阜阳读者", first.nick_name);

        // unfollowing takes the user out again
        attention.performClick();
        server.await(() -> "关注".contentEquals(attention.getText()));
        // Reading the server's stored data shows that the unfollow reached it, not just the view.
        // The follower array of the first number in the first class drops back to a single entry.
        assertEquals(1, server.section("local").getJSONArray("classes").getJSONObject(0)
                .getJSONArray("place_numbers").getJSONObject(0).getJSONArray("followers").size());
    }
}

/*
 * Builds a web tab page from a title configuration and checks the bar it makes. The weather text
 * comes from the tab's temperatures, hot words are fetched into the search switcher, and the
 * unread dot follows the account's count on the test server. Session and account are set up first,
 * because the unread count is tied to account 7 on both the server and the app side. Checks that
 * wait on server replies use server.await. The last part taps the weather view and checks the web
 * screen it starts.
 */
package com.pribevan.mvp.news_title;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pribevan.mvp.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.fragment.HomeNewsWebTabFragment;
import com.pribevan.xsb_news.fragment.NewsHomeTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.ServerRule;

/** A tab page's title bar built from its MainTabBean: weather, hot words in the search box, message dot. */
@RunWith(RobolectricTestRunner.class)
public class NewsTitleBarTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Returns a title slot with only its id set. The ids taken from NewsTitleViewCreateView decide
     * which widget each slot becomes.
     */
    static MainTabTitleBean item(int id) {
        MainTabTitleBean bean = new MainTabTitleBean();
        bean.id = id;
        return bean;
    }

    @Test
    public void titleBarShowsWeatherHotWordsAndUnreadMessages() {
        server.initSession();
        // Binds the app's current session to account 7 on the server, so requests sent with that
        // session count as that account.
        server.server().sessions.get(XSBCoreApplication.getInstance().getSessionId().id).put("account_id", "7");
        // Account 7 has 2 unread messages, which should make the dot show.
        server.section("news").getJSONObject("unread_messages").put("7", 2);
        Account account = new Account();
        account.id = "7";
        // The app side holds the same account id as the server session above.
        XSBCoreApplication.getInstance().setAccount(account);

        MainTabBean tab = new MainTabBean();
        tab.id = "home";
        tab.weather = new MainTabBean.Weather();
        tab.weather.low_tmp = "10";
        tab.weather.high_tmp = "20";
        tab.weather.h5_share_url = "https://news.example/h5/weather";
        // The left, middle and right slots get the weather, search and notify widgets in turn.
        tab.title_left = Arrays.asList(item(NewsTitleViewCreateView.WEATHER_ID));
        tab.title_middle = Arrays.asList(item(NewsTitleViewCreateView.SEARCH_ID));
        tab.title_right = Arrays.asList(item(NewsTitleViewCreateView.NOTIFY_ID));
        NewsTab web = new NewsTab();
        web.tab_type = NewsTab.TYPE_WEB;
        web.nav_parameter = "https://news.example/h5/activity";
        // setMainTab returns the fragment itself, so the tab configuration is in place before the
        // fragment is attached and builds its views.
        HomeNewsWebTabFragment page = HomeNewsWebTabFragment.getInstance(web).setMainTab(tab);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its title view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        NewsTitleView title = page.newsTitleView;
        // The text joins low and high with a tilde and a degree sign: 10 and 20 give 10~20℃.
        assertEquals("10~20℃", ((TextView) title.findViewById(R.id.rtv_tem)).getText().toString());
        NewsTitleSearchView search = title.findViewById(R.id.ll_search);
        // Either hot word may be the one showing, because the switcher moves between them.
        server.await(() -> Arrays.asList("绿道", "地铁").contains(((TextView) search.textSearchSwitcher.getCurrentView()).getText().toString()));
        View dot = title.findViewById(R.id.v_message_unread);
        server.await(() -> dot.getVisibility() == View.VISIBLE);

        // Clears the repeat-click guard left by earlier taps, so this tap is not ignored.
        NewsHomeTest.forgetLastClick();
        title.findViewById(R.id.ll_weatherView).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent weather = shadowOf(app).getNextStartedActivity();
        assertEquals("com.pribevan.web.BaseWebActivity", weather.getComponent().getClassName());
        assertEquals("https://news.example/h5/weather", weather.getDataString());
    }
}

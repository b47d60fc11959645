/*
 * Tests the news home fragment against the stub server. openHome attaches a NewsFragment to a bare
 * activity and waits for its channel tabs, and page finds a channel's NewsTabFragment by the tag
 * the pager gives it. layout, click and hasText let the tests size, tap and search RecyclerView
 * rows without a window. The tests cover load-more and pull-to-refresh on the first channel, a
 * block of local numbers, the channel editor, the pull that opens the under floor, and an answer
 * that arrives after its page was removed. forgetLastClick resets a static double-tap guard before
 * item clicks.
 */
package com.pribevan.xsb_news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.view.xrecyclerview.XRecyclerViewTest;
import com.pribevan.widget.underFloor.NewsUnderFloorView;
import com.pribevan.xsb_main.MainStartTest;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news_common.bean.NewsBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ServerRule;

/** The news home lists the first channel from the server, an item opens its article, load-more appends. */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * commitNow creates the fragment and lets it send its first request before the wait. The
     * method returns once at least one channel tab is in the pager adapter.
     */
    static NewsFragment<?> openHome(ServerRule server) {
        server.initSession();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment<?> home = new NewsFragment<>();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        server.await(() -> home.pagerAdapter.getItemCount() > 0);
        return home;
    }

    public static NewsTabFragment page(NewsFragment<?> home, int index) {
        // Idling first lets the pager attach the page fragment before it is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        if (home.pagerAdapter.getItemCount() <= index) return null; // the channels have not come yet
        // The tag is "f" followed by the adapter's item id, so item id 7 gives "f7". A page that
        // is not yet attached gives null.
        Fragment page = home.getChildFragmentManager().findFragmentByTag("f" + home.pagerAdapter.getItemId(index));
        return (NewsTabFragment) page;
    }

    @Test
    public void firstChannelListsItsArticlesAndLoadMoreAppends() {
        // With the under floor switched off, a pull at the top of the list refreshes the list
        // instead of opening the floor.
        server.section("news").getJSONObject("under_floor_config").put("open", false); // the list's own pull
        NewsFragment<?> home = openHome(server);
        assertEquals(3, home.pagerAdapter.getItemCount());
        NewsTabFragment first = page(home, 0);
        // The first page holds 21 rows, and one load-more below adds 5 more, for 26.
        server.await(() -> first.adapter.getItemCount() >= 21);
        List<NewsBean> data = first.adapter.getData();
        assertEquals(113, data.get(0).list_type);
        assertEquals("城市绿道全线贯通", data.get(1).list_title);
        assertEquals(21, data.size());

        // Without this reset, a tap from an earlier test could still fall inside the guard's
        // window, and the click would be ignored.
        NewsHomeTest.forgetLastClick();
        // Adapter position 2 holds data index 1: the list's rows sit one position behind the
        // adapter. The local number test shows the same offset.
        click(first.xrv_newsList, 2);
        Intent article = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("/news/NewsDetailActivity", article.getData().getPath());
        assertEquals("1001", ((NewsBean) article.getParcelableExtra(NewsJumpUtils.NEWS_BEAN_KEY)).id);

        RecyclerView list = first.xrv_newsList;
        // Load-more is checked when the scroll state becomes idle, so the test idles to apply the
        // scroll and then reports SCROLL_STATE_IDLE itself.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        server.await(() -> first.adapter.getData().size() == 26);
        assertEquals("要闻第25条", first.adapter.getData().get(25).list_title);

        // back at the top, a pull past the refresh header loads the first page again: the
        // server's new item comes first
        addArticle("1100", "新到的要闻");
        list.scrollToPosition(0);
        layout(list);
        XRecyclerViewTest.pull(list, 300);
        // A refresh replaces the list with the first page again, back to 21 rows, and the new
        // article with sort_number 4100 comes first at data index 1.
        server.await(() -> first.adapter.getData().size() == 21);
        assertEquals("新到的要闻", first.adapter.getData().get(1).list_title);
    }

    /** The list's block of local numbers shows them side by side. */
    @Test
    public void localNumberBlockShowsItsNumbersSideBySide() {
        // The article has sort_number 5000 in c_news, so it comes first at data index 1. Its two
        // place_number_list entries become the inner list's two children.
        server.section("news").getJSONArray("articles").add(JSONObject.parseObject("{\"id\":\"1200\",\"channel_id\":\"c_news\","
                + "\"list_type\":1210,\"list_title\":\"推荐地方号\",\"sort_number\":5000,"
                + "\"place_number_list\":[{\"id\":\"p1\",\"name\":\"临泉发布\"},{\"id\":\"p2\",\"name\":\"阜阳交警\"}]}"));
        NewsTabFragment first = page(openHome(server), 0);
        server.await(() -> first.adapter.getItemCount() >= 21);
        assertEquals(1210, first.adapter.getData().get(1).list_type);
        layout(first.xrv_newsList);
        RecyclerView numbers = first.xrv_newsList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rcv_localNumber);
        assertEquals(2, numbers.getChildCount());
        // The second child starts at or right of the first child's right edge and ends inside the
        // list, so both sit side by side on one row.
        assertTrue(numbers.getChildAt(1).getLeft() >= numbers.getChildAt(0).getRight());
        assertTrue(numbers.getChildAt(1).getRight() <= numbers.getWidth());
    }

    private void addArticle(String id, String title) {
        // sort_number is 3000 plus the numeric id, so "1100" gets 4100 and "1101" gets 4101, both
        // in channel c_news with list_type 2.
        server.section("news").getJSONArray("articles").add(JSONObject.parseObject("{\"id\":\"" + id
                + "\",\"channel_id\":\"c_news\",\"list_type\":2,\"doc_type\":1,\"list_title\":\"" + title
                + "\",\"sort_number\":" + (3000 + Integer.parseInt(id)) + "}"));
    }

    static void layout(RecyclerView list) {
        // Exact 1080x1920 specs followed by layout give the list a size without a window, so view
        // holders exist for the positions that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    static void click(RecyclerView list, int position) {
        layout(list);
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, and
        // the click would then throw a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The channel editor (+) takes a channel off and adds another; the tabs and the server follow. */
    @Test
    public void editingChannelsChangesTheTabsAndIsSaved() {
        NewsFragment<?> home = openHome(server);
        home.getView().findViewById(R.id.img_addTab).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        EditNewTabFragment editor = home.editNewTabFragment;
        // The taps below use grid positions: the holder at 0 carries the tv_edit toggle that
        // switches the editor into edit mode, and positions 1, 2 and 5 are channel cells among the
        // seven.
        server.await(() -> editor.mAdapter.getUnFocusTabs() != null && editor.rlv_tabs.getAdapter().getItemCount() == 7);
        RecyclerView grid = editor.rlv_tabs;
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit).performClick();
        click(grid, 1); // 要闻 is fixed: it stays
        click(grid, 2); // 图片 off: it goes first among the others
        click(grid, 5); // 本地 on
        editor.dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("要闻", "视频", "本地"), names(home.pagerAdapter.getTabs()));

        // After the dismiss, the saved channels reach the stub's followed object, and the second
        // openHome must read the same three back.
        server.await(() -> !server.section("news").getJSONObject("followed").isEmpty());
        NewsFragment<?> again = openHome(server); // app_nav/list answers from its cache first, then from the server
        server.await(() -> names(again.pagerAdapter.getTabs()).equals(Arrays.asList("要闻", "视频", "本地")));
    }

    static List<String> names(List<NewsTab> tabs) {
        List<String> names = new ArrayList<>();
        for (NewsTab tab : tabs) names.add(tab.name);
        return names;
    }

    /** Pulling the first channel's list down opens the -1 floor with its own list; 回到首页 closes it. */
    @Test
    public void pullingTheListDownOpensTheUnderFloor() {
        NewsFragment<?> home = openHome(server);
        NewsUnderFloorView floor = home.getUnderFloorView();
        server.await(() -> floor.getHasUnderFloorData() && floor.getMBinding().rlvNews.getAdapter().getItemCount() > 2);
        TextView tip = home.getView().findViewById(R.id.tv_underFloorTip);
        assertEquals("下拉进入二楼", tip.getText().toString());

        NewsTabFragment first = page(home, 0);
        server.await(() -> first.adapter.getItemCount() >= 21); // the pulls start on an item
        RecyclerView list = first.xrv_newsList;
        layout(list);
        XRecyclerViewTest.pull(list, 10); // a short drag on an item leaves it shut
        // Idling for one second lets the floor's open or close animation finish before its status
        // is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, floor.getOpenStatus());
        // let go past the floor's flash height but short of its show height, the pull refreshes the
        // list and the floor stays shut
        addArticle("1100", "新到的要闻");
        // The midpoint of the flash height and the show height lies between them: a flash height
        // of 100 and a show height of 300 would give 200.
        XRecyclerViewTest.pull(list, (floor.getFlashHeight() + floor.getShowUnderFloorHeight()) / 2f);
        server.await(() -> "新到的要闻".equals(first.adapter.getData().get(1).list_title));
        assertEquals(0, floor.getOpenStatus());
        // past it the floor opens, and the list is not refreshed under it
        addArticle("1101", "又到的要闻");
        // Twenty pixels past the show height opens the floor, and the test reads an open status of
        // 2 for that.
        XRecyclerViewTest.pull(list, floor.getShowUnderFloorHeight() + 20);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, floor.getOpenStatus());
        assertEquals("新到的要闻", first.adapter.getData().get(1).list_title);
        layout(floor.getMBinding().rlvNews);
        assertTrue(hasText(floor.getMBinding().rlvNews, "二楼推荐1"));

        floor.getMBinding().bottomToMain.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, floor.getOpenStatus());
    }

    /** The home float's own request is not cancelled with its page: an answer after the page has closed is dropped. */
    @Test
    public void anAnswerComingAfterItsPageClosedIsDropped() {
        server.initSession();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment<?> home = new NewsFragment<>();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The fragment is removed before settle lets any request finish, so every answer arrives
        // for a fragment that is no longer attached.
        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow(); // before any answer
        MainStartTest.settle(server);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    static boolean hasText(View view, String text) {
        // Searches depth first: a matching TextView, else any descendant of a ViewGroup.
        // contentEquals also matches spanned text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * The double-tap guard remembers the last tap across tests (whose clocks start over).
     */
    public static void forgetLastClick() {
        try {
            java.lang.reflect.Field last = ClickTracker.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            // Long.MIN_VALUE / 2 puts the last tap far in the past while a difference such as now
            // minus it stays within the range of a long. With Long.MIN_VALUE itself, 0 minus it
            // would overflow back to Long.MIN_VALUE.
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

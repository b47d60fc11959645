/*
 * Checks which card layout NewsBeanListAdapter.getLayoutForBean picks for items built by bean, and
 * that a channel tab with an id the server rule has no data for ends on the loading view's error
 * group with an empty adapter. The first test passes several item kinds through the static lookup
 * and inflates one card to compare picture widths. The second needs a session from the server rule
 * before the tab fragment is added, because the fragment's load goes through that server.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsForumBean;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.ServerRule;

/** The card a list item gets, and a channel the server does not know. */
@RunWith(RobolectricTestRunner.class)
public class NewsListRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Builds a bare item with only list_type set; each case then sets the few extra fields its
     * layout choice needs.
     */
    static NewsBean bean(int listType) {
        NewsBean bean = new NewsBean();
        bean.list_type = listType;
        return bean;
    }

    @Test
    public void cardFollowsTheItemKind() {
        NewsBean voice = bean(4);
        voice.doc_type = 11;
        assertEquals(R.layout.news_item_news_list_voice_album_big_single_pic, NewsBeanListAdapter.getLayoutForBean(voice));
        voice.list_type = 2; // the small card's picture is as wide as a one-picture card's
        int small = NewsBeanListAdapter.getLayoutForBean(voice);
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Inflating against a FrameLayout without attaching gives the card real layout params, so
        // the holder can measure its picture width from the small voice layout.
        NewsBeanViewHolder holder = new NewsVoiceAlbumSinglePicViewHolder(LayoutInflater.from(context).inflate(small, new FrameLayout(context), false), small);
        assertEquals(holder.getWidth(NewsBeanListAdapter.TYPE_ONE_PIC), holder.getWidth(small));
        NewsBean local = bean(5);
        local.custom_style = 2;
        local.place_number = new NewsLocalNumberBean();
        assertEquals(R.layout.news_item_news_list_local_number_item, NewsBeanListAdapter.getLayoutForBean(local));
        NewsBean three = bean(3);
        // A mutable copy is needed because the lookup grows list_pics: the next assertion shows
        // one picture padded out to three entries.
        three.list_pics = new ArrayList<>(Collections.singletonList("a.jpg"));
        assertEquals(R.layout.news_item_news_list_three_pic, NewsBeanListAdapter.getLayoutForBean(three));
        assertEquals(3, three.list_pics.size());
        NewsBean post = bean(999);
        // An unlisted list_type such as 999 still maps to the forum card when a forum bean is
        // attached.
        post.setNews_forum_bean(new NewsForumBean());
        assertEquals(R.layout.news_item_news_list_no_pic_forum, NewsBeanListAdapter.getLayoutForBean(post));
    }

    @Test
    public void unknownChannelShowsTheErrorPage() {
        server.initSession();
        NewsTab tab = new NewsTab();
        tab.id = tab.nav_parameter = "c_gone";
        NewsTabFragment page = NewsTabFragment.getInstance(tab);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist and its load has started
        // before the await polls the error group.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        server.await(() -> page.lv_loading.findViewById(com.pribevan.view.R.id.xsb_view_error_group).getVisibility() == View.VISIBLE);
        // A failed channel leaves no items in the adapter.
        assertEquals(0, page.adapter.getItemCount());
    }
}

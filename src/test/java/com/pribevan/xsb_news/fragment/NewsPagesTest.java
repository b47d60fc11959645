/*
 * Covers three pages reached by route through JumpUtils.getIntent: a channel's double-column list,
 * a topic's group list whose rows open articles, and a QuKan channel page. On the QuKan page the
 * test switches day, plays a programme and posts a comment. Each test waits on adapter counts
 * after the stub server answers. The QuKan test first sets account 1001 in both the server session
 * and the app and registers the stream URL with ShadowMediaPlayer, and the @After hook releases
 * the shared AudioPlayer.
 */
package com.pribevan.xsb_news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailTopic_NewMoreActivity;
import com.pribevan.xsb_news.activity.NewsDoubleColumnsActivity;
import com.pribevan.xsb_news.activity.NewsQuKanChannelActivity;
import com.pribevan.xsb_news.bean.NewsQuKanProgramDetail;
import com.pribevan.xsb_news_common.bean.NewsBean;

import cn.torvavel.news.listen.AudioPlayer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.ServerRule;

/** The double-column page of a channel, a topic's group list, a QuKan channel's page. */
@RunWith(RobolectricTestRunner.class)
public class NewsPagesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Set when the test instance is built, and JUnit builds a new instance for each test method.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void doubleColumnPageListsTheChannelByCodeInTwoColumns() {
        server.initSession();
        Bundle extras = new Bundle();
        extras.putString("id", "c_video");
        extras.putString("code", "shipin");
        extras.putString("name", "视频");
        // getIntent resolves the route string to a component without starting it, so the next line
        // can check the class before the activity is built from the Intent.
        Intent intent = JumpUtils.getIntent(app, app.getString(R.string.news_NewsDoubleColumnsActivity), extras);
        assertEquals(NewsDoubleColumnsActivity.class.getName(), intent.getComponent().getClassName());
        NewsDoubleColumnsActivity activity = Robolectric.buildActivity(NewsDoubleColumnsActivity.class, intent).setup().get();
        NewsDoubleColumnsFragment page = (NewsDoubleColumnsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        server.await(() -> page.adapter.getItemCount() == 2);
        assertEquals("航拍新城", page.adapter.getData().get(0).list_title);
        assertEquals(2, ((GridLayoutManager) page.xrv_newsList.getLayoutManager()).getSpanCount());
        assertEquals("视频", page.getCurrentTab().name);
    }

    @Test
    public void topicGroupListsItsArticlesWhichOpenTheirPage() {
        server.initSession();
        // The topic id travels as a query parameter on the route rather than in a Bundle, so the
        // extras are null.
        Intent intent = JumpUtils.getIntent(app, app.getString(R.string.news_type_SUBJECT_Path_new) + "?id=1007", null);
        NewsDetailTopic_NewMoreActivity activity = Robolectric.buildActivity(NewsDetailTopic_NewMoreActivity.class, intent).setup().get();
        server.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        NewsTopicTabFragment group = (NewsTopicTabFragment) activity.getSupportFragmentManager().getFragments().get(0);
        server.await(() -> group.adapter.getItemCount() > 0);
        assertEquals("老街换新颜", group.adapter.getData().get(0).list_title);

        NewsHomeTest.forgetLastClick();
        NewsHomeTest.click(group.rcv_newsList, 1);
        Intent article = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("1071", ((NewsBean) article.getParcelableExtra(NewsJumpUtils.NEWS_BEAN_KEY)).id);
    }

    @After
    public void release() {
        AudioPlayer.getInstance().release();
    }

    @Test
    public void quKanChannelListsADaysProgrammesPlaysOneAndTakesAComment() {
        server.initSession();
        // The stub's session map is keyed by the app's session id. Setting account_id there and
        // calling setAccount on the app make the server and the client see the same account, 1001.
        server.server().sessions.get(XSBCoreApplication.getInstance().getSessionId().id).put("account_id", "1001");
        Account account = new Account();
        account.id = "1001";
        XSBCoreApplication.getInstance().setAccount(account);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/q1/qp3.m3u8"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = JumpUtils.getIntent(app, app.getString(R.string.news_channelQuKanPath) + "?channelId=q1", null);
        NewsQuKanChannelActivity activity = Robolectric.buildActivity(NewsQuKanChannelActivity.class, intent).setup().get();
        NewsQuKanTabFragment page = (NewsQuKanTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The first day lists two programmes. Clicking day position 1 below reloads the list to
        // that day's single programme, which row 0 then plays.
        server.await(() -> page.programmes.getItemCount() == 2);
        assertEquals("城市新闻综合", page.tv_name.getText().toString());
        assertEquals("早间新闻", page.programmes.getData().get(0).getList_title());

        NewsHomeTest.click(page.getView().findViewById(R.id.rv_qukan_days), 1);
        server.await(() -> page.programmes.getItemCount() == 1);
        NewsHomeTest.click(page.getView().findViewById(R.id.rv_qukan_programmes), 0);
        server.await(() -> AudioPlayer.getInstance().isPlaying());
        NewsQuKanProgramDetail playing = AudioPlayer.getInstance().getBean(AudioPlayer.getInstance().getCurrentIndex());
        assertEquals("昨日晚间新闻", playing.getList_title());
        assertEquals("https://media.example/q1/qp3.m3u8", AudioPlayer.getInstance().getPlayer().getUrl());
        // The router URL is null for this programme. The player's URL checked above is the one
        // registered with ShadowMediaPlayer at the start.
        assertEquals(null, playing.getRouterUrl());

        page.tv_comment.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("信号很清楚");
        ShadowDialog.getLatestDialog().findViewById(R.id.rtv_submit).performClick();
        server.await(() -> page.comments.getItemCount() == 1);
        RecyclerView list = page.getView().findViewById(R.id.rv_qukan_comments);
        NewsHomeTest.layout(list);
        String row = ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString();
        // The check needs only the full-width colon and the content at the end, so any name before
        // it passes, and the row text is given as the failure message.
        assertTrue(row, row.endsWith("：信号很清楚"));
    }
}

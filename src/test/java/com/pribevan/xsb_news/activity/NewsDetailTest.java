/*
 * Opens NewsDetailActivity the way a list item does. open builds a NewsBean whose url carries the
 * route and id, hands it to NewsJumpUtils.jumpToNews, then builds the activity from the recorded
 * intent and waits for the article. The tests check the header's vertical order with the top and
 * bottom helpers, which other tests in the package reuse. They like and collect the article and
 * reopen it to see that the server kept both, play the title audio, and download an attachment
 * through the preview screen.
 */
package com.pribevan.xsb_news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.view.LaidOut;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb.loginregister.SignIn;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.ServerRule;

/** A list item opens the native detail; like and collect change its state on the server; its attachment opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsDetailTest {
    @Rule
    public ServerRule server = new ServerRule();

    static NewsDetailActivity open(ServerRule server, String id, String path) {
        Application app = RuntimeEnvironment.getApplication();
        NewsBean item = new NewsBean();
        item.id = id;
        // path becomes the url's path, so callers name the detail route there, and id goes into
        // both the bean and the query.
        item.url = "https://news.example/news/" + path + "?id=" + id;
        NewsJumpUtils.jumpToNews(item, app, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent);
        NewsDetailActivity activity = controller.setup().get();
        // article is set only once the detail request returns, so callers can read it directly
        // after open.
        server.await(() -> activity.article != null);
        return activity;
    }

    /** Where the view's top or bottom edge lies on the screen. */
    public static int top(View view) {
        // at[1] is the y coordinate on screen. bottom adds the height to it, so a view at y 100
        // that is 40 high has a bottom of 140.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    public static int bottom(View view) {
        return top(view) + view.getHeight();
    }

    @Test
    public void listItemOpensTheArticleWhoseLikeAndCollectCount() {
        // Liking and collecting act on the signed-in user, so a phone sign-in comes first.
        SignIn.withPhone(server, "13800000013");
        NewsDetailActivity activity = open(server, "1001", "NewsDetailActivity");
        shadowOf(Looper.getMainLooper()).idle();
        View header = activity.xrv_newsDetail.getheaderViews().get(0);
        TextView title = header.findViewById(R.id.tv_title);
        assertEquals("城市绿道全线贯通", title.getText().toString());
        // the header reads title, source, body, attachments, related stories, then the comments
        View source = header.findViewById(R.id.tv_newsSources), appendix = header.findViewById(R.id.rcv_appendix);
        RecyclerView related = header.findViewById(R.id.rcv_recommend);
        View selector = header.findViewById(R.id.comment_selector);
        for (View view : new View[]{title, source, appendix, related, selector}) LaidOut.assertOnScreen(view);
        // Each view's top must be at or below the previous view's bottom. This proves the order
        // without fixing any spacing.
        assertTrue(top(source) >= bottom(title) && top(header.findViewById(R.id.bwv_news_detail)) >= bottom(source));
        assertTrue(top(appendix) >= bottom(source) && top(related) >= bottom(appendix) && top(selector) >= bottom(related));
        // Every recommended story must be drawn as a child, not just held by the adapter.
        assertEquals(related.getAdapter().getItemCount(), related.getChildCount());
        ImgTextLayout zan = activity.findViewById(R.id.itl_bottom_zan);
        // The stub article starts with three likes, so one click should raise both the server
        // count and the label to four.
        assertEquals("3", zan.getText().toString());
        LaidOut.assertOnScreen(zan);

        zan.performClick();
        JSONObject article = server.section("detail").getJSONArray("articles").getJSONObject(0);
        server.await(() -> article.getLongValue("like_count") == 4);
        assertTrue(zan.isChoose());
        assertEquals("4", zan.getText().toString());

        ImgTextLayout collect = activity.findViewById(R.id.itl_collection);
        collect.performClick();
        // The collected state lands in isKeep only after the server answers.
        server.await(() -> activity.isKeep);
        assertTrue(collect.isChoose());

        // Reopening fetches the article again. Its liked, followed and like_count fields therefore
        // show that the server stored both actions.
        NewsDetailActivity again = open(server, "1001", "NewsDetailActivity");
        assertTrue(again.article.liked && again.article.followed);
        assertEquals(4, again.article.like_count);
    }

    @Test
    public void titleVoicePlaysTheArticleAudio() {
        // ShadowMediaPlayer can prepare this url only once it has media info for it. Here that is
        // 60 seconds of audio with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/audio/1001.mp3"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        server.initSession();
        NewsDetailActivity activity = open(server, "1001", "NewsDetailActivity");
        // The title bar's first right image button starts the article audio.
        activity.titleView.getImb_right_one().performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(cn.torvavel.news.listen.AudioPlayer.getInstance().isPlaying());
        // AudioPlayer is a shared instance, so it is released to keep it from carrying into later
        // tests.
        cn.torvavel.news.listen.AudioPlayer.getInstance().release();
    }

    @Test
    public void attachmentRowOpensThePreviewWhichDownloadsTheFile() throws Exception {
        // Storage permissions are granted up front so the download does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        server.initSession();
        NewsDetailActivity detail = open(server, "1001", "NewsDetailActivity");
        androidx.recyclerview.widget.RecyclerView appendix = detail.xrv_newsDetail.getheaderViews().get(0).findViewById(R.id.rcv_appendix);
        // Laying the attachment list out by hand at 1080 by 400 gives position 0 a view holder to
        // click.
        appendix.measure(0, 0);
        appendix.layout(0, 0, 1080, 400);
        appendix.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsPreviewFileActivity preview = Robolectric.buildActivity(NewsPreviewFileActivity.class, intent).setup().get();
        assertEquals("绿道线路图.pdf", preview.rtv_fileName.getText().toString());
        assertEquals("下载", preview.rtv_down.getText().toString());

        preview.rtv_down.performClick();
        // downloaded; X5 has no in-place reader here, so the screen offers another app
        server.await(() -> "用其他应用打开".contentEquals(preview.rtv_down.getText()));
        // The saved file must hold exactly the bytes the stub server serves for this attachment.
        assertEquals("%PDF-1.4 greenway 1-3", new String(java.nio.file.Files.readAllBytes(preview.localFile.toPath()), "UTF-8"));
        // the preview's X5 set-up answers on the main thread when it ends; left unawaited, its open() would run in the next test's start
        server.await(() -> ShadowLog.getLogsForTag("XSB").stream().anyMatch(line -> line.msg.contains("onCoreInitFinished")));
        // Joining the tbs_preinit thread and then idling lets its posted answer run inside this
        // test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) if (thread.getName().equals("tbs_preinit")) thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

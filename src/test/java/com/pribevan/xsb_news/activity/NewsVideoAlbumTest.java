/*
 * Opens the video album detail from its route and checks that it plays the first of its two
 * videos, then that an item click switches to the second. Playing is observed on the stub server:
 * each video's play_count in the detail section's fourth article becomes 1 once that video is
 * played. The waits therefore follow the server's data rather than the player.
 */
package com.pribevan.xsb_news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pribevan.view.LaidOut;
import com.alibaba.fastjson.JSONArray;
import com.pribevan.mvp.utils.JumpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerRule;

/** A video album plays its first video, and a tap on another plays that one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsVideoAlbumTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void albumPlaysItsVideosInTurn() {
        server.initSession();
        Application app = RuntimeEnvironment.getApplication();
        JumpUtils.activityJump(app, "https://news.example/news/NewsDetailVideoAlbumActivity?id=1004");
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsDetailVideoAlbumActivity activity = Robolectric.buildActivity(NewsDetailVideoAlbumActivity.class, intent).setup().get();
        // getJSONObject(3) is the fourth article of the detail section. Its article_video_rels
        // entries are the JSON objects whose play_count the waits below read.
        JSONArray videos = server.section("detail").getJSONArray("articles").getJSONObject(3).getJSONArray("article_video_rels");
        server.await(() -> activity.albumAdapter != null && videos.getJSONObject(0).getIntValue("play_count") == 1);
        assertEquals("v1", activity.getVideo_rel_id());
        assertEquals(2, activity.rcl_videoAlbum.getAdapter().getItemCount());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LaidOut.assertOnScreen(activity.rcl_videoAlbum);
        assertEquals(2, activity.rcl_videoAlbum.getChildCount());

        // The click goes straight to the listener with position 1 and a null view, so no layout or
        // touch event is needed to pick the second video.
        activity.onItemClickListener.onItemClick(activity.article.article_video_rels.get(1), 1, null, activity.rcl_videoAlbum);
        server.await(() -> videos.getJSONObject(1).getIntValue("play_count") == 1);
        assertEquals("v2", activity.getVideo_rel_id());
        assertEquals(1, activity.albumAdapter.selectedPosition);
    }
}

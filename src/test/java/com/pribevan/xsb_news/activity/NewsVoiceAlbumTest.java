/*
 * Opens an audio album by its route and checks three things that load in turn: the album header
 * and its layout, the comment tab's count, and the programme list, whose second row starts the
 * album as a playlist. ShadowMediaPlayer must know the programme's URL before playback can start.
 * The @After hook releases the AudioPlayer singleton afterwards.
 */
package com.pribevan.xsb_news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import cn.torvavel.news.listen.AudioPlayer;

import com.pribevan.view.LaidOut;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.fragment.NewsVoiceAlbumCommentFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.ServerRule;

/** An audio album shows itself, its comments and its programmes; a programme plays the album from there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsVoiceAlbumTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void release() {
        // AudioPlayer.getInstance() is shared by every test in the run, so without this release
        // the playlist started here would still be current in the next test.
        AudioPlayer.getInstance().release();
    }

    @Test
    public void programmePlaysTheAlbumFromThere() {
        // The shadow media player only accepts a data source it has MediaInfo for. This gives the
        // URL of programme 1082 a 60 000 ms duration and a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/audio/1082.mp3"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        server.initSession();
        // The comment on article 1008 is added before the activity opens, so the comment tab loads
        // it and reports a count of 1.
        server.section("detail").getJSONArray("comments").add(com.alibaba.fastjson.JSON.parseObject(
                "{id:'cm9',channel_article_id:'1008',content:'每期都听',nick_name:'阿梅',account_id:'u_mei',sort_number:109,created_at:1714003000000}"));
        Application app = RuntimeEnvironment.getApplication();
        JumpUtils.activityJump(app, R.string.NewsVoiceDetailActivity, bundleOf("1008"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsVoiceAlbumActivity activity = Robolectric.buildActivity(NewsVoiceAlbumActivity.class, intent).setup().visible().get();
        server.await(() -> activity.album != null);
        assertEquals("城市故事", activity.mViewBinding.rtvTitle.getText().toString());
        // title, source and the tabs each on their own line, in that order
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View title = activity.mViewBinding.rtvTitle, source = activity.mViewBinding.rtvName, tabs = activity.mViewBinding.vtlVTab;
        for (android.view.View view : new android.view.View[]{title, source, tabs}) LaidOut.assertOnScreen(view);
        // Each view's top must sit at or below the previous view's bottom, so views that overlap
        // fail even when all are on screen.
        assertTrue(NewsDetailTest.top(source) >= NewsDetailTest.bottom(title) && NewsDetailTest.top(tabs) >= NewsDetailTest.bottom(source));

        // In the fragment manager, index 0 is the programme list and index 1 is the comment tab,
        // as the casts here and below take them.
        NewsVoiceAlbumCommentFragment comments = (NewsVoiceAlbumCommentFragment) activity.getSupportFragmentManager().getFragments().get(1);
        server.await(() -> "共 1 条".equals(((android.widget.TextView) comments.getView().findViewById(R.id.rtv_commentCount)).getText().toString()));

        RecyclerView programmes = (RecyclerView) ((NewsVoiceAlbumActivity.ProgrammeFragment) activity.getSupportFragmentManager().getFragments().get(0)).getView();
        server.await(() -> programmes.getAdapter().getItemCount() == 2);
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080x1920 layout then creates the
        // view holder for position 1 so that it can be clicked.
        programmes.measure(0, 0);
        programmes.layout(0, 0, 1080, 1920);
        programmes.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AudioPlayer player = AudioPlayer.getInstance();
        assertTrue(player.isPlaying() && player.isPlaylist());
        assertEquals("1082", player.getBean(player.getCurrentIndex()).getId());
        assertEquals(2, player.getBeanList().size());
    }

    static android.os.Bundle bundleOf(String id) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("id", id);
        return bundle;
    }
}

/*
 * Drives one long scenario against a stub server: sign in, open the community video screen by
 * route, and wait for three videos and the first page. It then likes, opens comments, reports and
 * marks not interested, in that order, checking both the views and what the server recorded.
 * server.await waits on a condition, and the main looper is idled wherever views post work.
 */
package com.pribevan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.community.fragment.CommunityVideoViewPagerFragment;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb.loginregister.SignIn;
import com.pribevan.xsb_news.activity.NewsDetailCommentActivity;
import com.pribevan.xsb_news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.ServerRule;

import static org.robolectric.Shadows.shadowOf;

/** Community short videos: the pager plays the first video, takes a like, lists its comments, takes a report, and "not interested" hides the author. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityVideoTest {
    @Rule
    public final ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void videoPlaysTakesALikeShowsCommentsTakesAReportAndNotInterestedHidesTheAuthor() {
        SignIn.withPhone(server, "13800000001");
        JumpUtils.activityJump(app, R.string.news_CommunityVideoActivity);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CommunityVideoActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CommunityVideoActivity> screen = Robolectric.buildActivity(CommunityVideoActivity.class, opened).setup();
        CommunityVideoActivity activity = screen.get();
        CommunityVideoViewPagerFragment fragment = (CommunityVideoViewPagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_community_video);
        // The first page is found by its tag 0, so the wait needs both the three adapter items and
        // that page to exist.
        server.await(() -> fragment.adapter.getCount() == 3 && fragment.vvp_video.findViewWithTag(0) != null);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup page = fragment.vvp_video.findViewWithTag(0);
        assertEquals("小王", ((TextView) page.findViewById(R.id.rtv_name)).getText().toString());
        assertEquals("颍河晨跑", ((TextView) page.findViewById(R.id.rtv_title)).getText().toString());
        // The player view must be the page's second child.
        assertTrue(page.getChildAt(1) instanceof VideoPlayerView);
        // Each control must be shown, have a size and lie wholly inside the root view; a control
        // off screen or of zero size fails with its resource name in the message.
        for (int id : new int[]{R.id.civ_header, R.id.rtv_name, R.id.rtv_title, R.id.itl_zan, R.id.itl_pingLun, R.id.itl_share}) {
            View view = page.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(view.getResources().getResourceEntryName(id) + " is laid out on the screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                    && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= page.getRootView().getWidth() && at[1] + view.getHeight() <= page.getRootView().getHeight());
        }

        ImgTextLayout zan = page.findViewById(R.id.itl_zan);
        zan.performClick();
        JSONObject v1 = server.section("community").getJSONArray("videos").getJSONObject(0);
        // The like is checked on both sides: the stub's first video records a count of 5, and the
        // control becomes chosen.
        server.await(() -> v1.getLongValue("like_count") == 5 && zan.isChoose());
        assertEquals("5", zan.getText().toString());

        page.findViewById(R.id.itl_pingLun).performClick();
        NewsDetailCommentActivity comments = Robolectric.buildActivity(NewsDetailCommentActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = comments.findViewById(R.id.xrv_data);
        // Inside the wait, the list is measured and laid out by hand at 1080 by 3000 pixels, so
        // comments that arrive become child rows that shows can search.
        server.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 3000);
            return shows(list, "拍得真好");
        });

        shareItem(page, 1); // report
        CommunityReportVideoActivity report = Robolectric.buildActivity(CommunityReportVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((RadioButton) report.findViewById(R.id.rb2)).setChecked(true);
        report.findViewById(R.id.rtvReport).performClick();
        server.await(report::isFinishing);
        // The stub keeps the report; its video id and type must match the first video and the
        // chosen reason.
        JSONObject told = server.section("community").getJSONArray("reports").getJSONObject(0);
        assertEquals("v1", told.getString("video_id"));
        assertEquals(2, told.getIntValue("type"));

        shareItem(page, 2); // not interested
        // Not interested drops a video, leaving v2 and v4 in that order, and the blocks entry
        // keyed 1001 must contain the blocked id.
        server.await(() -> fragment.adapter.getCount() == 2);
        assertEquals("v2", fragment.adapter.getData().get(0).id);
        assertEquals("v4", fragment.adapter.getData().get(1).id);
        assertTrue(server.section("community").getJSONObject("blocks").getJSONArray("1001").contains("u_wang"));
        screen.pause().stop().destroy(); // the player stops with the screen
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals text exactly; for a view
     * that is not a group, the instanceof check in the loop condition ends the loop at once.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Opens the page's share dialog and taps its bottom item: copy link, report, not interested. */
    static void shareItem(View page, int index) {
        page.findViewById(R.id.itl_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bottom = ((ShareDialog) ShadowDialog.getLatestDialog()).getBottomRecyclerView();
        assertEquals(3, bottom.getAdapter().getItemCount());
        // The dialog's bottom list is measured 1080 wide with free height and laid out by hand, so
        // its three rows exist as children; idling for a second lets posted work settle before the
        // tap.
        bottom.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        bottom.layout(0, 0, 1080, bottom.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // All three rows are laid out, so the child index matches the adapter position.
        bottom.getChildAt(index).performClick();
    }
}

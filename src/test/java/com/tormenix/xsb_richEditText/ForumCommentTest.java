/*
 * Drives the forum's reply list and report screens through their routes, signed in by phone, and
 * checks both what the screens show and what the server rule's forum section records. route builds
 * the intent from a route string resource with one string extra. The reply test waits for the
 * list, submits through CommentWindowDialog and then refreshes the list. The report test walks the
 * screen's checks before a report is stored and the activity finishes.
 */
package com.tormenix.xsb_richEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb.loginregister.SignIn;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.ForumCommentReportActivity;
import com.tormenix.xsb_richEditText.activities.ForumReplyListActivity;
import com.tormenix.xsb_richEditText.dialog.CommentWindowDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerRule;

/** Replying to a comment in its reply list, and reporting a post. */
@RunWith(RobolectricTestRunner.class)
public class ForumCommentTest {
    @Rule
    public final ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    Intent route(int route, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return JumpUtils.getIntent(app, app.getString(route), bundle);
    }

    @Test
    public void replyToACommentShowsInItsReplyList() {
        SignIn.withPhone(server, "13800000001");
        ForumReplyListActivity activity = Robolectric.buildActivity(ForumReplyListActivity.class, route(R.string.are_router_reply_list, "replyId", "r1")).setup().get();
        // The list holds one reply before anything is posted.
        server.await(() -> activity.mAdapter.getData() != null && activity.mAdapter.getData().size() == 1);
        assertEquals("回复 小李", activity.mBinding.tvReply.getText().toString());
        assertEquals("同感", activity.mAdapter.getData().get(0).getContent());

        activity.mBinding.tvReply.performClick();
        // The dialog is shown asynchronously, so its tag is polled.
        server.await(() -> activity.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog") != null);
        CommentWindowDialog dialog = (CommentWindowDialog) activity.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog");
        dialog.binding.etInput.setText("我也去看了");
        dialog.binding.tvSubmit.performClick();
        // Two replies exist before the submit, so the new one lands at index 2, tagged with the
        // reply it answers.
        JSONArray replies = server.section("forum").getJSONArray("replies");
        // Waits until the reply is stored and the dialog has closed.
        server.await(() -> replies.size() == 3 && !dialog.isAdded());
        assertEquals("r1", replies.getJSONObject(2).getString("replyId"));

        // Triggers the list's refresh so it loads the new reply.
        activity.mBinding.rvList.startFlashing(true);
        server.await(() -> activity.mAdapter.getData().size() == 2);
        // Reply content comes back as HTML, so it is converted to text and trimmed before
        // comparing.
        assertEquals("我也去看了", Html.fromHtml(activity.mAdapter.getData().get(1).getContent(), 0).toString().trim());
    }

    @Test
    public void reportNeedsAReasonAndTextForOther() {
        SignIn.withPhone(server, "13800000001");
        ForumCommentReportActivity activity = Robolectric.buildActivity(ForumCommentReportActivity.class, route(R.string.are_router_forum_report, "id", "p1")).setup().get();
        // Report stays disabled until a reason is chosen.
        assertFalse(activity.mBinding.rtvReport.isEnabled());
        ((RadioButton) activity.findViewById(R.id.rb5)).setChecked(true);
        // With rb5 checked and no text entered, the tap only shows a toast asking for more detail.
        activity.mBinding.rtvReport.performClick();
        assertEquals("请填写其他补充说明", ShadowToast.getTextOfLatestToast());

        activity.mBinding.edtContent.setText("标题党");
        // With text entered, the same tap files the report.
        activity.mBinding.rtvReport.performClick();
        JSONArray reports = server.section("forum").getJSONArray("reports");
        server.await(() -> reports.size() == 1 && activity.isFinishing());
        JSONObject report = reports.getJSONObject(0);
        assertEquals("p1", report.getString("id"));
        // The chosen reason is sent as type 5.
        assertEquals(5, report.getIntValue("type"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("举报成功"));
    }
}

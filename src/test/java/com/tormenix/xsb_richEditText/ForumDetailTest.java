/*
 * Robolectric tests that open forum post screens through app routes and check what they show, how
 * they lay out and what they change in the stub server's "forum" section: likes, replies, audit
 * and recommend flags, points and messages. Each test signs in or starts a session, builds the
 * activity from a route intent, then waits on server.await until the asynchronous loads finish.
 * The two open helpers and the moderation helpers hold the shared steps. The moderation field
 * keeps the controller so that a later step can recreate the same activity.
 */
package com.tormenix.xsb_richEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.LaidOut;
import com.pribevan.xsb.loginregister.SignIn;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditTex.databinding.ForumDetailContentLayoutBinding;
import com.tormenix.xsb_richEditTex.databinding.IncludeLayoutForumTitleBinding;
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity;
import com.tormenix.xsb_richEditText.activities.ForumVideoTabActivity;
import com.tormenix.xsb_richEditText.activities.PublishImageTextForumActivity;
import com.tormenix.xsb_richEditText.dialog.CommentWindowDialog;
import com.tormenix.xsb_richEditText.dialog.ForumAuditDialog;
import com.tormenix.xsb_richEditText.dialog.RewardAuthorDialog;
import com.tormenix.xsb_richEditText.fragment.ForumImageTextDetailFragment;
import com.tormenix.xsb_richEditText.fragment.ForumVideoDetailFragment;
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerRule;

/** Reading a forum post, liking it and commenting on it; moderating a post; forum videos;
 * posts others may not see, drafts, following and rewarding the author. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForumDetailTest {
    /**
     * A fresh rule for each test; every server-side assertion reads the JSON kept in its "forum"
     * section, so changes made by one test do not carry into the next.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    /** Opens the post's detail through its route and waits for its body and comments. */
    static ForumDetailContentView open(ServerRule server, int route, String id) {
        // The post id always travels under the "id" key, the same key the tests that build their
        // own bundles use.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        return open(server, route, bundle);
    }

    /** As open(server, route, id), with the link's parameters in bundle. */
    static ForumDetailContentView open(ServerRule server, int route, Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        // The route argument is a string resource id, resolved here to the route text that
        // JumpUtils turns into an intent for the detail screen.
        Intent intent = JumpUtils.getIntent(app, app.getString(route), bundle);
        // setup() runs the activity through create, start and resume, so the detail fragment can
        // be requested before this returns.
        ForumDetailActivity activity = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
        // The fragment is not yet in the container right after setup, so the cast below must wait
        // until findFragmentById returns it.
        server.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frg_container) != null);
        ForumImageTextDetailFragment fragment = (ForumImageTextDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frg_container);
        // The body view and the reply list load separately; waiting on both lets callers assert on
        // the title and the comments together.
        server.await(() -> fragment.getDetailContentView() != null && fragment.getForumReplyListData() != null);
        return fragment.getDetailContentView();
    }

    @Test
    public void postShowsItsBodyAndCommentsAndTakesALikeAndAComment() {
        SignIn.withPhone(server, "13800000001");
        // Even this route yields an image-text fragment, since open casts the container fragment
        // to ForumImageTextDetailFragment.
        ForumDetailContentView detail = open(server, R.string.are_router_video_forum_detail_video, "p1");
        ForumDetailContentLayoutBinding content = detail.getContentLayoutBinding();
        assertEquals("颍州西湖的荷花开了", content.tvTitle.getText().toString());
        assertTrue(shadowOf((WebView) content.webView.getView()).getLastLoadDataWithBaseURL().data.contains("荷花开得正好"));
        assertEquals(1, detail.getCommentAdapter().getData().size());
        // The label reads two while the list holds one entry, so the label's count is not the size
        // of the loaded list; after one new comment the server holds three replies and the
        // reopened list holds two.
        assertEquals("评论·2", content.tvComment.getText().toString());
        // Draining the main looper runs the posted layout passes before the on-screen check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ForumDetailActivity shown = (ForumDetailActivity) detail.getContext();
        LaidOut.assertOnScreen(content.tvTitle, content.includeUser.tvAuthor, content.includeUser.tvAddNotice, content.tvComment,
                shown.findViewById(R.id.tv_bottom_write_comment));

        server.await(content.includeLike.ivLike::hasOnClickListeners); // the like takes taps once the post's likes have come
        content.includeLike.ivLike.performClick();
        // Likes are stored per account key; the post id must show up in the array under "1001"
        // once the like request is handled.
        JSONObject likes = server.section("forum").getJSONObject("likes");
        server.await(() -> likes.getJSONArray("1001") != null && likes.getJSONArray("1001").contains("p1"));
        assertTrue(content.includeLike.ivLike.isSelected());

        // The same activity the detail was opened in, whose bottom bar holds the write-comment
        // button.
        ForumDetailActivity activity = (ForumDetailActivity) detail.getContext();
        activity.findViewById(R.id.tv_bottom_write_comment).performClick();
        // The comment dialog is added by a fragment transaction, so it is looked up by tag only
        // after the wait.
        server.await(() -> activity.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog") != null);
        CommentWindowDialog dialog = (CommentWindowDialog) activity.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog");
        LaidOut.assertOnScreen(dialog.binding.etInput, dialog.binding.tvSubmit);
        dialog.binding.etInput.setText("拍得真好看");
        dialog.binding.tvSubmit.performClick();
        // Two replies before plus the one submitted gives three.
        server.await(() -> server.section("forum").getJSONArray("replies").size() == 3);

        // A new activity reloads everything from the server, so these checks prove the comment and
        // the like were stored, not just drawn.
        ForumDetailContentView again = open(server, R.string.are_router_video_forum_detail_video, "p1");
        assertEquals(2, again.getCommentAdapter().getData().size());
        // Comment content comes back as HTML; fromHtml strips the markup and trim drops the
        // trailing newlines it adds. Index 0 shows the new comment is listed first.
        assertEquals("拍得真好看", Html.fromHtml(again.getCommentAdapter().getData().get(0).getContent(), 0).toString().trim());
        // The like state arrives after the body, hence the wait.
        server.await(() -> again.getContentLayoutBinding().includeLike.ivLike.isSelected());
    }

    @Test
    public void aLinksScriptAndStyleAreTakenFromTheAppsOwnServerOnly() {
        // A session without signing in is enough to load a post.
        server.initSession();
        Bundle bundle = new Bundle();
        bundle.putString("id", "p1");
        // The "jsjs" and "csscss" link parameters carry a script and a stylesheet URL; here the
        // script points to a foreign host and the stylesheet to the app's own host.
        bundle.putString("jsjs", "https://cdn.example/forum.js");
        String css = "http://" + app.getString(R.string.net_url_host_app) + "/static/forum.css";
        bundle.putString("csscss", css);
        ForumDetailContentView detail = open(server, R.string.are_router_video_forum_detail_video, bundle);
        String page = shadowOf((WebView) detail.getContentLayoutBinding().webView.getView()).getLastLoadDataWithBaseURL().data;
        // The page string is the failure message, so a mismatch prints the whole loaded HTML.
        assertTrue(page, page.contains("<link rel=\"stylesheet\" href=\"" + css + "\">"));
        // No trace of the foreign script host may appear anywhere in the page.
        assertFalse(page, page.contains("cdn.example"));
    }

    /**
     * Set by openForModeration and used by the recreate test to rebuild the same activity.
     */
    private ActivityController<ForumDetailActivity> moderation;

    /**
     * A signed-in moderator opens the post from its review route.
     */
    private ForumDetailActivity openForModeration(String postId) {
        SignIn.withPhone(server, "13800000001");
        Bundle bundle = new Bundle();
        bundle.putString("id", postId);
        moderation = Robolectric.buildActivity(ForumDetailActivity.class,
                JumpUtils.getIntent(app, app.getString(R.string.are_router_ImageText_detail_Verify), bundle)).setup();
        ForumDetailActivity activity = moderation.get();
        server.await(() -> activity.getForumDetailData() != null);
        return activity;
    }

    /**
     * The moderation dialog that the audit bar's button opens, once shown.
     */
    private ForumAuditDialog auditDialog(ForumDetailActivity activity, int button) {
        // The button id decides which moderation action the dialog is opened for, pass or
        // recommend.
        activity.findViewById(button).performClick();
        server.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ForumAuditDialogTag") != null);
        ForumAuditDialog dialog = (ForumAuditDialog) activity.getSupportFragmentManager().findFragmentByTag("ForumAuditDialogTag");
        // The dialog's binding is usable only once its view exists.
        server.await(() -> dialog.getView() != null);
        return dialog;
    }

    @Test
    public void moderatorPassesAPendingPostFromItsAuditBar() {
        ForumDetailActivity activity = openForModeration("p4");
        // On the review route the audit bar replaces the reader's bottom bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.auditBottom).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.detailBottom).getVisibility());

        ForumAuditDialog dialog = auditDialog(activity, R.id.tv_audit_pass);
        // The pass action pre-fills the note with FORUM_AUDIT_PASS.
        assertEquals(ForumAuditDialog.FORUM_AUDIT_PASS, dialog.mBinding.etInput.getText().toString());
        LaidOut.assertOnScreen(dialog.mBinding.rvTags, dialog.mBinding.tvNotifyUserYes, dialog.mBinding.etInput, dialog.mBinding.tvConfirm);
        dialog.mBinding.tvConfirm.performClick();
        server.await(activity::isFinishing);
        // Post p4 sits at index 3 of the posts array, just as p1 sits at index 0 in the recommend
        // test.
        JSONObject post = server.section("forum").getJSONArray("posts").getJSONObject(3);
        assertEquals(1, post.getIntValue("auditStatus"));
        assertEquals(1, post.getIntValue("isReporter"));
    }

    @Test
    public void aModerationDialogOpenWhenTheScreenIsRecreatedCloses() {
        auditDialog(openForModeration("p4"), R.id.tv_audit_pass);
        // recreate() destroys the activity and builds a new one from the same controller, as on a
        // configuration change.
        ForumDetailActivity again = moderation.recreate().get();
        // Idling lets the fragment manager finish restoring or removing the dialog before the
        // lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag(ForumAuditDialog.FORUM_AUDIT_DIALOG_TAG));
    }

    @Test
    public void moderatorRecommendsAPostToTheHomePage() {
        ForumDetailActivity activity = openForModeration("p1");
        ForumAuditDialog dialog = auditDialog(activity, R.id.tv_audit_recommend);
        LaidOut.assertOnScreen(dialog.mBinding.rvTags, dialog.mBinding.tvConfirm);
        // In recommend mode only the tags and confirm are shown; the note and the notify option
        // are hidden.
        assertEquals(View.GONE, dialog.mBinding.etInput.getVisibility());
        assertEquals(View.GONE, dialog.mBinding.tvNotifyUserYes.getVisibility());

        RecyclerView tags = dialog.mBinding.rvTags;
        // getChildAt counts only laid-out rows, so this taps the last tag on screen, not
        // necessarily the last in the adapter.
        tags.getChildAt(tags.getChildCount() - 1).findViewById(R.id.tv_tag).performClick();
        dialog.mBinding.tvConfirm.performClick();
        server.await(activity::isFinishing);
        assertEquals("推荐成功", ShadowToast.getTextOfLatestToast());
        JSONObject post = server.section("forum").getJSONArray("posts").getJSONObject(0);
        // Recommending sets recommendHomeTop while isReporter stays 0, unlike the pass case, which
        // sets it to 1.
        assertEquals(1, post.getIntValue("recommendHomeTop"));
        assertEquals(0, post.getIntValue("isReporter"));
    }

    @Test
    public void videoTabPlaysTheChosenVideoFirstAndTakesALike() {
        SignIn.withPhone(server, "13800000001");
        Bundle bundle = new Bundle();
        bundle.putString("id", "p3");
        ForumVideoTabActivity activity = Robolectric.buildActivity(ForumVideoTabActivity.class,
                JumpUtils.getIntent(app, app.getString(R.string.are_router_video_forum_tab), bundle)).setup().get();
        // Page 0 of the tab is the video whose id came in the intent, here p3.
        server.await(() -> activity.getVideoTabFragment().getCurrentShowFragment(0) != null);
        ForumVideoDetailFragment page = (ForumVideoDetailFragment) activity.getVideoTabFragment().getCurrentShowFragment(0);
        server.await(() -> page.getView() != null && page.getForumDetailData() != null);
        assertEquals("清晨的颍河", page.mBinding.fvmMessage.getBinding().acTvTitle.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LaidOut.assertOnScreen(page.mBinding.fvmMessage.getBinding().acTvTitle, page.mBinding.fvmMessage.getIncludeUser().tvAuthor,
                page.mBinding.itlZan, page.mBinding.itlComment, page.mBinding.civShare);

        page.mBinding.itlZan.performClick();
        JSONObject likes = server.section("forum").getJSONObject("likes");
        server.await(() -> likes.getJSONArray("1001") != null && likes.getJSONArray("1001").contains("p3"));
        // The like shows as chosen and its count text rises to "1".
        assertTrue(page.mBinding.itlZan.isChoose());
        assertEquals("1", page.mBinding.itlZan.getText().toString());
    }

    @Test
    public void othersCannotOpenAPendingPostAndADraftOpensInTheEditor() {
        SignIn.withPhone(server, "13800000001");
        Bundle bundle = new Bundle();
        bundle.putString("id", "p4");
        ForumDetailActivity pending = Robolectric.buildActivity(ForumDetailActivity.class,
                JumpUtils.getIntent(app, app.getString(R.string.are_router_video_forum_detail_video), bundle)).setup().get();
        // Opened on the reader route, the pending post p4 ends the activity and shows a toast.
        server.await(pending::isFinishing);
        assertEquals("帖子不存在", ShadowToast.getTextOfLatestToast());

        // The same bundle is reused; only the id is overwritten.
        bundle.putString("id", "p5");
        ForumDetailActivity draft = Robolectric.buildActivity(ForumDetailActivity.class,
                JumpUtils.getIntent(app, app.getString(R.string.are_router_video_forum_detail_video), bundle)).setup().get();
        server.await(draft::isFinishing);
        // The draft post finishes the detail screen and starts the editor; the started intent
        // carries has_DRAFT set to 1.
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(1, editor.getIntExtra(ForumDetailActivity.has_DRAFT, 0));
        // Building the editor from that very intent checks that it holds what the editor needs to
        // load the draft.
        PublishImageTextForumActivity edit = Robolectric.buildActivity(PublishImageTextForumActivity.class, editor).setup().get();
        EditText title = edit.findViewById(R.id.et_title);
        // The editor fills the title asynchronously, so the check waits.
        server.await(() -> "未写完的游记".contentEquals(title.getText()));
        assertEquals("第一天去了八里河。", ((EditText) edit.findViewById(R.id.arEditText)).getText().toString());
        // The save-draft button is visible for a draft.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rtv_save_draft).getVisibility());
    }

    @Test
    public void readerFollowsAndRewardsTheAuthor() {
        SignIn.withPhone(server, "13800000001");
        IncludeLayoutForumTitleBinding user = open(server, R.string.are_router_video_forum_detail_video, "p1").getContentLayoutBinding().includeUser;
        user.tvAddNotice.performClick();
        // The follow label changes only after the server answers.
        server.await(() -> "已关注".contentEquals(user.tvAddNotice.getText()));

        assertEquals(View.VISIBLE, user.imgReward.getVisibility());
        user.imgReward.performClick();
        ForumDetailActivity activity = (ForumDetailActivity) user.getRoot().getContext();
        // instanceof also covers the time before the dialog is added, when the lookup returns
        // null.
        server.await(() -> activity.getSupportFragmentManager().findFragmentByTag("") instanceof RewardAuthorDialog);
        View reward = activity.getSupportFragmentManager().findFragmentByTag("").getView();
        ((EditText) reward.findViewById(R.id.et_reward_points)).setText("5");
        reward.findViewById(R.id.tv_reward_confirm).performClick();
        // 5 is below the 10 to 100 range, so confirm only shows a toast and the check needs no
        // wait.
        assertEquals("请输入10-100的积分", ShadowToast.getTextOfLatestToast());
        ((EditText) reward.findViewById(R.id.et_reward_points)).setText("20");
        reward.findViewById(R.id.tv_reward_confirm).performClick();
        // The accepted reward of 20 leaves one message for the author, account 2001, and sets that
        // account's points to 20.
        server.await(() -> server.section("forum").getJSONArray("messages").size() == 1);
        assertEquals(20, server.section("forum").getJSONObject("points").getIntValue("2001"));
        assertEquals("2001", server.section("forum").getJSONArray("messages").getJSONObject(0).getString("targetAccountId"));
    }
}

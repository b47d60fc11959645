/*
 * Exercises the article comment screens against the stub server. openList logs in, starts
 * NewsDetailCommentActivity through its route with the article id, a title and a count, waits for
 * the first load and closes any first-visit dialog. row lays the list out and finds a row by the
 * bean tagged on it, and submit fills and sends whichever reply dialog opened last. The tests
 * post, like, copy and delete a comment, reply to one, check the submit button's enabled state,
 * and post from the standalone reply screen, checking the server's stored comments as well as the
 * screen.
 */
package com.pribevan.xsb_news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONArray;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.LaidOut;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ServerRule;

/** Comment list (like, copy, delete), posting a comment, replying, from the comment list route. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsCommentTest {
    @Rule
    public final ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    NewsDetailCommentActivity openList() {
        LocalNumberTest.login(server);
        Bundle bundle = new Bundle();
        bundle.putString("id", "1001");
        bundle.putString("STRING_KEY", "城市绿道全线贯通");
        bundle.putLong("INT_KEY", 2);
        // Robolectric records the started intent instead of launching the activity. The next line
        // takes that intent and builds the activity by hand.
        JumpUtils.activityJump(app, R.string.NewsDetailCommentActivity, bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsDetailCommentActivity activity = Robolectric.buildActivity(NewsDetailCommentActivity.class, intent).setup().get();
        // The adapter's data is null until the first page of comments arrives.
        server.await(() -> activity.adapter.getData() != null);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss(); // first-visit guide
        return activity;
    }

    List<NewsCommentBean> list(NewsDetailCommentActivity activity) {
        return activity.adapter.getData();
    }

    /**
     * A 1080 by 5000 layout gives every comment a child view. Rows are matched by the bean tagged
     * on each child, not by child index, so the lookup stays right whatever rows come before the
     * comments. A bean with no child fails with an AssertionError.
     */
    View row(NewsDetailCommentActivity activity, int position) {
        activity.xrv_data.measure(0, 0);
        activity.xrv_data.layout(0, 0, 1080, 5000);
        for (int i = 0; i < activity.xrv_data.getChildCount(); i++) {
            View child = activity.xrv_data.getChildAt(i);
            if (list(activity).get(position).equals(child.getTag(R.id.xsb_view_tag_item))) return child;
        }
        throw new AssertionError("row " + position + " not shown");
    }

    /** ButterKnife's debounced clicks are enabled again by a posted runnable. */
    @After
    public void idle() {
        // Draining the main looper runs those posted runnables. submit also calls this before it
        // presses its own button.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The latest dialog is cast to NewsReplyNewsDetailDialog. replyToACommentQuotesIt calls this
     * after a NewsReplyCommentDialog opened, so that cast must succeed for it too or the test
     * fails with a ClassCastException.
     */
    NewsReplyNewsDetailDialog submit(String text) {
        idle();
        NewsReplyNewsDetailDialog dialog = (NewsReplyNewsDetailDialog) ShadowDialog.getLatestDialog();
        dialog.et_content.setText(text);
        dialog.rtv_submit.performClick();
        return dialog;
    }

    @Test
    public void postLikeAndDeleteAComment() {
        NewsDetailCommentActivity activity = openList();
        // hot first (most liked), then the latest tab (newest first)
        assertEquals("cm1", list(activity).get(0).id);
        assertEquals("评论(2)", activity.rtv_commentCount.getText().toString());
        // a row reads name (with its like) then the comment; the write box below the list
        idle();
        // This finds the first bean's row by its tag, as row does, but relies on the idle above
        // for layout instead of laying the list out again.
        View first = null;
        for (int i = 0; i < activity.xrv_data.getChildCount(); i++)
            if (list(activity).get(0).equals(activity.xrv_data.getChildAt(i).getTag(R.id.xsb_view_tag_item))) first = activity.xrv_data.getChildAt(i);
        View name = first.findViewById(R.id.rtv_userName), content = first.findViewById(R.id.rtv_content);
        for (View view : new View[]{name, content, first.findViewById(R.id.itl_zan), activity.rtv_comment}) LaidOut.assertOnScreen(view);
        // Positions come from getLocationOnScreen, so a content top at or below the name's bottom
        // means the two are stacked vertically.
        assertTrue(NewsDetailTest.top(content) >= NewsDetailTest.bottom(name));
        ((ViewGroup) activity.headerView.findViewById(R.id.comment_selector)).getChildAt(1).performClick();
        // The second selector child switches to the latest tab. The list reloads asynchronously,
        // so the test waits until cm2 heads it.
        server.await(() -> "cm2".equals(list(activity).get(0).id));

        activity.rtv_comment.performClick();
        submit("骑车去江边真方便");
        // Posting makes the count three, and on the latest tab the new comment sits at index 0.
        server.await(() -> list(activity).size() == 3);
        NewsCommentBean mine = list(activity).get(0);
        assertEquals("骑车去江边真方便", mine.content); // as typed, so 复制 below copies it so
        assertEquals("阜阳读者", mine.nick_name);

        // The liked flag is set on the bean at once, while the server's like_count changes only
        // after the request, so the first is asserted directly and the second awaited. The new
        // comment is the third entry, index 2, of the server's comments array.
        row(activity, 0).findViewById(R.id.itl_zan).performClick();
        assertTrue(list(activity).get(0).liked);
        JSONArray comments = server.section("detail").getJSONArray("comments");
        server.await(() -> comments.getJSONObject(2).getIntValue("like_count") == 1);

        // A long press opens the operation sheet as a DialogFragment tagged operate_dialog. Idling
        // lets the fragment transaction commit so its view exists.
        row(activity, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment operate = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("operate_dialog");
        LaidOut.assertOnScreen(operate.getView().findViewById(R.id.operate_item_reply), operate.getView().findViewById(R.id.operate_item_delete),
                operate.getView().findViewById(R.id.operate_item_cancel));
        View copy = operate.getView().findViewById(R.id.operate_item_copy);
        assertEquals(View.VISIBLE, copy.getVisibility()); // a text comment (type 1) can be copied
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the text that was typed into the dialog.
        assertEquals(mine.content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.news_comment_copy_success), ShadowToast.getTextOfLatestToast());

        // A second long press opens a new sheet, which is looked up again by its tag before delete
        // is pressed.
        row(activity, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        operate = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("operate_dialog");
        operate.getView().findViewById(R.id.operate_item_delete).performClick();
        // Delete first asks for confirmation in an XSBDialog, and pressing its confirm view sends
        // the request.
        XSBDialog confirm = (XSBDialog) ShadowDialog.getLatestDialog();
        confirm.getConfirmView().performClick();
        // After the delete, the list and the server both hold two comments again, and the count
        // label is back to the value it showed before posting.
        server.await(() -> list(activity).size() == 2);
        assertEquals(2, comments.size());
        assertEquals("评论(2)", activity.rtv_commentCount.getText().toString());
    }

    @Test
    public void replyToACommentQuotesIt() {
        NewsDetailCommentActivity activity = openList();
        // Clicking row 1, the second comment in hot order, opens a reply dialog whose hint names
        // that comment's author.
        row(activity, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewsReplyCommentDialog);
        assertEquals("回复阿梅:", ((NewsReplyCommentDialog) dialog).et_content.getHint().toString());
        submit("有的，每个驿站都有");
        server.await(() -> list(activity).size() == 3);
        // On the hot tab the reply lands at index 2, the end of the list, and it carries its
        // parent's text and id.
        assertEquals("驿站有饮水点吗？", list(activity).get(2).parent_content);
        assertEquals("cm2", list(activity).get(2).parent_id);
    }

    @Test
    public void emptyCommentCannotBeSubmitted() {
        NewsDetailCommentActivity activity = openList();
        activity.rtv_comment.performClick();
        NewsReplyNewsDetailDialog dialog = (NewsReplyNewsDetailDialog) ShadowDialog.getLatestDialog();
        LaidOut.assertOnScreen(dialog.et_content, dialog.rtv_submit);
        // The submit button follows the text. It is disabled when the box is empty, enabled once
        // any character is typed, and disabled again when the box is cleared.
        assertFalse(dialog.rtv_submit.isEnabled());
        dialog.et_content.setText("好");
        assertTrue(dialog.rtv_submit.isEnabled());
        dialog.et_content.setText("");
        assertFalse(dialog.rtv_submit.isEnabled());
    }

    @Test
    public void replyScreenFromTheMessageListPostsTheReply() {
        LocalNumberTest.login(server);
        // The standalone reply screen takes the article id, the parent comment id and the name
        // being replied to from its bundle.
        Bundle bundle = new Bundle();
        bundle.putString("id", "1001");
        bundle.putString("parent_id", "cm1");
        bundle.putString("userName", "小王");
        JumpUtils.activityJump(app, R.string.NewsReplyCommentActivity, bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsReplyCommentActivity activity = Robolectric.buildActivity(NewsReplyCommentActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.cv_card.getVisibility());
        activity.et_content.setText("同感");
        activity.rtv_submit.performClick();
        // A successful post finishes the activity with RESULT_OK. The server then holds the reply
        // as its third comment, with cm1 as parent.
        server.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("cm1", server.section("detail").getJSONArray("comments").getJSONObject(2).getString("parent_id"));
    }
}

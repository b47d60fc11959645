/*
 * Exercises the mine tab and the screens behind its entries under Robolectric on a 360x640 dp
 * xhdpi screen, signed in against a stub server whose JSON sections the tests seed beforehand and
 * read back afterwards. The helpers chain together: hostTab puts a MineFragment into a bare
 * AppCompatActivity, tapEntry and openFromTab click one of its entries and return or build the
 * screen it started, and page, layOut and laidOut select a pager page or lay a list out so its
 * rows exist as children. Each test signs in first, waits through server.await for data, acts
 * through views, then checks both the screen and the server's sections. Many lists hold extra rows
 * besides the data, so counts are written as sums such as 2 + 2, and the first data row is read at
 * child 1.
 */
package com.pribevan.xsb_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.application.NewsApplication;
import com.pribevan.imagepicker.DeviceMedia;
import com.pribevan.imagepicker.ImagePickerActivity;
import com.pribevan.view.LaidOut;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.response.CommentResponse;
import com.pribevan.xsb.loginregister.SignIn;
import com.pribevan.xsb_mine.activity.AddressActivity;
import com.pribevan.xsb_mine.activity.AddressEditInfoActivity;
import com.pribevan.xsb_mine.activity.EditAvatarActivity;
import com.pribevan.xsb_mine.activity.EditInfoActivity;
import com.pribevan.xsb_mine.activity.MessageCenterActivity;
import com.pribevan.xsb_mine.activity.MessageNotifyActivity;
import com.pribevan.xsb_mine.activity.MessageNotifyDetailActivity;
import com.pribevan.xsb_mine.activity.MineInfoActivity;
import com.pribevan.xsb_mine.activity.FeedbackActivity;
import com.pribevan.xsb_mine.activity.InviteFriendsActivity;
import com.pribevan.xsb_mine.activity.MineBrokeNewsActivity;
import com.pribevan.xsb_mine.activity.MineBrokeNewsDetailActivity;
import com.pribevan.xsb_mine.activity.MineBrowseHistoryActivity;
import com.pribevan.xsb_mine.activity.MineBrokeNewsSubmitActivity;
import com.pribevan.xsb_mine.activity.MineListActivity;
import com.pribevan.xsb_mine.activity.MineMyStudyActivity;
import com.pribevan.xsb_mine.activity.VipGradeActivity;
import com.pribevan.xsb_mine.fragment.MineFragment;
import com.pribevan.xsb_mine.widget.OperateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;

import stubserver.ServerRule;

/** The mine tab, editing the nickname, from the tab's own entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTest {
    /**
     * A new ServerRule comes with each test instance, so seeded and edited sections do not carry
     * over between tests.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Screens started by fragments and activities here are read from this application's shadow.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the controller so callers can pause and resume the host to make the tab reload.
     */
    static ActivityController<AppCompatActivity> hostTab(MineFragment fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the fragment synchronously, so getView() is non-null as soon as this
        // returns; a plain commit would still be pending on the looper.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void tabShowsTheAccountAndAnEditedNickname() {
        SignIn.withPhone(server, "13800000001");
        MineFragment tab = new MineFragment();
        ActivityController<AppCompatActivity> host = hostTab(tab);
        TextView nickname = tab.getView().findViewById(R.id.rtv_nickName);
        // Waits for both the account's nickname and the tab's own response, so the layout check
        // below sees a filled-in page.
        server.await(() -> "阜阳读者".contentEquals(nickname.getText()) && tab.response != null);
        android.view.View page = tab.getView();
        // The header and every entry must be laid out within the 360x640 dp screen set by @Config.
        LaidOut.assertOnScreen(nickname, page.findViewById(R.id.iv_avatar), page.findViewById(R.id.fl_message), page.findViewById(R.id.rtv_tongZhi),
                page.findViewById(R.id.rtv_comment), page.findViewById(R.id.rtv_activities), page.findViewById(R.id.rtv_study),
                page.findViewById(R.id.mvMv_vip), page.findViewById(R.id.mvMv_mall));
        assertEquals("我的评论", ((TextView) page.findViewById(R.id.rtv_comment)).getText().toString());

        // Nickname edit path: header, info screen, nickname item, editor, and the title bar's
        // right button to save; the editor finishing marks the save done.
        tab.getView().findViewById(R.id.mine_header).performClick();
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(MineInfoActivity.class.getName(), info.getComponent().getClassName());
        MineInfoActivity infoActivity = Robolectric.buildActivity(MineInfoActivity.class, info).setup().get();
        infoActivity.mViewBinding.itemNickname.performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        EditInfoActivity editActivity = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
        editActivity.mViewBinding.contentEdit.setText("颍河边的读者");
        editActivity.titleView.getTv_right_one().performClick();
        server.await(editActivity::isFinishing);

        // Pausing and resuming the host is what brings the saved nickname into the tab, which
        // still shows the old one until then.
        host.pause().resume();
        server.await(() -> "颍河边的读者".contentEquals(nickname.getText()));
    }

    /** The message centre's tab i (0 replies, 1 notices, 2 interactions), shown. */
    static Fragment page(MessageCenterActivity centre, int i) {
        // Selecting the page and then idling the main looper lets the pager create and attach that
        // page's fragment.
        centre.mViewBinding.vpContainer.setCurrentItem(i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Callers call getView() on the result, so the adapter must return the instance the pager
        // attached.
        return ((androidx.fragment.app.FragmentPagerAdapter) centre.mViewBinding.vpContainer.getAdapter()).getItem(i);
    }

    /** Taps entry position of the tab's list (once it shows count entries); the screen that starts. */
    Intent tapEntry(int list, int count, int position) {
        // A fresh tab for each call; the host is not kept.
        MineFragment tab = new MineFragment();
        hostTab(tab);
        RecyclerView entries = tab.getView().findViewById(list);
        // Exactly count entries, so a partly loaded list is not clicked.
        server.await(() -> entries.getAdapter().getItemCount() == count);
        // measure(0, 0) passes UNSPECIFIED specs, and layout gives a 1000x1000 px box; without a
        // layout pass the RecyclerView has no child rows and getChildAt returns null.
        entries.measure(0, 0);
        entries.layout(0, 0, 1000, 1000);
        // Child index equals adapter position here only because the new list has not been
        // scrolled.
        entries.getChildAt(position).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the screen behind one of the tab's entries (the tab's own click), as the app does. */
    <T extends android.app.Activity> T openFromTab(int entry, Class<T> screen) {
        MineFragment tab = new MineFragment();
        hostTab(tab);
        // The tab's own click handler starts the screen, as in the app.
        tab.getView().findViewById(entry).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Checked before building, so a tap that starts another screen fails here instead of
        // building the wrong activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    @Test
    public void messageCentreListsNoticesAndDeletesOne() {
        SignIn.withPhone(server, "13800000001");
        // The message-centre entry opens the three-page centre; page 1 is notices.
        MessageCenterActivity centre = openFromTab(R.id.fl_message, MessageCenterActivity.class);
        Fragment notices = page(centre, 1);
        RecyclerView list = notices.getView().findViewById(R.id.rv_data);
        // More than 2 rows means notices have arrived on top of the extra rows.
        server.await(() -> list.getAdapter().getItemCount() > 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView first = list.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals("活动提醒", first.getText().toString());

        // The long press opens the operate menu as a dialog fragment; idling commits it so it can
        // be found by its tag.
        list.getChildAt(1).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        OperateDialog menu = (OperateDialog) notices.getChildFragmentManager().findFragmentByTag("OperateDialog");
        menu.getView().findViewById(R.id.operate_item_delete).performClick();
        // The delete item opens a confirm dialog, taken as the latest shown dialog.
        XSBDialog confirm = (XSBDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.xsb_view_dialog_confirm).performClick();
        // The server's notices array is checked first, then the list's row count once it reloads.
        server.await(() -> server.section("mine").getJSONArray("notices").size() == 2);
        server.await(() -> list.getAdapter().getItemCount() == 3);
    }

    static void layOut(RecyclerView list) {
        // EXACTLY specs of 1000x4000 px fix the list's size, unlike measure(0, 0), so a tall list
        // lays out enough rows for the positions read later.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    @Test
    public void aNoticeFromTheTabShowsItsDetailAndTakesMyComment() {
        SignIn.withPhone(server, "13800000001");
        MessageNotifyActivity notices = openFromTab(R.id.rtv_tongZhi, MessageNotifyActivity.class);
        RecyclerView list = notices.mViewBinding.xrvContent;
        // Two notices plus the extra rows.
        server.await(() -> list.getAdapter().getItemCount() == 2 + 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        // Built from the intent the row click started.
        MessageNotifyDetailActivity detail = Robolectric.buildActivity(MessageNotifyDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView comments = detail.mViewBinding.content;
        // Laid out before the wait, so rows exist and can show the title once the data binds.
        layOut(comments);
        TextView title = comments.getChildAt(1).findViewById(R.id.rtv_title);
        server.await(() -> "阜阳市停水通知".contentEquals(title.getText()));
        // Opening the detail marks it read on the server: the first notify's read_by gets the
        // signed-in account's id 1001.
        server.await(() -> server.section("mine").getJSONArray("notifies").getJSONObject(0).getJSONArray("read_by").contains("1001"));

        LaidOut.assertOnScreen(detail.mViewBinding.commentContainer, detail.mViewBinding.commentButton);
        ((TextView) detail.mViewBinding.commentContainer.getChildAt(0)).setText("知道了，提前储水");
        detail.mViewBinding.commentButton.performClick();
        // One more row than the two notices plus extra rows: 2 + 1 + 2.
        server.await(() -> comments.getAdapter().getItemCount() == 2 + 1 + 2);
        // After scrolling, children no longer start at position 0, so the new comment is found by
        // adapter position rather than by child index.
        comments.scrollToPosition(3);
        layOut(comments);
        assertEquals("知道了，提前储水", ((TextView) comments.getLayoutManager().findViewByPosition(3).findViewById(R.id.rtv_title)).getText().toString());
    }

    @Test
    public void myStudyListsCoursesClassesAndStudies() {
        SignIn.withPhone(server, "13800000001");
        MineMyStudyActivity study = openFromTab(R.id.rtv_study, MineMyStudyActivity.class);
        // Pages are taken in the fragment manager's order, which the two arrays below must follow.
        java.util.List<Fragment> pages = study.getSupportFragmentManager().getFragments();
        // Each page pairs with its list id and minimum data count: 2 courses, 1 class, 2 studies.
        int[] lists = {R.id.rv_courses_list, R.id.rv_class_list, R.id.xrl_content};
        int[] counts = {2, 1, 2};
        for (int i = 0; i < 3; i++) {
            RecyclerView list = pages.get(i).getView().findViewById(lists[i]);
            int count = counts[i];
            // count is copied to an effectively final local for the lambda; >= count + 1 lets the
            // list hold its extra row and more.
            server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count + 1);
        }
    }

    @Test
    public void membershipShowsTheCurrentGradeAndEachGradesBenefits() {
        SignIn.withPhone(server, "13800000001");
        VipGradeActivity vip = openFromTab(R.id.mvMv_vip, VipGradeActivity.class);
        RecyclerView benefits = vip.mViewBinding.recyclerView;
        // The current grade's two benefits plus the extra rows.
        server.await(() -> benefits.getAdapter().getItemCount() == 2 + 2);
        // Idles so the rows bind before their title and status are checked on screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LaidOut.assertOnScreen(benefits.getChildAt(1).findViewById(R.id.rtvTitle), benefits.getChildAt(1).findViewById(R.id.rtvStatus));
        // The pager opens on item 1, the current grade.
        assertEquals(1, vip.mViewBinding.gradePager.getCurrentItem());
        vip.mViewBinding.gradePager.setCurrentItem(2, false);
        // Item 2's grade lists one benefit.
        server.await(() -> benefits.getAdapter().getItemCount() == 1 + 2);

        // a grade's benefits that answer after the next grade's are dropped
        server.server().delay = request -> "g1".equals(request.getRequestUrl().queryParameter("id")) ? 500 : 0;
        vip.mViewBinding.gradePager.setCurrentItem(0, false);
        // Two quick switches, so one grade's request is still held when the other grade's answer
        // has already arrived.
        vip.mViewBinding.gradePager.setCurrentItem(1, false);
        server.await(() -> benefits.getAdapter().getItemCount() == 2 + 2);
        // Waits one real second, past the 500 ms hold, so the held answer has surely come back.
        long late = System.currentTimeMillis() + 1000;
        server.await(() -> System.currentTimeMillis() > late);
        // Still 2 + 2, so the late answer did not replace the list of the grade now shown.
        assertEquals(2 + 2, benefits.getAdapter().getItemCount());
    }

    /** Posts a comment the way the comment screens do (comment/create); returns its id. */
    static String postComment(ServerRule server, String articleId, String content) {
        // Posts through the app's own API and task factory rather than through a screen.
        GetNewsCommentRequest request = new GetNewsCommentRequest(articleId);
        request.content = content;
        String[] id = {null};
        CreateTaskFactory.createTask(new Object() {
            // The factory hands the CommentResponse to this @MvpNetResult method, which records
            // the new comment's id.
            @MvpNetResult
            public void onPosted(CommentResponse response) {
                id[0] = response.comment.id;
            }
        }, NewsApplication.getApi().createNewsComment(request), 0);
        // The id stays null until the server answers.
        server.await(() -> id[0] != null);
        return id[0];
    }

    @Test
    public void repliesAndInteractionsShowAReplyAndALikeOfMyComment() {
        SignIn.withPhone(server, "13800000001");
        String mine = postComment(server, "1001", "绿道的驿站很方便");
        // Another account's reply to the posted comment, written straight into the server's
        // comment list; created_at 1 s ahead places it after the comment.
        JSONObject reply = new JSONObject();
        reply.put("id", "r1");
        reply.put("channel_article_id", "1001");
        reply.put("content", "同感");
        reply.put("account_id", "u_mei");
        reply.put("parent_id", mine);
        reply.put("parent_content", "绿道的驿站很方便");
        reply.put("parent_account_id", "1001");
        reply.put("created_at", System.currentTimeMillis() + 1000);
        server.section("detail").getJSONArray("comments").add(reply);
        // A like of the posted comment by a second account, keyed by that account in the likes
        // map.
        JSONArray liked = new JSONArray();
        liked.add(mine);
        server.section("comments").getJSONObject("likes").put("u_wang", liked);

        MessageCenterActivity centre = openFromTab(R.id.fl_message, MessageCenterActivity.class);
        RecyclerView replies = page(centre, 0).getView().findViewById(R.id.rv_data);
        // One reply plus the extra rows.
        server.await(() -> replies.getAdapter().getItemCount() == 1 + 2);
        // The replies page is shown again and laid out before its first data row is read.
        assertEquals("绿道的驿站很方便", ((TextView) laidOut(page(centre, 0), R.id.rv_data).getChildAt(1).findViewById(R.id.rtv_parentContent)).getText().toString());
        Fragment interactions = page(centre, 2);
        RecyclerView list = interactions.getView().findViewById(R.id.rv_data);
        // Interactions are 4 data rows plus the extra rows; the reply is row 1 and the like row 2.
        server.await(() -> list.getAdapter().getItemCount() == 4 + 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("回复了你的评论", ((TextView) list.getChildAt(1).findViewById(R.id.rtv_userName_desc)).getText().toString());
        assertEquals("同感", ((TextView) list.getChildAt(1).findViewById(R.id.rtv_content)).getText().toString());
        assertEquals("赞了你的评论", ((TextView) list.getChildAt(2).findViewById(R.id.rtv_userName_desc)).getText().toString());
    }

    static RecyclerView laidOut(Fragment page, int list) {
        // Same layout pass as layOut but with UNSPECIFIED specs and a 3000 px tall box; returns
        // the list for chaining.
        RecyclerView view = page.getView().findViewById(list);
        view.measure(0, 0);
        view.layout(0, 0, 1000, 3000);
        return view;
    }

    @Test
    public void myCommentsListThePostedCommentWhichCanBeLikedAndAnswered() {
        SignIn.withPhone(server, "13800000001");
        String id = postComment(server, "1001", "驿站的直饮水很方便");
        MineListActivity comments = openFromTab(R.id.rtv_comment, MineListActivity.class);
        // The list screen holds a single fragment in its container.
        Fragment page = comments.getSupportFragmentManager().findFragmentById(R.id.mine_list_container);
        RecyclerView list = page.getView().findViewById(R.id.rv_data);
        server.await(() -> list.getAdapter().getItemCount() == 1 + 2);
        laidOut(page, R.id.rv_data);
        android.view.View row = list.getChildAt(1);
        assertEquals("驿站的直饮水很方便", ((TextView) row.findViewById(R.id.rtv_content)).getText().toString());
        // The row also shows the title of the article the comment belongs to.
        assertEquals("城市绿道全线贯通", ((TextView) row.findViewById(R.id.tv_article)).getText().toString());

        // Liking the own comment shows up as like_count 1 on the server's copy of it.
        row.findViewById(R.id.itl_zan).performClick();
        server.await(() -> server.section("detail").getJSONArray("comments").stream()
                .anyMatch(c -> id.equals(((JSONObject) c).getString("id")) && ((JSONObject) c).getIntValue("like_count") == 1));
        row.findViewById(R.id.rtv_content).performClick();
        Intent reply = shadowOf(app).getNextStartedActivity();
        // The reply screen is compared by its class name string, and it gets the comment's id as
        // parent_id.
        assertEquals("com.pribevan.xsb_news.activity.NewsReplyCommentActivity", reply.getComponent().getClassName());
        assertEquals(id, reply.getStringExtra("parent_id"));
    }

    @Test
    public void myActivitiesListCollectedOnesAndRemoveOne() {
        SignIn.withPhone(server, "13800000001");
        // The same array object is stored in the server's collects map, so the server's removal
        // shows through this reference.
        JSONArray collected = new JSONArray();
        collected.add("1001");
        collected.add("1002");
        server.section("detail").getJSONObject("collects").put("1001", collected);
        MineListActivity activities = openFromTab(R.id.rtv_activities, MineListActivity.class);
        Fragment page = activities.getSupportFragmentManager().findFragmentById(R.id.mine_list_container);
        RecyclerView list = page.getView().findViewById(R.id.rv_data);
        // Two collected articles plus the extra rows.
        server.await(() -> list.getAdapter().getItemCount() == 2 + 2);
        laidOut(page, R.id.rv_data).getChildAt(1).performLongClick();
        XSBDialog confirm = (XSBDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.xsb_view_dialog_confirm).performClick();
        // Both the server's array and the list must shrink by one.
        server.await(() -> collected.size() == 1 && list.getAdapter().getItemCount() == 1 + 2);
        // 1001 remains, so the long-pressed first row was 1002, the article collected last.
        assertEquals("1001", collected.getString(0));
    }

    /** Taps the tip form's add cell and picks the cells at positions in the picker it opens (none: back); the picker. */
    static ImagePickerActivity pickForTip(MineBrokeNewsSubmitActivity submit, int... positions) {
        RecyclerView photos = submit.mViewBinding.rvPhotos;
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 1000);
        // The last child is the add cell.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult open = shadowOf(submit).getNextStartedActivityForResult();
        // MaxSelectable is 9 minus the pictures already shown: with 2 pictures and the add cell, 3
        // children give 9 - 2 = 7; with none, 9 - 0 = 9.
        assertEquals(9 - (photos.getChildCount() - 1), open.intent.getIntExtra("MaxSelectable", 0));
        ImagePickerActivity picker = DeviceMedia.pick(open.intent, positions);
        // Hands the picker's result back to the form as its activity result.
        shadowOf(submit).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    @Test
    public void aNewsTipWithTwoPicturesIsSentListedShownAndDeleted() throws Exception {
        SignIn.withPhone(server, "13800000001");
        // Installs two device images and grants storage access before the picker reads them.
        DeviceMedia media = DeviceMedia.install();
        media.add("lamp.jpg", 0);
        media.add("road.jpg", 0);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The tips screen is the fourth of the grid's four entries.
        ActivityController<MineBrokeNewsActivity> tipsScreen = Robolectric.buildActivity(MineBrokeNewsActivity.class, tapEntry(R.id.rv_mine_grid, 4, 3)).setup();
        MineBrokeNewsActivity tips = tipsScreen.get();
        LaidOut.assertOnScreen(tips.mViewBinding.wantBrokeNewsButton);
        assertEquals("我要爆料", tips.mViewBinding.wantBrokeNewsButton.getText().toString());
        tips.mViewBinding.wantBrokeNewsButton.performClick();
        MineBrokeNewsSubmitActivity submit = Robolectric.buildActivity(MineBrokeNewsSubmitActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // back from the picker with nothing picked gives no result; then both pictures join the grid
        ImagePickerActivity none = pickForTip(submit);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());
        assertNull(shadowOf(none).getResultIntent());
        // Only the add cell remains after a cancelled pick.
        assertEquals(1, submit.mViewBinding.rvPhotos.getAdapter().getItemCount());
        pickForTip(submit, 0, 1);
        // Two pictures plus the add cell.
        assertEquals(2 + 1, submit.mViewBinding.rvPhotos.getAdapter().getItemCount());
        LaidOut.assertOnScreen(submit.mViewBinding.etContent, submit.mViewBinding.tvWordsLeft, submit.mViewBinding.rvPhotos, submit.mViewBinding.etPhone);
        int[] counter = new int[2], phone = new int[2];
        submit.mViewBinding.tvWordsLeft.getLocationInWindow(counter);
        submit.mViewBinding.etPhone.getLocationInWindow(phone);
        int titleBottom = submit.mViewBinding.xsbViewTitle.getBottom();
        // Window coordinates are compared with the title bar's bottom.
        assertTrue("the counter and the phone field lie below the title bar", counter[1] >= titleBottom && phone[1] >= titleBottom);
        submit.mViewBinding.etContent.setText("清河路口路灯坏了");
        // A seven-digit phone is rejected before sending, so the server's list is checked at once,
        // with no wait.
        submit.mViewBinding.etPhone.setText("1380000");
        submit.mViewBinding.xsbViewTitle.getTv_right_one().performClick();
        assertEquals(0, server.section("mine").getJSONArray("revelations").size());
        submit.mViewBinding.etPhone.setText("13800000001");
        submit.mViewBinding.xsbViewTitle.getTv_right_one().performClick();
        server.await(submit::isFinishing);
        JSONArray files = server.section("mine").getJSONArray("revelations").getJSONObject(0).getJSONArray("files");
        assertEquals(2, files.size());
        // Files keep the pick order, so the first is lamp.jpg.
        assertTrue(files.getJSONObject(0).getString("filePath").endsWith("/lamp.jpg"));

        RecyclerView list = tips.mViewBinding.content;
        // The list reloads on resume and then shows the new tip.
        tipsScreen.pause().resume();
        server.await(() -> list.getAdapter().getItemCount() == 1 + 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("清河路口路灯坏了", ((TextView) list.getChildAt(1).findViewById(R.id.rtv_content)).getText().toString());
        list.getChildAt(1).performClick();
        MineBrokeNewsDetailActivity detail = Robolectric.buildActivity(MineBrokeNewsDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        TextView content = detail.findViewById(R.id.rtv_content);
        assertEquals("清河路口路灯坏了", content.getText().toString());
        // Its bottom stays within the 640 dp screen height in pixels: xhdpi density 2.0 gives 1280
        // px.
        assertTrue(content.getHeight() > 0 && content.getBottom() < 640 * app.getResources().getDisplayMetrics().density);
        int shown = 0;
        for (int i = 0; i < detail.mViewBinding.xrvImgAndVideo.getChildCount(); i++) {
            // Only picture cells contain civ_img, so other rows are not counted.
            if (detail.mViewBinding.xrvImgAndVideo.getChildAt(i).findViewById(R.id.civ_img) != null) shown++;
        }
        assertEquals(2, shown);
        // Deleted from the list screen's row, after the confirm dialog.
        list.getChildAt(1).findViewById(R.id.img_del).performClick();
        ((XSBDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.xsb_view_dialog_confirm).performClick();
        server.await(() -> server.section("mine").getJSONArray("revelations").isEmpty());
    }

    @Test
    public void profileAvatarAndAddressEditsAreKept() {
        SignIn.withPhone(server, "13800000001");
        MineInfoActivity info = openFromTab(R.id.mine_header, MineInfoActivity.class);
        LaidOut.assertOnScreen(info.mViewBinding.rlAvatar, info.mViewBinding.itemAddress, info.mViewBinding.btnLogout);
        info.mViewBinding.rlAvatar.performClick();
        EditAvatarActivity avatars = Robolectric.buildActivity(EditAvatarActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = avatars.mViewBinding.avatarList;
        // Three avatars to choose from.
        server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Picking the second avatar saves it and closes the screen.
        list.getChildAt(1).performClick();
        server.await(avatars::isFinishing);
        // The first account's image_url now names the second avatar.
        assertEquals("https://img.example/avatar/2.png", server.section("login").getJSONArray("accounts").getJSONObject(0).getString("image_url"));

        info.mViewBinding.itemAddress.performClick();
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The item's text view comes from the view library's resources; the wait also covers it
        // not being inflated yet.
        server.await(() -> address.mViewBinding.addressItem.findViewById(com.pribevan.view.R.id.xsb_view_item_text_left) != null
                && ((TextView) address.mViewBinding.addressItem.findViewById(com.pribevan.view.R.id.xsb_view_item_text_left)).getText().toString().contains("清河路1号"));
        address.mViewBinding.phoneItem.performClick();
        AddressEditInfoActivity edit = Robolectric.buildActivity(AddressEditInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // A three-digit number is rejected, and the screen stays open.
        edit.mViewBinding.infoEditText.setText("139");
        edit.titleView.getTv_right_one().performClick();
        edit.mViewBinding.infoEditText.setText("13900000009");
        edit.titleView.getTv_right_one().performClick();
        server.await(edit::isFinishing);
        // The contact number is stored in the profile keyed by account id 1001.
        assertEquals("13900000009", server.section("mine").getJSONObject("profiles").getJSONObject("1001").getString("contact_number"));
    }

    @Test
    public void readArticlesShowLatestFirstInHistoryUntilCleared() {
        SignIn.withPhone(server, "13800000001");
        for (String id : new String[]{"1001", "1002"}) {
            com.pribevan.xsb_news_common.bean.NewsBean item = new com.pribevan.xsb_news_common.bean.NewsBean();
            item.id = id;
            item.url = "https://news.example/news/NewsDetailActivity?id=" + id;
            // Opens each article the way a news item does, then builds its detail screen from the
            // started intent.
            com.pribevan.utils.NewsJumpUtils.jumpToNews(item, app, null);
            com.pribevan.xsb_news.activity.NewsDetailActivity detail = Robolectric.buildActivity(
                    com.pribevan.xsb_news.activity.NewsDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            // A loaded article marks the read, which the history lists.
            server.await(() -> detail.article != null);
        }
        // The history is the first of the item list's three entries.
        MineBrowseHistoryActivity history = Robolectric.buildActivity(MineBrowseHistoryActivity.class, tapEntry(R.id.rv_mine_items, 3, 0)).setup().get();
        RecyclerView list = history.mViewBinding.xrvContent;
        // Two read articles plus the extra rows.
        server.await(() -> list.getAdapter().getItemCount() == 2 + 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        list.getChildAt(1).findViewsWithText(found, "地铁三号线试运行", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        list.getChildAt(1).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(com.pribevan.xsb_news.activity.NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The first row opens 1002, the article read last, so the latest comes first.
        assertEquals("1002", com.pribevan.mvp.utils.JumpUtils.getString("id", open));
        // The title bar's right button clears the history after the confirm dialog.
        history.titleView.getTv_right_one().performClick();
        ((XSBDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.xsb_view_dialog_confirm).performClick();
        server.await(() -> server.section("detail").getJSONObject("histories").isEmpty());
    }

    @Test
    public void favouritesFromTheGridListCollectedArticlesUntilCleared() {
        SignIn.withPhone(server, "13800000001");
        JSONArray collected = new JSONArray();
        collected.add("1003");
        // One collected article for account 1001.
        server.section("detail").getJSONObject("collects").put("1001", collected);
        // The favourites use the same list screen, from the grid's first entry.
        MineBrowseHistoryActivity favourites = Robolectric.buildActivity(MineBrowseHistoryActivity.class, tapEntry(R.id.rv_mine_grid, 4, 0)).setup().get();
        RecyclerView list = favourites.mViewBinding.xrvContent;
        server.await(() -> list.getAdapter().getItemCount() == 1 + 2);
        favourites.titleView.getTv_right_one().performClick();
        ((XSBDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.xsb_view_dialog_confirm).performClick();
        // Clearing removes the account's key from collects, not just its items.
        server.await(() -> !server.section("detail").getJSONObject("collects").containsKey("1001"));
    }

    /** The invite-friends screen behind the tab's third grid entry. */
    InviteFriendsActivity openInvite() {
        // The third of the grid's four entries.
        return Robolectric.buildActivity(InviteFriendsActivity.class, tapEntry(R.id.rv_mine_grid, 4, 2)).setup().get();
    }

    @Test
    public void aFriendFillsInMyInvitationCodeOnceAndShowsAmongMyInvitees() {
        // Signed in as the second account, which fills in the code.
        SignIn.withPhone(server, "13800000002");
        InviteFriendsActivity friend = openInvite();
        TextView inviter = friend.findViewById(R.id.tv_inviter);
        android.widget.EditText code = friend.findViewById(R.id.et_ref_code);
        // The code form shows while this account has no inviter.
        server.await(() -> friend.findViewById(R.id.ll_ref_code).getVisibility() == android.view.View.VISIBLE);
        code.setText("FY9999");
        friend.findViewById(R.id.tv_ref_code_submit).performClick();
        // An unknown code brings the toast and no inviter.
        server.await(() -> "邀请码无效".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        code.setText("FY1001");
        friend.findViewById(R.id.tv_ref_code_submit).performClick();
        server.await(() -> inviter.getVisibility() == android.view.View.VISIBLE);
        // The inviter line ends with the inviting account's nickname and code.
        org.junit.Assert.assertTrue(inviter.getText().toString().endsWith("阜阳读者（FY1001）"));

        com.pribevan.xsb_core_net.application.XSBCoreApplication.getInstance().clearAccount(); // SignIn waits for a login
        // Back as the first account to see its invitee.
        SignIn.withPhone(server, "13800000001");
        InviteFriendsActivity me = openInvite();
        TextView count = me.findViewById(R.id.tv_invite_count);
        server.await(() -> "已邀请 1 人".contentEquals(count.getText()));
        RecyclerView list = me.mViewBinding.listView;
        // One invitee plus three extra rows.
        server.await(() -> list.getAdapter().getItemCount() == 1 + 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // The invitee shows as the second account's masked phone.
        list.findViewsWithText(found, "138****0002", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void feedbackFromTheTabIsKeptWithTheSendersPhone() {
        SignIn.withPhone(server, "13800000001");
        // The feedback screen is the third of the item list's three entries.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, tapEntry(R.id.rv_mine_items, 3, 2)).setup().get();
        feedback.titleView.getTv_right_one().performClick();
        // Empty content is refused with this toast and nothing is sent.
        assertEquals("请填写您的意见或建议", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        feedback.mViewBinding.etContent.setText("希望增加公交到站提醒");
        feedback.titleView.getTv_right_one().performClick();
        server.await(feedback::isFinishing);
        JSONObject sent = server.section("mine").getJSONArray("suggestions").getJSONObject(0);
        assertEquals("希望增加公交到站提醒", sent.getString("content"));
        // The suggestion carries the signed-in account's phone, not one typed on the screen.
        assertEquals("13800000001", sent.getString("phone"));
    }
}

/*
 * Robolectric tests on a 360x640dp xhdpi screen that open LiveRoomActivity through its news route
 * with a room id, against rooms seeded in the stub server of ServerRule. Each test waits on the
 * server for the room's data. The chat and task tests also wait for the socket, read by socketOpen
 * from LiveService's private isConnect. The controller kept by open lets tests drive the lifecycle
 * (destroy, recreate), and the tests that get past opening finish the room in finally and idle so
 * its pending work ends with the test. Server-side JSON sections are read back to check what
 * reached the server.
 */
package com.pribevan.xsb_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.imagepicker.DeviceMedia;
import com.pribevan.imagepicker.ImagePickerActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.LaidOut;
import com.pribevan.xsb.loginregister.SignIn;
import com.pribevan.xsb_live.databinding.ActivityLiveVerticalRoomBinding;
import com.pribevan.xsb_live.dialog.LiveBottomDialogFragment;
import com.pribevan.xsb_live.dialog.LiveBottomTaskDetailDialogFragment;
import com.pribevan.xsb_live.dialog.LiveBottomWebDialogFragment;
import com.pribevan.xsb_live.mvvm.LiveDataBus;
import com.pribevan.xsb_live.mvvm.WatchTimeManager;
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent;
import com.pribevan.xsb_live.mvvm.model.net.LiveService;
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity;
import com.pribevan.xsb_live.mvvm.view.adapter.MessageAdapter;
import com.pribevan.xsb_live.mvvm.view.fragment.CommentFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;

import com.zhpan.bannerview.BannerViewPager;

import stubserver.ServerRule;

/** The live room opened by its route, its chat (text, a picked picture) over the room's socket, its likes, its task banner, a replay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Kept so a test can pause, stop, destroy or recreate the room it opened.
     */
    private ActivityController<LiveRoomActivity> controller;

    private LiveRoomActivity open(String id) {
        Application app = RuntimeEnvironment.getApplication();
        // as a news list item's url opens it (seed news.articles 5001)
        JumpUtils.activityJump(app, "https://news.example" + app.getString(R.string.news_type_LIVE_Path) + "?id=" + id);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        return controller.get();
    }

    private static boolean socketOpen() {
        try {
            // Read by reflection because the flag is private; a renamed field fails the test with
            // AssertionError rather than reading false.
            Field field = LiveService.class.getDeclaredField("isConnect");
            field.setAccessible(true);
            return field.getBoolean(LiveService.Companion.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void chatSentComesBackOverTheSocketAndLikesCount() throws Exception {
        SignIn.withPhone(server, "13800000001");
        LiveRoomActivity room = open("1");
        try {
            chatAndLikes(room);
            // leaving the room lets the chat's voice player go
            MediaPlayer voice = null;
            // The chat adapter's mediaPlayer is taken now so its state can be checked after the
            // room is destroyed.
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommentFragment) voice = ReflectionHelpers.getField(((CommentFragment) f).getChatAdapter$xsb_app(), "mediaPlayer");
            }
            controller.pause().stop().destroy();
            // END is the state a MediaPlayer enters on release.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(voice).getState());
        } finally {
            // Finishing and idling here runs even when an assertion fails, so no room is left for
            // the next test.
            room.finish();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void chatAndLikes(LiveRoomActivity room) throws Exception {
        ActivityLiveVerticalRoomBinding binding = room.getBinding();
        // The title and a like count of 10 come from the seeded room.
        server.await(() -> "新闻直播间".contentEquals(binding.includeTop.liveTitle.getText())
                && "点赞10".contentEquals(binding.includeTop.like.getText()));
        CommentFragment chat = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) if (f instanceof CommentFragment) chat = (CommentFragment) f;
        MessageAdapter messages = chat.getChatAdapter$xsb_app();
        // One message is already listed and the socket is open, so a sent line has a socket to
        // come back over.
        server.await(() -> messages.getItemCount() == 1 && socketOpen());
        shadowOf(Looper.getMainLooper()).idle();
        LaidOut.assertOnScreen(binding.includeTop.liveTitle, binding.includeTop.like, binding.includeTabView.viewPager,
                chat.requireView().findViewById(R.id.recyclerView), binding.sendMsg, binding.bmLike);

        binding.sendMsg.mTextFl.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The input opens as a dialog tagged TextInputDialog.
        DialogFragment input = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("TextInputDialog");
        LaidOut.assertOnScreen(input.requireView().findViewById(R.id.rtv_input), input.requireView().findViewById(R.id.rtv_submit));
        ((EditText) input.requireView().findViewById(R.id.rtv_input)).setText("大家好");
        input.requireView().findViewById(R.id.rtv_submit).performClick();
        server.await(() -> messages.getItemCount() == 2);
        CommentContent sent = messages.getData().get(1);
        assertEquals("大家好", sent.getText()); // characters, not &#N; codes: the row escapes what it gets
        // liveId 1 is the room the test opened.
        assertEquals(Integer.valueOf(1), sent.getLiveId());
        // The comment counter reads 2 once the line is counted.
        server.await(() -> "评论2".contentEquals(binding.includeTop.comment.getText()));

        // a picture from the device's album (the chat's picker shows pictures only) goes out as a chat image
        DeviceMedia media = DeviceMedia.install();
        // A video and a picture are on the device; the picker listing a single item shows the
        // video is left out.
        media.add("clip.mp4", 15000);
        media.add("square.jpg", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        binding.sendMsg.mTextFl.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment imageInput = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("TextInputDialog");
        imageInput.requireView().findViewById(R.id.iv_add_image).performClick();
        ShadowActivity.IntentForResult open = shadowOf(room).getNextStartedActivityForResult();
        // The picker is opened with MaxSelectable 3.
        assertEquals(3, open.intent.getIntExtra("MaxSelectable", 0));
        // DeviceMedia.pick selects item 0 in the picker and returns it with its result ready.
        ImagePickerActivity picker = DeviceMedia.pick(open.intent, 0);
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.rv_media)).getAdapter().getItemCount());
        // The picker's result is handed back to the room as the input dialog's pick.
        shadowOf(room).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        imageInput.requireView().findViewById(R.id.rtv_submit).performClick();
        server.await(() -> messages.getItemCount() == 3);
        // The third message is the image, its first URL ending in the picked file's name.
        assertTrue(messages.getData().get(2).getImg().get(0).endsWith("/square.jpg"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        binding.bmLike.performClick();
        // The tap counts locally at once: 10 becomes 11 before anything reaches the server.
        assertEquals("点赞11", binding.includeTop.like.getText().toString());
        // Posting true on likeClickNetSubmit makes the room send its pending likes now; the stored
        // total then reaches 11 and the room's pending count returns to 0.
        LiveDataBus.INSTANCE.with("likeClickNetSubmit").postValue(true);
        // Room 0 of the server's live section is the seeded room, which the server updates.
        JSONObject stored = server.section("live").getJSONArray("rooms").getJSONObject(0);
        server.await(() -> stored.getLongValue("praiseTotal") == 11 && room.getCurrentLikeClickCount() == 0);
    }

    /** Taps the first page of the room's top left banner (seed live.rooms[0].seats.left). */
    private static void tapTaskBanner(LiveRoomActivity room) {
        BannerViewPager<?> banner = room.getBinding().includeTop.left;
        // The banner's first child holds the page list as its own first child; page 0 is the
        // seeded task item.
        RecyclerView pages = (RecyclerView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        pages.getChildAt(0).performClick();
    }

    private static <T extends DialogFragment> T sheet(LiveRoomActivity room, Class<T> type) {
        // Returns the first fragment of the type, or null when none is added.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void taskBannerOpensTheTaskSheetAndFinishingGivesTheRewardOnce() {
        SignIn.withPhone(server, "13800000001");
        // The seeded account and the banner seat are kept to check the score and the seat's
        // finished list afterwards.
        JSONObject account = server.section("login").getJSONArray("accounts").getJSONObject(0);
        JSONObject seat = server.section("live").getJSONArray("rooms").getJSONObject(0).getJSONObject("seats").getJSONArray("left").getJSONObject(0);
        LiveRoomActivity room = open("1");
        try {
            // Waits for one banner item and an open socket before tapping.
            server.await(() -> room.getBinding().includeTop.left.getData().size() == 1 && socketOpen());
            tapTaskBanner(room);
            server.await(() -> sheet(room, LiveBottomTaskDetailDialogFragment.class) != null);
            DialogFragment tasks = sheet(room, LiveBottomTaskDetailDialogFragment.class);
            // Idled so the task list is bound before the button is tried.
            shadowOf(Looper.getMainLooper()).idle();
            View finish = tasks.requireView().findViewById(R.id.roundTextView);
            finish.performClick(); // the one-minute watch task is not done yet
            // Still added: with a task unfinished, the click neither reports nor dismisses.
            assertTrue(tasks.isAdded());
            // Sixty more seconds of watch time meet the one-minute task.
            WatchTimeManager.watchTime += 60;
            // The sheet's list is refreshed 60_000 ms after its adapter reports success; a minute
            // of idling runs that refresh, and the watch task now reads finished.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); // the sheet counts again
            // With all tasks finished, the click reports watchFinish, closes the sheet and opens
            // the item's page.
            finish.performClick();
            server.await(() -> sheet(room, LiveBottomWebDialogFragment.class) != null);
            // the item's page, in a sheet of its layout's 420dp
            View page = sheet(room, LiveBottomWebDialogFragment.class).requireView();
            LaidOut.assertOnScreen(page);
            // 420dp at xhdpi's factor of 2 gives 840px, the height BaseDialogFragment takes from
            // the layout.
            assertEquals(840, page.getHeight());
            server.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("完成看直播任务"));
            // The reward toast shows 10 points, and the account's stored score reads 130.
            assertTrue(ShadowToast.getTextOfLatestToast().contains("积分+10"));
            assertEquals(130, account.getIntValue("total_score"));

            // done once: the banner now opens the item's page, and no reward comes again
            sheet(room, LiveBottomWebDialogFragment.class).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapped again, the banner skips the task sheet.
            tapTaskBanner(room);
            server.await(() -> sheet(room, LiveBottomWebDialogFragment.class) != null);
            assertEquals(null, sheet(room, LiveBottomTaskDetailDialogFragment.class));
            assertEquals(130, account.getIntValue("total_score"));
            // One entry in the seat's finished list and an unchanged score show the reward was
            // given once.
            assertEquals(1, seat.getJSONArray("finished").size());
        } finally {
            room.finish();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void replayOnTheWideLayoutPlaysInItsOwnPlayerAndTakesAShorterSourceList() {
        server.initSession();
        // Room 2 is seeded as a replay with two sources.
        LiveRoomActivity room = open("2");
        try {
            ActivityLiveVerticalRoomBinding binding = room.getBinding();
            server.await(() -> binding.includeTabView.multiStationList.getChildCount() == 2);
            // the replay's controls go to the wide layout's player; the portrait one stays hidden
            assertEquals(View.GONE, binding.videoPlayerFull.getVisibility());

            // the second source picked, then a push brings a list of one source and a new start
            binding.includeTabView.multiStationList.getChildAt(1).performClick();
            // The second source is picked first; then a pushed detail carrying one source with
            // empty URLs replaces the list.
            room.getLiveVM().getLiveBasicInfoChangeLiveData().setValue(
                    "{\"liveInfoList\":[{\"faceUrl\":\"\",\"backStreamUrl\":\"\"}],\"startTime\":\"2024-01-01 08:00:00\"}");
            shadowOf(Looper.getMainLooper()).idle();
            // The port view model now holds one source.
            assertEquals(1, room.getPortVM().getLiveData().getValue().getLiveInfo().size());
            assertEquals(View.GONE, binding.includeTabView.multiStationList.getVisibility()); // no old source left to pick

            // a product sheet open when the screen is recreated closes instead of crashing it
            binding.bmShoping.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The shopping button's tap has added the product sheet.
            assertTrue(sheet(room, LiveBottomDialogFragment.class) != null);
            // The restored sheet finds saved state in BaseDialogFragment.onCreate and dismisses
            // itself.
            room = controller.recreate().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, sheet(room, LiveBottomDialogFragment.class));
        } finally {
            room.finish();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void unknownRoomShowsTheErrorAndClosesItself() {
        server.initSession();
        // Room 99 is not in the seed.
        LiveRoomActivity room = open("99");
        // a style push that comes before the room's detail (here: none comes)
        room.getLiveVM().getLiveStyleInfoChangeLiveData().setValue("{\"countdownSwitch\":\"true\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The error group comes from the shared view library's layout.
        View error = room.findViewById(com.pribevan.view.R.id.xsb_view_error_group);
        server.await(() -> error.getVisibility() == View.VISIBLE);
        // After showing the error, the room finishes itself.
        server.await(room::isFinishing);
    }
}

package com.pribevan.xsb_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.LaidOut;
import com.pribevan.xsb.loginregister.SignIn;
import com.pribevan.xsb_live.databinding.ActivityLiveVerticalRoomBinding;
import com.pribevan.xsb_live.mvvm.LiveDataBus;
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
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.ServerRule;

/** J51: the live room opened by its route, its chat over the room's socket, its likes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private LiveRoomActivity open(String id) {
        Application app = RuntimeEnvironment.getApplication();
        // as a news list item's url opens it (seed news.articles 5001)
        JumpUtils.activityJump(app, "https://news.example" + app.getString(R.string.news_type_LIVE_Path) + "?id=" + id);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
    }

    private static boolean socketOpen() {
        try {
            Field field = LiveService.class.getDeclaredField("isConnect");
            field.setAccessible(true);
            return field.getBoolean(LiveService.Companion.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void chatSentComesBackOverTheSocketAndLikesCount() {
        SignIn.withPhone(server, "13800000001");
        LiveRoomActivity room = open("1");
        try {
            chatAndLikes(room);
        } finally {
            room.finish();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void chatAndLikes(LiveRoomActivity room) {
        ActivityLiveVerticalRoomBinding binding = room.getBinding();
        server.await(() -> "新闻直播间".contentEquals(binding.includeTop.liveTitle.getText())
                && "点赞10".contentEquals(binding.includeTop.like.getText()));
        CommentFragment chat = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) if (f instanceof CommentFragment) chat = (CommentFragment) f;
        MessageAdapter messages = chat.getChatAdapter$xsb_app();
        server.await(() -> messages.getItemCount() == 1 && socketOpen());

        binding.sendMsg.mTextFl.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment input = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("TextInputDialog");
        LaidOut.assertOnScreen(input.requireView().findViewById(R.id.rtv_input), input.requireView().findViewById(R.id.rtv_submit));
        ((EditText) input.requireView().findViewById(R.id.rtv_input)).setText("大家好");
        input.requireView().findViewById(R.id.rtv_submit).performClick();
        server.await(() -> messages.getItemCount() == 2);
        CommentContent sent = messages.getData().get(1);
        assertTrue(Html.fromHtml(sent.getText()).toString().contains("大家好"));
        assertEquals(Integer.valueOf(1), sent.getLiveId());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        binding.bmLike.performClick();
        assertEquals("点赞11", binding.includeTop.like.getText().toString());
        LiveDataBus.INSTANCE.with("likeClickNetSubmit").postValue(true);
        JSONObject stored = server.section("live").getJSONArray("rooms").getJSONObject(0);
        server.await(() -> stored.getLongValue("praiseTotal") == 11 && room.getCurrentLikeClickCount() == 0);
    }

    @Test
    public void unknownRoomShowsTheErrorAndClosesItself() {
        server.initSession();
        LiveRoomActivity room = open("99");
        View error = room.findViewById(com.pribevan.view.R.id.xsb_view_error_group);
        server.await(() -> error.getVisibility() == View.VISIBLE);
        server.await(room::isFinishing);
    }
}

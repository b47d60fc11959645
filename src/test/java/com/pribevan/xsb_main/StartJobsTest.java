/*
 * Checks jobs that run from the app's first start: push binding and display, the home pop-up,
 * session renewal, daily sign-in points and analytics events. firstStart goes through
 * MainStartTest.launch and openedMain. Push payloads are built as JSON strings and delivered
 * through PushManager. The app changes the server's JSON sections, and tests read them back or
 * mutate them to steer it, such as expiring every session. settle in @After waits for traffic to
 * stop so one test's answers do not reach the next.
 */
package com.pribevan.xsb_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.getui.gs.sdk.GsManager;
import com.igexin.sdk.PushManager;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb.loginregister.SignIn;
import com.pribevan.xsb_news.activity.PromoteDialogActivity;
import com.pribevan.view.LaidOut;
import com.pribevan.xsb_main.dialog.MainActivityShowAdDialog;
import com.pribevan.xsb_splash.activity.SplashActivity;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.config.MyDeviceInfo;
import com.trs.ta.TAController;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import stubserver.ServerRule;

/**
 * Push, home pop-up, session expiry and points, analytics, from the app's first start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartJobsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        MainStartTest.settle(server);
    }

    private MainActivity firstStart() {
        return MainStartTest.openedMain(server, MainStartTest.launch()).get();
    }

    /**
     * time -1 and a time ten minutes in the past pick between the in-app pop-up and the
     * notification bar in the tests below.
     */
    private static String push(String url, long time) {
        return "{\"id\":\"p1\",\"push_type\":0,\"title\":\"早报\",\"content\":\"今日要闻\",\"url\":\"" + url + "\",\"time\":" + time + "}";
    }

    /** The push client reported its id before the app had a session: the id is bound once the session comes. */
    @Test
    public void pushClientIdFromBeforeTheFirstSessionIsBound() {
        // Idling first runs what was queued while the app started, so the client id below arrives
        // while there is still no session.
        ShadowLooper.idleMainLooper(); // what the push SDK said as the app started, with no session yet
        XSBApplication application = (XSBApplication) RuntimeEnvironment.getApplication();
        Utils.createPushProcessor(application).onReceiveClientId(application, "cid-early");
        MainStartTest.openedMain(server, MainStartTest.launch(false));
        JSONObject bindings = server.section("start").getJSONObject("push_bindings");
        server.await(() -> {
            // Reading inside the same monitor keeps the check from seeing a half-written bindings
            // object.
            synchronized (server.server()) { // the stand-in binds under this lock
                return bindings.toJSONString().contains("\"client_id\":\"cid-early\"");
            }
        });
    }

    @Test
    public void pushInFrontShowsPopupThatOpensTheArticle() {
        MainActivity main = firstStart();
        Context app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().deliver(app, push("https://www.example.com/news/NewsLocalNumberListActivity?id=1001", -1));
        ShadowLooper.idleMainLooper();
        View content = main.findViewById(android.R.id.content);
        TextView title = content.findViewById(R.id.tv_pushTitle);
        // The pop-up's heading is its own fixed text, not the push's title.
        assertEquals("最新热点", title.getText().toString());
        LaidOut.assertOnScreen(title, content.findViewById(R.id.update_title), content.findViewById(R.id.update_msg));
        content.findViewById(R.id.cv_content).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("/news/NewsLocalNumberListActivity", opened.getData().getPath());
        // Opening the article from the pop-up records analytics event 40001.
        assertTrue(TAController.getRecorder().recorded.stream().anyMatch(e -> e.startsWith("event 40001")));

        // warnings (push_type 1) stack at the bottom, each older one showing above the newer
        for (String id : new String[]{"w1", "w2"}) {
            // replace rewrites the id and sets push_type to 1, turning the same payload into the
            // warnings w1 and w2.
            PushManager.getInstance().deliver(app, push("https://www.example.com/news/NewsLocalNumberListActivity?id=1001", -1)
                    .replace("\"p1\",\"push_type\":0", "\"" + id + "\",\"push_type\":1"));
        }
        ShadowLooper.idleMainLooper();
        // Each warning's view is tagged with its push id, which is how it is found here.
        TextView older = content.findViewWithTag("w1").findViewById(R.id.rtv_warningTitle);
        TextView newer = content.findViewWithTag("w2").findViewById(R.id.rtv_warningTitle);
        LaidOut.assertOnScreen(older, newer);
        int[] olderAt = new int[2], newerAt = new int[2];
        older.getLocationInWindow(olderAt);
        newer.getLocationInWindow(newerAt);
        // A smaller y in the window means the older warning sits higher on screen.
        assertTrue(olderAt[1] < newerAt[1]);
    }

    @Test
    public void stalePushGoesToTheNotificationBar() {
        firstStart();
        Context app = RuntimeEnvironment.getApplication();
        // The push is ten minutes old, so it goes to the notification bar instead of the in-app
        // pop-up.
        PushManager.getInstance().deliver(app, push("https://www.example.com/news/NewsDetailActivity?id=1001", System.currentTimeMillis() - 600_000));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // The notification's tap goes through UriOpenActivity.
        assertEquals(UriOpenActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void homePopupShowsOnceAndOpensItsLink() {
        // The link is set before start, so the pop-up fetched at start carries it.
        server.section("start").getJSONObject("home_popup").getJSONObject("detail").put("jump_url", "/news/NewsLocalNumberListActivity?id=1001");
        MainActivity main = firstStart();
        server.await(() -> main.getSupportFragmentManager().findFragmentByTag("MainActivityShowAdDialog") != null);
        ShadowLooper.idleMainLooper();
        MainActivityShowAdDialog dialog = (MainActivityShowAdDialog) main.getSupportFragmentManager().findFragmentByTag("MainActivityShowAdDialog");
        LaidOut.assertOnScreen(dialog.getView().findViewById(R.id.img_pic), dialog.getView().findViewById(R.id.img_close));
        dialog.getView().findViewById(R.id.img_pic).performClick();
        assertEquals("1001", shadowOf(main).getNextStartedActivity().getData().getQueryParameter("id"));
        JSONArray shown = server.section("start").getJSONArray("popup_shown_devices");
        // The server records one entry per device shown, so a count of 1 means it was shown once.
        assertEquals(1, shown.size());
    }

    @Test
    public void expiredSessionPromptsLoginAndGetsANewSession() {
        MainActivity main = firstStart();
        String old = XSBCoreApplication.getInstance().getSessionId().id;
        // Expiring every session on the server makes the next sign call fail with an expired
        // session.
        for (JSONObject session : server.server().sessions.values()) session.put("expired", true);
        // callSignApi triggers the expired-session handling: a login prompt and a new session.
        main.callSignApi();
        // the home pop-up's picture may arrive after the prompt and show over it
        server.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof XSBDialog && d.isShowing())
                && XSBCoreApplication.getInstance().getSessionId() != null && !old.equals(XSBCoreApplication.getInstance().getSessionId().id));
    }

    @Test
    public void aRefusedRenewalDoesNotStopTheNext() {
        MainActivity main = firstStart();
        String device = MyDeviceInfo.getDeviceId();
        for (JSONObject session : server.server().sessions.values()) session.put("expired", true);
        // without a device id the server refuses the new session (50201)
        ReflectionHelpers.setStaticField(MyDeviceInfo.class, "deviceId", "");
        main.callSignApi();
        // After the refusal, isInitSession is false and no session is held, so a later attempt is
        // not blocked.
        server.await(() -> !((XSBApplication) XSBCoreApplication.getInstance()).isInitSession && XSBCoreApplication.getInstance().getSessionId() == null);
        // The real device id is restored before the retry, which should then succeed.
        ReflectionHelpers.setStaticField(MyDeviceInfo.class, "deviceId", device);
        main.callSignApi();
        server.await(() -> XSBCoreApplication.getInstance().getSessionId() != null);
    }

    @Test
    public void daysFirstSignInShowsItsPointsAndTheGradeReached() {
        SignIn.withPhone(server, "13800000001");
        JSONObject account = server.section("login").getJSONArray("accounts").getJSONObject(0);
        // 498 + 5 from the day's sign-in gives 503, which crosses the 500 needed for the grade.
        account.put("total_score", 498); // 5 points short of 白银读者 (500)
        MainActivity main = firstStart(); // a signed-in user's start signs in for the day
        server.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("完成签到任务"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("积分+5"));
        Intent promote = null;
        // Drains every started activity and keeps the last PromoteDialogActivity intent; promote
        // stays null if none was started.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (PromoteDialogActivity.class.getName().equals(next.getComponent().getClassName())) promote = next;
        }
        assertEquals("白银读者", promote.getStringExtra("grade"));
        assertEquals(503, account.getIntValue("total_score"));

        int toasts = ShadowToast.shownToastCount();
        // A second sign-in the same day adds neither points nor a toast, so the toast count and
        // the score stay the same after settling.
        main.callSignApi(); // the day's second: no points
        MainStartTest.settle(server);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(503, account.getIntValue("total_score"));
    }

    @Test
    public void tabsAndStartAreReported() {
        firstStart();
        // Switching to the news tab at start is reported to TAController as event 10001, and the
        // start itself to GsManager as AS0000.
        assertTrue(TAController.getRecorder().recorded.stream().anyMatch(e -> e.startsWith("event 10001") && e.contains("切换导航栏") && e.contains("新闻")));
        assertTrue(GsManager.getInstance().recorded.stream().anyMatch(e -> e.startsWith("event AS0000")));
    }
}

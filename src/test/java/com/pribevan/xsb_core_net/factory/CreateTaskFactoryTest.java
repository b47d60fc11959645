/*
 * Checks CreateTaskFactory end to end. A Receiver's @MvpNetResult methods tagged with request code
 * 7 get either the parsed NewsUnderFloorResponse or the error message and code, matched to the 7
 * passed to createTask. fetchUnderFloorConfig starts the call and waits until one of the two
 * fields is set. Without initSession the server answers with code 50101, which reaches the failure
 * method; removeApiCall detaches a receiver so an answer already posted to the main looper reaches
 * neither method.
 */
package com.pribevan.xsb_core_net.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.widget.underFloor.NewsUnderFloorResponse;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ServerRule;

/** The network layer against the server stand-in: a first-commit Api call, its two result branches, and a cancel. */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskFactoryTest {
    @Rule
    public final ServerRule server = new ServerRule();

    static class Receiver extends NetCallBack {
        NewsUnderFloorResponse response;
        String message;
        /**
         * Boxed so that null means the failure method never ran.
         */
        Integer code;

        @MvpNetResult(netRequestCode = 7)
        public void success(NewsUnderFloorResponse response) {
            this.response = response;
        }

        @MvpNetResult(isSuccess = false, netRequestCode = 7)
        public void fail(String message, int code) {
            this.message = message;
            this.code = code;
        }
    }

    private Receiver fetchUnderFloorConfig() {
        Receiver receiver = new Receiver();
        CreateTaskFactory.createTask(receiver, NewsApplication.getApi().fetchUnderFloorConfig(), 7);
        // Waits for either branch; which one ran is left to each test's assertions.
        server.await(() -> receiver.response != null || receiver.code != null);
        return receiver;
    }

    @Test
    public void apiCallWithSessionGetsParsedBody() {
        server.initSession();
        // Edits the server's news section so the parsed body can be checked for this exact text.
        server.section("news").getJSONObject("under_floor_config").put("enter_words", "二楼到了");

        Receiver receiver = fetchUnderFloorConfig();

        assertNull(receiver.code);
        assertEquals("二楼到了", receiver.response.getConfig().getEnter_words());
    }

    @Test
    public void errorCodeReachesFailureMethod() {
        // No initSession here, so the call goes out without a session and the server's error
        // answer is what arrives.
        Receiver receiver = fetchUnderFloorConfig();

        assertNull(receiver.response);
        assertEquals(50101, (int) receiver.code);
        assertEquals("会话无效，请重新初始化", receiver.message);
    }

    @Test
    public void callCancelledWithItsAnswerOnTheWayDeliversNothing() throws InterruptedException {
        server.initSession();
        Receiver receiver = new Receiver();
        CreateTaskFactory.createTask(receiver, NewsApplication.getApi().fetchUnderFloorConfig(), 7);
        // Spins until the main looper has queued work, the answer being posted but not yet run,
        // giving up after 5 seconds; the loop body only sleeps.
        for (long end = System.currentTimeMillis() + 5_000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) Thread.sleep(5);

        CreateTaskFactory.removeApiCall(receiver); // its screen is destroyed
        // Runs the posted answer now; after removal it must reach neither method.
        ShadowLooper.idleMainLooper();

        assertNull(receiver.response);
        assertNull(receiver.code);
    }
}

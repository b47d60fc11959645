package com.pribevan.xsb_core_net.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.widget.underFloor.NewsUnderFloorResponse;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/** The network layer against the server stand-in: a first-commit Api call and its two result branches. */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskFactoryTest {
    @Rule
    public final ServerRule server = new ServerRule();

    static class Receiver extends NetCallBack {
        NewsUnderFloorResponse response;
        String message;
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
        server.await(() -> receiver.response != null || receiver.code != null);
        return receiver;
    }

    @Test
    public void apiCallWithSessionGetsParsedBody() {
        server.initSession();
        server.section("news").getJSONObject("under_floor_config").put("enter_words", "二楼到了");

        Receiver receiver = fetchUnderFloorConfig();

        assertNull(receiver.code);
        assertEquals("二楼到了", receiver.response.getConfig().getEnter_words());
    }

    @Test
    public void errorCodeReachesFailureMethod() {
        Receiver receiver = fetchUnderFloorConfig();

        assertNull(receiver.response);
        assertEquals(50101, (int) receiver.code);
        assertEquals("会话无效，请重新初始化", receiver.message);
    }
}

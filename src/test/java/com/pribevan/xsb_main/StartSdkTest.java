/*
 * Robolectric tests for two start-up pieces: the static NetEaseUtil token helper and the OkHttp
 * client built by AppClientLoader, run against the stub server that ServerRule provides. The token
 * test depends on call order, because every setter changes static NetEaseUtil state that the later
 * calls read. The client test sends the same request twice, before and after `initSession`, to
 * show that the client carries the server-side session.
 */
package com.pribevan.xsb_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.network.AppClientLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.ServerRule;

/**
 * Risk-control token, the network client set-up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSdkTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void netEaseTokenOnlyOnceEnabled() {
        // With no biz id, the async token call throws at once, before the callback is ever used;
        // the biz id, product id and enable state set next are what let `getDefaultToken` return a
        // non-empty value.
        NetEaseUtil.setBizId(null);
        assertThrows(RuntimeException.class, () -> NetEaseUtil.getDefaultTokenAsync(result -> { }));
        NetEaseUtil.setBizId("yd-business-1");
        NetEaseUtil.setProductId("xsb-yidun-product");
        NetEaseUtil.setEnableState(1);
        assertNotEquals("", NetEaseUtil.getDefaultToken());
        // The single allow-list entry is padded with spaces, yet the bare number still matches it,
        // while a different number does not.
        NetEaseUtil.setAllowList(Arrays.asList(" 13800000000 "));
        assertTrue(NetEaseUtil.isInAllowList("13800000000"));
        assertFalse(NetEaseUtil.isInAllowList("13900000000"));
    }

    @Test
    public void clientCarriesTheSession() throws Exception {
        // The same client object serves both calls, so the change in the returned `code` comes
        // only from the session that `server.initSession()` sets up, not from a new client.
        OkHttpClient client = new AppClientLoader().newBuilder().build();
        String url = XSBCoreApplication.getInstance().getBaseUrl() + "minus1floor/config";
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(50101, JSON.parseObject(response.body().string()).getIntValue("code"));
        }
        server.initSession();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(0, JSON.parseObject(response.body().string()).getIntValue("code"));
        }
    }
}

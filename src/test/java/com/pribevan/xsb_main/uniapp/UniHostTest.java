package com.pribevan.xsb_main.uniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.pribevan.mvp.location.LocationUtils;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_main.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.feature.sdk.DCUniMPSDK;
import stubserver.ServerRule;

/**
 * A uni-app opened by its route is downloaded from the server and handed to the SDK. The
 * place the uni-app asks for comes from the location client through BaseActivity.onLocationCallBack
 * and is cached (the last fix); without a fix the uni-app hears code 0 and the cache stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class UniHostTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void uniAppIsDownloadedOpenedAndGetsTheLocation() {
        server.initSession();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // as the service tab's 社区服务 item opens it (seed service.services s5)
        JumpUtils.activityJump(app, "https://svc.example" + app.getString(R.string.UniHostActivity) + "?id=wgt-community");
        Intent intent = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(UniHostActivity.class, intent).setup();
        server.await(() -> DCUniMPSDK.getInstance().lastOpened != null);
        assertEquals("__UNI__A1B2C3", DCUniMPSDK.getInstance().lastOpened.appid);
        assertEquals(100, DCUniMPSDK.getInstance().getAppVersionInfo("__UNI__A1B2C3").optInt("code"));

        String[] answer = new String[1];
        AMapLocationClient.setLocation(null);
        DCUniMPSDK.getInstance().fireEvent(UniAppManager.EVENT_LOCATION_INFO, null, data -> answer[0] = (String) data);
        server.await(() -> answer[0] != null);
        assertEquals("0", JSON.parseObject(answer[0]).getString("code"));
        assertNull(LocationUtils.getAMapLocationFromCache());

        AMapLocation here = new AMapLocation("gps");
        here.setCity("阜阳市");
        here.setLatitude(32.89);
        here.setLongitude(115.81);
        AMapLocationClient.setLocation(here);
        answer[0] = null;
        DCUniMPSDK.getInstance().fireEvent(UniAppManager.EVENT_LOCATION_INFO, null, data -> answer[0] = (String) data);
        server.await(() -> answer[0] != null);
        JSONObject location = JSON.parseObject(answer[0]);
        assertEquals("1", location.getString("code"));
        assertEquals("阜阳市", location.getJSONObject("data").getString("city"));
        assertEquals("阜阳市", LocationUtils.getAMapLocationFromCache().getCity());
        assertEquals(32.89, LocationUtils.getAMapLocationFromCache().getLatitude(), 1e-9);

        // a later fix in another city takes the cached one's place
        here.setCity("合肥市");
        AMapLocationClient.setLocation(here);
        answer[0] = null;
        DCUniMPSDK.getInstance().fireEvent(UniAppManager.EVENT_LOCATION_INFO, null, data -> answer[0] = (String) data);
        server.await(() -> answer[0] != null);
        assertEquals("合肥市", LocationUtils.getAMapLocationFromCache().getCity());
    }
}

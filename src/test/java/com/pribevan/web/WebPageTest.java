/*
 * Robolectric tests that reach the web screens through JumpUtils routes, backed by the stub server
 * of ServerRule. open takes the intent the route started and builds that activity, and page
 * reaches its system WebView so ShadowWebView can report loaded URLs and the bridge registered as
 * xsb. Tests call bridge methods directly, then idle the main looper or await the server. They
 * read the page's answer from the last loaded URL, which names the callback and carries JSON. The
 * location fix, its cached city and the share record are process-wide, so the tests that use them
 * reset them first.
 */
package com.pribevan.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.pribevan.NewsOpenMiniProgramActivity;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.location.LocationService;
import com.pribevan.mvp.location.LocationUtils;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.Utils;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb.loginregister.SignIn;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.BufferedSource;
import okio.Okio;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import stubserver.ServerRule;

/** The in-app web screen, its "xsb" bridge (page links, sharing, media, location), the points mall. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Tests use it to sign in, hold a session, take uploads, serve files and await conditions the
     * app meets later.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends BaseWebActivity> T open(Class<T> type) {
        // The next started activity is the one JumpUtils.activityJump just launched; a route to
        // another screen fails the name check before the build.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** X5 runs on the system WebView it wraps here (see README). */
    private static android.webkit.WebView page(BaseWebActivity activity) {
        // The cast relies on the page view being a system WebView in this environment.
        return (android.webkit.WebView) activity.bwv_news_tab.getView();
    }

    @Test
    public void webScreenShowsPageWithBridgeAndRoutesItsLinks() {
        String url = "https://h5.example.com/event/index.html";
        JumpUtils.activityJump(app, url);
        BaseWebActivity activity = open(BaseWebActivity.class);
        ShadowWebView web = shadowOf(page(activity));
        // The route hands the URL to the page unchanged, and the bridge is registered under the
        // name xsb.
        assertEquals(url, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("xsb") instanceof NewsJavaScriptObjectInterface);

        WebViewClient client = web.getWebViewClient();
        // a link another screen claims opens it; others load in place
        assertTrue(client.shouldOverrideUrlLoading(page(activity), "https://h5.example.com/news/NewsOpenMiniProgramActivity?originalId=gh_1"));
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewsOpenMiniProgramActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gh_1", JumpUtils.getString("originalId", next));
        // An ordinary page of the site is left to load in place (false).
        assertFalse(client.shouldOverrideUrlLoading(page(activity), "https://h5.example.com/event/rules.html"));
        // payopen=0: the page itself handles the link
        assertFalse(client.shouldOverrideUrlLoading(page(activity), "https://h5.example.com/news/NewsOpenMiniProgramActivity?payopen=0"));
    }

    @Test
    public void userInfoTellsTheSessionToTheAppsOwnPagesOnly() {
        // The user is signed in, so both pages must see isLogin 1.
        SignIn.withPhone(server, "13800000001");
        String session = XSBCoreApplication.getInstance().getSessionId().id;
        // The app's own host comes from net_url_host_app, over http; the other URL is on an
        // outside host.
        String own = "http://" + app.getString(R.string.net_url_host_app) + "/h5/event.html";
        for (String url : new String[]{"https://h5.example.com/event/index.html", own}) {
            JumpUtils.activityJump(app, url);
            BaseWebActivity activity = open(BaseWebActivity.class);
            ((NewsJavaScriptObjectInterface<?>) shadowOf(page(activity)).getJavascriptInterface("xsb")).get_user_info("{}");
            // The answer reaches the page through the main looper, so it is idled before the
            // answer is read.
            shadowOf(Looper.getMainLooper()).idle();
            String told = shadowOf(page(activity)).getLastLoadedUrl();
            assertTrue(told, told.contains("zjrb_cp_get_user_info") && told.contains("\"isLogin\":\"1\""));
            // The session id appears exactly when the page is the app's own; for the outside page
            // both sides are false.
            assertEquals(told, url.equals(own), told.contains(session));
        }
    }

    @Test
    public void pageShareReachesSharePanelAndWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The installed package lets the share panel treat that share target as present.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // ShareAction.shared records shares across tests; it is emptied so entry 0 is this test's.
        ShareAction.shared.clear();
        JumpUtils.activityJump(app, "https://h5.example.com/event/index.html");
        BaseWebActivity activity = open(BaseWebActivity.class);
        NewsJavaScriptObjectInterface<?> bridge = (NewsJavaScriptObjectInterface<?>) shadowOf(page(activity)).getJavascriptInterface("xsb");

        // Title, summary and link come from the page's JSON and must reach the share unchanged.
        bridge.show_share("{\"title\":\"活动\",\"shareSummary\":\"快来\",\"link\":\"https://h5.example.com/event/share.html\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        RecyclerView top = dialog.getTopRecyclerView();
        assertEquals(2, top.getAdapter().getItemCount()); // WeChat and Moments: only WeChat is installed
        // The list is measured and laid out by hand at 1080px wide so that child 0 exists to be
        // clicked.
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        top.layout(0, 0, 1080, top.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        top.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShareAction share = ShareAction.shared.get(0);
        // Child 0 is the WEIXIN target, and the share carries the page's link and title.
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("https://h5.example.com/event/share.html", share.getMedia().toUrl());
        assertEquals("活动", share.getMedia().getTitle());
        String told = shadowOf(page(activity)).getLastLoadedUrl();
        // The page is told success for AppMessage under its share-result callback, and the panel
        // closes after sharing.
        assertTrue(told, told.contains("zjrb_cp_get_share_result") && told.contains("\"result\":\"success\"") && told.contains("AppMessage"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pagePicksAnImageThatIsUploadedAndItsUrlAnswered() {
        // A session on the stub server for the upload request.
        server.initSession();
        JumpUtils.activityJump(app, "https://h5.example.com/event/index.html");
        BaseWebActivity activity = open(BaseWebActivity.class);
        ShadowWebView web = shadowOf(page(activity));
        ((NewsJavaScriptObjectInterface<?>) web.getJavascriptInterface("xsb")).select_media("{\"type\":\"image\",\"count\":\"1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/1");
        // Three bytes stand behind the content URI so the upload has something to read.
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{9, 8, 7}));
        // Handing back the picked URI as if the user chose it starts the upload.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        server.await(() -> web.getLastLoadedUrl().contains("zjrb_cp_select_media"));
        // The answer lists one URL under the server's /files/upload/ path, ending in web_pick_1.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().matches(".*\"result\":\"success\",\"urls\":\\[\"http://[^\"]+/files/upload/\\d+/web_pick_1\"].*"));
    }

    @Test
    public void pageRecordsAVoiceAndGetsItBack() throws Exception {
        server.initSession();
        // With the permission granted, the recorder opens without a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        JumpUtils.activityJump(app, "https://h5.example.com/event/index.html");
        BaseWebActivity activity = open(BaseWebActivity.class);
        ShadowWebView web = shadowOf(page(activity));
        ((NewsJavaScriptObjectInterface<?>) web.getJavascriptInterface("xsb")).start_voice("{\"id\":\"v1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        AudioDialogFragment recorder = (AudioDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("audio");
        assertEquals("03:00", recorder.mTvTime1.getText().toString());
        recorder.mIvPlayPause.performClick(); // 点击录音
        shadowOf(Looper.getMainLooper()).idle();
        // The page is told that recording started.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("start_voice"));
        server.await(() -> recorder.mPbBar.getMax() == 180); // recording
        // The newest listed file in the audio directory is this recording; three known bytes are
        // written into it so the download below can be compared.
        File[] recorded = new File(Utils.getStorageDirPath(app, "audio")).listFiles();
        Files.write(recorded[recorded.length - 1].toPath(), new byte[]{1, 2, 3}); // what the microphone gave
        recorder.mIvPlayPause.performClick(); // 点击结束
        // Stopping shows the submit button.
        assertEquals(View.VISIBLE, recorder.mTvSubmit.getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // its clicks take one tap at a time
        recorder.mTvSubmit.performClick();
        // Submit uploads the file, then the page gets the get_voice answer.
        server.await(() -> web.getLastLoadedUrl().contains("get_voice"));
        String told = web.getLastLoadedUrl();
        assertTrue(told, told.contains("\"result\":\"success\""));
        // The URL is pulled from the answer's JSON and must point at the server's /files/ path.
        Matcher url = Pattern.compile("\"url\":\"(http://[^\"]+/files/[^\"]+)\"").matcher(told);
        assertTrue(told, url.find());
        try (BufferedSource in = Okio.buffer(Okio.source(new URL(url.group(1)).openStream()))) { // the server serves what was recorded
            assertArrayEquals(new byte[]{1, 2, 3}, in.readByteArray());
        }
        // Submitting also closes the recorder dialog.
        assertFalse(recorder.isAdded());
    }

    @Test
    public void pageAskingForItsPlaceIsAnsweredWhenTheFixArrives() {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // With no in-memory fix and no cached city, the request has to wait for a fresh fix.
        LocationUtils.newLocation = null;
        SPUtil.get().remove(LocationUtils.CITY_CACHE_KEY);
        AMapLocation here = new AMapLocation("gps");
        here.setCity("阜阳市");
        here.setLatitude(32.89);
        here.setLongitude(115.81);
        // This fix is what the location client will report to the service.
        AMapLocationClient.setLocation(here);
        try {
            JumpUtils.activityJump(app, "https://h5.example.com/event/index.html");
            BaseWebActivity activity = open(BaseWebActivity.class);
            ShadowWebView web = shadowOf(page(activity));
            ((NewsJavaScriptObjectInterface<?>) web.getJavascriptInterface("xsb")).get_location("{}");
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(web.getLastLoadedUrl().contains("zjrb_cp_get_location")); // no fix yet
            // The request started LocationService; running its create and start command by hand
            // delivers the fix to the waiting page.
            Intent locate = shadowOf(app).getNextStartedService();
            Robolectric.buildService(LocationService.class, locate).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
            String told = web.getLastLoadedUrl();
            // The answer carries success and the city set on the fix.
            assertTrue(told, told.contains("zjrb_cp_get_location") && told.contains("\"result\":\"success\"") && told.contains("阜阳市"));
        } finally { // the fix and its cache outlive the test
            AMapLocationClient.setLocation(null);
            LocationUtils.newLocation = null;
            SPUtil.get().remove(LocationUtils.CITY_CACHE_KEY);
        }
    }

    @Test
    public void pointsMallOpensLoggedInMallPageAndItsLinksInNewScreens() {
        server.initSession();
        Bundle bundle = new Bundle();
        // The mall target goes in under SHOPPING_redirectKEY, and the screen is opened by its
        // route string.
        bundle.putString(ShoppingActivity.SHOPPING_redirectKEY, "https://mall.example.com/goods/7");
        JumpUtils.activityJump(app, R.string.xsb_mine_activity_ShoppingActivity, bundle);
        ShoppingActivity activity = open(ShoppingActivity.class);
        ShadowWebView web = shadowOf(page(activity));
        // The first load does not happen at once, so the test waits for any URL.
        server.await(() -> web.getLastLoadedUrl() != null);
        // Without a signed-in user, the mall is entered through autologin as uid not_login, with
        // the target as redirect.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("https://mall.example.com/autoLogin/autologin?uid=not_login"));
        assertTrue(web.getLastLoadedUrl().contains("redirect=https"));

        // the mall's first page loads in place, its links open another mall screen
        String link = "https://mall.example.com/goods/8";
        // The mall's home loads in place (false).
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(page(activity), "https://mall.example.com/home"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page(activity), link));
        // Another mall page opens a new ShoppingActivity with the link as its target and
        // isFromShopping set to 1, where a missing extra would read 0.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ShoppingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra(ShoppingActivity.SHOPPING_redirectKEY));
        assertEquals(1, next.getIntExtra(ShoppingActivity.SHOPPING_isFromShoppingKEY, 0));
    }
}

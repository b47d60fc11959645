/*
 * Robolectric tests that drive the settings screens against the ServerRule. Each test opens
 * SettingActivity through JumpUtils, picks rows out of the SettingView groups by position, clicks
 * them and checks the next screen, a stored preference or the server's state. next() takes the
 * activity the previous click started, builds it from that intent and records it so closeScreens
 * can close every screen afterwards. Waits for server answers go through server.await, and plain
 * posted main-looper work through idle(). Rows are addressed by index, so reordering items in a
 * group breaks these tests.
 */
package com.pribevan.xsb.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.view.LaidOut;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.item.ItemLayout;
import com.pribevan.view.webview.BaseNativeWebView;
import com.pribevan.xsb.loginregister.SignIn;
import com.pribevan.xsb.settings.activity.AboutUsActivity;
import com.pribevan.xsb.settings.activity.FontSettingActivity;
import com.pribevan.xsb.settings.activity.SettingActivity;
import com.pribevan.xsb.settings.activity.SettingWebActivity;
import com.pribevan.xsb.settingview.SettingView;
import com.pribevan.xsb.settingview.item.BasicItemViewH;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.trs.ta.TAController;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerRule;

/** Settings and about. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {
    /**
     * Gives each test its own server sessions and sections; tests edit the sections before a
     * screen asks for them.
     */
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) screen.close();
    }

    private <T extends Activity> ActivityController<T> next(Class<T> type) {
        // getNextStartedActivity consumes the intent, so each next() call must follow exactly one
        // launching action; if nothing was started it returns null and getComponent throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out before the test reads them.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    private ActivityController<SettingActivity> openSettings() {
        JumpUtils.activityJump(app, R.string.settings_setting_path);
        return next(SettingActivity.class);
    }

    private static BasicItemViewH row(Activity activity, int group, int position) {
        // position counts children of the SettingView, so position 2 in mSettingView1 is its third
        // row.
        return (BasicItemViewH) ((SettingView) activity.findViewById(group)).getChildAt(position);
    }

    private static String subTitle(BasicItemViewH row) {
        // Child 1 of a row is taken as its subtitle TextView; the cache test waits on this text
        // changing.
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private static void idle() {
        // Runs main-looper tasks due within the next second, for posted work that no server answer
        // gates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheDirAndTheShownSize() throws IOException {
        // 2048 bytes land in the cache dir before the screen opens, so the cache row shows 2048 /
        // 1024 = 2.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "image.cache"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = openSettings().get();
        // Row 0 is a switch row whose title sits one group deeper than the subtitles of the other
        // rows.
        TextView wayward = (TextView) ((ViewGroup) row(settings, R.id.mSettingView1, 0).getChildAt(0)).getChildAt(0);
        assertEquals("任性模式", wayward.getText().toString());
        assertTrue("the switch row shows its title", wayward.isShown() && wayward.getWidth() > 0);
        BasicItemViewH cacheRow = row(settings, R.id.mSettingView1, 2);
        assertEquals("2.00KB", subTitle(cacheRow));
        cacheRow.performClick();
        // The clear is waited on through the subtitle reaching 0B rather than assumed done right
        // after the click.
        server.await(() -> "0B".equals(subTitle(cacheRow)));
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void aFontSizeChoiceIsKeptAndReadBack() {
        ActivityController<SettingActivity> settings = openSettings();
        row(settings.get(), R.id.mSettingView1, 3).performClick();
        ActivityController<FontSettingActivity> font = next(FontSettingActivity.class);
        ((RadioGroup) font.get().findViewById(R.id.settings_font_sizes)).check(R.id.settings_font_large);
        // Finishing alone does not hand a result back here, so the result is delivered by hand
        // with the font screen's own intent as the request.
        font.get().finish();
        shadowOf(settings.get()).receiveResult(font.get().getIntent(), Activity.RESULT_OK, null);
        assertEquals("系统字体 大号", subTitle(row(settings.get(), R.id.mSettingView1, 3)));
        // The large choice is stored as 2 under font_size; the default 1 comes back only if
        // nothing was stored.
        assertEquals(2, SPUtil.get().getInt("font_size", 1));

        // Reopening checks that the font screen reads the stored value back and checks the
        // matching button.
        row(settings.get(), R.id.mSettingView1, 3).performClick();
        ActivityController<FontSettingActivity> again = next(FontSettingActivity.class);
        assertEquals(R.id.settings_font_large, ((RadioGroup) again.get().findViewById(R.id.settings_font_sizes)).getCheckedRadioButtonId());
    }

    @Test
    public void logOutEndsTheSession() {
        Account account = SignIn.withPhone(server, "13600001111");
        // Events recorded while signing in are dropped, so the final check sees only what logging
        // out records.
        TAController.getRecorder().recorded.clear();
        // The session id is kept before logout so the test can check afterwards that the server
        // dropped it.
        String session = XSBCoreApplication.getInstance().getSessionId().id;
        SettingActivity settings = openSettings().get();
        View logout = settings.findViewById(R.id.mLogoutBtn);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        XSBDialog dialog = (XSBDialog) ShadowDialog.getLatestDialog();
        // Logout proceeds only after the confirm button of the dialog is clicked.
        dialog.getConfirmView().performClick();
        server.await(() -> !XSBCoreApplication.getInstance().isLogin());
        assertNull(server.server().sessions.get(session));
        assertTrue(XSBCoreApplication.getInstance().getSessionId().anonymous);
        assertTrue(settings.isFinishing());
        assertFalse(account.id.isEmpty());
        // The recorded line joins the account id and nickname; the non-empty id check above keeps
        // this match from passing with a blank id.
        assertTrue(TAController.getRecorder().recorded.contains("account LOGOUT " + account.id + " " + account.nick_name));
    }

    /** The page SettingWebActivity shows once its content has come. */
    private String webPage() {
        // Must be called right after a click that opened SettingWebActivity; idle() lets it start
        // loading, then the wait lasts until content was passed to loadDataWithBaseURL, whose data
        // string is returned.
        ActivityController<SettingWebActivity> web = next(SettingWebActivity.class);
        idle();
        // The WebView is reached through BaseNativeWebView.getView() to get its Robolectric
        // shadow.
        ShadowWebView shadow = shadowOf((WebView) ((BaseNativeWebView) web.get().findViewById(R.id.webview)).getView());
        server.await(() -> shadow.getLastLoadDataWithBaseURL() != null);
        return shadow.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aboutUsDownloadsAForcedUpdateAndOpensThePrivacyAndCopyrightPages() {
        SignIn.withPhone(server, "13600002222");
        // The server's latest version is marked as forced before the about screen asks for it,
        // which is what makes the version click lead to the update dialog.
        server.section("settings").getJSONObject("latest_version").put("force_upgraded", true);
        SettingActivity settings = openSettings().get();
        row(settings, R.id.mSettingView2, 0).performClick();
        ActivityController<AboutUsActivity> about = next(AboutUsActivity.class);
        ItemLayout protocol = about.get().findViewById(R.id.item_protocol);
        LaidOut.assertOnScreen(about.get().findViewById(R.id.tv_version), protocol, about.get().findViewById(R.id.item_copyright));
        assertEquals("用户服务协议", ((TextView) protocol.findViewById(com.pribevan.view.R.id.xsb_view_item_text_left)).getText().toString());
        View version = about.get().findViewById(R.id.tv_version);
        version.performClick();
        // The update dialog comes only after the server's version answer, so it is waited for
        // rather than read at once.
        server.await(() -> ShadowDialog.getLatestDialog() instanceof XSBDialog);
        XSBDialog update = (XSBDialog) ShadowDialog.getLatestDialog();
        update.getConfirmView().performClick();
        // The progress bar shows once confirm is clicked; the install intent appearing is the sign
        // the download ended.
        ProgressBar progress = update.findViewById(R.id.pb_update);
        assertEquals(View.VISIBLE, progress.getVisibility());
        server.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Progress at 100 and a 40960-byte 1.1.0.apk under Downloads show the whole file arrived
        // before the install view was started.
        assertEquals(100, progress.getProgress());
        assertEquals(40960, new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "1.1.0.apk").length());
        update.dismiss();

        ItemLayout privacy = about.get().findViewById(R.id.item_privacy);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(com.pribevan.view.R.id.xsb_view_item_text_left)).getText().toString());
        assertTrue(privacy.getHeight() > 0);
        privacy.performClick();
        assertTrue(webPage().contains("我们仅在提供服务所必需的范围内"));
        ItemLayout copyright = about.get().findViewById(R.id.item_copyright);
        assertEquals("版权所有 © 新闻", ((TextView) copyright.findViewById(com.pribevan.view.R.id.xsb_view_item_text_left)).getText().toString());
        copyright.performClick();
        assertTrue(webPage().contains("本应用所载内容"));
    }
}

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
import android.view.View;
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

/** Settings and about (issue 11). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) screen.close();
    }

    private <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    private ActivityController<SettingActivity> openSettings() {
        JumpUtils.activityJump(app, R.string.settings_setting_path);
        return next(SettingActivity.class);
    }

    private static BasicItemViewH row(Activity activity, int group, int position) {
        return (BasicItemViewH) ((SettingView) activity.findViewById(group)).getChildAt(position);
    }

    private static String subTitle(BasicItemViewH row) {
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheDirAndTheShownSize() throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "image.cache"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = openSettings().get();
        BasicItemViewH cacheRow = row(settings, R.id.mSettingView1, 2);
        assertEquals("2.00KB", subTitle(cacheRow));
        cacheRow.performClick();
        server.await(() -> "0B".equals(subTitle(cacheRow)));
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void aFontSizeChoiceIsKeptAndReadBack() {
        ActivityController<SettingActivity> settings = openSettings();
        row(settings.get(), R.id.mSettingView1, 3).performClick();
        ActivityController<FontSettingActivity> font = next(FontSettingActivity.class);
        ((RadioGroup) font.get().findViewById(R.id.settings_font_sizes)).check(R.id.settings_font_large);
        font.get().finish();
        shadowOf(settings.get()).receiveResult(font.get().getIntent(), Activity.RESULT_OK, null);
        assertEquals("系统字体 大号", subTitle(row(settings.get(), R.id.mSettingView1, 3)));
        assertEquals(2, SPUtil.get().getInt("font_size", 1));

        row(settings.get(), R.id.mSettingView1, 3).performClick();
        ActivityController<FontSettingActivity> again = next(FontSettingActivity.class);
        assertEquals(R.id.settings_font_large, ((RadioGroup) again.get().findViewById(R.id.settings_font_sizes)).getCheckedRadioButtonId());
    }

    @Test
    public void logOutEndsTheSession() {
        Account account = SignIn.withPhone(server, "13600001111");
        String session = XSBCoreApplication.getInstance().getSessionId().id;
        SettingActivity settings = openSettings().get();
        View logout = settings.findViewById(R.id.mLogoutBtn);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        XSBDialog dialog = (XSBDialog) ShadowDialog.getLatestDialog();
        dialog.getConfirmView().performClick();
        server.await(() -> !XSBCoreApplication.getInstance().isLogin());
        assertNull(server.server().sessions.get(session));
        assertTrue(XSBCoreApplication.getInstance().getSessionId().anonymous);
        assertTrue(settings.isFinishing());
        assertFalse(account.id.isEmpty());
    }

    @Test
    public void aboutUsChecksForAnUpdateAndOpensTheCopyrightNotice() {
        SignIn.withPhone(server, "13600002222");
        SettingActivity settings = openSettings().get();
        row(settings, R.id.mSettingView2, 0).performClick();
        ActivityController<AboutUsActivity> about = next(AboutUsActivity.class);
        ItemLayout protocol = about.get().findViewById(R.id.item_protocol);
        LaidOut.assertOnScreen(about.get().findViewById(R.id.tv_version), protocol, about.get().findViewById(R.id.item_copyright));
        assertEquals("用户服务协议", ((TextView) protocol.findViewById(com.pribevan.view.R.id.xsb_view_item_text_left)).getText().toString());
        View version = about.get().findViewById(R.id.tv_version);
        version.performClick();
        server.await(() -> ShadowDialog.getLatestDialog() instanceof XSBDialog);
        ItemLayout copyright = about.get().findViewById(R.id.item_copyright);
        assertEquals("版权所有 © 新闻", ((TextView) copyright.findViewById(com.pribevan.view.R.id.xsb_view_item_text_left)).getText().toString());
        copyright.performClick();
        ActivityController<SettingWebActivity> web = next(SettingWebActivity.class);
        idle();
        BaseNativeWebView page = web.get().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf((WebView) page.getView());
        server.await(() -> shadow.getLastLoadDataWithBaseURL() != null);
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("本应用所载内容"));
    }
}

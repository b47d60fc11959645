/*
 * Runs the login and account screens end to end against the test server and ZbPassport. Flows
 * covered: SMS, password, WeChat and one-click login; binding and unbinding a phone; merging
 * accounts; the user agreement; the bridge screen; withdrawing an account. Each test routes with
 * JumpUtils, and next builds the screen the app started, keeping its controller so closeScreens
 * can shut it afterwards. click waits out the screens' repeat-tap guard. The server session and
 * the account held by XSBCoreApplication are compared, so both sides must agree after each flow.
 */
package com.pribevan.xsb.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nis.quicklogin.QuickLogin;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.web.ShoppingActivity;
import com.pribevan.view.LaidOut;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb.loginregister.activity.AccountDetailActivity;
import com.pribevan.xsb.loginregister.activity.AccountMergeActivity;
import com.pribevan.xsb.loginregister.activity.BindPhoneNumberActivity;
import com.pribevan.xsb.loginregister.activity.BindPhoneNumberInputActivity;
import com.pribevan.xsb.loginregister.activity.BridgeActivity;
import com.pribevan.xsb.loginregister.activity.LoginInputSmsActivity;
import com.pribevan.xsb.loginregister.activity.LoginMainActivity;
import com.pribevan.xsb.loginregister.activity.LoginPasswordActivity;
import com.pribevan.xsb.loginregister.activity.NeteaseLoginActivity;
import com.pribevan.xsb.loginregister.activity.UserProtocolActivity;
import com.pribevan.xsb.loginregister.activity.WithDrawAccountActivity;
import com.pribevan.xsb.loginregister.constant.Constants;
import com.pribevan.xsb.loginregister.utils.ClickTracker;
import com.pribevan.xsb.loginregister.widget.PinEntryView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.trs.ta.TAController;
import com.zjrb.passport.ZbPassport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerRule;

/** Login, registration and account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every screen a test built, closed after that test in the order they were
     * built.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The fast-click guard is static and the clock restarts with each test. */
    @Before
    public void resetClickGuard() throws Exception {
        // lastClickTime is private and static, so it is set by reflection with a null target. Zero
        // lets the first tap of each test through.
        Field last = ClickTracker.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Screens left open would still hear the login flow's notices in later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) screen.close();
    }

    /** The next screen the app started, built and shown. */
    private <T extends Activity> ActivityController<T> next(Class<T> type) {
        // getNextStartedActivity gives null when nothing was started, so the getComponent call
        // then fails the test.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup brings the screen to resumed before the test touches its views.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** A tap, a second after the last one (the screens ignore quicker repeats). */
    private static void click(View view) {
        // Idling one second moves the looper clock past the repeat-tap window. The idle after the
        // click runs whatever the tap posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(PinEntryView pin, String code) {
        ((EditText) pin.getChildAt(pin.getChildCount() - 1)).setText(code);
    }

    @Test
    public void smsLoginFromTheLoginRouteComesBackLoggedIn() {
        server.initSession();
        // The recorder's list is cleared, so the login event checked at the end comes from this
        // test.
        TAController.getRecorder().recorded.clear();
        // The mall opens first while logged out. The end of the test checks that it reloads with
        // the new account's id.
        JumpUtils.activityJump(app, R.string.xsb_mine_activity_ShoppingActivity);
        ShoppingActivity mall = next(ShoppingActivity.class).get();
        ShadowWebView mallPage = shadowOf((WebView) mall.bwv_news_tab.getView());
        server.await(() -> mallPage.getLastLoadedUrl() != null && mallPage.getLastLoadedUrl().contains("uid=not_login"));
        JumpUtils.activityJump(app, R.string.loginregister_login_path);
        ActivityController<LoginMainActivity> main = next(LoginMainActivity.class);
        EditText phone = main.get().findViewById(R.id.et_phonenum);
        LaidOut.assertOnScreen(phone, main.get().findViewById(R.id.tv_send_sms), main.get().findViewById(R.id.tv_password_login));
        assertEquals("请输入手机号", phone.getHint().toString());
        phone.setText("13812345678");
        click(main.get().findViewById(R.id.tv_send_sms));
        // The code ZbPassport issued for that number, read back because no SMS arrives in a test.
        String code = ZbPassport.lastCode("13812345678");
        ActivityController<LoginInputSmsActivity> input = next(LoginInputSmsActivity.class);
        PinEntryView pin = input.get().findViewById(R.id.pin_entry_border);
        LaidOut.assertOnScreen(input.get().findViewById(R.id.et_phonenum), pin, input.get().findViewById(R.id.tv_send_sms));

        // The wrong code is whichever of the two six-digit values differs from the real one, so
        // the wrong-code toast is always reached.
        type(pin, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(pin, code);
        server.await(() -> XSBCoreApplication.getInstance().isLogin());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(input.get().isFinishing());
        // The main screen gets the login's follow-up intent through newIntent; it then finishes
        // with RESULT_OK.
        main.newIntent(shadowOf(app).getNextStartedActivity());
        assertTrue(main.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main.get()).getResultCode());

        Account account = XSBCoreApplication.getInstance().getAccount();
        assertEquals("13812345678", account.phone_number);
        String session = XSBCoreApplication.getInstance().getSessionId().id;
        // The server session now belongs to the account the app holds.
        assertEquals(account.id, server.server().sessions.get(session).getString("account_id"));
        // The recorder holds a login event with the account's id and nick name.
        assertTrue(TAController.getRecorder().recorded.contains("account LOGIN " + account.id + " " + account.nick_name));
        // The mall page opened earlier reloads with the account's uid instead of not_login.
        server.await(() -> mallPage.getLastLoadedUrl().contains("uid=" + account.id));
    }

    @Test
    public void malformedPhoneNumberIsRefusedByTheScreen() {
        server.initSession();
        JumpUtils.activityJump(app, R.string.loginregister_login_path);
        ActivityController<LoginMainActivity> main = next(LoginMainActivity.class);
        EditText phone = main.get().findViewById(R.id.et_phonenum);
        // Seven digits starting with 2 are not a valid mobile number. The screen must send no
        // code, open no screen and clear the field.
        phone.setText("2381234");
        click(main.get().findViewById(R.id.tv_send_sms));
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(ZbPassport.lastCode("2381234"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", phone.getText().toString());
        assertFalse(XSBCoreApplication.getInstance().isLogin());
    }

    @Test
    public void passwordLoginOfASeededAccount() {
        server.initSession();
        // Seeds ZbPassport with an account and its password, which the login below must match.
        ZbPassport.addAccount("13800000001", "secret1");
        JumpUtils.activityJump(app, R.string.loginregister_login_password_path);
        ActivityController<LoginPasswordActivity> page = next(LoginPasswordActivity.class);
        LaidOut.assertOnScreen(page.get().findViewById(R.id.et_name), page.get().findViewById(R.id.et_pwd), page.get().findViewById(R.id.btn_login),
                page.get().findViewById(R.id.tv_forget_pwd), page.get().findViewById(R.id.tv_sms_login));
        assertEquals("登录", ((TextView) page.get().findViewById(R.id.btn_login)).getText().toString());
        ((EditText) page.get().findViewById(R.id.et_name)).setText("13800000001");
        EditText password = page.get().findViewById(R.id.et_pwd);
        password.setText("wrong");
        click(page.get().findViewById(R.id.btn_login));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        password.setText("secret1");
        click(page.get().findViewById(R.id.btn_login));
        server.await(() -> XSBCoreApplication.getInstance().isLogin());
        // The nick name checked is the one the test server gives the seeded account.
        assertEquals("阜阳读者", ((Account) XSBCoreApplication.getInstance().getAccount()).nick_name);
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void weChatLoginOfANewAccountGoesThroughTheBindPage() {
        server.initSession();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        JumpUtils.activityJump(app, R.string.loginregister_login_path);
        ActivityController<LoginMainActivity> main = next(LoginMainActivity.class);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.ll_wechat).getVisibility());
        // the icon sits in its row, so hiding the row hides it
        assertSame(main.get().findViewById(R.id.ll_wechat), main.get().findViewById(R.id.iv_wechat).getParent());
        LaidOut.assertOnScreen(main.get().findViewById(R.id.iv_wechat));
        // With WeChat installed, the tap logs into a new account, which must first pass the bind
        // page.
        click(main.get().findViewById(R.id.iv_wechat));
        ActivityController<BindPhoneNumberActivity> bind = next(BindPhoneNumberActivity.class);
        // Skipping binds no phone, so the account's phone number is empty.
        click(bind.get().findViewById(R.id.loginregister_bind_skip));
        server.await(() -> XSBCoreApplication.getInstance().isLogin());
        assertEquals("", ((Account) XSBCoreApplication.getInstance().getAccount()).phone_number);
        shadowOf(Looper.getMainLooper()).idle();
        // As in SMS login, the follow-up intent reaches the main screen, which returns RESULT_OK.
        main.newIntent(shadowOf(app).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(main.get()).getResultCode());
    }

    @Test
    public void oneClickLoginWithTheSimNumber() {
        server.initSession();
        // Both tags are set on the application before the login screen opens, so that screen finds
        // one-click login turned on.
        XSBCoreApplication.getInstance().setTag(R.id.one_click_login, 1);
        XSBCoreApplication.getInstance().setTag(R.id.one_click_login_netease_android, "netease-app");
        // Phone-state permission is granted up front; the account must end up with
        // QuickLogin.SIM_NUMBER as its phone.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        JumpUtils.activityJump(app, R.string.loginregister_login_path);
        ActivityController<LoginMainActivity> main = next(LoginMainActivity.class);
        click(main.get().findViewById(R.id.ll_phone));
        ActivityController<NeteaseLoginActivity> quick = next(NeteaseLoginActivity.class);
        click(quick.get().findViewById(R.id.rtv_login));
        server.await(() -> XSBCoreApplication.getInstance().isLogin());
        assertEquals(QuickLogin.SIM_NUMBER, ((Account) XSBCoreApplication.getInstance().getAccount()).phone_number);
        assertEquals(Activity.RESULT_OK, shadowOf(quick.get()).getResultCode());
    }

    @Test
    public void bindAPhoneThenSeeItInAccountAndSecurity() {
        // SignIn logs in through WeChat and leaves the bind screen as the next started activity,
        // which next picks up.
        String weChat = SignIn.withWeChat(server, "wx-bind").id;
        // No phone is bound yet, so checkPhoneBound returns false.
        assertFalse(Utils.checkPhoneBound(app, 10403));
        ActivityController<BindPhoneNumberActivity> bind = next(BindPhoneNumberActivity.class);
        EditText phone = bind.get().findViewById(R.id.et_phonenum);
        // The number now has an account, even with an empty password, so it cannot be bound.
        ZbPassport.addAccount("13700000001", "");
        phone.setText("13700000001");
        click(bind.get().findViewById(R.id.tv_send_sms));
        assertEquals("该手机号已注册，无法绑定", ShadowToast.getTextOfLatestToast());
        phone.setText("13700001111");
        click(bind.get().findViewById(R.id.tv_send_sms));
        ActivityController<BindPhoneNumberInputActivity> input = next(BindPhoneNumberInputActivity.class);
        // the number is mended on the code screen and the SMS sent again: the code binds that number
        ((EditText) input.get().findViewById(R.id.et_phonenum)).setText("13700001234");
        // Sixty seconds pass so the resend countdown from the earlier send lets another SMS go.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        click(input.get().findViewById(R.id.tv_send_sms));
        type(input.get().findViewById(R.id.pin_entry_border), ZbPassport.lastCode("13700001234"));
        server.await(() -> "13700001234".equals(((Account) XSBCoreApplication.getInstance().getAccount()).phone_number));

        JumpUtils.activityJump(app, R.string.loginregister_account_info_path);
        ActivityController<AccountDetailActivity> detail = next(AccountDetailActivity.class);
        RecyclerView list = detail.get().findViewById(R.id.loginregister_account_list);
        server.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The phone is shown masked, keeping the first three and last four digits.
        assertEquals("137****1234", ((TextView) list.getChildAt(0).findViewById(R.id.loginregister_item_value)).getText().toString());
        assertEquals("微信", ((TextView) list.getChildAt(1).findViewById(R.id.loginregister_item_title)).getText().toString());

        // the bound WeChat signs in to the same account, which keeps the phone after WeChat is unbound
        Account again = SignIn.withWeChat(server, "wx-bind");
        assertEquals(weChat, again.id);
        assertEquals("13700001234", again.phone_number);
        // The row count is taken before unbinding; the list must then shrink by one.
        int rows = list.getAdapter().getItemCount();
        // Row 1 is WeChat. Tapping it asks to unbind, and the dialog's confirm does the unbinding.
        click(list.getChildAt(1));
        ((XSBDialog) ShadowDialog.getLatestDialog()).getConfirmView().performClick();
        server.await(() -> list.getAdapter().getItemCount() == rows - 1 && list.getChildCount() > 0);
        assertEquals("137****1234", ((TextView) list.getChildAt(0).findViewById(R.id.loginregister_item_value)).getText().toString());
    }

    @Test
    public void relatedAppsRowShowsTheAppsOfTheAccount() {
        SignIn.withPhone(server, "13700005678");
        JumpUtils.activityJump(app, R.string.loginregister_account_info_path);
        RecyclerView list = next(AccountDetailActivity.class).get().findViewById(R.id.loginregister_account_list);
        server.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The related-apps row is second from the bottom of the list.
        click(list.getChildAt(list.getAdapter().getItemCount() - 2));
        server.await(() -> ShadowDialog.getLatestDialog() instanceof XSBDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.xsb_view_dialog_message);
        // The dialog lists the account's apps one per line.
        assertEquals("阜阳日报\n颍州晚报", message.getText().toString());
    }

    @Test
    public void bindingAPhoneThatHasAnAccountMergesTheTwoAccounts() {
        ZbPassport.addAccount("13800000001", "secret1");
        String weChat = SignIn.withWeChat(server, "wx-merge").id;
        // The code screen is built directly, with the number to bind as an extra, rather than
        // through a route.
        Intent intent = new Intent(app, BindPhoneNumberInputActivity.class).putExtra(Constants.bindPhoneNum, "13800000001");
        ActivityController<BindPhoneNumberInputActivity> input = Robolectric.buildActivity(BindPhoneNumberInputActivity.class, intent).setup();
        screens.add(input);
        // Sixty seconds pass, so any countdown the screen started on opening has run out before
        // the send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        click(input.get().findViewById(R.id.tv_send_sms));
        type(input.get().findViewById(R.id.pin_entry_border), ZbPassport.lastCode("13800000001"));
        // Waits until the code's check has started a screen, which must be the merge screen.
        server.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<AccountMergeActivity> merge = next(AccountMergeActivity.class);
        RadioGroup accounts = merge.get().findViewById(R.id.loginregister_merge_accounts);
        assertEquals(2, accounts.getChildCount());
        // The phone account comes first with its nick name and id 1001. The WeChat account
        // follows, named from its own id.
        assertEquals("阜阳读者（ID：1001）", ((RadioButton) accounts.getChildAt(0)).getText().toString());
        assertEquals("用户" + weChat + "（ID：" + weChat + "）", ((RadioButton) accounts.getChildAt(1)).getText().toString());
        ((RadioButton) accounts.getChildAt(0)).setChecked(true);
        click(merge.get().findViewById(R.id.loginregister_merge_confirm));
        server.await(() -> "1001".equals(((Account) XSBCoreApplication.getInstance().getAccount()).id));
        String session = XSBCoreApplication.getInstance().getSessionId().id;
        assertEquals("1001", server.server().sessions.get(session).getString("account_id"));
        // The WeChat account no longer appears in the server's account list.
        for (Object o : server.section("login").getJSONArray("accounts")) {
            assertFalse(weChat.equals(((JSONObject) o).getString("id")));
        }
    }

    @Test
    public void userAgreementOpensFromTheAgreementDialogAndIsShown() {
        server.initSession();
        JumpUtils.activityJump(app, R.string.loginregister_one_click_login_path);
        next(NeteaseLoginActivity.class);
        TextView agreement = ShadowDialog.getLatestDialog().findViewById(R.id.xsb_view_dialog_message);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        ActivityController<UserProtocolActivity> page = next(UserProtocolActivity.class);
        // 400 ms of looper time let the new screen's delayed work run before its web view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ShadowWebView web = shadowOf((WebView) ((BaseWebView) page.get().findViewById(R.id.web_view)).getView());
        server.await(() -> web.getLastLoadDataWithBaseURL() != null);
        // The agreement arrives as data loaded with a base URL, not as a loaded URL.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("使用本应用即表示您同意遵守本协议"));
    }

    @Test
    public void bridgeHandsTheLoginBackToItsCaller() {
        JumpUtils.activityJump(app, R.string.loginregister_bridge_path);
        ActivityController<BridgeActivity> bridge = next(BridgeActivity.class);
        next(LoginMainActivity.class);
        Account account = SignIn.withPhone(server, "13500003333");
        // Pausing and resuming the bridge after the login is what makes it finish and return the
        // account id as userId.
        bridge.pause().resume();
        assertTrue(bridge.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bridge.get()).getResultCode());
        assertEquals(account.id, shadowOf(bridge.get()).getResultIntent().getStringExtra("userId"));
    }

    @Test
    public void withdrawingWhileSignedOutAsksToSignInFirst() {
        server.initSession();
        String session = XSBCoreApplication.getInstance().getSessionId().id;
        JumpUtils.activityJump(app, R.string.loginregister_account_withdraw_path);
        click(next(WithDrawAccountActivity.class).get().findViewById(R.id.tv_withdraw_account));
        server.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused withdrawal keeps the same session.
        assertEquals(session, XSBCoreApplication.getInstance().getSessionId().id);
    }

    @Test
    public void withdrawTheAccountAndBeLoggedOut() {
        Account account = SignIn.withPhone(server, "13400004444");
        JumpUtils.activityJump(app, R.string.loginregister_account_withdraw_path);
        ActivityController<WithDrawAccountActivity> page = next(WithDrawAccountActivity.class);
        click(page.get().findViewById(R.id.tv_withdraw_account));
        // Withdrawal logs out, closes the screen and falls back to an anonymous session.
        server.await(() -> !XSBCoreApplication.getInstance().isLogin());
        assertTrue(page.get().isFinishing());
        assertTrue(XSBCoreApplication.getInstance().getSessionId().anonymous);
        // The withdrawn account no longer appears in the server's account list.
        for (Object o : server.section("login").getJSONArray("accounts")) {
            assertFalse(account.id.equals(((JSONObject) o).getString("id")));
        }
    }
}

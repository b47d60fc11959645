// Stand-in for the com.zjrb.passport sign-in SDK (not served). Plain and in memory: sendCaptcha
// "sends" a 6-digit SMS code that tests read with lastCode(phone), and only that code signs in
// (a wrong one fails with 200002). A sign-in answers an auth code "zb.<identity>.<n>" that the
// app's server takes (identity "p<phone>", or "t<type>_<uid>" for an unbound third-party account);
// the server's access token "zba.<identity>" names the account for the detail calls.
// changePhoneNum to a phone that already has an account answers 100012 (choose and merge) when
// the token names an unbound third-party account, else 100006 (phone taken).
package com.zjrb.passport;

import android.app.Activity;
import android.content.Context;

import com.zjrb.passport.Entity.AccountInfo;
import com.zjrb.passport.Entity.AuthInfo;
import com.zjrb.passport.Entity.Captcha;
import com.zjrb.passport.Entity.CheckPhoneInfo;
import com.zjrb.passport.Entity.ClickWord;
import com.zjrb.passport.Entity.ClientInfo;
import com.zjrb.passport.Entity.UidInfo;
import com.zjrb.passport.listener.GraphicsListener;
import com.zjrb.passport.listener.ShowBlockCallBack;
import com.zjrb.passport.listener.ShowWordClickDialogCallBack;
import com.zjrb.passport.listener.ZbAuthListener;
import com.zjrb.passport.listener.ZbCheckPhoneListener;
import com.zjrb.passport.listener.ZbCheckThirdListener;
import com.zjrb.passport.listener.ZbGetAccountInfoListener;
import com.zjrb.passport.listener.ZbGetUidListener;
import com.zjrb.passport.listener.ZbInitListener;
import com.zjrb.passport.listener.ZbResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ZbPassport {
    private static final String[] THIRD_NAMES = {"", "微信", "QQ", "微博", "", "钉钉"};
    private static ZbConfig config = new ZbConfig();
    private static final Map<String, String> codes = new HashMap<>();
    /** registered phone -> password ("" when none) */
    private static final Map<String, String> phones = new HashMap<>();
    /** "type_uid" -> bound phone ("" when unbound) */
    private static final Map<String, String> thirds = new HashMap<>();
    private static final Random random = new Random();
    private static int serial;

    public static void init(Context context, ZbConfig.Builder builder) {
        // The builder is ignored here: init only swaps in an empty config, whereas the SDK sets
        // itself up from the builder's values.
        config = new ZbConfig();
    }

    public static ZbConfig getZbConfig() {
        return config;
    }

    public static void initApp(ZbInitListener listener) {
        config.setCookie("zb_client");
        listener.onSuccess(new ClientInfo("zb_signature"));
    }

    /**
     * The SMS code last sent to phone (what the user would read on the phone), or null.
     */
    public static String lastCode(String phone) {
        return codes.get(phone);
    }

    /**
     * Registers phone with a password, as the passport's own sign-up would.
     */
    public static void addAccount(String phone, String password) {
        phones.put(phone, password);
    }

    /**
     * The graphic code is never checked in this stub and no SMS goes out; the code is only stored
     * for lastCode.
     */
    public static void sendCaptcha(String phone, String graphicCode, ZbAuthListener listener) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            listener.onFailure(200001, "手机号格式错误");
            return;
        }
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        listener.onSuccess(new AuthInfo(null));
    }

    public static void getGraphics(GraphicsListener listener) {
        listener.onSuccess("passport://captcha/" + (++serial));
    }

    /**
     * No captcha dialog is shown in this stub; success is reported at once, as it is for the word
     * captcha below.
     */
    public static void showBlockCaptchaDialog(Activity activity, ShowBlockCallBack callBack) {
        callBack.onSuccess(new Captcha());
    }

    public static void showWordCaptchaDialog(Activity activity, ShowWordClickDialogCallBack callBack) {
        callBack.onSuccess(new ClickWord());
    }

    public static void checkPhoneNumber(String phone, ZbCheckPhoneListener listener) {
        listener.onSuccess(new CheckPhoneInfo(phones.containsKey(phone)));
    }

    public static void loginCaptcha(String phone, String smsCode, ZbAuthListener listener) {
        if (!takeCode(phone, smsCode)) {
            listener.onFailure(200002, "验证码错误");
            return;
        }
        if (!phones.containsKey(phone)) phones.put(phone, "");
        listener.onSuccess(auth("p" + phone));
    }

    public static void login(String phone, String password, ZbAuthListener listener) {
        String known = phones.get(phone);
        if (known == null || known.isEmpty() || !known.equals(password)) {
            listener.onFailure(200003, "账号或密码错误");
            return;
        }
        listener.onSuccess(auth("p" + phone));
    }

    /**
     * The access token is not checked here; only whether the type and uid pair is stored decides
     * the answer.
     */
    public static void checkThird(String type, String uid, String accessToken, ZbCheckThirdListener listener) {
        listener.onSuccess(new CheckPhoneInfo(thirds.containsKey(type + "_" + uid)));
    }

    public static void loginThird(String uid, int type, String accessToken, ZbAuthListener listener) {
        String key = type + "_" + uid;
        if (!thirds.containsKey(key)) thirds.put(key, "");
        String phone = thirds.get(key);
        listener.onSuccess(auth(phone.isEmpty() ? "t" + key : "p" + phone));
    }

    public static void getDingdingUid(String accessToken, ZbGetUidListener listener) {
        listener.onSuccess(new UidInfo("dd" + Math.abs(String.valueOf(accessToken).hashCode())));
    }

    public static void registerThirdBindPhone(String phone, String smsCode, String uid, int type, String accessToken, ZbAuthListener listener) {
        if (!takeCode(phone, smsCode)) {
            listener.onFailure(200002, "验证码错误");
            return;
        }
        if (!phones.containsKey(phone)) phones.put(phone, "");
        thirds.put(type + "_" + uid, phone);
        listener.onSuccess(auth("p" + phone));
    }

    /**
     * Binds (or changes) the phone of the account named by accessToken.
     */
    public static void changePhoneNum(String phone, String smsCode, String accessToken, ZbResultListener listener) {
        if (!takeCode(phone, smsCode)) {
            listener.onFailure(200002, "验证码错误");
            return;
        }
        String identity = identity(accessToken);
        if (phones.containsKey(phone)) {
            boolean choose = identity != null && identity.startsWith("t") && phoneOf(identity).isEmpty();
            listener.onFailure(choose ? 100012 : 100006, choose ? "多个账号授权需要选择" : "该手机号已绑定其他账号");
            return;
        }
        if (identity == null) {
            listener.onFailure(100001, "授权已失效");
            return;
        }
        if (identity.startsWith("t")) {
            thirds.put(identity.substring(1), phone);
            phones.put(phone, "");
        } else {
            String old = identity.substring(1);
            phones.put(phone, phones.containsKey(old) ? phones.remove(old) : "");
            for (Map.Entry<String, String> e : thirds.entrySet()) {
                if (e.getValue().equals(old)) e.setValue(phone);
            }
        }
        listener.onSuccess();
    }

    public static void getAccountDetail(String accessToken, ZbGetAccountInfoListener listener) {
        String identity = identity(accessToken);
        if (identity == null) {
            listener.onFailure(100001, "授权已失效");
            return;
        }
        String phone = phoneOf(identity);
        List<AccountInfo.ThirdPartiesBean> list = new ArrayList<>();
        for (Map.Entry<String, String> e : thirds.entrySet()) {
            if (phone.isEmpty() ? e.getKey().equals(identity.substring(1)) : e.getValue().equals(phone)) {
                AccountInfo.ThirdPartiesBean bean = new AccountInfo.ThirdPartiesBean();
                int type = Integer.parseInt(e.getKey().substring(0, e.getKey().indexOf('_')));
                bean.setAuth_type(type);
                bean.setName(type < THIRD_NAMES.length ? THIRD_NAMES[type] : "");
                list.add(bean);
            }
        }
        AccountInfo info = new AccountInfo();
        info.setPhone_number(phone.isEmpty() ? null : phone);
        info.setThird_parties(list);
        listener.onSuccess(info);
    }

    public static void unBindThirdParty(int authType, String accessToken, ZbResultListener listener) {
        String identity = identity(accessToken);
        String phone = identity == null ? "" : phoneOf(identity);
        if (phone.isEmpty()) {
            listener.onFailure(100001, "授权已失效");
            return;
        }
        thirds.entrySet().removeIf(e -> e.getKey().startsWith(authType + "_") && e.getValue().equals(phone));
        listener.onSuccess();
    }

    /**
     * The phone of an identity ("" when it has none): its own, or the one its third-party account is bound to.
     */
    private static String phoneOf(String identity) {
        if (identity.startsWith("p")) return identity.substring(1);
        String phone = thirds.get(identity.substring(1));
        return phone == null ? "" : phone;
    }

    private static boolean takeCode(String phone, String smsCode) {
        String code = codes.get(phone);
        if (code == null || !code.equals(smsCode)) return false;
        codes.remove(phone);
        return true;
    }

    private static AuthInfo auth(String identity) {
        return new AuthInfo("zb." + identity + "." + (++serial));
    }

    private static String identity(String accessToken) {
        return accessToken != null && accessToken.startsWith("zba.") ? accessToken.substring(4) : null;
    }
}

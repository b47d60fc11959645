package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zjrb.passport.Entity.AccountInfo;
import com.zjrb.passport.ZbPassport;
import com.zjrb.passport.listener.ZbGetAccountInfoListener;

import java.util.UUID;

/**
 * Server stand-in: login and account paths (seed section "login": accounts, agreement,
 * download_link). A login takes the passport's auth code "zb.<identity>.<n>" (or a carrier token
 * "yd.<phone>"), finds or registers the account of that identity and answers a new session bound
 * to it; log_out answers a fresh anonymous session (logout=true also deletes the account).
 * multi_account_detail lists the accounts of phone auth_uid plus the caller's own, to choose from;
 * account_merge folds the unselected account into the selected one and signs in as it.
 * A phone the passport has bound to an account's third-party identity is recorded on the account,
 * which from then on is the account of that phone (bound logins sign in to it). related_client
 * lists the apps sharing the passport account (seed related_clients).
 */
public class LoginRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        JSONObject login = server.section("login");
        server.post("zbtxz/login", req -> {
            String code = req.param("code");
            if (code == null || !code.matches("zb\\.[pt][^.]+\\.\\d+")) throw new ApiError(10010, "授权码无效，请重新登录");
            return signIn(server, req, code.substring(3, code.lastIndexOf('.')));
        });
        StubServer.Handler oneKey = req -> {
            String token = req.param("yd_token");
            if (token == null || !token.matches("yd\\.1\\d{10}")) throw new ApiError(10011, "一键登录失败，请使用其他方式登录");
            return signIn(server, req, "p" + token.substring(3));
        };
        server.post("zbtxz/onekeylogin_netease", oneKey);
        server.post("zbtxz/onekeylogin", oneKey);
        server.post("zbtxz/log_out", req -> {
            JSONObject account = account(server, req);
            if ("true".equals(req.param("logout"))) login.getJSONArray("accounts").remove(loggedIn(server, req));
            server.sessions.remove(req.session().getString("id"));
            JSONObject data = new JSONObject();
            data.put("account", new JSONObject());
            data.put("session", newSession(server, req, null));
            return data;
        });
        server.get("zbtxz/get_access_token", req -> {
            JSONObject account = loggedIn(server, req);
            JSONObject data = new JSONObject();
            data.put("access_token", "zba." + account.getString("identity"));
            return data;
        });
        server.get("zbtxz/multi_account_detail", req -> {
            String uid = req.param("auth_uid");
            JSONObject own = account(server, req);
            JSONArray list = new JSONArray();
            for (Object o : login.getJSONArray("accounts")) {
                JSONObject a = (JSONObject) o;
                if (a == own || uid != null && (uid.equals(a.getString("phone_number")) || ("p" + uid).equals(a.getString("identity")))) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", a.getString("id"));
                    item.put("nick_name", a.getString("nick_name"));
                    item.put("image_url", a.getString("image_url"));
                    list.add(item);
                }
            }
            JSONObject data = new JSONObject();
            data.put("accounts", list);
            return data;
        });
        server.post("zbtxz/account_merge", req -> {
            JSONObject selected = byId(login, req.param("selected_account_id"));
            JSONObject other = byId(login, req.param("unselected_account_id"));
            if (selected == null || other == null || selected == other) throw new ApiError(10030, "账号不存在");
            selected.put("total_score", selected.getIntValue("total_score") + other.getIntValue("total_score"));
            login.getJSONArray("accounts").remove(other);
            server.sessions.remove(req.session().getString("id"));
            JSONObject data = new JSONObject();
            data.put("account", visible(selected));
            data.put("session", newSession(server, req, selected.getString("id")));
            return data;
        });
        server.get("account/agreement", req -> login.getJSONObject("agreement"));
        server.get("account/related_client", req -> {
            loggedIn(server, req);
            JSONObject data = new JSONObject();
            data.put("list", login.getJSONArray("related_clients"));
            return data;
        });
    }

    private static JSONObject signIn(StubServer server, Req req, String identity) {
        JSONObject login = server.section("login");
        JSONObject account = null;
        for (Object o : login.getJSONArray("accounts")) {
            if (identity.equals(((JSONObject) o).getString("identity"))) account = (JSONObject) o;
        }
        if (account == null) {
            account = new JSONObject(true);
            int next = login.getIntValue("next_id");
            login.put("next_id", next + 1);
            String phone = identity.startsWith("p") ? identity.substring(1) : "";
            account.put("id", String.valueOf(next));
            account.put("identity", identity);
            account.put("nick_name", phone.isEmpty() ? "用户" + next : "用户" + phone.substring(7));
            account.put("phone_number", phone);
            account.put("mobile", phone);
            account.put("total_score", 0);
            login.getJSONArray("accounts").add(account);
        }
        server.sessions.remove(req.session().getString("id"));
        JSONObject data = new JSONObject();
        data.put("account", visible(account));
        data.put("session", newSession(server, req, account.getString("id")));
        data.put("download_link", login.getString("download_link"));
        return data;
    }

    private static JSONObject newSession(StubServer server, Req req, String accountId) {
        JSONObject session = new JSONObject(true);
        session.put("id", UUID.randomUUID().toString());
        session.put("device_id", req.session().getString("device_id"));
        session.put("anonymous", accountId == null);
        session.put("expired", false);
        if (accountId != null) session.put("account_id", accountId);
        server.sessions.put(session.getString("id"), session);
        return session;
    }

    /**
     * The account the caller's session is bound to, or null; a phone bound to it at the passport
     * since is recorded first.
     */
    static JSONObject account(StubServer server, Req req) {
        JSONObject account = byId(server.section("login"), req.session().getString("account_id"));
        String phone = account == null || !"".equals(account.getString("phone_number")) ? "" : passportPhone(account.getString("identity"));
        if (!phone.isEmpty()) {
            account.put("identity", "p" + phone);
            account.put("phone_number", phone);
            account.put("mobile", phone);
        }
        return account;
    }

    /**
     * The phone the passport has bound to identity ("" when none), asked with the server's token.
     */
    private static String passportPhone(String identity) {
        String[] phone = {""};
        ZbPassport.getAccountDetail("zba." + identity, new ZbGetAccountInfoListener() {
            @Override
            public void onSuccess(AccountInfo info) {
                if (info.getPhone_number() != null) phone[0] = info.getPhone_number();
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        return phone[0];
    }

    /**
     * The signed-in account; a valid session that is not signed in gets 10021 (10020 is an expired session).
     */
    static JSONObject loggedIn(StubServer server, Req req) {
        JSONObject account = account(server, req);
        if (account == null) throw new ApiError(10021, "请先登录");
        return account;
    }

    private static JSONObject byId(JSONObject login, String id) {
        if (id == null) return null;
        for (Object o : login.getJSONArray("accounts")) {
            if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        }
        return null;
    }

    private static JSONObject visible(JSONObject account) {
        JSONObject copy = (JSONObject) account.clone();
        copy.remove("identity");
        return copy;
    }
}

package stubserver;

import com.alibaba.fastjson.JSONObject;

import okhttp3.HttpUrl;

/**
 * Server stand-in: web screens (seed section "web"). duiba/score_mall_login answers the points
 * mall's auto-login URL for the caller: the signed-in account's id and points, or "not_login",
 * and the mall page to land on (redirect).
 */
public class WebRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        server.get("duiba/score_mall_login", req -> {
            JSONObject account = LoginRoutes.account(server, req);
            HttpUrl.Builder url = HttpUrl.get(server.section("web").getString("duiba_login_url")).newBuilder()
                    .addQueryParameter("uid", account == null ? "not_login" : account.getString("id"))
                    .addQueryParameter("credits", account == null ? "0" : account.getString("total_score"));
            String redirect = req.param("redirect");
            if (redirect != null && !redirect.isEmpty()) url.addQueryParameter("redirect", redirect);
            return new JSONObject().fluentPut("url", url.build().toString());
        });
    }
}

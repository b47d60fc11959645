package stubserver;

import com.alibaba.fastjson.JSONObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Server stand-in: settings and about paths (seed section "settings": latest app version,
 * copyright info and notice). The agreement and log_out are LoginRoutes'. The latest version's
 * package (pkg_size bytes) is served at its pkg_url path.
 */
public class SettingsRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        JSONObject settings = server.section("settings");
        JSONObject latest = settings.getJSONObject("latest_version");
        server.raw(latest.getString("pkg_url"), r -> new MockResponse().setBody(new okio.Buffer().write(new byte[latest.getIntValue("pkg_size")])));
        server.get("app_version/detail", req -> {
            JSONObject version = (JSONObject) latest.clone();
            version.remove("pkg_size");
            version.put("pkg_url", req.recorded.getRequestUrl().resolve(latest.getString("pkg_url")).toString());
            JSONObject data = new JSONObject();
            data.put("latest", version);
            return data;
        });
        server.get("about/copyright_info", req -> {
            JSONObject data = new JSONObject();
            data.put("copyright_info", settings.getString("copyright_info"));
            return data;
        });
        server.get("about/copyright_notice", req -> {
            JSONObject data = new JSONObject();
            data.put("copyright_notice", settings.getString("copyright_notice"));
            return data;
        });
    }
}

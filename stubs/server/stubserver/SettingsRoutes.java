package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Server stand-in: settings and about paths (seed section "settings": latest app version,
 * copyright info and notice). The agreement and log_out are LoginRoutes'.
 */
public class SettingsRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        JSONObject settings = server.section("settings");
        server.get("app_version/detail", req -> {
            JSONObject data = new JSONObject();
            data.put("latest", settings.getJSONObject("latest_version"));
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

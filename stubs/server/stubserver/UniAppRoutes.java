package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Server stand-in: uni-apps (seed section "uniapp"). uniapp/detail answers a uni-app's id,
 * version and the URL of its wgt package, which is served under /uniapp/wgt/&lt;uniapp_id&gt;.wgt.
 */
public class UniAppRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        JSONObject apps = server.section("uniapp").getJSONObject("apps");
        for (Map.Entry<String, Object> entry : apps.entrySet()) {
            JSONObject app = (JSONObject) entry.getValue();
            server.raw(wgtPath(app), r -> new MockResponse().setBody(new okio.Buffer().write(Base64.getDecoder().decode(app.getString("wgt")))));
        }
        server.get("uniapp/detail", req -> {
            JSONObject app = apps.getJSONObject(req.param("wgt_id"));
            if (app == null) throw new ApiError(40401, "应用不存在");
            return new JSONObject().fluentPut("uniapp_detail", new JSONObject()
                    .fluentPut("uniapp_id", app.getString("uniapp_id"))
                    .fluentPut("uniapp_version", app.getIntValue("uniapp_version"))
                    .fluentPut("wgt_url", req.recorded.getRequestUrl().resolve(wgtPath(app)).toString()));
        });
    }

    private static String wgtPath(JSONObject app) {
        return "/uniapp/wgt/" + app.getString("uniapp_id") + ".wgt";
    }
}

package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Server stand-in: news paths (seed section "news").
 */
public class NewsRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        server.get("minus1floor/config", req -> {
            Object config = server.section("news").get("under_floor_config");
            if (config == null) throw new ApiError(40400, "未配置二楼");
            JSONObject data = new JSONObject();
            data.put("config", config);
            return data;
        });
    }
}

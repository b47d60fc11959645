package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * Server stand-in: the session init. Issues an anonymous session for the calling device (X-DEVICE-ID);
 * every other path answers 50101 unless the request sends back a session issued here.
 */
public class SessionRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        server.open("POST", "account/init", req -> {
            String device = req.recorded.getHeader("X-DEVICE-ID");
            if (device == null || device.isEmpty()) throw new ApiError(50201, "缺少设备号");
            JSONObject session = new JSONObject(true);
            session.put("id", UUID.randomUUID().toString());
            session.put("device_id", device);
            session.put("anonymous", true);
            session.put("expired", false);
            server.sessions.put(session.getString("id"), session);
            JSONObject data = new JSONObject();
            data.put("session", session);
            return data;
        });
    }
}

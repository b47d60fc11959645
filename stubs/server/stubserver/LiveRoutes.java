package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Server stand-in: live rooms (seed section "live"). A viewer gets a token for a room
 * (back-live/live/login) and opens the room's socket with it (/api/back-live/ws, X-TOKEN); a
 * comment posted to the room is kept and relayed to the room's sockets (type 12), likes and shares
 * and comments add to the room's totals, which are pushed to the sockets too (type 11). The room's
 * operation items (seats) carry tasks: a viewer finishes an item's tasks once (seat/watch/finish),
 * which gives its points (pushed to the viewer's sockets, type 17) and opens its time-shift clips
 * (seat/task). The older live detail (live/original/*): its home, information list, likes and
 * start reminders.
 */
public class LiveRoutes implements Routes {
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, List<WebSocket>> sockets = new HashMap<>();
    private final Map<WebSocket, String> viewers = new HashMap<>();

    @Override
    public void register(StubServer server) {
        JSONObject live = server.section("live");
        tokens.clear();
        sockets.clear();
        viewers.clear();
        server.raw("/api/back-live/ws", r -> {
            JSONObject viewer = tokens.get(r.getHeader("X-TOKEN"));
            if (viewer == null) return new MockResponse().setResponseCode(401);
            String liveId = viewer.getString("liveId");
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    synchronized (sockets) {
                        sockets.computeIfAbsent(liveId, k -> new ArrayList<>()).add(webSocket);
                        viewers.put(webSocket, viewer.getString("accountId"));
                    }
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    synchronized (sockets) {
                        sockets.getOrDefault(liveId, new ArrayList<>()).remove(webSocket);
                    }
                    webSocket.close(code, null);
                }
            });
        });
        server.post("back-live/live/login", req -> {
            JSONObject room = room(live, req);
            JSONObject account = LoginRoutes.account(server, req);
            String token = UUID.randomUUID().toString();
            JSONObject viewer = new JSONObject().fluentPut("accountId", account == null ? "" : account.getString("id"))
                    .fluentPut("nickName", account == null ? "游客" : account.getString("nick_name"))
                    .fluentPut("token", token).fluentPut("liveId", room.getIntValue("id"));
            tokens.put(token, viewer);
            return viewer;
        });
        server.get("back-live/live/detail", req -> {
            JSONObject room = room(live, req);
            room.put("watchTotal", room.getLongValue("watchTotal") + 1);
            return room;
        });
        server.get("back-live/live/data", req -> totals(room(live, req)));
        server.get("back-live/live/reserves/status", req -> {
            JSONObject room = room(live, req);
            JSONObject account = LoginRoutes.account(server, req);
            if (account == null) return 0;
            return room.getJSONArray("reserved").contains(account.getString("id")) ? 1 : 0;
        });
        server.post("back-live/live/reserves", req -> {
            JSONArray reserved = room(live, req).getJSONArray("reserved");
            String id = LoginRoutes.loggedIn(server, req).getString("id");
            reserved.remove(id);
            if (Boolean.parseBoolean(req.param("status"))) reserved.add(id);
            return null;
        });
        server.post("back-live/live/praise", req -> {
            LoginRoutes.loggedIn(server, req);
            JSONObject room = room(live, req);
            room.put("praiseTotal", room.getLongValue("praiseTotal") + req.intParam("count", 1));
            push(room, 11, totals(room));
            return null;
        });
        server.post("back-live/live/share", req -> {
            JSONObject room = room(live, req);
            room.put("shareTotal", room.getLongValue("shareTotal") + 1);
            push(room, 11, totals(room));
            return null;
        });
        server.post("back-live/comment/submit", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            JSONObject room = room(live, req);
            JSONArray comments = live.getJSONArray("comments");
            JSONObject comment = new JSONObject(true).fluentPut("id", comments.size() + 1)
                    .fluentPut("liveId", room.getIntValue("id")).fluentPut("type", req.intParam("type", 0))
                    .fluentPut("text", req.param("text")).fluentPut("audio", req.param("audio"))
                    .fluentPut("audioSecond", req.intParam("audioSecond", 0))
                    .fluentPut("img", req.param("img") == null ? null : JSON.parseArray(req.param("img")))
                    .fluentPut("accountId", account.getString("id")).fluentPut("name", account.getString("nick_name"))
                    .fluentPut("head", account.getString("image_url")).fluentPut("admin", 0)
                    .fluentPut("auditTime", System.currentTimeMillis());
            comments.add(comment);
            room.put("commentTotal", room.getLongValue("commentTotal") + 1);
            push(room, 12, comment);
            push(room, 11, totals(room));
            return null;
        });
        server.get("back-live/comment/page", req -> {
            String liveId = room(live, req).getString("id");
            long before = Long.parseLong(req.params.getOrDefault("auditTime", String.valueOf(Long.MAX_VALUE)));
            List<Object> page = new ArrayList<>();
            for (Object o : live.getJSONArray("comments")) {
                JSONObject c = (JSONObject) o;
                if (liveId.equals(c.getString("liveId")) && c.getLongValue("auditTime") < before) page.add(c);
            }
            return page.subList(Math.max(0, page.size() - 20), page.size());
        });
        server.get("back-live/tab/info", req -> {
            for (Object o : room(live, req).getJSONArray("tabList")) {
                if (((JSONObject) o).getString("id").equals(req.param("tabId"))) return o;
            }
            throw new ApiError(40401, "标签不存在");
        });
        server.get("back-live/graphic/page", req -> {
            String liveId = room(live, req).getString("id");
            int size = req.intParam("pageSize", 10), current = req.intParam("current", 1);
            List<Object> all = new ArrayList<>();
            for (Object o : live.getJSONArray("graphics")) {
                if (liveId.equals(((JSONObject) o).getString("liveId"))) all.add(o);
            }
            int from = Math.min(all.size(), (current - 1) * size);
            return new JSONObject().fluentPut("list", all.subList(from, Math.min(all.size(), from + size)))
                    .fluentPut("total", all.size()).fluentPut("index", current).fluentPut("pageSize", size);
        });
        server.get("back-live/seat/query", req -> {
            JSONObject seats = new JSONObject();
            for (Map.Entry<String, Object> place : room(live, req).getJSONObject("seats").entrySet()) {
                JSONArray items = new JSONArray();
                for (Object o : (JSONArray) place.getValue()) {
                    JSONObject item = (JSONObject) ((JSONObject) o).clone();
                    item.keySet().removeAll(Arrays.asList("status", "points", "clips", "finished", "clicks"));
                    item.put("img", StartRoutes.fileUrl(req, item.getString("img")));
                    items.add(item);
                }
                seats.put(place.getKey(), items);
            }
            return seats;
        });
        server.get("back-live/seat/task/finish", req -> {
            JSONObject seat = seat(room(live, req), req);
            String id = LoginRoutes.loggedIn(server, req).getString("id");
            return new JSONObject().fluentPut("finish", seat.getJSONArray("finished").contains(id))
                    .fluentPut("status", seat.getBooleanValue("status"));
        });
        server.get("back-live/seat/task", req -> {
            JSONObject seat = seat(room(live, req), req);
            String id = LoginRoutes.loggedIn(server, req).getString("id");
            return seat.getJSONArray("finished").contains(id) ? seat.getJSONArray("clips") : new JSONArray();
        });
        server.post("back-live/seat/click", req -> {
            JSONObject seat = seat(room(live, req), req);
            seat.put("clicks", seat.getIntValue("clicks") + 1);
            return null;
        });
        server.post("back-live/seat/watch/finish", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            JSONObject room = room(live, req);
            JSONObject seat = seat(room, req);
            JSONArray finished = seat.getJSONArray("finished");
            if (finished.contains(account.getString("id"))) return null;
            finished.add(account.getString("id"));
            JSONObject score = StartRoutes.score(server, account, seat.getString("name"), seat.getIntValue("points"));
            push(room, account.getString("id"), 17, score);
            return null;
        });
        server.get("live/original/home", req -> {
            JSONObject original = original(live, req);
            original.put("read_count", original.getLongValue("read_count") + 1);
            JSONObject home = (JSONObject) original.clone();
            home.remove("list");
            home.remove("reminded");
            return home;
        });
        server.get("live/original/information/list", req -> new JSONObject().fluentPut("list", original(live, req).getJSONArray("list")));
        server.post("live/original/like", req -> {
            JSONObject original = original(live, req);
            original.put("like_count", original.getLongValue("like_count") + 1);
            return null;
        });
        server.get("live/original/notice/remind", req -> {
            JSONArray reminded = original(live, req).getJSONArray("reminded");
            JSONObject account = LoginRoutes.account(server, req);
            String who = account != null ? account.getString("id") : req.recorded.getHeader("X-SESSION-ID");
            boolean remind = !reminded.remove(who);
            if (remind) reminded.add(who);
            return new JSONObject().fluentPut("remind", remind);
        });
    }

    private static JSONObject original(JSONObject live, Req req) {
        for (Object o : live.getJSONArray("original")) {
            if (((JSONObject) o).getString("id").equals(req.param("id"))) return (JSONObject) o;
        }
        throw new ApiError(10010, "直播不存在");
    }

    private static JSONObject room(JSONObject live, Req req) {
        for (Object o : live.getJSONArray("rooms")) {
            if (((JSONObject) o).getString("id").equals(req.param("liveId"))) return (JSONObject) o;
        }
        throw new ApiError(10010, "直播间不存在");
    }

    /**
     * The room's operation item named by recommendSeatId, whatever its place.
     */
    private static JSONObject seat(JSONObject room, Req req) {
        for (Object place : room.getJSONObject("seats").values()) {
            for (Object o : (JSONArray) place) {
                if (((JSONObject) o).getString("id").equals(req.param("recommendSeatId"))) return (JSONObject) o;
            }
        }
        throw new ApiError(40402, "运营位不存在");
    }

    private static JSONObject totals(JSONObject room) {
        return new JSONObject().fluentPut("watchTotal", room.getLongValue("watchTotal"))
                .fluentPut("praiseTotal", room.getLongValue("praiseTotal"))
                .fluentPut("commentTotal", room.getLongValue("commentTotal"))
                .fluentPut("shareTotal", room.getLongValue("shareTotal"));
    }

    /**
     * Sends a socket message (type, content) to everyone in the room.
     */
    private void push(JSONObject room, int type, JSONObject content) {
        push(room, null, type, content);
    }

    /**
     * Sends a socket message (type, content) to one viewer's sockets in the room (accountId), or to
     * everyone (null).
     */
    private void push(JSONObject room, String accountId, int type, JSONObject content) {
        String text = new JSONObject().fluentPut("type", type).fluentPut("liveId", room.getString("id"))
                .fluentPut("content", content).toJSONString();
        synchronized (sockets) {
            for (WebSocket socket : sockets.getOrDefault(room.getString("id"), new ArrayList<>())) {
                if (accountId == null || accountId.equals(viewers.get(socket))) socket.send(text);
            }
        }
    }
}

package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Server stand-in: news home paths (seed section "news"): the channels and each user's followed
 * ones (by account, else by device), channel lists paged by sort_number (newest first), banners,
 * hot words, the -1 floor, the unread count and the QuKan channels with their days' programmes
 * and live-room comments (posted through CommentRoutes, section "comments").
 */
public class NewsRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        JSONObject news = server.section("news");
        JSONArray channels = news.getJSONArray("channels");
        JSONObject followed = news.getJSONObject("followed");

        server.get("minus1floor/config", req -> {
            Object config = news.get("under_floor_config");
            if (config == null) throw new ApiError(40400, "未配置二楼");
            JSONObject data = new JSONObject();
            data.put("config", config);
            return data;
        });
        server.get("app_nav/list", req -> {
            List<String> ids = followedIds(channels, followed, req);
            JSONArray focus = new JSONArray(), unFocus = new JSONArray();
            for (String id : ids) focus.add(channel(channels, id));
            for (Object c : channels) if (!ids.contains(((JSONObject) c).getString("id"))) unFocus.add(c);
            JSONObject data = new JSONObject();
            data.put("focus", focus);
            data.put("unFocus", unFocus);
            return data;
        });
        server.post("app_nav/update_by_user", req -> {
            List<String> ids = new ArrayList<>();
            for (String id : req.param("ids").split(",")) {
                channel(channels, id);
                if (!ids.contains(id)) ids.add(id);
            }
            for (Object c : channels) {
                JSONObject channel = (JSONObject) c;
                if (channel.getBooleanValue("is_fixed") && !ids.contains(channel.getString("id")))
                    throw new ApiError(40002, channel.getString("name") + "不能取消");
            }
            followed.put(user(req), ids);
            return null;
        });
        server.get("article/channel_list", req -> page(news, "channel_id", channel(channels, req.param("channel_id")).getString("id"), req));
        server.get("article/channel_list_by_code", req -> {
            for (Object c : channels) {
                JSONObject channel = (JSONObject) c;
                if (channel.getString("code").equals(req.param("code"))) return page(news, "channel_id", channel.getString("id"), req);
            }
            throw new ApiError(40401, "栏目不存在");
        });
        server.get("article/banner_list", req -> {
            JSONObject data = new JSONObject();
            data.put("banner", news.getJSONObject("banners").get(req.param("channel_id")));
            return data;
        });
        server.get("hot_word/list", req -> {
            JSONObject data = new JSONObject();
            data.put("show_type", 2);
            data.put("hot_article_list", news.get("hot_words"));
            return data;
        });
        server.get("minus1floor/article_list", req -> page(news, "under_floor", "true", req));
        server.get("account_dynamic/unread_count", req -> {
            JSONObject data = new JSONObject();
            data.put("count", news.getJSONObject("unread_messages").getIntValue(user(req)));
            return data;
        });
        server.get("app_float/float_info", req -> news.get("float_view"));
        JSONArray quKan = news.getJSONArray("qukan_channels"), programmes = news.getJSONArray("qukan_programmes");
        server.get("quklive/channel/info", req -> {
            JSONObject data = new JSONObject();
            data.put("channel", find(quKan, "id", req.param("id")));
            return data;
        });
        server.get("quklive/channel/item/list", req -> {
            JSONArray list = new JSONArray();
            for (Object o : programmes) {
                JSONObject p = (JSONObject) o;
                if (p.getString("channel_id").equals(req.param("id")) && p.getString("day").equals(req.param("day"))) {
                    JSONObject item = (JSONObject) p.clone();
                    item.remove("play_url");
                    list.add(item);
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        JSONObject comments = server.section("comments");
        server.get("quklive/nativeapp/comment/list", req -> CommentRoutes.list(req, comments.getJSONArray("qk_comments"), "h5_id", req.param("h5Id"), comments.getJSONObject("likes")));
        server.get("quklive/channel/item/play_url", req -> {
            JSONObject data = new JSONObject();
            data.put("url", find(programmes, "id", req.param("item_id")).getString("play_url"));
            return data;
        });
    }

    /**
     * size items (default 20) of the articles whose key has value, newest first, after the
     * sort_number in start; has_more when some are left.
     */
    static JSONObject page(JSONObject news, String key, String value, Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : news.getJSONArray("articles")) {
            JSONObject article = (JSONObject) o;
            if (value.equals(article.getString(key))) list.add(article);
        }
        list.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("sort_number")).reversed());
        String start = req.param("start");
        if (start != null && !start.isEmpty()) list.removeIf(a -> a.getLongValue("sort_number") >= Long.parseLong(start));
        int size = req.intParam("size", 20);
        JSONObject data = new JSONObject();
        data.put("article_list", new ArrayList<>(list.subList(0, Math.min(size, list.size()))));
        data.put("has_more", list.size() > size);
        return data;
    }

    static List<String> followedIds(JSONArray channels, JSONObject followed, Req req) {
        JSONArray saved = followed.getJSONArray(user(req));
        if (saved != null) return saved.toJavaList(String.class);
        List<String> ids = new ArrayList<>();
        for (Object c : channels) if (((JSONObject) c).getBooleanValue("focus")) ids.add(((JSONObject) c).getString("id"));
        return ids;
    }

    static JSONObject find(JSONArray items, String key, String value) {
        for (Object o : items) if (((JSONObject) o).getString(key).equals(value)) return (JSONObject) o;
        throw new ApiError(40401, "节目不存在");
    }

    static JSONObject channel(JSONArray channels, String id) {
        for (Object c : channels) if (((JSONObject) c).getString("id").equals(id)) return (JSONObject) c;
        throw new ApiError(40401, "栏目不存在");
    }

    /**
     * The signed-in account, else the device.
     */
    static String user(Req req) {
        String account = req.session().getString("account_id");
        return account != null ? account : req.session().getString("device_id");
    }
}

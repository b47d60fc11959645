package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: search paths. News are the articles of seed section "detail" (title matched),
 * posts, services, forum topics and the condition choices are in section "search". Pages hold
 * DetailRoutes.PAGE items, current counts from 1; order_type 2 newest first, 3 oldest first;
 * time_type is a number of days back from now.
 */
public class SearchRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        JSONArray articles = server.section("detail").getJSONArray("articles");
        JSONObject search = server.section("search");

        server.get("article/search/suggestion", req -> {
            JSONArray words = new JSONArray();
            for (JSONObject a : matches(articles, req.param("keyword"))) {
                JSONObject word = new JSONObject();
                word.put("id", a.getString("id"));
                word.put("hot_word", title(a));
                words.add(word);
            }
            JSONObject data = new JSONObject();
            data.put("hot_article_list", words);
            return data;
        });
        server.get("article/search", req -> {
            JSONObject data = page(req, matches(articles, req.param("keyword")));
            data.put("web_link_list", named(search.getJSONArray("services"), req.param("keyword")));
            data.put("forum_topic", named(search.getJSONArray("topics"), req.param("keyword")));
            return data;
        });
        server.get("article/post_list", req -> page(req, matches(search.getJSONArray("posts"), req.param("keyword"))));
        server.get("article/search_param", req -> {
            Map<String, JSONObject> channels = new LinkedHashMap<>();
            for (int i = 0; i < articles.size(); i++) {
                JSONObject a = articles.getJSONObject(i), channel = new JSONObject(true);
                channel.put("id", a.getString("channel_id"));
                channel.put("name", a.getString("channel_name"));
                channels.putIfAbsent(a.getString("channel_id"), channel);
            }
            JSONObject data = new JSONObject();
            data.put("channel_list", new ArrayList<>(channels.values()));
            data.put("type_list", search.getJSONArray("news_types"));
            data.put("time_list", search.getJSONArray("times"));
            return data;
        });
        server.get("article/post_option_list", req -> {
            JSONObject data = new JSONObject();
            data.put("time_list", search.getJSONArray("times"));
            return data;
        });
    }

    static String title(JSONObject article) {
        return article.getString("doc_title") != null ? article.getString("doc_title") : article.getString("list_title");
    }

    static List<JSONObject> matches(JSONArray all, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) throw new ApiError(10012, "请输入搜索内容");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : all.toJavaList(JSONObject.class)) {
            if (title(a) != null && title(a).contains(keyword.trim())) list.add(a);
        }
        return list;
    }

    static JSONArray named(JSONArray all, String keyword) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("name").contains(keyword.trim())) list.add(all.get(i));
        }
        return list;
    }

    static JSONObject page(Req req, List<JSONObject> list) {
        String channel = req.param("channel_id"), type = req.param("doc_type"), days = req.param("time_type");
        list.removeIf(a -> channel != null && !channel.isEmpty() && !channel.equals(a.getString("channel_id"))
                || type != null && !type.isEmpty() && !type.equals(a.getString("doc_type"))
                || days != null && !days.isEmpty() && a.getLongValue("published_at") < System.currentTimeMillis() - Long.parseLong(days) * 86_400_000L);
        int order = req.intParam("order_type", 1);
        if (order == 2 || order == 3) {
            Comparator<JSONObject> byTime = Comparator.comparingLong(a -> a.getLongValue("published_at"));
            list.sort(order == 2 ? byTime.reversed() : byTime);
        }
        int from = (req.intParam("current", 1) - 1) * DetailRoutes.PAGE;
        JSONArray page = new JSONArray();
        for (JSONObject a : list.subList(Math.min(from, list.size()), Math.min(from + DetailRoutes.PAGE, list.size())))
            page.add(DetailRoutes.summary(a));
        JSONObject data = new JSONObject();
        data.put("article_list", page);
        data.put("has_more", from + DetailRoutes.PAGE < list.size());
        return data;
    }
}

package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.mockwebserver.MockResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Server stand-in: article detail paths (seed section "detail": articles, comments; the comment
 * paths are CommentRoutes'). Likes and collects are kept per account and need a logged-in session
 * (LoginRoutes). An article's documents (attachments) are served at /files/doc/<id> from their
 * seed content.
 */
public class DetailRoutes implements Routes {
    static final int PAGE = 20;

    @Override
    public void register(StubServer server) {
        JSONObject detail = server.section("detail");
        JSONArray articles = detail.getJSONArray("articles");
        JSONArray comments = detail.getJSONArray("comments");
        JSONObject likes = new JSONObject(), collects = new JSONObject(), histories = new JSONObject();
        detail.put("collects", collects);
        detail.put("histories", histories);
        for (JSONObject a : articles.toJavaList(JSONObject.class)) {
            for (JSONObject d : a.getJSONArray("documents") == null ? new ArrayList<JSONObject>() : a.getJSONArray("documents").toJavaList(JSONObject.class))
                server.raw("/files/doc/" + d.getString("id"), r -> new MockResponse().setBody(d.getString("content")));
        }

        server.get("article/detail", req -> {
            JSONObject article = find(articles, req.param("id"));
            article.put("read_count", article.getLongValue("read_count") + 1);
            if (user(req) != null) set(histories, req, article.getString("id"), true);
            JSONObject answer = (JSONObject) article.clone();
            answer.put("liked", has(likes, req, article.getString("id")));
            answer.put("followed", has(collects, req, article.getString("id")));
            int count = 0;
            for (int i = 0; i < comments.size(); i++) {
                if (comments.getJSONObject(i).getString("channel_article_id").equals(article.getString("id"))) count++;
            }
            answer.put("comment_count", count);
            if (article.getJSONArray("documents") != null) {
                JSONArray files = new JSONArray();
                for (JSONObject d : article.getJSONArray("documents").toJavaList(JSONObject.class)) {
                    JSONObject file = new JSONObject();
                    file.putAll(d);
                    file.put("size", ((String) file.remove("content")).length());
                    file.put("file_url", req.recorded.getRequestUrl().resolve("/files/doc/" + d.getString("id")).toString());
                    files.add(file);
                }
                answer.put("documents", files);
            }
            List<JSONObject> related = new ArrayList<>();
            for (JSONObject a : articles.toJavaList(JSONObject.class)) {
                if (related.size() < 3 && a != article && a.getString("channel_id").equals(article.getString("channel_id")))
                    related.add(summary(a));
            }
            answer.put("related_news", related);
            JSONObject data = new JSONObject();
            data.put("article", answer);
            data.put("t", detail.getIntValue("read_time_report_seconds"));
            return data;
        });
        server.post("favorite/collect", req -> {
            LoginRoutes.loggedIn(server, req);
            String id = find(articles, req.param("id")).getString("id");
            set(collects, req, id, Boolean.parseBoolean(req.param("action")));
            return null;
        });
        server.post("favorite/like", req -> {
            LoginRoutes.loggedIn(server, req);
            JSONObject article = find(articles, req.param("id"));
            boolean like = Boolean.parseBoolean(req.param("action"));
            if (like != has(likes, req, article.getString("id"))) {
                set(likes, req, article.getString("id"), like);
                article.put("like_count", article.getLongValue("like_count") + (like ? 1 : -1));
            }
            return null;
        });
        server.get("article/read_time", req -> {
            JSONObject article = find(articles, req.param("id"));
            article.put("read_time_total", article.getLongValue("read_time_total") + Long.parseLong(req.param("read_time")));
            return null;
        });
        server.post("article/video/play", req -> {
            JSONObject article = find(articles, req.param("id"));
            JSONArray videos = article.getJSONArray("article_video_rels");
            JSONObject video = find(videos == null ? new JSONArray() : videos, req.param("video_rel_id"));
            video.put("play_count", video.getLongValue("play_count") + 1);
            return null;
        });
        server.get("article/video_list_more", req -> listOf(articles, "vertical_channel", req.param("channel_id"), "id", req.param("id")));
        server.get("article/subject_group_list", req -> listOf(articles, "subject_group_id", req.param("group_id"), "sort_number", req.param("start")));
        server.get("article/audio_album_list", req -> listOf(articles, "album_id", req.param("id"), "id", req.param("start")));
    }

    /**
     * Summaries of the articles whose field equals value, paged by PAGE from the one after the
     * one whose pageKey is start (null: from the first).
     */
    static JSONObject listOf(JSONArray articles, String field, String value, String pageKey, String start) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : articles.toJavaList(JSONObject.class)) {
            if (value != null && value.equals(a.getString(field))) list.add(a);
        }
        int from = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getString(pageKey).equals(start)) from = i + 1;
        }
        JSONArray page = new JSONArray();
        for (JSONObject a : list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size())))
            page.add(summary(a));
        JSONObject data = new JSONObject();
        data.put("article_list", page);
        data.put("has_more", from + PAGE < list.size());
        return data;
    }

    static JSONObject find(JSONArray list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getString("id").equals(id)) return list.getJSONObject(i);
        }
        throw new ApiError(10010, "该内容已被删除");
    }

    /**
     * The list item of an article (no body).
     */
    static JSONObject summary(JSONObject article) {
        JSONObject item = (JSONObject) article.clone();
        item.remove("content");
        item.remove("documents");
        item.remove("article_video_rels");
        return item;
    }

    static String user(Req req) {
        return req.session().getString("account_id");
    }

    static boolean has(JSONObject sets, Req req, String id) {
        JSONArray set = user(req) == null ? null : sets.getJSONArray(user(req));
        return set != null && set.contains(id);
    }

    static void set(JSONObject sets, Req req, String id, boolean on) {
        JSONArray set = sets.getJSONArray(user(req));
        if (set == null) sets.put(user(req), set = new JSONArray());
        set.remove(id);
        if (on) set.add(id);
    }
}

/*
 * Binds comment handlers to the stub server over JSON arrays that are read from its seed sections
 * once, at registration, and captured by the handlers. Every post, like and delete therefore
 * changes those arrays in place, and later list calls see the change. Writes go through create,
 * which appends a new comment to the array it is given, and through like, which records the id
 * under the caller's account. Reads go through list, which answers with copies so the per-caller
 * flags never reach the stored comments.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Server stand-in: comment paths. Article comments live in seed section "detail" (comments, which
 * article/detail counts), community-video comments, QuKan comments and per-account likes in section
 * "comments". Posting, liking and deleting need a logged-in session (LoginRoutes); a comment's
 * author may delete it; a list answer marks the caller's likes and own comments, and gives each
 * comment's kind (type: 1 text, which is what posting makes, 2 voice). forum/like type 1
 * likes a community video (section "community", see ForumRoutes).
 */
public class CommentRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        // These arrays and the likes map are captured by the handlers below, which add to them and
        // remove from them directly.
        JSONArray articles = server.section("detail").getJSONArray("articles");
        JSONArray comments = server.section("detail").getJSONArray("comments");
        JSONObject section = server.section("comments");
        JSONArray videoComments = section.getJSONArray("video_comments");
        JSONObject likes = section.getJSONObject("likes");

        server.get("comment/list", req -> list(req, comments, "channel_article_id", req.param("channel_article_id"), likes));
        server.get("forum/video/comment_list", req -> list(req, videoComments, "video_id", req.param("video_id"), likes));
        server.post("comment/create", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            // The comment stores the id of the article that was found, and list matches that field
            // against channel_article_id.
            String articleId = DetailRoutes.find(articles, req.param("channel_article_id")).getString("id");
            // create has already appended the comment, so the keys put next land on the stored
            // object itself.
            JSONObject comment = create(account, req.param("content"), comments, req.param("parent_id"));
            comment.put("channel_article_id", articleId);
            comment.put("video_rel_id", req.param("video_rel_id"));
            return answer(comment);
        });
        server.post("forum/post_comment", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            JSONObject comment = create(account, req.param("content"), videoComments, req.param("reply_comment_id"));
            // thread_id is stored as video_id, the field that forum/video/comment_list filters on.
            comment.put("video_id", req.param("thread_id"));
            return answer(comment);
        });
        server.post("comment/like", req -> like(server, req, comments, req.param("comment_id"), likes));
        server.post("forum/like", req -> {
            // All like paths record into one per-account list of ids, so an id already in that
            // list counts as liked, whichever kind it was liked under.
            if ("1".equals(req.param("type"))) return like(server, req, server.section("community").getJSONArray("videos"), req.param("id"), likes);
            // Any type other than 1 or 2 answers error 10010.
            if (!"2".equals(req.param("type"))) throw new ApiError(10010, "该内容已被删除");
            return like(server, req, videoComments, req.param("id"), likes);
        });
        server.post("comment/delete", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            JSONObject comment = DetailRoutes.find(comments, req.param("comment_id"));
            // Replies to a deleted comment stay in the array, and list then marks them with
            // parent_status 3.
            if (!account.getString("id").equals(comment.getString("account_id"))) throw new ApiError(10013, "只能删除自己的评论");
            comments.remove(comment);
            return null;
        });
        // One handler serves both QuKan paths; a reply differs only in carrying commentId, which
        // create takes as the parent. The answer is a fixed message, not the comment.
        StubServer.Handler qk = req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            JSONObject comment = create(account, req.param("msg"), section.getJSONArray("qk_comments"), req.param("commentId"));
            comment.put("h5_id", req.param("h5Id"));
            JSONObject data = new JSONObject();
            data.put("msg", "评论成功");
            return data;
        };
        server.post("quklive/nativeapp/comment", qk);
        server.post("quklive/nativeapp/comment/reply", qk);
    }

    /**
     * One page of the comments whose key is value: latest first (start = the last sort_number
     * shown), or hot first (sort_type 1, start = page number from 1).
     */
    static JSONObject list(Req req, JSONArray all, String key, String value, JSONObject likes) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : all.toJavaList(JSONObject.class)) {
            // Comments that lack the key are skipped.
            if (c.getString(key) != null && c.getString(key).equals(value)) list.add(c);
        }
        // The total is taken before the cursor cut, so comment_count stays the same on every page.
        int total = list.size();
        String start = req.param("start");
        int from = 0;
        if (req.intParam("sort_type", 0) == 1) {
            list.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("like_count")).reversed());
            // A missing or empty start gives page 1; start "3" gives from = 2 * PAGE, which skips
            // the first two pages.
            from = (start == null || start.isEmpty() ? 0 : Integer.parseInt(start) - 1) * DetailRoutes.PAGE;
        } else {
            list.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("sort_number")).reversed());
            // For example, start 40 drops every comment numbered 40 or above, and from stays 0, so
            // the page holds the next PAGE comments below the cursor.
            if (start != null && !start.isEmpty())
                list.removeIf(c -> c.getLongValue("sort_number") >= Long.parseLong(start));
        }
        String user = DetailRoutes.user(req);
        JSONArray page = new JSONArray();
        for (JSONObject c : list.subList(Math.min(from, list.size()), Math.min(from + DetailRoutes.PAGE, list.size()))) {
            // The flags below are added to a copy so they stay out of the stored comment.
            JSONObject item = (JSONObject) c.clone();
            // A caller with no user gets liked and own both false.
            JSONArray liked = user == null ? null : likes.getJSONArray(user);
            item.put("liked", liked != null && liked.contains(c.getString("id")));
            item.put("own", user != null && user.equals(c.getString("account_id")));
            // Seed comments with no type are answered as text (1).
            if (!item.containsKey("type")) item.put("type", 1);
            // The parent is looked up in the whole array, not in this filtered page.
            if (c.getString("parent_id") != null && !contains(all, c.getString("parent_id"))) item.put("parent_status", 3);
            page.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("comment_count", total);
        data.put("comment_list", page);
        return data;
    }

    static JSONObject create(JSONObject account, String content, JSONArray into, String parentId) {
        // A null, empty or whitespace-only content answers error 10012.
        if (content == null || content.trim().isEmpty()) throw new ApiError(10012, "评论内容不能为空");
        long sort = 0;
        // The new sort number is one above the highest in this array: if the highest is 41, the
        // new one is 42; an empty array gives 1.
        for (int i = 0; i < into.size(); i++) sort = Math.max(sort, into.getJSONObject(i).getLongValue("sort_number"));
        // An ordered object keeps the fields in the order they are put.
        JSONObject comment = new JSONObject(true);
        // For example, sort number 42 in an array of 40 entries gives the id "c42_40".
        comment.put("id", "c" + (sort + 1) + "_" + into.size());
        comment.put("type", 1);
        comment.put("content", content);
        comment.put("nick_name", account.getString("nick_name"));
        comment.put("portrait_url", account.getString("image_url"));
        comment.put("account_id", account.getString("id"));
        comment.put("sort_number", sort + 1);
        comment.put("like_count", 0);
        comment.put("created_at", System.currentTimeMillis());
        if (parentId != null && !parentId.isEmpty()) {
            // The parent's content, nickname and account are copied, so the reply keeps its quote
            // after the parent is deleted.
            JSONObject parent = DetailRoutes.find(into, parentId);
            comment.put("parent_id", parentId);
            comment.put("parent_content", parent.getString("content"));
            comment.put("parent_nick_name", parent.getString("nick_name"));
            comment.put("parent_account_id", parent.getString("account_id"));
        }
        into.add(comment);
        return comment;
    }

    static JSONObject answer(JSONObject comment) {
        JSONObject data = new JSONObject();
        // own is always true, since the caller is the author; the copy keeps that flag out of the
        // stored comment.
        JSONObject item = (JSONObject) comment.clone();
        item.put("own", true);
        data.put("comment", item);
        return data;
    }

    static Object like(StubServer server, Req req, JSONArray all, String id, JSONObject likes) {
        JSONObject account = LoginRoutes.loggedIn(server, req);
        JSONObject comment = DetailRoutes.find(all, id);
        JSONArray liked = likes.getJSONArray(account.getString("id"));
        // An account's first like creates its list.
        if (liked == null) likes.put(account.getString("id"), liked = new JSONArray());
        // Liking the same id again changes nothing, so like_count rises at most once per account.
        if (!liked.contains(id)) {
            liked.add(id);
            comment.put("like_count", comment.getLongValue("like_count") + 1);
        }
        return null;
    }

    /**
     * A linear scan of the whole array, used to check whether a parent still exists.
     */
    static boolean contains(JSONArray all, String id) {
        for (int i = 0; i < all.size(); i++) {
            if (id.equals(all.getJSONObject(i).getString("id"))) return true;
        }
        return false;
    }
}

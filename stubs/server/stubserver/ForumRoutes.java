package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Server stand-in: the forum (bbs/api/*), seed section "forum": tenant, topics (subjects) with their
 * labels, posts, replies, forum users, moderators (account id to permissions) and per-account sets
 * (likes, collects, reply likes, follows, points). Posts and replies are written back to the section;
 * a post's counts, the caller's like/collect/follow state and the reply tree are computed on reading.
 * New posts pass audit at once unless tenant.audit is true; isDraft saves a draft (auditStatus 100).
 * Also the community short videos (forum/video/list, forum/pull_black, forum/report), seed section "community".
 * "/forum-link/{name}" answers a seeded web page (links.{name}) for the link post's title fetch.
 */
public class ForumRoutes implements Routes {
    static final String BBS = "bbs/api/";
    private static final int DRAFT = 100;

    @Override
    public void register(StubServer server) {
        JSONObject forum = server.section("forum");
        JSONArray posts = forum.getJSONArray("posts");
        JSONArray replies = forum.getJSONArray("replies");

        server.get(BBS + "index/index", req -> forum.getJSONObject("tenant"));
        server.get(BBS + "subject/all", req -> {
            JSONArray categories = new JSONArray();
            for (Object c : forum.getJSONArray("categories")) {
                JSONObject category = (JSONObject) ((JSONObject) c).clone();
                JSONArray list = new JSONArray();
                for (Object s : forum.getJSONArray("subjects")) {
                    JSONObject subject = (JSONObject) s;
                    int type = req.intParam("usePostType", 0);
                    if (subject.getString("categoryId").equals(category.getString("categoryId"))
                            && (type == 0 || subject.getIntValue("usePostType") == 0 || subject.getIntValue("usePostType") == type)) list.add(subject);
                }
                category.put("subjectList", list);
                categories.add(category);
            }
            return categories;
        });
        server.get(BBS + "subject/detail", req -> DetailRoutes.find(forum.getJSONArray("subjects"), req.param("id")));
        server.get(BBS + "label/subject/all", req -> {
            JSONArray list = new JSONArray();
            for (Object l : forum.getJSONArray("labels")) {
                if (((JSONObject) l).getString("subjectId").equals(req.param("subjectId"))) list.add(l);
            }
            return list;
        });

        server.get(BBS + "post/detail", req -> detail(server, req, findPost(posts, req.param("id")), false));
        server.get(BBS + "audit/post/detail", req -> {
            permissions(server, req, "post:through:audit");
            return detail(server, req, findPost(posts, req.param("id")), true);
        });
        server.post(BBS + "post/save", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            boolean draft = "1".equals(req.param("isDraft"));
            if (!draft && (empty(req.param("title")) && empty(req.param("piecewiseContentArray")) || empty(req.param("content")))) {
                throw new ApiError(20001, "标题和内容不能为空");
            }
            if (empty(req.param("subjectId"))) throw new ApiError(20002, "请选择话题");
            JSONObject post;
            if (empty(req.param("id"))) {
                post = new JSONObject(true);
                post.put("id", "p" + (posts.size() + 1) + "_" + System.currentTimeMillis() % 100000);
                post.put("creatorId", account.getString("id"));
                post.put("createdAt", now());
                post.put("viewCount", 0);
                posts.add(post);
            } else {
                post = findPost(posts, req.param("id"));
                if (!account.getString("id").equals(post.getString("creatorId")) && !has(forum, "moderators", account.getString("id"))) {
                    throw new ApiError(20003, "只能编辑自己的帖子");
                }
            }
            for (String key : new String[]{"title", "content", "subjectId", "linkPic", "location", "piecewiseContentArray"}) post.put(key, req.param(key));
            post.put("linkUrl", req.intParam("postType", 1) == 2 ? req.param("content") : null);
            post.put("postType", req.intParam("postType", 1));
            post.put("labelIds", empty(req.param("labelIds")) ? new JSONArray() : JSON.parseArray(JSON.toJSONString(req.param("labelIds").split(","))));
            post.put("auditStatus", draft ? DRAFT : forum.getJSONObject("tenant").getBooleanValue("audit") ? 2 : 1);
            req.reply.put("message", draft ? "保存成功" : "发布成功");
            return null;
        });
        server.get(BBS + "post/share", req -> {
            JSONObject post = findPost(posts, req.param("id"));
            post.put("shareCount", post.getIntValue("shareCount") + 1);
            return null;
        });
        server.post(BBS + "post/delete", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            JSONObject post = findPost(posts, req.param("id"));
            if (!account.getString("id").equals(post.getString("creatorId"))) throw new ApiError(20003, "只能删除自己的帖子");
            post.put("deleted", 1);
            return "删除成功";
        });
        server.get(BBS + "post/get/num", req -> {
            JSONObject post = findPost(posts, req.param("id"));
            JSONObject num = new JSONObject();
            num.put("zanNum", count(forum, "likes", post.getString("id")));
            num.put("commentNum", commentNum(replies, post.getString("id")));
            num.put("collectNum", count(forum, "collects", post.getString("id")));
            return num;
        });
        server.get(BBS + "post/zan", req -> toggle(server, req, forum, "likes", findPost(posts, req.param("id")).getString("id"), "点赞成功", "已取消点赞"));
        server.get(BBS + "post/collect", req -> toggle(server, req, forum, "collects", findPost(posts, req.param("id")).getString("id"), "收藏成功", "已取消收藏"));
        server.post(BBS + "post/dislike", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            set(forum, "dislikes", account.getString("id")).add(findPost(posts, req.param("id")).getString("id"));
            return null;
        });
        server.post(BBS + "post/whistle", req -> report(server, req, forum, findPost(posts, req.param("id")).getString("id")));
        server.post(BBS + "reply/whistle", req -> report(server, req, forum, DetailRoutes.find(replies, req.param("id")).getString("id")));
        server.get(BBS + "zan/zan/list", req -> {
            findPost(posts, req.param("postId"));
            JSONArray users = new JSONArray();
            JSONObject likes = forum.getJSONObject("likes");
            for (String accountId : likes.keySet()) {
                if (likes.getJSONArray(accountId).contains(req.param("postId"))) users.add(user(server, req, accountId));
            }
            return page(users, req.intParam("current", 1), req.intParam("size", 10));
        });

        server.get(BBS + "reply/list/by/cursor", req -> {
            List<JSONObject> top = topReplies(replies, findPost(posts, req.param("postId")).getString("id"));
            int from = 0;
            String cursor = req.param("cursor");
            for (int i = 0; cursor != null && !cursor.isEmpty() && i < top.size(); i++) {
                if (top.get(i).getString("id").equals(cursor)) from = i + 1;
            }
            int size = req.intParam("size", 10);
            JSONArray records = new JSONArray();
            for (JSONObject reply : top.subList(from, Math.min(from + size, top.size()))) records.add(reply(server, req, forum, posts, replies, reply, true));
            JSONObject data = new JSONObject();
            data.put("records", records);
            data.put("total", top.size());
            data.put("size", size);
            data.put("current", 1);
            data.put("pages", from + size < top.size() ? 2 : 1);
            return data;
        });
        server.get(BBS + "reply/listForComment", req -> {
            JSONObject comment = DetailRoutes.find(replies, req.param("replyId"));
            return reply(server, req, forum, posts, replies, comment, false);
        });
        server.post(BBS + "reply/edit", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            if (empty(req.param("content"))) throw new ApiError(10012, "评论内容不能为空");
            JSONObject post = findPost(posts, req.param("postId"));
            JSONObject reply = new JSONObject(true);
            reply.put("id", "r" + (replies.size() + 1) + "_" + System.currentTimeMillis() % 100000);
            reply.put("postId", post.getString("id"));
            reply.put("content", req.param("content"));
            reply.put("creatorId", account.getString("id"));
            reply.put("createdAt", now());
            if (!empty(req.param("replyId"))) reply.put("replyId", DetailRoutes.find(replies, req.param("replyId")).getString("id"));
            if (!empty(req.param("relationReplyId"))) reply.put("relationReplyId", DetailRoutes.find(replies, req.param("relationReplyId")).getString("id"));
            replies.add(reply);
            req.reply.put("message", "评论成功");
            return null;
        });
        server.post(BBS + "reply/delete", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            JSONObject reply = DetailRoutes.find(replies, req.param("ids"));
            if (!account.getString("id").equals(reply.getString("creatorId"))) throw new ApiError(10013, "只能删除自己的评论");
            replies.removeIf(r -> reply.getString("id").equals(((JSONObject) r).getString("id")) || reply.getString("id").equals(((JSONObject) r).getString("replyId")));
            return "删除成功";
        });
        server.get(BBS + "reply/zan", req -> toggle(server, req, forum, "replyLikes", DetailRoutes.find(replies, req.param("id")).getString("id"), "点赞成功", "已取消点赞"));

        server.get(BBS + "mine/userFocus", req -> toggle(server, req, forum, "follows", req.param("userId"), "关注成功", "已取消关注"));
        server.get(BBS + "post/video/list", req -> {
            List<JSONObject> videos = new ArrayList<>();
            for (Object o : posts) {
                JSONObject post = (JSONObject) o;
                if (post.getIntValue("postType") == 3 && visible(post)) {
                    if (post.getString("id").equals(req.param("id"))) videos.add(0, post);
                    else videos.add(post);
                }
            }
            int size = req.intParam("size", 10);
            int from = (req.intParam("current", 1) - 1) * size;
            JSONArray list = new JSONArray();
            for (JSONObject post : videos.subList(Math.min(from, videos.size()), Math.min(from + size, videos.size()))) list.add(detail(server, req, post, false));
            return list;
        });

        server.post(BBS + "audit/post/audit", req -> audit(server, req, posts, "post:through:audit", post -> {
            post.put("auditStatus", Integer.parseInt(req.param("auditStatus")));
            post.put("auditRemark", "5".equals(req.param("auditStatus")) ? req.param("content") : null);
            tags(req, post);
            return "1".equals(req.param("auditStatus")) ? "审核通过" : "已拒绝";
        }));
        server.post(BBS + "audit/post/edit/recommend", req -> audit(server, req, posts, "post:recommend", post -> {
            tags(req, post);
            return "推荐成功";
        }));
        server.post(BBS + "audit/post/delete", req -> audit(server, req, posts, "post:through:audit", post -> {
            post.put("deleted", 1);
            return "删除成功";
        }));
        server.post(BBS + "audit/post/recovery", req -> audit(server, req, posts, "post:through:audit", post -> {
            post.put("deleted", 0);
            return "恢复成功";
        }));

        server.get(BBS + "send/points/account/detail", req -> {
            LoginRoutes.loggedIn(server, req);
            JSONObject detail = (JSONObject) forum.getJSONObject("reward").clone();
            detail.put("points", forum.getJSONObject("points").getIntValue(req.param("targetAccountId")));
            return detail;
        });
        server.post(BBS + "send/points/give/points", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            permissions(server, req, "post:through:audit");
            JSONObject reward = forum.getJSONObject("reward");
            int points = Integer.parseInt(req.param("points"));
            if (reward.getIntValue("isOpenGive") != 1) throw new ApiError(20010, "赠送积分通道已关闭");
            if (points < reward.getIntValue("oneMinLimitPoints") || points > reward.getIntValue("oneMaxLimitPoints")) throw new ApiError(20011, "积分数量不符合规则");
            JSONObject balances = forum.getJSONObject("points");
            balances.put(req.param("targetAccountId"), balances.getIntValue(req.param("targetAccountId")) + points);
            JSONObject notify = new JSONObject();
            notify.put("targetAccountId", req.param("targetAccountId"));
            notify.put("points", String.valueOf(points));
            notify.put("message", account.getString("nick_name") + "赠送了你" + points + "积分" + (empty(req.param("message")) ? "" : "：" + req.param("message")));
            return notify;
        });
        server.post(BBS + "send/points/message", req -> {
            LoginRoutes.loggedIn(server, req);
            JSONObject message = new JSONObject(true);
            message.putAll(req.params);
            forum.getJSONArray("messages").add(message);
            return "已通知";
        });

        // Community short videos (seed section "community"): pages of 3 after the video start, without
        // the authors the caller blocked; likes (forum/like type 1) are in CommentRoutes.
        JSONObject community = server.section("community");
        JSONArray videos = community.getJSONArray("videos");
        server.get("forum/video/list", req -> {
            JSONArray blocked = DetailRoutes.user(req) == null ? null : community.getJSONObject("blocks").getJSONArray(DetailRoutes.user(req));
            JSONArray list = new JSONArray();
            boolean after = empty(req.param("start"));
            for (Object o : videos) {
                JSONObject video = (JSONObject) o;
                if (after && list.size() < 3 && (blocked == null || !blocked.contains(video.getString("account_id")))) {
                    JSONObject item = (JSONObject) video.clone();
                    item.put("is_like", DetailRoutes.has(server.section("comments").getJSONObject("likes"), req, video.getString("id")));
                    list.add(item);
                }
                if (video.getString("id").equals(req.param("start"))) after = true;
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        server.post("forum/pull_black", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            JSONObject blocks = community.getJSONObject("blocks");
            if (blocks.getJSONArray(account.getString("id")) == null) blocks.put(account.getString("id"), new JSONArray());
            blocks.getJSONArray(account.getString("id")).add(req.param("account_id"));
            return null;
        });
        server.post("forum/report", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            JSONObject report = new JSONObject(true);
            report.put("video_id", DetailRoutes.find(videos, req.param("id")).getString("id"));
            report.put("type", Integer.parseInt(req.param("type")));
            report.put("content", req.param("content"));
            report.put("account_id", account.getString("id"));
            community.getJSONArray("reports").add(report);
            return null;
        });

        JSONObject links = forum.getJSONObject("links");
        for (String name : links.keySet()) {
            server.raw("/forum-link/" + name, request -> new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(links.getString(name)));
        }
    }

    private interface Change {
        String apply(JSONObject post);
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static JSONObject findPost(JSONArray posts, String id) {
        return DetailRoutes.find(posts, id);
    }

    static boolean visible(JSONObject post) {
        return post.getIntValue("auditStatus") == 1 && post.getIntValue("deleted") != 1;
    }

    static JSONArray set(JSONObject forum, String kind, String accountId) {
        JSONObject sets = forum.getJSONObject(kind);
        if (sets == null) forum.put(kind, sets = new JSONObject());
        JSONArray set = sets.getJSONArray(accountId);
        if (set == null) sets.put(accountId, set = new JSONArray());
        return set;
    }

    static boolean has(JSONObject forum, String kind, String accountId) {
        if ("moderators".equals(kind)) return accountId != null && forum.getJSONObject(kind).containsKey(accountId);
        JSONObject sets = forum.getJSONObject(kind);
        return sets != null && accountId != null && sets.getJSONArray(accountId) != null;
    }

    static boolean in(JSONObject forum, String kind, String accountId, String id) {
        JSONObject sets = forum.getJSONObject(kind);
        JSONArray set = sets == null || accountId == null ? null : sets.getJSONArray(accountId);
        return set != null && set.contains(id);
    }

    static int count(JSONObject forum, String kind, String id) {
        int n = 0;
        JSONObject sets = forum.getJSONObject(kind);
        for (String accountId : sets.keySet()) {
            if (sets.getJSONArray(accountId).contains(id)) n++;
        }
        return n;
    }

    /**
     * The caller likes/collects/follows id, or stops (second call); message says which.
     */
    static Object toggle(StubServer server, Req req, JSONObject forum, String kind, String id, String on, String off) {
        JSONObject account = LoginRoutes.loggedIn(server, req);
        JSONArray set = set(forum, kind, account.getString("id"));
        boolean had = set.remove(id);
        if (!had) set.add(id);
        req.reply.put("message", had ? off : on);
        return null;
    }

    static Object report(StubServer server, Req req, JSONObject forum, String id) {
        JSONObject account = LoginRoutes.loggedIn(server, req);
        int type = req.intParam("type", 0);
        if (type < 1 || type > 5) throw new ApiError(20020, "请选择举报理由");
        JSONObject report = new JSONObject(true);
        report.put("id", id);
        report.put("type", type);
        report.put("content", req.param("content"));
        report.put("accountId", account.getString("id"));
        forum.getJSONArray("reports").add(report);
        req.reply.put("message", "举报成功，我们会尽快处理");
        return null;
    }

    static void permissions(StubServer server, Req req, String permission) {
        JSONObject account = LoginRoutes.loggedIn(server, req);
        String granted = server.section("forum").getJSONObject("moderators").getString(account.getString("id"));
        if (granted == null || !granted.contains(permission)) throw new ApiError(20030, "没有操作权限");
    }

    static Object audit(StubServer server, Req req, JSONArray posts, String permission, Change change) {
        permissions(server, req, permission);
        return change.apply(findPost(posts, req.param("id")));
    }

    static void tags(Req req, JSONObject post) {
        for (String tag : new String[]{"isReporter", "subjectTopTag", "recommendHotTag", "categoryTopTag", "recommendHomeTop"}) {
            post.put(tag, "1".equals(req.param(tag)) ? 1 : 0);
        }
    }

    /**
     * A forum user (SimpleUserData) by account id: a seeded forum user or an app account.
     */
    static JSONObject user(StubServer server, Req req, String accountId) {
        JSONObject forum = server.section("forum");
        JSONObject user = new JSONObject(true);
        JSONObject seeded = forum.getJSONObject("users").getJSONObject(accountId);
        if (seeded != null) {
            user.putAll(seeded);
        } else {
            for (Object o : server.section("login").getJSONArray("accounts")) {
                JSONObject account = (JSONObject) o;
                if (account.getString("id").equals(accountId)) {
                    user.put("nickname", account.getString("nick_name"));
                    user.put("headimgurl", account.getString("image_url"));
                }
            }
        }
        user.put("userId", accountId);
        user.put("tenantId", forum.getJSONObject("tenant").getString("tenantId"));
        user.put("link", "/forum/user?userId=" + accountId);
        user.put("isFocus", in(forum, "follows", DetailRoutes.user(req), accountId) ? 1 : 0);
        return user;
    }

    static int commentNum(JSONArray replies, String postId) {
        int n = 0;
        for (Object o : replies) {
            if (postId.equals(((JSONObject) o).getString("postId"))) n++;
        }
        return n;
    }

    static List<JSONObject> topReplies(JSONArray replies, String postId) {
        List<JSONObject> top = new ArrayList<>();
        for (Object o : replies) {
            JSONObject reply = (JSONObject) o;
            if (postId.equals(reply.getString("postId")) && reply.getString("replyId") == null) top.add(0, reply);
        }
        return top;
    }

    /**
     * The post as ForumDetailData: author, topic and labels, counts, the caller's like/collect;
     * permissions only in the audit detail. A post others can't see (not passed, hidden, deleted)
     * is answered only to its author or a moderator.
     */
    static JSONObject detail(StubServer server, Req req, JSONObject post, boolean audit) {
        JSONObject forum = server.section("forum");
        String me = DetailRoutes.user(req);
        boolean mine = post.getString("creatorId").equals(me);
        if (post.getIntValue("deleted") == 1 && !mine && !audit) throw new ApiError(10010, "该内容已被删除");
        JSONObject data = new JSONObject(true);
        data.putAll(post);
        data.remove("creatorId");
        data.remove("labelIds");
        data.put("apiSimpleUserVO", user(server, req, post.getString("creatorId")));
        JSONObject subject = DetailRoutes.find(forum.getJSONArray("subjects"), post.getString("subjectId"));
        data.put("subjectDetailVO", subject);
        data.put("subjectName", subject.getString("title"));
        data.put("categoryId", subject.getIntValue("categoryId"));
        data.put("categoryName", subject.getString("categoryName"));
        JSONArray labels = new JSONArray();
        for (Object l : forum.getJSONArray("labels")) {
            if (post.getJSONArray("labelIds") != null && post.getJSONArray("labelIds").contains(((JSONObject) l).getString("id"))) labels.add(l);
        }
        data.put("labelListVOS", labels);
        if (post.getString("piecewiseContentArray") != null) data.put("piecewiseContentArray", JSON.parseArray(post.getString("piecewiseContentArray")));
        data.put("zanNum", String.valueOf(count(forum, "likes", post.getString("id"))));
        data.put("collectNum", count(forum, "collects", post.getString("id")));
        data.put("commentNum", commentNum(forum.getJSONArray("replies"), post.getString("id")));
        data.put("isZan", in(forum, "likes", me, post.getString("id")) ? 1 : 0);
        data.put("isCollect", in(forum, "collects", me, post.getString("id")) ? 1 : 0);
        data.put("isShow", post.containsKey("isShow") ? post.getIntValue("isShow") : 1);
        data.put("tenantName", forum.getJSONObject("tenant").getString("tenantName"));
        data.put("viewTime", post.getString("createdAt"));
        data.put("viewCount", String.valueOf(post.getIntValue("viewCount") + 1));
        post.put("viewCount", post.getIntValue("viewCount") + 1);
        data.put("shareLinkUrl", "https://bbs.example/post/" + post.getString("id"));
        data.put("sendScoreStatus", forum.getJSONObject("reward").getIntValue("isOpenGive") == 1 && has(forum, "moderators", me));
        if (audit) data.put("permissions", forum.getJSONObject("moderators").getString(me));
        return data;
    }

    /**
     * A reply as ReplyData: its author, the user it answers, the caller's like, the post it is
     * under, and (top level) a page of its replies: the first two for a list, all for listForComment.
     */
    static JSONObject reply(StubServer server, Req req, JSONObject forum, JSONArray posts, JSONArray replies, JSONObject reply, boolean firstTwo) {
        JSONObject data = new JSONObject(true);
        data.putAll(reply);
        String id = reply.getString("id");
        data.put("simpleUser", user(server, req, reply.getString("creatorId")));
        String answered = reply.getString("relationReplyId");
        if (answered != null && contains(replies, answered)) data.put("replyUser", user(server, req, DetailRoutes.find(replies, answered).getString("creatorId")));
        data.put("zanCount", count(forum, "replyLikes", id));
        data.put("isZan", in(forum, "replyLikes", DetailRoutes.user(req), id) ? 1 : 0);
        JSONObject post = findPost(posts, reply.getString("postId"));
        JSONObject quote = new JSONObject();
        for (String key : new String[]{"id", "title", "postType", "linkUrl", "linkPic", "isReporter"}) quote.put(key, post.get(key));
        data.put("postListQuoteVO", quote);
        if (reply.getString("replyId") == null) {
            JSONArray children = new JSONArray();
            for (Object o : replies) {
                if (id.equals(((JSONObject) o).getString("replyId"))) children.add(reply(server, req, forum, posts, replies, (JSONObject) o, false));
            }
            JSONObject page = new JSONObject();
            page.put("total", children.size());
            page.put("current", 1);
            page.put("pages", 1);
            page.put("size", children.size());
            page.put("records", firstTwo && children.size() > 2 ? new JSONArray(children.subList(0, 2)) : children);
            data.put("replyPage", page);
        }
        return data;
    }

    static boolean contains(JSONArray list, String id) {
        for (Object o : list) {
            if (id.equals(((JSONObject) o).getString("id"))) return true;
        }
        return false;
    }

    static JSONObject page(JSONArray all, int current, int size) {
        int from = Math.max(0, (current - 1) * size);
        JSONObject page = new JSONObject();
        page.put("records", new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        page.put("current", current);
        page.put("size", size);
        page.put("total", all.size());
        page.put("pages", (all.size() + size - 1) / size);
        return page;
    }
}

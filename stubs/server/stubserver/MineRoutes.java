package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Server stand-in: the mine tab's paths (seed section "mine": the tab's configuration and banner
 * blocks, avatars, per-account profile extras (delivery address, who invited the user; the
 * invitation code is "FY" + account id, while invitation_switch is on), suggestions sent, membership grades by
 * experience (total_score) with their benefits, system notices, news tips, family-education
 * courses, classrooms and studies,
 * notifies (传播/通知: read by whom) and the users' comments on them (liked by whom)).
 * Accounts are LoginRoutes' (section "login"), comments CommentRoutes', collects and read histories
 * DetailRoutes' (section "detail"; my activities and favourites are the articles the user collected). A read notice list
 * clears the account's new-message flag.
 */
public class MineRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        JSONObject mine = server.section("mine");
        JSONArray notices = mine.getJSONArray("notices");
        JSONArray comments = server.section("detail").getJSONArray("comments");
        JSONArray articles = server.section("detail").getJSONArray("articles");

        server.get("app_version_customize_config/mine", req -> {
            JSONObject data = new JSONObject();
            data.put("config_json", mine.getJSONArray("config_json"));
            return data;
        });
        server.get("myPage/list", req -> {
            JSONObject data = new JSONObject();
            data.put("list", mine.getJSONArray("banner_blocks"));
            return data;
        });
        server.get("user_mumber/account_detail", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            JSONObject detail = (JSONObject) account.clone();
            detail.remove("identity");
            JSONObject profile = mine.getJSONObject("profiles").getJSONObject(account.getString("id"));
            if (profile != null) detail.putAll(profile);
            detail.put("ref_code", refCode(account));
            detail.put("invitation_switch", mine.getBooleanValue("invitation_switch"));
            detail.put("invitation_number", invitees(server, account).size());
            JSONObject inviter = profile == null ? null : byRefCode(server, profile.getString("ref_user_code"));
            if (inviter != null) detail.put("ref_user_nick_name", inviter.getString("nick_name"));
            int score = account.getIntValue("total_score");
            detail.put("total_integral", score);
            JSONArray grades = grades(mine.getJSONArray("grades"), score);
            for (Object g : grades) {
                if (((JSONObject) g).getIntValue("status") == 1) detail.put("grade_name", ((JSONObject) g).getString("gradeName"));
            }
            boolean unread = false;
            for (JSONObject n : mine(notices, account)) unread |= !n.getBooleanValue("read");
            detail.put("dynamic_new_message_flag", unread ? 1 : 0);
            JSONObject data = new JSONObject();
            data.put("account", detail);
            data.put("rst", detail);
            data.put("grades", grades);
            String gradeId = req.param("id");
            if (gradeId != null) {
                JSONArray items = DetailRoutes.find(mine.getJSONArray("grades"), gradeId).getJSONArray("items");
                int from = (req.intParam("page", 1) - 1) * DetailRoutes.PAGE;
                data.put("items", items.subList(Math.min(from, items.size()), Math.min(from + DetailRoutes.PAGE, items.size())));
                data.put("has_more", from + DetailRoutes.PAGE < items.size());
            }
            return data;
        });
        server.post("account/update_nick_name", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            String name = req.param("nick_name");
            if (name == null || name.trim().isEmpty()) throw new ApiError(10040, "昵称不能为空");
            if (name.length() > 12) throw new ApiError(10041, "昵称最多12个字");
            for (Object o : server.section("login").getJSONArray("accounts")) {
                JSONObject other = (JSONObject) o;
                if (other != account && name.equals(other.getString("nick_name"))) throw new ApiError(10042, "该昵称已被使用");
            }
            account.put("nick_name", name.trim());
            return null;
        });
        server.post("account/update_ref_code", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            if (!mine.getBooleanValue("invitation_switch")) throw new ApiError(10045, "邀请活动已结束");
            JSONObject profile = mine.getJSONObject("profiles").getJSONObject(account.getString("id"));
            if (profile == null) mine.getJSONObject("profiles").put(account.getString("id"), profile = new JSONObject());
            if (profile.containsKey("ref_user_uid")) throw new ApiError(10046, "已填写过邀请码");
            JSONObject inviter = byRefCode(server, req.param("ref_code"));
            if (inviter == null || inviter == account) throw new ApiError(10047, "邀请码无效");
            profile.put("ref_user_code", refCode(inviter));
            profile.put("ref_user_uid", inviter.getString("id"));
            profile.put("ref_time", System.currentTimeMillis());
            JSONObject data = new JSONObject();
            data.put("ref_user_code", refCode(inviter));
            data.put("ref_user_nick_name", inviter.getString("nick_name"));
            return data;
        });
        server.get("account/my_inviter_list", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject invitee : invitees(server, LoginRoutes.loggedIn(server, req))) {
                JSONObject item = new JSONObject();
                item.put("nick_name", invitee.getString("nick_name"));
                item.put("phone_number", invitee.getString("phone_number"));
                long time = mine.getJSONObject("profiles").getJSONObject(invitee.getString("id")).getLongValue("ref_time");
                item.put("created_at", time);
                item.put("sort_number", String.valueOf(time));
                list.add(item);
            }
            list.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("created_at")).reversed());
            String start = req.param("start");
            if (start != null && !start.isEmpty()) list.removeIf(n -> n.getLongValue("created_at") >= Long.parseLong(start));
            JSONObject data = new JSONObject();
            data.put("list", list.subList(0, Math.min(DetailRoutes.PAGE, list.size())));
            return data;
        });
        server.post("account/add_suggest", req -> {
            JSONObject account = LoginRoutes.account(server, req);
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) throw new ApiError(10048, "请填写您的意见或建议");
            JSONObject suggestion = new JSONObject(true);
            suggestion.put("account_id", account == null ? null : account.getString("id"));
            suggestion.put("content", content.trim());
            suggestion.put("contact", req.param("contact"));
            suggestion.put("phone", req.param("phone"));
            mine.getJSONArray("suggestions").add(suggestion);
            return null;
        });
        server.get("account/portrait_list", req -> {
            JSONObject data = new JSONObject();
            data.put("portraits", mine.getJSONArray("portraits"));
            return data;
        });
        server.post("account/update_portrait", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            if (!mine.getJSONArray("portraits").contains(req.param("image_url"))) throw new ApiError(10043, "请选择头像");
            account.put("image_url", req.param("image_url"));
            return null;
        });
        server.post("user_mumber/update_address", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            String phone = req.param("contact_number");
            if (phone != null && !phone.matches("1\\d{10}")) throw new ApiError(10044, "请填写正确的联系电话");
            JSONObject profile = mine.getJSONObject("profiles").getJSONObject(account.getString("id"));
            if (profile == null) mine.getJSONObject("profiles").put(account.getString("id"), profile = new JSONObject());
            for (String field : new String[]{"delivery_address", "contact_person", "contact_number"}) {
                if (req.param(field) != null) profile.put(field, req.param(field));
            }
            return null;
        });
        server.get("account_dynamic/dynamic_notice", req -> {
            List<JSONObject> list = mine(notices, LoginRoutes.loggedIn(server, req));
            list.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("push_time")).reversed());
            String start = req.param("start");
            if (start != null && !start.isEmpty()) list.removeIf(n -> n.getLongValue("push_time") >= Long.parseLong(start));
            JSONArray page = new JSONArray();
            for (JSONObject n : list.subList(0, Math.min(DetailRoutes.PAGE, list.size()))) {
                n.put("read", true);
                JSONObject dto = (JSONObject) n.clone();
                dto.remove("account_id");
                dto.remove("read");
                JSONObject wrapper = new JSONObject();
                wrapper.put("account_notice_dto", dto);
                page.add(wrapper);
            }
            JSONObject data = new JSONObject();
            data.put("notice_list", page);
            return data;
        });
        JSONArray notifies = mine.getJSONArray("notifies");
        JSONArray notifyComments = mine.getJSONArray("notify_comments");
        server.get("chuanbo/chuanbo_list", req -> {
            String user = LoginRoutes.loggedIn(server, req).getString("id");
            String start = req.param("start");
            JSONArray list = new JSONArray();
            for (int i = 0; i < notifies.size() && list.size() < DetailRoutes.PAGE; i++) {
                JSONObject n = notifies.getJSONObject(i);
                if (start == null || start.isEmpty() || n.getLongValue("created_at") < Long.parseLong(start)) list.add(notify(n, user, false));
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        for (String path : new String[]{"notify/preview", "notify/detail"}) {
            server.get(path, req -> {
                JSONObject account = LoginRoutes.account(server, req);
                JSONObject data = new JSONObject();
                data.put("notify", notify(DetailRoutes.find(notifies, req.param("notify_id")), account == null ? null : account.getString("id"), true));
                return data;
            });
        }
        server.post("notify/read", req -> {
            String user = LoginRoutes.loggedIn(server, req).getString("id");
            JSONArray readBy = DetailRoutes.find(notifies, req.param("notify_id")).getJSONArray("read_by");
            if (!readBy.contains(user)) readBy.add(user);
            return null;
        });
        server.get("notify/my_comment", req -> {
            String user = LoginRoutes.loggedIn(server, req).getString("id");
            JSONArray list = new JSONArray();
            for (int i = notifyComments.size() - 1; i >= 0; i--) {
                JSONObject c = notifyComments.getJSONObject(i);
                if (user.equals(c.getString("account_id")) && c.getString("notify_id").equals(req.param("notify_id"))) list.add(notifyComment(c, user));
            }
            JSONObject data = new JSONObject();
            data.put("comments", list);
            return data;
        });
        server.post("notify/comment", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) throw new ApiError(10051, "请输入评论内容");
            DetailRoutes.find(notifies, req.param("notify_id"));
            mine.put("notify_comment_seq", mine.getIntValue("notify_comment_seq") + 1);
            JSONObject c = new JSONObject(true);
            c.put("id", "nc" + mine.getIntValue("notify_comment_seq"));
            c.put("notify_id", req.param("notify_id"));
            c.put("account_id", account.getString("id"));
            c.put("nick_name", account.getString("nick_name"));
            c.put("image_url", account.getString("image_url"));
            c.put("content", content.trim());
            c.put("created_at", System.currentTimeMillis());
            c.put("liked_by", new JSONArray());
            notifyComments.add(c);
            JSONObject data = new JSONObject();
            data.put("comment", notifyComment(c, account.getString("id")));
            return data;
        });
        server.post("notify/del_comment", req -> {
            String user = LoginRoutes.loggedIn(server, req).getString("id");
            JSONObject c = DetailRoutes.find(notifyComments, req.param("comment_id"));
            if (!user.equals(c.getString("account_id"))) throw new ApiError(10052, "只能删除自己的评论");
            notifyComments.remove(c);
            return null;
        });
        server.post("notify/like", req -> {
            String user = LoginRoutes.loggedIn(server, req).getString("id");
            JSONArray likedBy = DetailRoutes.find(notifyComments, req.param("comment_id")).getJSONArray("liked_by");
            if (!likedBy.contains(user)) likedBy.add(user);
            return null;
        });
        server.post("account_dynamic/delete", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            for (JSONObject n : mine(notices, account)) {
                if (String.valueOf(n.getLongValue("id")).equals(req.param("id"))) {
                    notices.remove(n);
                    return null;
                }
            }
            throw new ApiError(10050, "消息不存在");
        });
        server.get("account_comment/comment_list", req -> {
            String user = LoginRoutes.loggedIn(server, req).getString("id");
            return withArticles(CommentRoutes.list(req, comments, "account_id", user, server.section("comments").getJSONObject("likes")), articles);
        });
        server.get("account_dynamic/dynamic_list", req -> {
            String user = LoginRoutes.loggedIn(server, req).getString("id");
            JSONArray replies = new JSONArray();
            for (JSONObject c : comments.toJavaList(JSONObject.class)) {
                if (user.equals(c.getString("parent_account_id")) && !user.equals(c.getString("account_id"))) replies.add(c);
            }
            JSONObject page = CommentRoutes.list(req, replies, "parent_account_id", user, server.section("comments").getJSONObject("likes"));
            // the parents are my comments, not among the replies list() was given: deleted only when gone
            for (Object o : page.getJSONArray("comment_list")) if (CommentRoutes.contains(comments, ((JSONObject) o).getString("parent_id"))) ((JSONObject) o).remove("parent_status");
            return withArticles(page, articles);
        });
        server.get("account_dynamic/thread_dynamic_list", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            String user = account.getString("id");
            List<JSONObject> list = mine(mine.getJSONArray("interactions"), account);
            for (int i = 0; i < comments.size(); i++) {
                JSONObject c = comments.getJSONObject(i);
                if (user.equals(c.getString("parent_account_id")) && !user.equals(c.getString("account_id"))) {
                    list.add(interaction(server, 2, c.getString("account_id"), c.getLongValue("created_at"), c.getString("content"), c.getString("parent_content")));
                }
                if (!user.equals(c.getString("account_id"))) continue;
                JSONObject likes = server.section("comments").getJSONObject("likes");
                for (String liker : likes.keySet()) {
                    if (!liker.equals(user) && likes.getJSONArray(liker).contains(c.getString("id"))) {
                        list.add(interaction(server, 4, liker, c.getLongValue("created_at"), c.getString("content"), null));
                    }
                }
            }
            list.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("created_at")).reversed());
            String start = req.param("start");
            if (start != null && !start.isEmpty()) list.removeIf(n -> n.getLongValue("created_at") >= Long.parseLong(start));
            JSONObject data = new JSONObject();
            data.put("list", list.subList(0, Math.min(DetailRoutes.PAGE, list.size())));
            return data;
        });
        StubServer.Handler collects = req -> {
            String user = LoginRoutes.loggedIn(server, req).getString("id");
            JSONArray collected = server.section("detail").getJSONObject("collects").getJSONArray(user);
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; collected != null && i < collected.size(); i++) {
                JSONObject item = DetailRoutes.summary(DetailRoutes.find(articles, collected.getString(i)));
                item.put("sort_number", String.valueOf(i + 1));
                list.add(0, item);
            }
            String start = req.param("start");
            if (start != null && !start.isEmpty()) list.removeIf(a -> a.getLongValue("sort_number") >= Long.parseLong(start));
            JSONObject data = new JSONObject();
            data.put("collection_list", list.subList(0, Math.min(DetailRoutes.PAGE, list.size())));
            data.put("has_more", list.size() > DetailRoutes.PAGE);
            return data;
        };
        server.get("favorite/collect_activity_list", collects);
        server.get("favorite/collect_list", collects);
        server.get("favorite/collect/clear", req -> {
            server.section("detail").getJSONObject("collects").remove(LoginRoutes.loggedIn(server, req).getString("id"));
            return null;
        });
        server.get("article/history", req -> {
            JSONArray read = server.section("detail").getJSONObject("histories").getJSONArray(LoginRoutes.loggedIn(server, req).getString("id"));
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; read != null && i < read.size(); i++) {
                JSONObject item = DetailRoutes.summary(DetailRoutes.find(articles, read.getString(i)));
                item.put("sort_number", String.valueOf(i + 1));
                list.add(0, item);
            }
            String start = req.param("start");
            if (start != null && !start.isEmpty()) list.removeIf(a -> a.getLongValue("sort_number") >= Long.parseLong(start));
            JSONObject data = new JSONObject();
            data.put("list", list.subList(0, Math.min(DetailRoutes.PAGE, list.size())));
            return data;
        });
        server.get("article/history/clear", req -> {
            server.section("detail").getJSONObject("histories").remove(LoginRoutes.loggedIn(server, req).getString("id"));
            return null;
        });
        JSONArray revelations = mine.getJSONArray("revelations");
        server.post("account/mcn/add_revelation", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            String content = req.param("content"), phone = req.param("phone");
            if (content == null || content.trim().isEmpty()) throw new ApiError(10060, "请填写爆料内容");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(10061, "请填写正确的手机号");
            long sort = 0;
            for (int i = 0; i < revelations.size(); i++) sort = Math.max(sort, revelations.getJSONObject(i).getLongValue("sort_number"));
            JSONObject tip = new JSONObject(true);
            tip.put("id", "bn" + (sort + 1));
            tip.put("account_id", account.getString("id"));
            tip.put("content", content.trim());
            tip.put("status_name", "待审核");
            tip.put("phone", phone);
            tip.put("contact", req.param("contact"));
            tip.put("location", req.param("location"));
            tip.put("files", req.param("files") == null ? new JSONArray() : JSONArray.parseArray(req.param("files")));
            tip.put("created_at", System.currentTimeMillis());
            tip.put("sort_number", String.valueOf(sort + 1));
            revelations.add(tip);
            return null;
        });
        server.get("account/mcn/revelation_list", req -> {
            List<JSONObject> list = mine(revelations, LoginRoutes.loggedIn(server, req));
            list.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("sort_number")).reversed());
            String start = req.param("start");
            if (start != null && !start.isEmpty()) list.removeIf(n -> n.getLongValue("sort_number") >= Long.parseLong(start));
            JSONObject data = new JSONObject();
            data.put("list", list.subList(0, Math.min(DetailRoutes.PAGE, list.size())));
            return data;
        });
        server.post("account/mcn/delete", req -> {
            for (JSONObject tip : mine(revelations, LoginRoutes.loggedIn(server, req))) {
                if (tip.getString("id").equals(req.param("id"))) {
                    revelations.remove(tip);
                    return null;
                }
            }
            throw new ApiError(10062, "爆料不存在");
        });
        server.get("zj-female/me/courses", req -> {
            String user = LoginRoutes.loggedIn(server, req).getString("id");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : mine.getJSONArray("courses").toJavaList(JSONObject.class)) {
                if (c.getJSONArray("students").contains(user)) list.add(course(c));
            }
            int limit = req.intParam("limit", DetailRoutes.PAGE), from = req.intParam("offset", 0) * limit;
            JSONObject data = new JSONObject();
            data.put("data", list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size())));
            return data;
        });
        server.get("zj-female/me/classrooms", req -> {
            String user = LoginRoutes.loggedIn(server, req).getString("id");
            JSONArray list = new JSONArray();
            for (JSONObject c : mine.getJSONArray("classrooms").toJavaList(JSONObject.class)) {
                if (!c.getJSONArray("students").contains(user)) continue;
                JSONObject item = new JSONObject();
                item.put("id", c.getString("id"));
                item.put("title", c.getString("title"));
                item.put("cover", c.getString("cover"));
                item.put("course_count", c.getJSONArray("courses").size());
                item.put("student_count", c.getJSONArray("students").size());
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("data", list);
            return data;
        });
        server.get("zj-female/studies", req -> {
            JSONObject data = new JSONObject(true);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : mine.getJSONArray("studies").toJavaList(JSONObject.class)) {
                if (s.getString("status").equals(req.param("status")) && s.getString("type").equals(req.param("type"))) list.add(s);
            }
            int from = req.intParam("offset", 0) * DetailRoutes.PAGE;
            for (JSONObject s : list.subList(Math.min(from, list.size()), Math.min(from + DetailRoutes.PAGE, list.size()))) {
                JSONObject item = (JSONObject) s.clone();
                item.remove("status");
                item.remove("type");
                data.put(s.getString("id"), item);
            }
            return data;
        });
    }

    /**
     * The grades as the user with score sees them: 0 passed, 1 current (the highest reached; its
     * gradeValue is the user's experience, its next grade the one above), 2 not reached (with the
     * experience still needed to become it).
     */
    /**
     * An account's invitation code: its id behind the "FY" of the city.
     */
    private static String refCode(JSONObject account) {
        return "FY" + account.getString("id");
    }

    private static JSONObject byRefCode(StubServer server, String code) {
        for (Object o : server.section("login").getJSONArray("accounts")) {
            if (refCode((JSONObject) o).equals(code)) return (JSONObject) o;
        }
        return null;
    }

    /**
     * The accounts that filled in the account's invitation code.
     */
    private static List<JSONObject> invitees(StubServer server, JSONObject account) {
        JSONObject profiles = server.section("mine").getJSONObject("profiles");
        List<JSONObject> list = new ArrayList<>();
        for (Object o : server.section("login").getJSONArray("accounts")) {
            JSONObject profile = profiles.getJSONObject(((JSONObject) o).getString("id"));
            if (profile != null && account.getString("id").equals(profile.getString("ref_user_uid"))) list.add((JSONObject) o);
        }
        return list;
    }

    private static JSONArray grades(JSONArray all, int score) {
        JSONArray list = new JSONArray();
        int current = 0;
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getIntValue("gradeValue") <= score) current = i;
        }
        for (int i = 0; i < all.size(); i++) {
            JSONObject g = (JSONObject) all.getJSONObject(i).clone();
            g.remove("items");
            JSONObject next = i == current && i + 1 < all.size() ? all.getJSONObject(i + 1) : all.getJSONObject(i);
            g.put("status", i < current ? 0 : i == current ? 1 : 2);
            g.put("nextGradeName", next.getString("gradeName"));
            g.put("nextGradeValue", next.getIntValue("gradeValue"));
            g.put("needGrade", Math.max(0, g.getIntValue("gradeValue") - score));
            if (i == current) g.put("gradeValue", score);
            list.add(g);
        }
        return list;
    }

    /** A notice as the user sees it (read: the user opened it), with its body only for a detail. */
    private static JSONObject notify(JSONObject n, String user, boolean body) {
        JSONObject view = (JSONObject) n.clone();
        view.remove("read_by");
        if (!body) view.remove("content");
        view.put("read", n.getJSONArray("read_by").contains(user));
        return view;
    }

    /** A comment on a notice with its like count and whether the user liked it. */
    private static JSONObject notifyComment(JSONObject c, String user) {
        JSONObject view = (JSONObject) c.clone();
        view.remove("liked_by");
        view.put("like_count", c.getJSONArray("liked_by").size());
        view.put("liked", c.getJSONArray("liked_by").contains(user));
        return view;
    }

    private static List<JSONObject> mine(JSONArray all, JSONObject account) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (account.getString("id").equals(all.getJSONObject(i).getString("account_id"))) list.add(all.getJSONObject(i));
        }
        return list;
    }

    /**
     * An interaction of type (2 reply to the user's comment, 4 like of it) from account from.
     */
    private static JSONObject interaction(StubServer server, int type, String from, long time, String content, String parent) {
        String name = "用户" + from;
        for (Object o : server.section("login").getJSONArray("accounts")) {
            if (from.equals(((JSONObject) o).getString("id"))) name = ((JSONObject) o).getString("nick_name");
        }
        JSONObject item = new JSONObject();
        item.put("id", type + "_" + from + "_" + time);
        item.put("message_type", type);
        item.put("from_account_id", from);
        item.put("from_account_name", name);
        item.put("comment_content", content);
        item.put("parent_comment_content", parent);
        item.put("created_at", time);
        return item;
    }

    private static JSONObject course(JSONObject c) {
        JSONObject item = new JSONObject();
        item.put("id", c.getString("id"));
        item.put("title", c.getString("title"));
        item.put("cover", c.getString("cover"));
        item.put("duration", c.getIntValue("duration"));
        item.put("student_count", c.getJSONArray("students").size());
        return item;
    }

    /**
     * Adds each comment's article (title, url, first picture, channel) to a comment page.
     */
    private static JSONObject withArticles(JSONObject page, JSONArray articles) {
        for (Object o : page.getJSONArray("comment_list")) {
            JSONObject c = (JSONObject) o;
            for (JSONObject a : articles.toJavaList(JSONObject.class)) {
                if (!a.getString("id").equals(c.getString("channel_article_id"))) continue;
                c.put("title", a.getString("doc_title"));
                c.put("url", a.getString("url"));
                c.put("channel_id", a.getString("channel_id"));
                c.put("channel_name", a.getString("channel_name"));
                JSONArray pics = a.getJSONArray("list_pics");
                if (pics != null && !pics.isEmpty()) c.put("list_pic", pics.getString(0));
            }
        }
        return page;
    }
}

package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Server stand-in: the mine tab's paths (seed section "mine": the tab's configuration and banner
 * blocks, per-account profile extras, system notices, family-education courses, classrooms and
 * studies). Accounts are LoginRoutes' (section "login"), comments CommentRoutes' (section
 * "detail"). A read notice list clears the account's new-message flag.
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
            detail.put("total_integral", account.getIntValue("total_score"));
            boolean unread = false;
            for (JSONObject n : mine(notices, account)) unread |= !n.getBooleanValue("read");
            detail.put("dynamic_new_message_flag", unread ? 1 : 0);
            JSONObject data = new JSONObject();
            data.put("account", detail);
            data.put("rst", detail);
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
            return withArticles(CommentRoutes.list(req, replies, "parent_account_id", user, server.section("comments").getJSONObject("likes")), articles);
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

    private static List<JSONObject> mine(JSONArray all, JSONObject account) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (account.getString("id").equals(all.getJSONObject(i).getString("account_id"))) list.add(all.getJSONObject(i));
        }
        return list;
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

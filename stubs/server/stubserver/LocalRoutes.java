package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Server stand-in: local-number paths (seed section "local": classes of local numbers, each number
 * with its followers). Following needs a logged-in session (LoginRoutes); is_attention is the
 * caller's own state.
 */
public class LocalRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        JSONObject local = server.section("local");
        JSONArray classes = local.getJSONArray("classes");

        server.get("app_nav/local_number_classfications", req -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < classes.size(); i++) {
                JSONObject c = (JSONObject) classes.getJSONObject(i).clone();
                JSONArray numbers = new JSONArray();
                for (Object o : c.getJSONArray("place_numbers")) {
                    JSONObject number = (JSONObject) ((JSONObject) o).clone();
                    number.put("is_attention", follower(number, DetailRoutes.user(req)) != null);
                    number.remove("followers");
                    numbers.add(number);
                }
                c.put("place_numbers", numbers);
                list.add(c);
            }
            JSONObject data = new JSONObject();
            data.put("local_number_classfications", list);
            return data;
        });
        server.post("place/attention", req -> {
            JSONObject account = LoginRoutes.loggedIn(server, req);
            JSONObject number = number(classes, req.param("place_number_id"));
            JSONArray followers = number.getJSONArray("followers");
            followers.remove(follower(number, account.getString("id")));
            if (Boolean.parseBoolean(req.param("action"))) {
                JSONObject follower = new JSONObject(true);
                follower.put("account_id", account.getString("id"));
                follower.put("nick_name", account.getString("nick_name"));
                follower.put("icon_url", account.getString("image_url"));
                followers.add(0, follower);
            }
            return null;
        });
        server.get("place/attention/list", req -> {
            JSONArray followers = number(classes, req.param("place_number_id")).getJSONArray("followers");
            int from = req.intParam("start", 0) * DetailRoutes.PAGE;
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(from + DetailRoutes.PAGE, followers.size()); i++) page.add(followers.get(i));
            JSONObject data = new JSONObject();
            data.put("attention_account_list", page);
            return data;
        });
    }

    static JSONObject number(JSONArray classes, String id) {
        for (int i = 0; i < classes.size(); i++) {
            for (Object o : classes.getJSONObject(i).getJSONArray("place_numbers")) {
                if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
            }
        }
        throw new ApiError(10010, "该地方号不存在");
    }

    static JSONObject follower(JSONObject number, String accountId) {
        for (Object o : number.getJSONArray("followers")) {
            if (accountId != null && accountId.equals(((JSONObject) o).getString("account_id"))) return (JSONObject) o;
        }
        return null;
    }
}

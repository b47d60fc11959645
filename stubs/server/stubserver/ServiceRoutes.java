package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Server stand-in: the service page (seed section "service": banners, categories, services by
 * category_id, the column's article ids in "detail", weather).
 */
public class ServiceRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        JSONObject service = server.section("service");
        server.get("web_link/list", req -> {
            JSONArray categories = new JSONArray();
            for (JSONObject c : service.getJSONArray("categories").toJavaList(JSONObject.class)) {
                JSONArray links = new JSONArray();
                for (JSONObject s : service.getJSONArray("services").toJavaList(JSONObject.class)) {
                    if (s.getString("category_id").equals(c.getString("category_id"))) links.add(s);
                }
                if (links.isEmpty()) continue;
                JSONObject category = (JSONObject) c.clone();
                category.put("web_link_list", links);
                categories.add(category);
            }
            JSONArray column = new JSONArray();
            JSONArray articles = server.section("detail").getJSONArray("articles");
            for (Object id : service.getJSONArray("column_article_ids")) {
                column.add(DetailRoutes.summary(DetailRoutes.find(articles, (String) id)));
            }
            JSONObject data = new JSONObject();
            data.put("top_list", service.getJSONArray("banners"));
            data.put("category_list", categories);
            data.put("custom_list", column);
            data.put("weather", service.getJSONObject("weather"));
            return data;
        });
    }
}

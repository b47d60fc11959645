package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Server stand-in: the start's paths (seed section "start"): the splash pages, the bottom tabs
 * (home configuration), the function switchers and sign-in, the home pop-up (once a device), the
 * ad slots, the push client binding; plus the ad exchange (/adx/bid answers the bids its data
 * holds for the asked slot, /adx/track records ad events in "ad_events") and the pictures
 * (/files/name_RRGGBB[_WxH].png, one colour).
 */
public class StartRoutes implements Routes {
    private static final Pattern PICTURE = Pattern.compile("[\\w-]+_([0-9A-Fa-f]{6})(?:_(\\d+)x(\\d+))?\\.png");

    @Override
    public void register(StubServer server) {
        JSONObject start = server.section("start");
        server.open("GET", "app_start_page/list/new", req -> {
            if (req.param("width") == null || req.param("height") == null) throw new ApiError(40000, "缺少屏幕尺寸");
            JSONObject splash = start.getJSONObject("splash");
            JSONArray pages = new JSONArray();
            for (Object o : splash.getJSONArray("pages")) {
                JSONObject page = (JSONObject) o;
                if (!"1".equals(page.getString("status"))) continue;
                JSONObject item = copyWithout(page, "pic");
                item.put("pic_url", fileUrl(req, page.getString("pic")));
                pages.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("app_start_page_type", splash.getIntValue("app_start_page_type"));
            data.put("app_start_page_bottom_type", splash.getIntValue("app_start_page_bottom_type"));
            data.put("app_start_page_list", pages);
            return data;
        });
        server.get("app_bottom_nav/list", req -> {
            JSONArray tabs = new JSONArray();
            for (Object o : start.getJSONArray("tabs")) {
                JSONObject tab = (JSONObject) o;
                if (!tab.getBooleanValue("enabled")) continue;
                JSONObject item = copyWithout(tab, "icon", "icon_selected", "enabled", "sort");
                item.put("icon_url", fileUrl(req, tab.getString("icon")));
                item.put("icon_selected_url", fileUrl(req, tab.getString("icon_selected")));
                item.put("sort", tab.getIntValue("sort"));
                tabs.add(item);
            }
            tabs.sort((a, b) -> ((JSONObject) a).getIntValue("sort") - ((JSONObject) b).getIntValue("sort"));
            return tabs;
        });
        server.get("app_feature_switch/main", req -> switches(start, req));
        server.post("app_sign/sign", req -> {
            if (req.session().getBooleanValue("expired")) throw new ApiError(10020, "您的账号已在其他设备登录");
            String account = req.session().getString("account_id");
            if (account == null) throw new ApiError(10021, "请先登录");
            JSONArray signed = start.getJSONArray("signed_accounts");
            if (signed.contains(account)) throw new ApiError(40010, "今日已签到");
            signed.add(account);
            req.reply.put("message", "签到成功");
            req.reply.put("score_notify", score(server, LoginRoutes.account(server, req), "签到", start.getIntValue("sign_points")));
            return switches(start, req);
        });
        server.get("app_home_popup/detail", req -> {
            JSONArray shown = start.getJSONArray("popup_shown_devices");
            String device = req.session().getString("device_id");
            JSONObject popup = start.getJSONObject("home_popup");
            JSONObject data = new JSONObject();
            if (popup == null || shown.contains(device)) {
                data.put("type", 0);
                return data;
            }
            shown.add(device);
            data = JSON.parseObject(popup.toJSONString());
            JSONObject detail = data.getJSONObject("detail");
            if (detail != null) detail.put("pic_url", fileUrl(req, (String) detail.remove("pic")));
            return data;
        });
        server.get("advertisement/list", req -> start.getJSONArray("ads_config"));
        server.post("push/bind_client", req -> {
            String client = req.param("client_id");
            if (client == null || client.isEmpty()) throw new ApiError(40000, "缺少 client_id");
            JSONObject binding = new JSONObject(true);
            binding.put("client_id", client);
            binding.put("account_id", req.session().getString("account_id"));
            start.getJSONObject("push_bindings").put(req.session().getString("device_id"), binding);
            return binding;
        });
        server.raw("/adx/bid", request -> bid(start, request));
        server.raw("/adx/track", request -> {
            JSONObject event = new JSONObject(true);
            event.put("event", request.getRequestUrl().queryParameter("event"));
            event.put("ad", request.getRequestUrl().queryParameter("ad"));
            start.getJSONArray("ad_events").add(event);
            return new MockResponse().setResponseCode(204);
        });
        for (String name : pictureNames(start.toJSONString())) {
            server.raw("/files/" + name, request -> picture(name));
        }
    }

    private static JSONObject switches(JSONObject start, Req req) {
        JSONObject data = JSON.parseObject(start.getJSONObject("switches").toJSONString());
        String account = req.session().getString("account_id");
        data.put("signed", account != null && start.getJSONArray("signed_accounts").contains(account));
        JSONArray icons = new JSONArray();
        for (Object icon : start.getJSONArray("disaster_icons")) icons.add(fileUrl(req, (String) icon));
        data.put("icons", icons);
        return data;
    }

    /**
     * The bids the exchange holds for the asked slot (imp[0].tagid), with tracking URLs for
     * impressions and clicks on this server.
     */
    private static MockResponse bid(JSONObject start, RecordedRequest request) {
        JSONObject ask = JSON.parseObject(request.getBody().readUtf8());
        String tag = ask.getJSONArray("imp").getJSONObject(0).getString("tagid");
        String host = "http://" + request.getHeader("Host");
        JSONArray bids = new JSONArray();
        JSONArray held = start.getJSONObject("ad_exchange").getJSONArray(tag);
        for (Object o : held == null ? new JSONArray() : held) {
            JSONObject ad = (JSONObject) o;
            JSONObject bid = copyWithout(ad, "image", "events");
            bid.put("impid", ask.getJSONArray("imp").getJSONObject(0).getString("id"));
            JSONArray images = new JSONArray();
            JSONObject image = new JSONObject(true);
            image.put("url", host + "/files/" + ad.getString("image"));
            image.put("w", 720);
            image.put("h", 1280);
            images.add(image);
            bid.put("images", images);
            JSONArray tracking = new JSONArray();
            for (Object e : ad.getJSONArray("events")) {
                JSONObject t = new JSONObject(true);
                t.put("event", e);
                t.put("urls", new JSONArray(java.util.Collections.singletonList(host + "/adx/track?event=" + e + "&ad=" + ad.getString("id"))));
                tracking.add(t);
            }
            bid.put("tracking", tracking);
            bids.add(bid);
        }
        JSONObject result = new JSONObject(true);
        result.put("id", ask.getString("id"));
        result.put("bidid", "bid-" + ask.getString("id"));
        JSONArray seatbid = new JSONArray();
        if (!bids.isEmpty()) {
            JSONObject seat = new JSONObject();
            seat.put("bid", bids);
            seatbid.add(seat);
        }
        result.put("seatbid", seatbid);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(result.toJSONString());
    }

    /**
     * Adds a task's points to the account's experience (total_score) and gives the score_notify
     * the app shows: the points, and the grade reached (with its benefits' count) when they pass one
     * (seed section "mine", grades).
     */
    static JSONObject score(StubServer server, JSONObject account, String name, int points) {
        int before = account.getIntValue("total_score"), after = before + points;
        account.put("total_score", after);
        JSONObject notify = new JSONObject().fluentPut("name", name).fluentPut("integral", points).fluentPut("experience", points);
        for (Object o : server.section("mine").getJSONArray("grades")) {
            JSONObject grade = (JSONObject) o;
            if (grade.getIntValue("gradeValue") > before && grade.getIntValue("gradeValue") <= after) {
                notify.fluentPut("grade", grade.getString("gradeName")).fluentPut("euqity_num", String.valueOf(grade.getJSONArray("items").size()));
            }
        }
        return notify;
    }

    static String fileUrl(Req req, String name) {
        return name == null ? null : "http://" + req.recorded.getHeader("Host") + "/files/" + name;
    }

    private static JSONObject copyWithout(JSONObject from, String... keys) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(from);
        for (String key : keys) copy.remove(key);
        return copy;
    }

    private static java.util.Set<String> pictureNames(String text) {
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        Matcher m = PICTURE.matcher(text);
        while (m.find()) names.add(m.group());
        return names;
    }

    private static MockResponse picture(String name) {
        Matcher m = PICTURE.matcher(name);
        m.matches();
        int w = m.group(2) == null ? 96 : Integer.parseInt(m.group(2));
        int h = m.group(3) == null ? 96 : Integer.parseInt(m.group(3));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(m.group(1), 16);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }
}

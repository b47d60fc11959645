package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Server stand-in: one request as a handler sees it (query and form params together, the caller's
 * session) and the envelope of its answer (reply: put "message" or other top-level fields there).
 */
public class Req {
    public final RecordedRequest recorded;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final JSONObject reply = new JSONObject(true);
    private final JSONObject session;

    Req(RecordedRequest recorded, String path, JSONObject session) {
        this.recorded = recorded;
        this.path = path;
        this.session = session;
        HttpUrl url = recorded.getRequestUrl();
        for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
        String type = recorded.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.get("http://form/?" + recorded.getBody().readUtf8());
            for (String name : form.queryParameterNames()) params.put(name, form.queryParameter(name));
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : Integer.parseInt(value);
    }

    /**
     * The session named by X-SESSION-ID, or null when there is none or it is unknown.
     */
    public JSONObject session() {
        return session;
    }
}

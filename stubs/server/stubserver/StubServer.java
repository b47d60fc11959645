package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.ToLongFunction;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Server stand-in for the app's backend (which can't be had): an in-process HTTP server on
 * 127.0.0.1 whose state starts from seed.json and lives in memory. Paths are those under the
 * app's net_url_path ("/api/"); answers are {"code", "message", "data"} computed by the handlers
 * of the Routes classes listed in ROUTES.
 */
public class StubServer {
    /**
     * Every module's routes; add yours here.
     */
    static final List<Routes> ROUTES = Arrays.asList(
            new SessionRoutes(),
            new NewsRoutes(),
            new LoginRoutes(),
            new SettingsRoutes(),
            new DetailRoutes(),
            new UploadRoutes(),
            new LocalRoutes(),
            new CommentRoutes(),
            new SearchRoutes(),
            new StartRoutes(),
            new WebRoutes(),
            new ServiceRoutes(),
            new MineRoutes(),
            new UniAppRoutes(),
            new LiveRoutes(),
            new ForumRoutes());

    public interface Handler {
        /**
         * Returns the answer's data (null for none), or throws ApiError.
         */
        Object handle(Req req);
    }

    private static final String PREFIX = "/api/";
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Boolean> needSession = new HashMap<>();
    private final Map<String, Function<RecordedRequest, MockResponse>> raw = new HashMap<>();
    private final JSONObject data;
    /**
     * Issued sessions by id.
     */
    public final Map<String, JSONObject> sessions = new HashMap<>();
    /**
     * How long (ms) an answer is held back, while the server goes on with other requests.
     */
    public volatile ToLongFunction<RecordedRequest> delay = request -> 0;

    public StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            String seed = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            data = JSON.parseObject(seed, Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Routes routes : ROUTES) routes.register(this);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response;
                synchronized (StubServer.this) {
                    response = answer(request);
                }
                return response.setHeadersDelay(delay.applyAsLong(request), TimeUnit.MILLISECONDS);
            }
        });
    }

    /**
     * A module's seed section (mutable: it is the server's state).
     */
    public JSONObject section(String name) {
        return data.getJSONObject(name);
    }

    /**
     * GET path (relative to /api/, no query) for callers holding a session.
     */
    public void get(String path, Handler handler) {
        route("GET", path, true, handler);
    }

    public void post(String path, Handler handler) {
        route("POST", path, true, handler);
    }

    /**
     * A path that needs no session.
     */
    public void open(String method, String path, Handler handler) {
        route(method, path, false, handler);
    }

    /**
     * A full path (e.g. a WebSocket or a file) answered as the function builds it.
     */
    public void raw(String fullPath, Function<RecordedRequest, MockResponse> answer) {
        raw.put(fullPath, answer);
    }

    private void route(String method, String path, boolean session, Handler handler) {
        handlers.put(method + " " + path, handler);
        needSession.put(method + " " + path, session);
    }

    public void start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (raw.containsKey(path)) return raw.get(path).apply(request);
        String key = request.getMethod() + " " + (path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path);
        Handler handler = handlers.get(key);
        if (handler == null) return new MockResponse().setResponseCode(404);
        JSONObject session = sessions.get(request.getHeader("X-SESSION-ID"));
        Req req = new Req(request, key.substring(key.indexOf(' ') + 1), session);
        JSONObject body = req.reply;
        try {
            if (needSession.get(key) && session == null) throw new ApiError(50101, "会话无效，请重新初始化");
            Object result = handler.handle(req);
            body.put("code", 0);
            if (!body.containsKey("message")) body.put("message", "success");
            if (result != null) body.put("data", result);
        } catch (ApiError e) {
            body.put("code", e.code);
            body.put("message", e.getMessage());
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect));
    }
}

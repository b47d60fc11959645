package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Server stand-in: uploads (seed section "upload"). A token names a storage key; the file is
 * posted to the storage URL (/upload/storage, multipart key + token + file, no session); the
 * completion call answers the stored file's URL (/files/&lt;key&gt;, served back as uploaded).
 * file/upload stores a multipart "file" at once.
 */
public class UploadRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        server.get("bbs/api/media/getPictureToken", req -> token(server, req, req.param("fileName")));
        server.get("bbs/api/media/getVideoToken", req -> token(server, req, req.param("fileName")));
        server.get("video/upload_token", req -> token(server, req, req.param("file_name")));
        server.get("audio/upload_token", req -> token(server, req, req.param("file_name")));
        server.raw("/upload/storage", recorded -> store(server, recorded));
        server.post("file/upload", req -> {
            Map<String, Object> form = multipart(req.recorded);
            if (!(form.get("file") instanceof byte[])) throw new ApiError(40001, "缺少文件");
            String key = "upload/" + nextId(server) + "/" + form.get("file.name");
            JSONObject data = new JSONObject();
            data.put("url", save(server, req.recorded, key, (byte[]) form.get("file")));
            return data;
        });
        server.get("bbs/api/media/pictureComplete", req -> {
            JSONObject token = uploaded(server, req.param("fileId"));
            JSONObject data = new JSONObject();
            data.put("id", req.param("fileId"));
            data.put("imgId", req.param("fileId"));
            data.put("imgUrl", token.getString("url"));
            return data;
        });
        server.post("video/complete", req -> {
            JSONObject token = uploaded(server, req.param("id"));
            JSONObject data = new JSONObject();
            data.put("video_id", token.getLongValue("id"));
            data.put("video_url", token.getString("url"));
            return data;
        });
        server.get("bbs/api/media/videoComplete", req -> {
            JSONObject token = uploaded(server, req.param("id"));
            JSONObject data = new JSONObject();
            data.put("videoId", req.param("id"));
            JSONArray ratios = new JSONArray();
            ratios.add(new JSONObject().fluentPut("url", token.getString("url")));
            data.put("ratios", ratios);
            long size = token.getLongValue("size");
            data.put("mvideo", new JSONObject().fluentPut("size", size).fluentPut("sizeKb", size / 1024));
            return data;
        });
        server.post("audio/complete", req -> {
            JSONObject token = uploaded(server, req.param("id"));
            return new JSONObject().fluentPut("audio_url", token.getString("url"));
        });
    }

    private static long nextId(StubServer server) {
        JSONObject state = server.section("upload");
        long id = state.getLongValue("next_id");
        state.put("next_id", id + 1);
        return id;
    }

    private static JSONObject token(StubServer server, Req req, String fileName) {
        if (fileName == null || fileName.isEmpty()) throw new ApiError(40001, "缺少文件名");
        long id = nextId(server);
        JSONObject token = new JSONObject(true);
        token.put("id", id);
        token.put("key", "media/" + id + "/" + fileName);
        token.put("token", UUID.randomUUID().toString());
        token.put("cloudType", server.section("upload").getIntValue("cloud_type"));
        token.put("uploadUrl", req.recorded.getRequestUrl().resolve("/upload/storage").toString());
        server.section("upload").getJSONObject("tokens").put(String.valueOf(id), token.clone());
        return new JSONObject().fluentPut("uploadToken", token);
    }

    private static MockResponse store(StubServer server, RecordedRequest recorded) {
        Map<String, Object> form = multipart(recorded);
        for (Object value : server.section("upload").getJSONObject("tokens").values()) {
            JSONObject token = (JSONObject) value;
            if (token.getString("key").equals(form.get("key")) && token.getString("token").equals(form.get("token"))
                    && form.get("file") instanceof byte[]) {
                byte[] bytes = (byte[]) form.get("file");
                token.put("url", save(server, recorded, token.getString("key"), bytes));
                token.put("size", bytes.length);
                return new MockResponse().setBody("{}");
            }
        }
        return new MockResponse().setResponseCode(403);
    }

    private static String save(StubServer server, RecordedRequest recorded, String key, byte[] bytes) {
        server.section("upload").getJSONObject("files").put(key, Base64.getEncoder().encodeToString(bytes));
        String path = "/files/" + key;
        server.raw(path, r -> new MockResponse().setBody(new okio.Buffer().write(
                Base64.getDecoder().decode(server.section("upload").getJSONObject("files").getString(key)))));
        return recorded.getRequestUrl().resolve(path).toString();
    }

    private static JSONObject uploaded(StubServer server, String id) {
        JSONObject token = server.section("upload").getJSONObject("tokens").getJSONObject(String.valueOf(id));
        if (token == null || token.getString("url") == null) throw new ApiError(40401, "文件未上传");
        return token;
    }

    /**
     * The multipart form of a request: text fields as strings, a file part as bytes (its file name
     * under "&lt;name&gt;.name").
     */
    private static Map<String, Object> multipart(RecordedRequest recorded) {
        Map<String, Object> form = new HashMap<>();
        MediaType type = MediaType.parse(String.valueOf(recorded.getHeader("Content-Type")));
        if (type == null || type.parameter("boundary") == null) return form;
        try (MultipartReader reader = new MultipartReader(recorded.getBody().clone(), type.parameter("boundary"))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                String name = param(disposition, "name");
                String fileName = param(disposition, "filename");
                if (fileName != null) {
                    form.put(name, part.body().readByteArray());
                    form.put(name + ".name", fileName);
                } else {
                    form.put(name, part.body().readUtf8());
                }
            }
        } catch (IOException e) {
            throw new ApiError(40002, "表单无效");
        }
        return form;
    }

    private static String param(String disposition, String name) {
        for (String piece : disposition.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }
}

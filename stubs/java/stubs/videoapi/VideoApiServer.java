/*
 * Serves JSON shaped like the video data API's list, search and error responses from a fixed data
 * set on loopback, plus generated thumbnails and optional reel files.
 */
package stubs.videoapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Local stand-in for the video web API the online tabs call (paths under /youtube/v3/), on
 * loopback only. It answers from its own data set, videos.json beside this file:
 * <ul>
 * <li>GET videos?chart=mostPopular&videoCategoryId=C&maxResults=N[&pageToken=T]: the videos of
 * category C, N a page; the page token carries category and offset ("C:offset").</li>
 * <li>GET videos?id=a,b,...: those videos, in that order.</li>
 * <li>GET search?q=Q[&pageToken=T]: videos whose title contains Q (any case), as search hits
 * {kind, id: {kind, videoId}}.</li>
 * <li>GET /thumbs/ID.png: a small PNG in a colour of its own per video.</li>
 * <li>GET /reels_videos/NAME: the file NAME from the folder -Dvideoapi.reels.dir, if given.</li>
 * </ul>
 * -Dvideoapi.log=true prints each request. An empty key answers 400 and a key other than -Dvideoapi.key (when set) or one starting with
 * "bad" answers 403, each with the API's error body.
 */
public final class VideoApiServer {

    public static final String API_PATH = "/youtube/v3/";

    private static VideoApiServer running;

    private final HttpServer server;
    private final List<JsonObject> videos = new ArrayList<>();

    private VideoApiServer(int port) throws IOException {
        JsonObject data = new Gson().fromJson(new InputStreamReader(openData(), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement e : data.getAsJsonArray("videos")) {
            videos.add(e.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "video-api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server once per process (port 0 = any free port) and returns it. */
    public static synchronized VideoApiServer start(int port) throws IOException {
        if (running == null) {
            running = new VideoApiServer(port);
        }
        return running;
    }

    /**
     * Starts the server and points the app at it: sets the system properties alrerel.base.url
     * (read by ApiClient) and alrerel.reels.url (read by ReelsVideoFragment), unless already set.
     */
    public static synchronized VideoApiServer startForApp() throws IOException {
        VideoApiServer s = start(Integer.getInteger("videoapi.port", 0));
        if (System.getProperty("alrerel.base.url") == null) {
            System.setProperty("alrerel.base.url", s.baseUrl());
        }
        if (System.getProperty("alrerel.reels.url") == null) {
            System.setProperty("alrerel.reels.url", s.rootUrl() + "reels_videos/");
        }
        return s;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The API base URL, ending in "/" as Retrofit wants it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API_PATH;
    }

    /** Runs the server alone: java stubs.videoapi.VideoApiServer [port]. */
    public static void main(String[] args) throws Exception {
        VideoApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("video API stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }

    private static InputStream openData() throws IOException {
        String file = System.getProperty("videoapi.data");
        if (file != null) {
            return Files.newInputStream(new File(file).toPath());
        }
        InputStream in = VideoApiServer.class.getResourceAsStream("videos.json");
        if (in != null) {
            return in;
        }
        // The build compiles stubs/java but does not copy its resources: read it from the tree.
        return Files.newInputStream(new File("stubs/java/stubs/videoapi/videos.json").toPath());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (Boolean.getBoolean("videoapi.log")) {
                System.out.println("video API stand-in: " + ex.getRequestMethod() + " " + ex.getRequestURI());
            }
            // The part parameter is never read: every video carries snippet, contentDetails,
            // statistics and status, unlike the real API, which returns only the parts that part
            // names.
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/thumbs/")) {
                send(ex, 200, "image/png", png(path.substring(8)));
            } else if (path.startsWith("/reels_videos/")) {
                reel(ex, path.substring(14));
            } else if (path.equals(API_PATH + "videos") || path.equals(API_PATH + "search")) {
                String key = q.get("key");
                String wanted = System.getProperty("videoapi.key");
                if (key == null || key.isEmpty()) {
                    error(ex, 400, "badRequest", "API key not valid. Please pass a valid API key.");
                } else if (key.startsWith("bad") || (wanted != null && !wanted.equals(key))) {
                    error(ex, 403, "forbidden", "The request is not allowed with this API key.");
                } else if (path.endsWith("search")) {
                    json(ex, search(q));
                } else if (q.containsKey("id")) {
                    json(ex, byIds(q));
                } else {
                    json(ex, chart(q));
                }
            } else {
                error(ex, 404, "notFound", "No such path: " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 400, "badRequest", String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private JsonObject chart(Map<String, String> q) {
        String category = q.get("videoCategoryId");
        int offset = 0;
        String token = q.get("pageToken");
        if (token != null && !token.isEmpty()) {
            // The app drops videoCategoryId from later pages: the token carries it.
            String[] parts = token.split(":", 2);
            category = parts[0];
            offset = Integer.parseInt(parts[1]);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : videos) {
            if (category == null || category.isEmpty() || category.equals(v.get("categoryId").getAsString())) {
                found.add(v);
            }
        }
        return page(found, offset, max(q), (category == null ? "" : category) + ":", false);
    }

    private JsonObject byIds(Map<String, String> q) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : q.get("id").split(",")) {
            for (JsonObject v : videos) {
                if (v.get("id").getAsString().equals(id.trim())) {
                    found.add(v);
                }
            }
        }
        return page(found, 0, Math.max(found.size(), 1), null, false);
    }

    private JsonObject search(Map<String, String> q) {
        String text = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        int offset = 0;
        String token = q.get("pageToken");
        if (token != null && token.startsWith("s:")) {
            offset = Integer.parseInt(token.substring(2));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : videos) {
            // Search keeps the videos whose title contains the text, in data-set order, while the
            // real search ranks its results by relevance.
            if (v.get("title").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                found.add(v);
            }
        }
        return page(found, offset, max(q), "s:", true);
    }

    private static int max(Map<String, String> q) {
        String m = q.get("maxResults");
        return m == null ? 5 : Math.max(1, Math.min(50, Integer.parseInt(m)));
    }

    private JsonObject page(List<JsonObject> found, int offset, int max, String tokenPrefix, boolean searchHits) {
        JsonObject res = new JsonObject();
        res.addProperty("kind", searchHits ? "youtube#searchListResponse" : "youtube#videoListResponse");
        // The etag is one fixed string for every response, where the real API's etags change with
        // the content.
        res.addProperty("etag", "stand-in");
        int end = Math.min(found.size(), offset + max);
        // Tokens here are readable, category:offset or s:offset, where the real API's tokens are
        // opaque, and no prevPageToken is ever written.
        if (tokenPrefix != null && end < found.size()) {
            res.addProperty("nextPageToken", tokenPrefix + end);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", found.size());
        pageInfo.addProperty("resultsPerPage", max);
        res.add("pageInfo", pageInfo);
        JsonArray items = new JsonArray();
        for (int i = offset; i < end; i++) {
            items.add(searchHits ? hit(found.get(i)) : item(found.get(i)));
        }
        res.add("items", items);
        return res;
    }

    /**
     * A hit carries only kind, etag and id; the real search adds a snippet when part=snippet is
     * asked for.
     */
    private static JsonObject hit(JsonObject v) {
        JsonObject id = new JsonObject();
        id.addProperty("kind", "youtube#video");
        id.addProperty("videoId", v.get("id").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("kind", "youtube#searchResult");
        o.addProperty("etag", "stand-in");
        o.add("id", id);
        return o;
    }

    private JsonObject item(JsonObject v) {
        String id = v.get("id").getAsString();
        JsonObject medium = new JsonObject();
        medium.addProperty("url", rootUrl() + "thumbs/" + id + ".png");
        medium.addProperty("width", 320);
        medium.addProperty("height", 180);
        // Only a medium thumbnail is listed, where the real API lists several sizes.
        JsonObject thumbs = new JsonObject();
        thumbs.add("medium", medium);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("publishedAt", v.get("publishedAt").getAsString());
        snippet.addProperty("channelId", v.get("channelId").getAsString());
        snippet.addProperty("title", v.get("title").getAsString());
        snippet.add("thumbnails", thumbs);
        snippet.addProperty("channelTitle", v.get("channelTitle").getAsString());
        snippet.addProperty("categoryId", v.get("categoryId").getAsString());
        JsonObject statistics = new JsonObject();
        statistics.addProperty("viewCount", v.get("viewCount").getAsString());
        JsonObject details = new JsonObject();
        details.addProperty("duration", v.get("duration").getAsString());
        JsonObject status = new JsonObject();
        // Every video is reported public and embeddable; the real API reports each video's own
        // status.
        status.addProperty("privacyStatus", "public");
        status.addProperty("embeddable", true);
        JsonObject o = new JsonObject();
        o.addProperty("kind", "youtube#video");
        o.addProperty("etag", "stand-in");
        o.addProperty("id", id);
        o.add("snippet", snippet);
        o.add("contentDetails", details);
        o.add("statistics", statistics);
        o.add("status", status);
        return o;
    }

    private static void reel(HttpExchange ex, String name) throws IOException {
        String dir = System.getProperty("videoapi.reels.dir");
        File f = dir == null || name.contains("/") || name.contains("..") ? null : new File(dir, name);
        if (f == null || !f.isFile()) {
            error(ex, 404, "notFound", "No reel " + name);
            return;
        }
        send(ex, 200, "video/mp4", Files.readAllBytes(f.toPath()));
    }

    private static void json(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int code, String reason, String message) throws IOException {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonObject detail = new JsonObject();
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        err.add("errors", errors);
        JsonObject body = new JsonObject();
        body.add("error", err);
        send(ex, code, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(k, v);
        }
        return map;
    }

    /** A 160x90 PNG of one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        int w = 160, h = 90, rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        ihdr[2] = (byte) (w >> 8);
        ihdr[3] = (byte) w;
        ihdr[6] = (byte) (h >> 8);
        ihdr[7] = (byte) h;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}

/*
 * Stand-in for the app's API server, which cannot be had: a local HTTP server on 127.0.0.1 that
 * answers each path from a JSON data file under stubs/server-data. An API path (no extension) gets
 * its file wrapped in the envelope the app reads, {"status":1,"info":"ok","data":...}; a static
 * file (a path with an extension, e.g. static/common/config.json, or a picture such as
 * static/product/101.png, a plain placeholder) is served as it is. Every request
 * is recorded; a test can give a path another answer and read what was posted. {{server}} in an
 * answer stands for the server's own base URL. A multipart form posted to UPLOAD is taken as an
 * object store takes an upload: 204, no body.
 *
 * Where the app asks by a parameter, the answer follows it: a data file PATH/NAME=VALUE.json
 * answers a request whose parameter NAME (form field or query) is VALUE, and PATH/NAME.json one
 * that sent NAME non-empty, before PATH.json; and {{NAME}} in a data file stands for the request's
 * parameter NAME. A data file X.envelope.json in place of X.json is the whole answer, for one whose
 * status is not 1.
 */
package stub;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StubServer {

    /** The path the upload config (user/file/OssInfo) names as the storage host. */
    public static final String UPLOAD = "oss";

    public final MockWebServer server = new MockWebServer();
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /** url(), kept at start: MockWebServer.url() waits on the server's lock, which shutdown holds. */
    public String base;

    /**
     * One port for the whole run: each test has its own server, at the address the app's classes
     * fixed when they loaded (full URLs such as app.net.base.ApiUrls.descUrl).
     */
    static int port;

    public StubServer start() throws IOException {
        // Each test's App wraps the JVM-wide crash handler around the one the test before left, and
        // each handler sleeps 3 s before passing a crash on: a late error from an earlier test would
        // sleep through all of them, so every test starts from none.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // FileProvider keeps the roots it read for the first test's app folders; each test has its own.
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                if (UPLOAD.equals(path(request)) && "POST".equals(request.getMethod())) {
                    return new MockResponse().setResponseCode(204);
                }
                return answer(path(request), params(request));
            }
        });
        if (port == 0) {
            // a free port, taken as a given one: MockWebServer reuses the address of a given port only,
            // so the next test's server can bind it while the last one's connections close
            try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                port = free.getLocalPort();
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port);
        base = url();
        return this;
    }

    /** The base URL, ending in a slash. */
    public String url() {
        return server.url("/").toString();
    }

    /** Answers path with this body (an envelope or a static file) from now on. */
    public void answer(String path, String body) {
        answers.put(path, body);
    }

    /** The last request to path, or null. */
    public RecordedRequest last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (path(requests.get(i)).equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** The form or body posted by the last request to path, or null. */
    public String posted(String path) {
        RecordedRequest request = last(path);
        return request == null ? null : request.getBody().readUtf8();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    static String path(RecordedRequest request) {
        String path = request.getPath();
        int query = path.indexOf('?');
        return (query < 0 ? path : path.substring(0, query)).replaceFirst("^/+", "");
    }

    MockResponse answer(String path, Map<String, String> params) {
        String body = answers.get(path);
        if (body != null) {
            return json(body);
        }
        boolean isStatic = path.substring(path.lastIndexOf('/') + 1).contains(".");
        String file = null;
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (file == null && !isStatic && param.getValue().matches("[A-Za-z0-9_.,-]+")) {
                file = found(path + "/" + param.getKey() + "=" + param.getValue());
            }
            if (file == null && !isStatic && !param.getValue().isEmpty()) {
                file = found(path + "/" + param.getKey());
            }
        }
        if (file == null) {
            file = isStatic ? path : found(path);
        }
        if (isStatic && path.matches(".*\\.(png|jpg)")) {
            // a picture is served as its bytes
            try (InputStream in = StubServer.class.getResourceAsStream("/stub-server/" + path)) {
                if (in != null) {
                    return new MockResponse().setBody(new okio.Buffer().write(in.readAllBytes()));
                }
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        }
        String data = file == null ? null : read(file);
        if (data == null) {
            return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"info\":\"no such path\"}");
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            data = data.replace("{{" + param.getKey() + "}}", param.getValue());
        }
        return json(isStatic || file.endsWith(".envelope.json") ? data : "{\"status\":1,\"info\":\"ok\",\"data\":" + data + "}");
    }

    /** The data file for name: NAME.envelope.json (a whole answer) or NAME.json, or null. */
    static String found(String name) {
        for (String file : new String[]{name + ".envelope.json", name + ".json"}) {
            if (StubServer.class.getResource("/stub-server/" + file) != null) {
                return file;
            }
        }
        return null;
    }

    /** The request's query parameters and, for a form post, its form fields (decoded). */
    static Map<String, String> params(RecordedRequest request) {
        Map<String, String> params = new java.util.LinkedHashMap<>();
        String query = request.getRequestUrl() == null ? null : request.getRequestUrl().encodedQuery();
        String type = request.getHeader("Content-Type");
        String form = type != null && type.startsWith("application/x-www-form-urlencoded") ? request.getBody().clone().readUtf8() : null;
        for (String pairs : new String[]{query, form}) {
            for (String pair : pairs == null ? new String[0] : pairs.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) {
                    // A name sent twice keeps only its last value, and a form field overwrites a
                    // query parameter of the same name, though URL-encoded queries and forms allow
                    // repeated names.
                    params.put(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        return params;
    }

    MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.replace("{{server}}", base));
    }

    static String read(String file) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-server/" + file)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}

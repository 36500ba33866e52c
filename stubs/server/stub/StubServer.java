/*
 * Stand-in for the app's API server, which cannot be had: a local HTTP server on 127.0.0.1 that
 * answers each path from a JSON data file under stubs/server-data. An API path (no extension) gets
 * its file wrapped in the envelope the app reads, {"status":1,"info":"ok","data":...}; a static
 * file (a path with an extension, e.g. static/common/config.json) is served as it is. Every request
 * is recorded; a test can give a path another answer and read what was posted. {{server}} in an
 * answer stands for the server's own base URL. A multipart form posted to UPLOAD is taken as an
 * object store takes an upload: 204, no body.
 * An API path answers by what was posted where its data files say so: PATH@FIELD.json answers a form
 * that posted FIELD non-empty, PATH.json any other. A data file NAME.envelope.json is the whole
 * answer, for one whose status is not 1.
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
                return reply(path(request), request.getBody().clone().readUtf8());
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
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

    MockResponse reply(String path, String form) {
        String body = answers.get(path);
        if (body != null) {
            return json(body);
        }
        boolean isStatic = path.substring(path.lastIndexOf('/') + 1).contains(".");
        String name = isStatic ? path : named(path, form);
        String envelope = isStatic ? null : read(name + ".envelope.json");
        if (envelope != null) {
            return json(envelope);
        }
        String data = read(isStatic ? path : name + ".json");
        if (data == null) {
            return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"info\":\"no such path\"}");
        }
        return json(isStatic ? data : "{\"status\":1,\"info\":\"ok\",\"data\":" + data + "}");
    }

    /** The data file name for what was posted to path: PATH@FIELD for a field posted non-empty, or PATH. */
    static String named(String path, String form) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && eq < pair.length() - 1 && exists(path + "@" + pair.substring(0, eq))) {
                return path + "@" + pair.substring(0, eq);
            }
        }
        return path;
    }

    static boolean exists(String name) {
        return StubServer.class.getResource("/stub-server/" + name + ".json") != null
                || StubServer.class.getResource("/stub-server/" + name + ".envelope.json") != null;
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

/*
 * Stand-in for the chat server (the remote config's imUrl and imPort), which cannot be had: a local
 * WebSocket server on 127.0.0.1 (okhttp's mockwebserver) for the app's ImClient. It takes every
 * message frame the app sends, records it, and answers with the same frame, as the server confirms
 * a message it has taken. A test reads what was sent with messages() and last().
 */
package stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class ChatServer {

    public final MockWebServer server = new MockWebServer();
    public final List<String> frames = new CopyOnWriteArrayList<>();
    /** The accounts that connected, as they named themselves. */
    public final List<String> accounts = new CopyOnWriteArrayList<>();

    public ChatServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                accounts.add(String.valueOf(request.getRequestUrl().queryParameter("account")));
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        frames.add(text);
                        socket.send(text);
                    }

                    @Override
                    public void onClosing(WebSocket socket, int code, String reason) {
                        // The client's close code and reason are ignored: the reply is always 1000
                        // with no reason, where a WebSocket endpoint usually sends back the code
                        // it received.
                        socket.close(1000, null);
                    }
                });
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public int port() {
        return server.getPort();
    }

    public List<JsonObject> messages() {
        List<JsonObject> list = new ArrayList<>();
        for (String frame : frames) {
            list.add(JsonParser.parseString(frame).getAsJsonObject());
        }
        return list;
    }

    /** The last message taken, or null. */
    public JsonObject last() {
        return frames.isEmpty() ? null : JsonParser.parseString(frames.get(frames.size() - 1)).getAsJsonObject();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}

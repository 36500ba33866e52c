/*
 * Each ImClient opens its socket in the constructor and keeps it for its whole life; message
 * builds a frame, send writes it and close ends the session. Incoming frames arrive on OkHttp's
 * thread, are parsed there and then posted to the main-thread handler; nothing in this class
 * reconnects after onFailure, so a new ImClient is needed.
 */
package com.quanovio.app.im;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import app.util.ApiConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The chat connection: a WebSocket to the chat server that the remote config names (imUrl and
 * imPort, kept as ApiConfig's imip and import). Each message is one JSON text frame: id, chat_type
 * (0 a user, 1 a group), from, to, msg_type (text, card, image) and content. The server answers each
 * message it has taken with the same frame and sends this account the messages meant for it; both
 * reach the listener on the main thread.
 */
public class ImClient extends WebSocketListener {

    public interface Listener {
        void onMessage(JSONObject message);

        void onFailure();
    }

    /**
     * Shared by all instances, so every chat socket uses one client with its connection pool and
     * threads.
     */
    public static OkHttpClient httpClient = new OkHttpClient();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String account;
    public final Listener listener;
    public final WebSocket socket;

    public ImClient(String account, Listener listener) {
        this.account = account;
        this.listener = listener;
        Request request = new Request.Builder()
                .url("ws://" + ApiConfig.getImIp() + ":" + ApiConfig.getImportValue() + "/?account=" + account)
                .build();
        // newWebSocket returns at once and connects in the background; frames sent before the
        // handshake completes are queued by OkHttp.
        socket = httpClient.newWebSocket(request, this);
    }

    /** A new message from this account, not yet sent. */
    public JSONObject message(int chatType, String to, String msgType, String content) {
        JSONObject message = new JSONObject();
        try {
            // A random id for each message, which lets the caller match the server's copy of it.
            message.put("id", UUID.randomUUID().toString());
            message.put("chat_type", chatType);
            message.put("from", account);
            message.put("to", to);
            message.put("msg_type", msgType);
            message.put("content", content);
        } catch (JSONException e) {
            // With literal keys and these value types, put cannot fail; the wrap only turns the
            // checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        return message;
    }

    public JSONObject send(JSONObject message) {
        socket.send(message.toString());
        // Returns the same frame so the caller can keep it, for example to show it before the
        // server's copy arrives.
        return message;
    }

    public JSONObject send(int chatType, String to, String msgType, String content) {
        return send(message(chatType, to, msgType, content));
    }

    public void close() {
        // 1000 is the WebSocket protocol's normal-closure code; no onClosed callback is handled
        // here.
        socket.close(1000, null);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject message = new JSONObject(text);
            // Parsed off the main thread, so a frame that is not JSON is dropped there; the
            // listener always runs on the main thread.
            handler.post(() -> listener.onMessage(message));
        } catch (JSONException e) {
            // not a message frame
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // Covers both a failed handshake and a dropped connection; t and response are not passed
        // on to the listener.
        handler.post(listener::onFailure);
    }
}

/*
 * Holds one WebSocket to the table server at the given address plus "/table", authenticated with a
 * bearer token, and frames each message as JSON with "event" and "data". Incoming frames, the open
 * and the close or failure are reported to the TableListener directly on OkHttp's thread, until
 * release() silences them.
 */
package com.cytaria.network;

import com.cytaria.helper.Logger;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One WebSocket to the table server (the socket setting's path + "/table"), opened with the session token. Messages
 * both ways are JSON {"event": ..., "data": ...}; the listener hears them on the socket's thread.
 */
public class TableSocket extends WebSocketListener {
    private static final String TAG = "TableSocket";
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final TableListener listener;
    private final WebSocket socket;
    private volatile boolean released;

    public TableSocket(String name, String tableId, String token, TableListener listener) {
        // Uses the lobby socket address as it is when called.
        this(ApiService.SOCKET_URL, name, tableId, token, listener);
    }

    TableSocket(String url, String name, String tableId, String token, TableListener listener) {
        this.listener = listener;
        // Opens at once; the listener can be called before this constructor returns.
        socket = HTTP.newWebSocket(new Request.Builder().url(url + "/table").header("Authorization", "Bearer " + token).build(), this);
    }

    void send(String event, Object data) {
        try {
            // A value JSON cannot hold, such as NaN, fails put and is only logged; on a closed
            // socket OkHttp does not queue the message.
            socket.send(new JSONObject().put("event", event).put("data", data).toString());
        } catch (Exception e) {
            Logger.e(TAG, "unsendable " + event);
        }
    }

    public void disconnect() {
        socket.close(1000, null);
    }

    public void release() {
        // Once set, no further events reach the listener, including the "closed" that follows
        // disconnect().
        released = true;
    }

    private void hand(String event, JSONObject data) {
        if (!released) listener.onTableEvent(event, data);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        hand("open", null);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject message = new JSONObject(text);
            // Data that is not an object, such as a string or an array, reaches the listener as
            // null.
            hand(message.getString("event"), message.optJSONObject("data"));
        } catch (Exception e) {
            Logger.e(TAG, "unreadable event " + text);
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        hand("closed", null);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Logger.e(TAG, "failure " + t);
        // A failure is reported like a normal close, so the listener treats both as the socket
        // being gone.
        hand("closed", null);
    }
}

/*
 * Keeps one WebSocket to the lobby server open and turns its text frames into LobbySocketListener
 * calls. Every callback is posted through a main-thread Handler, so the listener sees events in
 * arrival order on the main thread; a paused or released client posts nothing. After a failure the
 * socket is opened again two seconds later, until release() is called, which also clears posts not
 * yet run.
 */
package com.cytaria.network;

import android.os.Handler;
import android.os.Looper;

import com.cytaria.helper.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The lobby socket: one WebSocket to the lobby server (ApiService.SOCKET_URL), opened with the session token. The
 * server's events, JSON {"event": ..., "data": ...}, reach the listener on the main thread: sync (running table ids),
 * player_state (tournament ids), shutdown (a message), terminate and kill; so do connected, disconnected and, after a
 * failure, reconnecting. While paused, events are dropped: the lobby asks for a sync when it resumes.
 */
public class SocketClient extends WebSocketListener {
    private static final String TAG = "SocketClient";
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final String clientId;
    private final LobbySocketListener listener;
    /**
     * Replaced on each reconnect, so requestSync and disconnect act on the latest socket.
     */
    private WebSocket socket;
    /**
     * Both flags are written on the caller's thread and read on OkHttp's thread, hence volatile.
     */
    private volatile boolean paused;
    private volatile boolean released;

    public SocketClient(String url, String clientId, LobbySocketListener listener) {
        this.url = url;
        this.clientId = clientId;
        this.listener = listener;
        connect();
    }

    private void connect() {
        if (released) return;
        // clientId is sent as the bearer token.
        socket = HTTP.newWebSocket(new Request.Builder().url(url).header("Authorization", "Bearer " + clientId).build(), this);
    }

    public void requestSync() {
        socket.send("{\"event\":\"sync\"}");
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void disconnect() {
        socket.close(1000, null);
    }

    public void release() {
        released = true;
        // Also removes a reconnect already scheduled by onFailure, and connect() checks released
        // in case one is already running.
        main.removeCallbacksAndMessages(null);
    }

    private void deliver(Runnable event) {
        // Events dropped here are not queued; the lobby catches up by asking for a sync.
        if (!released && !paused) main.post(event);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        deliver(listener::onLobbySocketConnected);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject message = new JSONObject(text);
            // data is read as an array of strings; for events whose data is not an array, such as
            // shutdown, the list stays empty.
            JSONArray ids = message.optJSONArray("data");
            List<String> list = new ArrayList<>();
            for (int i = 0; ids != null && i < ids.length(); i++) list.add(ids.getString(i));
            switch (message.getString("event")) {
                case "sync": deliver(() -> listener.onLobbySocketSync(list)); break;
                // The tournament ids arrive as a set, so duplicates collapse.
                case "player_state": deliver(() -> listener.onPlayerState(new HashSet<>(list))); break;
                case "shutdown": deliver(() -> listener.onSocketShutdown(message.optString("data"))); break;
                case "terminate": deliver(listener::onLobbySocketTerminate); break;
                case "kill": deliver(listener::onLobbySocketKilled); break;
                // Unknown events are logged and dropped; a frame without "event", or with ids that
                // are not strings, is logged as unreadable below.
                default: Logger.e(TAG, "unknown event " + text);
            }
        } catch (Exception e) {
            Logger.e(TAG, "unreadable event " + text);
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        deliver(listener::onLobbySocketDisconnected);
    }

    /** A lost connection is opened again two seconds later. */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Logger.e(TAG, "failure " + t);
        deliver(listener::onLobbySocketDisconnected);
        // Posted in this order, so the listener hears disconnected before reconnecting.
        deliver(listener::onLobbySocketReconnecting);
        // Not stopped by pause, only by release.
        if (!released) main.postDelayed(this::connect, 2000);
    }
}

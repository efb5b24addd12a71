/*
 * Wraps one TableSocket for a registered connection and keeps it alive across pause, resume and
 * token refresh. start() opens a TableSocket when none is held. On its "open" event the connection
 * sends login and join_room as the flags say. Every later send goes through send(), which drops
 * events while no socket is held or the connection is disabled. pause() releases the old socket
 * before closing it, so its late "closed" event cannot clear a newer one.
 */
package com.cytaria.network;

import com.cytaria.helper.Logger;
import com.cytaria.session.SessionManager;

import org.json.JSONObject;

/**
 * A registered table connection: on connecting it logs in and joins its room (each as its flags say), then places
 * bets, joins tables and sends messages as SocketManager asks. Registered by name only, it reaches the socket
 * setting's server with the default origin; configured, it uses the given server and origin.
 */
public class SocketConnection implements SocketListener, TableListener {
    private static final String TAG = "SocketConnection";
    private final String socketId, userId, name, channelId, origin, url;
    private volatile TableSocket socket;
    private volatile boolean login = true, joinRoom = true, enabled = true;

    public SocketConnection(boolean configured, String socketId, String userId, String name, String channelId, String origin, String urlOrOrigin) {
        this.socketId = socketId;
        this.userId = userId;
        this.name = name;
        this.channelId = channelId;
        this.origin = configured ? origin : urlOrOrigin;
        // Unconfigured, the last argument is the origin and the address is SOCKET_URL as read now,
        // so ApiService.init must already have run.
        this.url = configured ? urlOrOrigin : ApiService.SOCKET_URL;
        // Connects at once with the session's current token.
        start(channelId);
    }

    /** Heard on the socket's thread, once start() has kept the socket that opened. */
    @Override
    public synchronized void onTableEvent(String event, JSONObject data) {
        // Synchronized with start(), so an open that races the constructor waits until the socket
        // field is set and the login can be sent.
        if ("open".equals(event)) {
            if (login) send("login", map("user", userId, "origin", origin));
            if (joinRoom) send("join_room", map("room", socketId, "channel", channelId));
        } else if ("closed".equals(event)) {
            // Lets the next start() or resume() connect again; only a socket not yet released
            // reaches here.
            socket = null;
        }
        Logger.log(TAG, name + " " + event + " " + data);
    }

    private static JSONObject map(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            // Pairs are key, value; an odd trailing key throws out of the loop, and the keys
            // before it are kept.
            for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        } catch (Exception ignored) {
        }
        return o;
    }

    private void send(String event, Object data) {
        // Read once, so a pause on another thread between the check and the send cannot leave a
        // null.
        TableSocket s = socket;
        if (s != null && enabled) s.send(event, data);
    }

    /** Connects when not connected. */
    public synchronized void start(String channelId) {
        // The token is read here, which is why refresh() reconnects rather than reusing the
        // socket.
        if (socket == null) socket = new TableSocket(url, name, socketId, SessionManager.getInstance().getToken(), this);
    }

    public void finish() {
        close();
    }

    public void pause() {
        TableSocket s = socket;
        socket = null;
        if (s != null) {
            // Released first, so the closing socket's "closed" event is ignored and cannot null a
            // socket opened right after, as in reset().
            s.release();
            s.disconnect();
        }
    }

    public void resume() {
        start(channelId);
    }

    public void close() {
        // Sent before pause(), which drops the socket and with it any later send.
        leaveRoom(name);
        pause();
    }

    public void reset() {
        pause();
        start(channelId);
    }

    /** Connects again with the session's current token. */
    @Override
    public void refresh() {
        reset();
    }

    public void updateState(int type, boolean value) {
        send("state", map("type", type, "value", value));
    }

    public void handleEvent(SocketEvent event) {
        send(event.event, event.data);
    }

    public void sendMessage(String message) {
        send("message", message);
    }

    public void joinTable(String name, String tableId, int seat) {
        send("join_table", map("table", tableId, "seat", seat));
    }

    public void placeBet(String tableId, int seat, float value) {
        send("bet", map("table", tableId, "seat", seat, "amount", (double) value));
    }

    public void setEnabled(String channelId, boolean value) {
        // While false, every send is dropped, including the login and join_room on a new open.
        enabled = value;
    }

    public void setFlags(String name, boolean login, boolean joinRoom) {
        setOptions(login, joinRoom);
    }

    /** Whether the next connect logs in and joins the room. */
    @Override
    public void setOptions(boolean login, boolean joinRoom) {
        // Read at the next "open", so a socket that is already connected is not logged in again.
        this.login = login;
        this.joinRoom = joinRoom;
    }

    public void setActive(boolean value) {
        send("active", value);
    }

    public void leaveRoom(String name) {
        send("leave_room", map("room", socketId));
    }
}

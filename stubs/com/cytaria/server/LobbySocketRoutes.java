// Stand-in for the poker server's lobby socket of the old SDK (com.cytaria.network.SocketClient): a WebSocket at the
// socket setting's path for a signed-in player. On connect it sends the player's tournament ids (player_state), a sync
// request is answered with the player's running table ids (data: stubs/data/lobby_socket.json), and the server's notices
// (shutdown with a message, terminate, kill) go to every open lobby socket. Messages are JSON {"event", "data"}.
// The table side (com.cytaria.network.SocketConnection / TableSocket): a WebSocket at the socket path + "/table" for a
// signed-in player, who logs in, joins a room, then joins a table at a seat and bets there or sends messages; what was
// done is kept in tableLog() as "room event data".
// Also the session token's renewal (com.cytaria.network.RefreshHelper): a signed-in token is renewed as it is.
package com.cytaria.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

public final class LobbySocketRoutes {
    private static final Set<WebSocket> open = new CopyOnWriteArraySet<>();

    private static final List<String> tableLog = new CopyOnWriteArrayList<>();

    private LobbySocketRoutes() {
    }

    static void register(PokerServer server) {
        server.route("POST /lobby/token", (request, s) -> {
            if (PokerServer.token(request) == null) return new MockResponse().setResponseCode(401);
            JsonObject renewed = new JsonObject();
            renewed.addProperty("token", PokerServer.token(request));
            return PokerServer.json(renewed);
        });
        server.route("GET /socket/table", (request, s) -> {
            if (PokerServer.token(request) == null) return new MockResponse().setResponseCode(401);
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                private String room;

                @Override
                public void onMessage(WebSocket socket, String text) {
                    JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                    String event = message.get("event").getAsString();
                    JsonElement data = message.get("data");
                    if (event.equals("join_room")) room = data.getAsJsonObject().get("room").getAsString();
                    tableLog.add(room + " " + event + " " + data);
                }

                @Override
                public void onClosing(WebSocket socket, int code, String reason) {
                    socket.close(code, null);
                }
            });
        });
        server.route("GET /socket", (request, s) -> {
            if (PokerServer.token(request) == null) return new MockResponse().setResponseCode(401);
            JsonObject player = s.data("lobby_socket").getAsJsonObject();
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket socket, Response response) {
                    open.add(socket);
                    socket.send(message("player_state", player.get("tournaments")));
                }

                @Override
                public void onMessage(WebSocket socket, String text) {
                    if ("sync".equals(JsonParser.parseString(text).getAsJsonObject().get("event").getAsString())) {
                        socket.send(message("sync", player.get("running_tables")));
                    }
                }

                @Override
                public void onClosing(WebSocket socket, int code, String reason) {
                    open.remove(socket);
                    socket.close(code, null);
                }

                @Override
                public void onFailure(WebSocket socket, Throwable t, Response response) {
                    open.remove(socket);
                }
            });
        });
    }

    /** A server event to every open lobby socket: shutdown (data: the message), terminate, kill, player_state (ids). */
    public static void notice(String event, JsonElement data) {
        for (WebSocket socket : open) socket.send(message(event, data));
    }

    /** What the table sockets did, "room event data" each. */
    public static List<String> tableLog() {
        return tableLog;
    }

    /** How many lobby sockets are open. */
    public static int open() {
        return open.size();
    }

    private static String message(String event, JsonElement data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        if (data != null) message.add("data", data);
        return message.toString();
    }
}

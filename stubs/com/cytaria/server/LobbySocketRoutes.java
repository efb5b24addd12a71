// Stand-in for the poker server's lobby socket of the old SDK (com.cytaria.network.SocketClient): a WebSocket at the
// socket setting's path for a signed-in player. On connect it sends the player's tournament ids (player_state), a sync
// request is answered with the player's running table ids (data: stubs/data/lobby_socket.json), and the server's notices
// (shutdown with a message, terminate, kill) go to every open lobby socket. Messages are JSON {"event", "data"}.
// Also the session token's renewal (com.cytaria.network.RefreshHelper): a signed-in token is renewed as it is.
package com.cytaria.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class LobbySocketRoutes {
    private static final Set<WebSocket> open = new CopyOnWriteArraySet<>();

    private LobbySocketRoutes() {
    }

    static void register(PokerServer server) {
        server.route("POST /lobby/token", (request, s) -> {
            if (token(request) == null) return new MockResponse().setResponseCode(401);
            JsonObject renewed = new JsonObject();
            renewed.addProperty("token", token(request));
            return PokerServer.json(renewed);
        });
        server.route("GET /socket", (request, s) -> {
            if (token(request) == null) return new MockResponse().setResponseCode(401);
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

    /** The request's session token; null when not signed in. */
    private static String token(RecordedRequest request) {
        String auth = request.getHeader("Authorization");
        return auth == null || auth.trim().equals("Bearer") ? null : auth.trim().substring("Bearer ".length());
    }

    /** A server notice to every open lobby socket: shutdown (data: the message), terminate or kill (data null). */
    public static void notice(String event, String data) {
        JsonElement value = data == null ? null : new com.google.gson.JsonPrimitive(data);
        for (WebSocket socket : open) socket.send(message(event, value));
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

// Stand-in for the poker game server's lobby API of the new SDK (part of PokerServer): banners, the user's balances,
// vault level and last game summary. Users are the entries of stubs/data/lobby_users.json, known by their token.
package com.cytaria.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class NewSdkRoutes {
    private NewSdkRoutes() {}

    static void add(PokerServer server) {
        server.route("GET /poker/v1/banners", (request, s) -> PokerServer.json(s.data("lobby_banners")));
        server.route("GET /poker/v1/balance", (request, s) -> user(request, s, "balance"));
        server.route("GET /poker/v1/vault", (request, s) -> user(request, s, "vault"));
        server.route("GET /poker/v1/game-summary", (request, s) -> user(request, s, "gameSummary"));
    }

    /** The part of the token's user that is asked for; an unknown token is refused. */
    private static MockResponse user(RecordedRequest request, PokerServer server, String part) {
        JsonObject users = server.data("lobby_users").getAsJsonObject();
        String token = request.getHeader("token");
        if (token == null || !users.has(token)) {
            return PokerServer.json("{\"message\":\"Your session has expired, please log in again\"}").setResponseCode(401);
        }
        JsonElement answer = users.getAsJsonObject(token).get(part);
        return answer == null ? PokerServer.json("{\"message\":\"Nothing to show\"}").setResponseCode(404) : PokerServer.json(answer);
    }
}

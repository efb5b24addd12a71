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
        server.route("GET /poker/v1/transfer/calculate", (request, s) -> transfer(request, s, false));
        server.route("POST /poker/v1/transfer", (request, s) -> transfer(request, s, true));
    }

    /** A transfer moves the poker wallet's winnings to the vendor wallet, when the user's balance allows transfers. */
    private static MockResponse transfer(RecordedRequest request, PokerServer server, boolean make) {
        JsonObject user = userOf(request, server);
        if (user == null) return expired();
        JsonObject balance = user.getAsJsonObject("balance");
        if (!balance.has("showTransfer") || !balance.get("showTransfer").getAsBoolean()) {
            return PokerServer.json("{\"message\":\"Transfers are locked\"}").setResponseCode(403);
        }
        JsonObject poker = balance.getAsJsonObject("poker"), vendor = balance.getAsJsonObject("vendor");
        double amount = poker.get("winning").getAsDouble();
        if (!make) return PokerServer.json("{\"amount\":" + amount + "}");
        poker.addProperty("winning", 0.0);
        poker.addProperty("totalReal", poker.get("totalReal").getAsDouble() - amount);
        vendor.addProperty("winning", vendor.get("winning").getAsDouble() + amount);
        vendor.addProperty("totalReal", vendor.get("totalReal").getAsDouble() + amount);
        return PokerServer.json((long) amount);
    }

    /** The part of the token's user that is asked for; an unknown token is refused. */
    private static MockResponse user(RecordedRequest request, PokerServer server, String part) {
        JsonObject user = userOf(request, server);
        if (user == null) return expired();
        JsonElement answer = user.get(part);
        return answer == null ? PokerServer.json("{\"message\":\"Nothing to show\"}").setResponseCode(404) : PokerServer.json(answer);
    }

    private static JsonObject userOf(RecordedRequest request, PokerServer server) {
        JsonObject users = server.data("lobby_users").getAsJsonObject();
        String token = request.getHeader("token");
        return token == null || !users.has(token) ? null : users.getAsJsonObject(token);
    }

    private static MockResponse expired() {
        return PokerServer.json("{\"message\":\"Your session has expired, please log in again\"}").setResponseCode(401);
    }
}

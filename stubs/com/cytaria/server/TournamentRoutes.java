// Stand-in for the poker server's tournament API (MTT and sit and go lobbies, registration):
// serves stubs/data/sdk_tournaments.json and keeps each player's registrations in the loaded data.
package com.cytaria.server;

import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

public final class TournamentRoutes {
    private TournamentRoutes() {}

    public static void add(PokerServer server) {
        server.route("GET /tournaments/list", (request, s) -> {
            boolean sng = Boolean.parseBoolean(request.getRequestUrl().queryParameter("sng"));
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            s.data("sdk_tournaments").getAsJsonObject().getAsJsonObject("tournaments").entrySet().forEach(e -> {
                if (e.getValue().getAsJsonObject().get("sng").getAsBoolean() == sng) list.add(e.getValue());
            });
            JsonObject answer = new JsonObject();
            answer.add("tournaments", list);
            return PokerServer.json(answer);
        });
        server.route("GET /tournaments/lobby", (request, s) -> {
            JsonObject tournament = tournament(s, request.getRequestUrl().queryParameter("id"));
            JsonObject lobby = tournament.getAsJsonObject("lobby").deepCopy();
            statuses(s, request.getRequestUrl().queryParameter("userId"), lobby);
            return PokerServer.json(lobby);
        });
        server.route("POST /tournaments/register/request", (request, s) -> {
            JsonObject body = PokerServer.body(request), tournament = tournament(s, body.get("id").getAsString());
            String stage = tournament.get("sa").getAsString();
            if (!stage.equals("registering") && !stage.equals("late_registration")) return error(409, "Registration is closed");
            return PokerServer.json(tournament.getAsJsonObject("registration"));
        });
        server.route("POST /tournaments/register", (request, s) -> {
            JsonObject body = PokerServer.body(request), tournament = tournament(s, body.get("id").getAsString());
            JsonObject wallet = s.data("sdk_tournaments").getAsJsonObject().getAsJsonObject("wallet");
            JsonObject registration = tournament.getAsJsonObject("registration");
            String mode = body.has("mode") ? body.get("mode").getAsString() : "poker_money";
            int cost = registration.get("prizePool").getAsInt() + registration.get("regFee").getAsInt();
            if (mode.equals("poker_money")) {
                if (wallet.get("balance").getAsInt() < cost) return error(402, "Insufficient balance");
                wallet.addProperty("balance", wallet.get("balance").getAsInt() - cost);
            }
            return PokerServer.json(setStatus(s, body, tournament, "registered"));
        });
        server.route("POST /tournaments/unregister", (request, s) -> {
            JsonObject body = PokerServer.body(request), tournament = tournament(s, body.get("id").getAsString());
            if (!tournament.get("sa").getAsString().equals("registering")) return error(409, "Unregistration is closed");
            return PokerServer.json(setStatus(s, body, tournament, null));
        });
    }

    private static JsonObject tournament(PokerServer s, String id) {
        JsonObject all = s.data("sdk_tournaments").getAsJsonObject().getAsJsonObject("tournaments");
        return id != null && all.has(id) ? all.getAsJsonObject(id) : null;
    }

    /** Sets (or with null clears) the player's status in the tournament and answers the player's statuses. */
    private static JsonObject setStatus(PokerServer s, JsonObject body, JsonObject tournament, String status) {
        String user = body.get("userId").getAsString();
        JsonObject players = tournament.getAsJsonObject("status");
        if (status == null) players.remove(user); else players.addProperty(user, status);
        JsonObject answer = new JsonObject();
        statuses(s, user, answer);
        return answer;
    }

    /** The player's status in every tournament: "statusMap" by tournament id, "playerStates" by sit and go instance id. */
    private static void statuses(PokerServer s, String user, JsonObject into) {
        JsonObject byId = new JsonObject(), byInstance = new JsonObject();
        s.data("sdk_tournaments").getAsJsonObject().getAsJsonObject("tournaments").entrySet().forEach(e -> {
            JsonObject t = e.getValue().getAsJsonObject(), players = t.getAsJsonObject("status");
            if (user == null || !players.has(user)) return;
            if (t.get("sng").getAsBoolean()) byInstance.add(t.get("iid").getAsString(), players.get(user));
            else byId.add(e.getKey(), players.get(user));
        });
        into.add("statusMap", byId);
        into.add("playerStates", byInstance);
    }

    private static MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return PokerServer.json(body).setResponseCode(code);
    }
}

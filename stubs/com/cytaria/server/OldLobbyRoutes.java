// Stand-in for the poker server's lobby REST calls of the old SDK (com.cytaria.network.ApiClient): the player, rooms,
// balances, banners, buy-in limits, seating a player at a cash table (the buy-in is taken from the poker balance; practice
// rooms take none), the balance check, moving poker earnings to the wallet, tournaments and tickets. Data: stubs/data
// rooms, balances, banners, buyin, tournaments, tickets; the calls change the loaded copies.
package com.cytaria.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class OldLobbyRoutes {
    private OldLobbyRoutes() {
    }

    static void register(PokerServer server) {
        server.route("GET /lobby/session", signedIn((request, s) -> {
            JsonObject player = s.data("buyin").getAsJsonObject(), session = new JsonObject();
            session.add("player_id", player.get("player_id"));
            session.add("player_name", player.get("player_name"));
            return PokerServer.json(session);
        }));
        server.route("GET /lobby/rooms", signedIn((request, s) -> PokerServer.json(s.data("rooms"))));
        server.route("GET /lobby/balances", signedIn((request, s) -> PokerServer.json(s.data("balances"))));
        server.route("GET /lobby/banners", signedIn((request, s) -> PokerServer.json(s.data("banners"))));
        server.route("GET /lobby/tournaments", signedIn((request, s) -> PokerServer.json(s.data("tournaments"))));
        server.route("GET /lobby/tickets", signedIn((request, s) -> PokerServer.json(s.data("tickets"))));
        server.route("GET /lobby/buyin", signedIn(OldLobbyRoutes::limits));
        server.route("POST /lobby/buyin", signedIn(OldLobbyRoutes::seat));
        server.route("GET /lobby/insufficient", signedIn((request, s) -> {
            JsonObject room = room(s, request.getRequestUrl().queryParameter("room")), need = new JsonObject();
            need.addProperty("amount", Math.max(0, room.get("xb").getAsDouble() - poker(s)));
            return PokerServer.json(need);
        }));
        server.route("GET /lobby/earnings", signedIn((request, s) -> {
            JsonObject earnings = new JsonObject();
            earnings.add("amount", s.data("balances").getAsJsonObject().get("poker_winning"));
            return PokerServer.json(earnings);
        }));
        server.route("POST /lobby/transfer", signedIn((request, s) -> {
            double amount = PokerServer.body(request).get("amount").getAsDouble();
            JsonObject balances = s.data("balances").getAsJsonObject();
            if (amount <= 0 || amount > balances.get("poker_winning").getAsDouble()) return error(400, "CT020", "Nothing to transfer");
            synchronized (balances) {
                balances.addProperty("poker_winning", balances.get("poker_winning").getAsDouble() - amount);
                balances.addProperty("gmz_winning", balances.get("gmz_winning").getAsDouble() + amount);
            }
            JsonObject moved = new JsonObject();
            moved.addProperty("amount", amount);
            return PokerServer.json(moved);
        }));
    }

    /** The table's buy-in limits and the player's balances; a player already seated there or a room whose hand runs is refused. */
    private static MockResponse limits(RecordedRequest request, PokerServer s) {
        String id = request.getRequestUrl().queryParameter("room");
        JsonObject room = room(s, id), state = s.data("buyin").getAsJsonObject();
        if (state.getAsJsonObject("seats").has(id)) return error(409, "CT013", "You already have a seat in this room");
        for (JsonElement running : state.getAsJsonArray("hand_running")) {
            if (running.getAsString().equals(id)) return error(409, "CT006", "A hand is running at your table");
        }
        JsonObject limits = new JsonObject(), kv = new JsonObject();
        limits.addProperty("table_id", id);
        limits.add("min", room.get("xb"));
        limits.add("max", room.get("yb"));
        limits.add("userBuyInAmount", room.get("xb"));
        limits.addProperty("balance", (long) poker(s));
        limits.add("timer", state.get("timer"));
        limits.add("antiBankingTime", state.get("antiBankingTime"));
        JsonObject balances = s.data("balances").getAsJsonObject();
        kv.addProperty("uw_balance", balances.get("gmz_deposit").getAsDouble() + balances.get("gmz_winning").getAsDouble());
        kv.addProperty("bc", 0);
        limits.add("kv", kv);
        return PokerServer.json(limits);
    }

    /** Seats the player: a held seat is given back as it is; else the amount (within the limits and the balance) is taken. */
    private static MockResponse seat(RecordedRequest request, PokerServer s) {
        JsonObject body = PokerServer.body(request);
        String id = body.get("room").getAsString();
        double amount = body.get("amount").getAsDouble();
        JsonObject room = room(s, id), seats = s.data("buyin").getAsJsonObject().getAsJsonObject("seats"), answer = new JsonObject();
        synchronized (seats) {
            if (!seats.has(id)) {
                if (amount < room.get("xb").getAsDouble() || amount > room.get("yb").getAsDouble()) {
                    return error(400, "CT002", "The buy-in must be between " + room.get("xb") + " and " + room.get("yb"));
                }
                if (!CashGameRoutes.practice(room) && !take(s.data("balances").getAsJsonObject(), amount)) return error(402, "CT004", "Insufficient balance");
                seats.addProperty(id, id + "_" + (seats.size() + 1));
            }
            answer.add("table_id", seats.get(id));
        }
        return PokerServer.json(answer);
    }

    /** Takes the amount from the deposit, then the winnings, then the bonus. */
    private static synchronized boolean take(JsonObject balances, double amount) {
        String[] order = {"poker_deposit", "poker_winning", "poker_bonus"};
        double total = 0;
        for (String key : order) total += balances.get(key).getAsDouble();
        if (amount > total) return false;
        for (String key : order) {
            double part = Math.min(amount, balances.get(key).getAsDouble());
            balances.addProperty(key, balances.get(key).getAsDouble() - part);
            amount -= part;
        }
        return true;
    }

    private static double poker(PokerServer s) {
        JsonObject balances = s.data("balances").getAsJsonObject();
        return balances.get("poker_deposit").getAsDouble() + balances.get("poker_bonus").getAsDouble() + balances.get("poker_winning").getAsDouble();
    }

    private static JsonObject room(PokerServer s, String id) {
        for (JsonElement room : (JsonArray) s.data("rooms")) {
            if (room.getAsJsonObject().get("id").getAsString().equals(id)) return room.getAsJsonObject();
        }
        return null;
    }

    private static MockResponse error(int status, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return PokerServer.json(error).setResponseCode(status);
    }

    /** Every lobby call needs the session token (Authorization: Bearer TOKEN). */
    private static PokerServer.Route signedIn(PokerServer.Route route) {
        return (request, s) -> {
            return PokerServer.token(request) == null ? error(401, "AUTH", "Not signed in") : route.serve(request, s);
        };
    }
}

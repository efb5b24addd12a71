// Stand-in for the poker server's cash-game and private-table REST calls of the new SDK (part of the PokerServer stand-in):
// rooms, tickets, reserve a seat (a room the user already sits in answers CT006), sit at a table, deficit balance, private-table config and create table, from
// stubs/data/cash_games.json and private_tables.json; private-table earnings (dated days before today) by date. Errors answer 400 {"message": "CODE: text"}.
package com.cytaria.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

public final class CashGameRoutes {
    private CashGameRoutes() {}

    public static void register(PokerServer s) {
        s.route("GET /poker/v1/cash/rooms", (r, srv) -> PokerServer.json(sub(srv, "rooms")));
        s.route("GET /poker/v1/cash/tickets", (r, srv) -> PokerServer.json(sub(srv, "tickets")));
        s.route("POST /poker/v1/cash/reserve", (r, srv) -> {
            JsonObject room = room(srv, PokerServer.body(r).get("room_id").getAsString());
            JsonObject data = srv.data("cash_games").getAsJsonObject();
            if (data.getAsJsonArray("seated").contains(room.get("id"))) return error("CT006", "The current hand is running");
            if (room.get("pc").getAsInt() >= room.get("se").getAsInt()) return error("CT002", "The table is full");
            if (!practice(room) && data.get("balance").getAsFloat() < room.get("xb").getAsFloat()) return error("CT013", "Insufficient balance");
            JsonObject answer = new JsonObject();
            answer.addProperty("table_id", room.get("id").getAsString() + "_" + (room.get("pc").getAsInt() / room.get("se").getAsInt() + 1));
            answer.add("min", room.get("xb"));
            answer.add("max", room.get("yb"));
            answer.add("balance", data.get("balance"));
            return PokerServer.json(answer);
        });
        s.route("POST /poker/v1/cash/sit", (r, srv) -> {
            JsonObject body = PokerServer.body(r);
            String tableId = body.get("table_id").getAsString();
            JsonObject room = room(srv, tableId.substring(0, tableId.lastIndexOf('_')));
            JsonObject data = srv.data("cash_games").getAsJsonObject();
            float amount = body.get("amount").getAsFloat(), balance = data.get("balance").getAsFloat();
            if (!practice(room) && amount > balance) return error("CT013", "Insufficient balance");
            if (!practice(room)) data.addProperty("balance", balance - amount);
            data.getAsJsonArray("seated").add(room.get("id"));
            return PokerServer.json("{\"table_id\":\"" + tableId + "\",\"message\":{\"kv\":{\"checkFrg\":false,\"isFgp\":true}}}");
        });
        s.route("POST /poker/v1/cash/deficit", (r, srv) -> {
            JsonObject room = room(srv, PokerServer.body(r).get("room_id").getAsString());
            float balance = srv.data("cash_games").getAsJsonObject().get("balance").getAsFloat();
            return PokerServer.json("{\"amount\":" + Math.max(0, room.get("xb").getAsFloat() - balance) + "}");
        });
        s.route("GET /poker/v1/cash/ticket", (r, srv) -> {
            String id = r.getRequestUrl().queryParameter("id");
            return PokerServer.json(srv.data("cash_games").getAsJsonObject().getAsJsonObject("ticketDetails").get(id));
        });
        s.route("GET /poker/v1/private/config", (r, srv) -> PokerServer.json(srv.data("private_tables")));
        s.route("GET /poker/v1/private/earnings", (r, srv) -> {
            String from = r.getRequestUrl().queryParameter("from"), to = r.getRequestUrl().queryParameter("to");
            JsonArray shown = new JsonArray();
            for (JsonElement e : srv.data("private_tables").getAsJsonObject().getAsJsonArray("earnings")) {
                JsonObject earning = e.getAsJsonObject().deepCopy();
                String date = java.time.LocalDate.now().minusDays(earning.remove("daysAgo").getAsLong()).toString();
                earning.addProperty("date", date);
                if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) shown.add(earning);
            }
            JsonObject answer = new JsonObject();
            answer.add("earnings", shown);
            return PokerServer.json(answer);
        });
        s.route("POST /poker/v1/private/create", (r, srv) -> {
            JsonObject body = PokerServer.body(r);
            JsonObject d = srv.data("private_tables").getAsJsonObject().getAsJsonObject("d");
            JsonObject data = new JsonObject();
            String pin = String.valueOf(100000 + Math.abs((body.toString()).hashCode()) % 900000);
            data.addProperty("table_id", "pt_" + pin);
            data.addProperty("name", body.get("gameTypeId").getAsString() + " table");
            data.addProperty("pin", pin);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return PokerServer.json(answer);
        });
    }

    static boolean practice(JsonObject room) {
        return room.has("kv") && room.getAsJsonObject("kv").get("pr").getAsBoolean();
    }

    private static JsonObject sub(PokerServer srv, String key) {
        JsonObject o = new JsonObject();
        o.add(key, srv.data("cash_games").getAsJsonObject().get(key));
        return o;
    }

    private static JsonObject room(PokerServer srv, String id) {
        for (JsonElement e : srv.data("cash_games").getAsJsonObject().getAsJsonArray("rooms")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static MockResponse error(String code, String text) {
        return PokerServer.json("{\"message\":\"" + code + ": " + text + "\"}").setResponseCode(400);
    }
}

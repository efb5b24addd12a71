// Stand-in for the poker server's bet-settings routes (the new SDK's settings screen): the player's raise buttons for
// cash games and tournaments, kept in stubs/data/bet_settings.json ("cash", "mtt", and their "defaults").
package com.cytaria.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;

public final class SettingsRoutes {
    private SettingsRoutes() {}

    public static void register(PokerServer server) {
        server.route("GET /poker/v1/bet-settings", (request, s) -> PokerServer.json(current(s)));
        // a reset: the defaults become the player's settings again
        server.route("GET /poker/v1/bet-settings/default", (request, s) -> {
            JsonObject all = s.data("bet_settings").getAsJsonObject(), defaults = all.getAsJsonObject("defaults");
            for (String game : new String[] {"cash", "mtt"}) all.add(game, defaults.get(game).deepCopy());
            return PokerServer.json(current(s));
        });
        // Apply: [{id, name, type, value}…]; each entry changes the button (or slider) with its id
        server.route("POST /poker/v1/bet-settings", (request, s) -> {
            JsonArray entries = JsonParser.parseString(request.getBody().readString(StandardCharsets.UTF_8)).getAsJsonArray();
            JsonObject all = s.data("bet_settings").getAsJsonObject();
            for (JsonElement e : entries) {
                JsonObject entry = e.getAsJsonObject(), target = find(all, entry.get("id"));
                target.add("value", entry.get("value"));
                if (entry.has("type") && target.has("type")) target.add("type", entry.get("type"));
            }
            return PokerServer.json("{\"updated\":" + entries.size() + "}");
        });
    }

    private static JsonObject current(PokerServer s) {
        JsonObject all = s.data("bet_settings").getAsJsonObject(), answer = new JsonObject();
        answer.add("cash", all.get("cash"));
        answer.add("mtt", all.get("mtt"));
        return answer;
    }

    private static JsonObject find(JsonObject all, JsonElement id) {
        if (id == null || id.isJsonNull()) return null;
        for (String game : new String[] {"cash", "mtt"}) {
            JsonObject settings = all.getAsJsonObject(game);
            if (settings.getAsJsonObject("slider").get("id").equals(id)) return settings.getAsJsonObject("slider");
            for (String street : new String[] {"preFlop", "postFlop"}) {
                for (JsonElement bet : settings.getAsJsonArray(street)) if (bet.getAsJsonObject().get("id").equals(id)) return bet.getAsJsonObject();
            }
        }
        return null;
    }
}

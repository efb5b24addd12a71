// Stand-in for the fraud-check SDK's upload endpoint on the server: keeps each check report it is sent (it must be
// JSON) for a run to read.
package com.cytaria.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FraudRoutes {
    /** The reports received, oldest first. */
    public static final List<JsonElement> uploads = new CopyOnWriteArrayList<>();

    private FraudRoutes() {}

    public static void register(PokerServer server) {
        server.route("POST /fraud/upload", (request, s) -> {
            uploads.add(JsonParser.parseString(request.getBody().readString(StandardCharsets.UTF_8)));
            return PokerServer.json("{\"status\":\"ok\"}");
        });
    }
}

// Stand-in for the poker game server (a game's server is not rebuilt): serves on this machine, at the address the app's
// settings name (res/values/settings.xml), what the SDKs ask for. Answers come from the JSON data files in stubs/data,
// and the calls that change state change the loaded data.
package com.cytaria.server;

import android.content.Context;
import android.net.Uri;
import com.fenralin.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class PokerServer {
    /** Answers one request; the server's data is at hand. */
    public interface Route {
        MockResponse serve(RecordedRequest request, PokerServer server) throws Exception;
    }

    private static PokerServer running;

    private final MockWebServer web = new MockWebServer();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    private final Path dataDir = Paths.get("stubs/data");

    /** Starts the server once, on the port of the app's poker_api_url setting. */
    public static synchronized PokerServer start(Context context) throws IOException {
        if (running != null) return running;
        PokerServer server = new PokerServer();
        // each part of the stand-in adds its routes here
        TournamentRoutes.add(server);
        OldLobbyRoutes.register(server);
        CashGameRoutes.register(server);
        NewSdkRoutes.add(server);
        LobbySocketRoutes.register(server);
        SettingsRoutes.register(server);
        FraudRoutes.register(server);
        Uri url = Uri.parse(context.getString(R.string.poker_api_url));
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                Route route = server.routes.get(request.getMethod() + " " + path);
                if (route == null) return new MockResponse().setResponseCode(404).setBody("{\"error\":\"no route " + path + "\"}");
                try {
                    return route.serve(request, server);
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500).setBody("{\"error\":\"" + e + "\"}");
                }
            }
        });
        server.web.start(java.net.InetAddress.getByName(url.getHost()), url.getPort());
        running = server;
        return server;
    }

    /** Adds a route for a method and a path ("POST /path"). */
    public void route(String key, Route route) {
        routes.put(key, route);
    }

    /** The data file stubs/data/NAME.json, loaded once; routes change the loaded copy. */
    public JsonElement data(String name) {
        return data.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(n + ".json")), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("no data file " + n + ".json in " + dataDir, e);
            }
        });
    }

    /** A request's JSON body. */
    static JsonObject body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    /** The request's session token (Authorization: Bearer TOKEN); null when not signed in. */
    static String token(RecordedRequest request) {
        String auth = request.getHeader("Authorization");
        return auth == null || auth.trim().equals("Bearer") ? null : auth.trim().substring("Bearer ".length());
    }

    public static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(String.valueOf(body));
    }
}

/*
 * Process-wide singleton map of lobby values by string key. As a ConcurrentHashMap it rejects null
 * keys and null values.
 */
package com.cytaria.lobby.cache;

import java.util.concurrent.ConcurrentHashMap;

/** Lobby state kept for the session; cleared when the lobby resets (logout). */
public class LobbyCache extends ConcurrentHashMap<String, Object> {
    private static final LobbyCache instance = new LobbyCache();

    public static LobbyCache getInstance() {
        return instance;
    }
}

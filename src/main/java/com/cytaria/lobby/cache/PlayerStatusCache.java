/*
 * Process-wide holder of one concurrent map. Callers get the live map itself, so a write through
 * it is seen by every other reader.
 */
package com.cytaria.lobby.cache;

import java.util.concurrent.ConcurrentHashMap;

/** The server's status of the player in each tournament: game id to status (e.g. "playing"). */
public class PlayerStatusCache {
    private static final PlayerStatusCache instance = new PlayerStatusCache();
    private final ConcurrentHashMap<String, String> statusMap = new ConcurrentHashMap<>();

    public static PlayerStatusCache getInstance() {
        return instance;
    }

    public ConcurrentHashMap<String, String> getStatusMap() {
        return statusMap;
    }
}

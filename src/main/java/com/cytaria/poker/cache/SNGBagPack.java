/*
 * Holds one process-wide sit-and-go state, created when the class loads and reached through
 * getInstance.
 */
package com.cytaria.poker.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The signed-in player's sit-and-go state: instance id to player status, rank and table. */
public class SNGBagPack {
    private static final SNGBagPack INSTANCE = new SNGBagPack();
    /**
     * A ConcurrentHashMap, so putting a null id or status throws NullPointerException.
     */
    private final Map<String, String> playerStates = new ConcurrentHashMap<>();
    private int currentUserRank;
    private String currentUserTableId;

    public static SNGBagPack getInstance() { return INSTANCE; }
    public Map<String, String> getPlayerStates() { return playerStates; }
    public void setCurrentUserRank(int rank) { currentUserRank = rank; }
    public void setCurrentUserTableId(String tableId) { currentUserTableId = tableId; }
}

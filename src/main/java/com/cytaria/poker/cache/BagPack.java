/*
 * Holds one process-wide MTT state, created when the class loads and shared by every caller of
 * getInstance.
 */
package com.cytaria.poker.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The signed-in player's MTT state: tournament id to player status ("registered", "playing", "busted"), rank and table. */
public class BagPack {
    private static final BagPack INSTANCE = new BagPack();
    /**
     * A ConcurrentHashMap allows concurrent reads and writes but rejects null keys and values, so
     * a status cannot be stored as null.
     */
    private final Map<String, String> statusMap = new ConcurrentHashMap<>();
    private int rank;
    private String tableId;

    public static BagPack getInstance() { return INSTANCE; }
    public Map<String, String> getStatusMap() { return statusMap; }
    public int getRank() { return rank; }
    public void setRank(int rank) { this.rank = rank; }
    public String getTableId() { return tableId; }
    public void setTableId(String tableId) { this.tableId = tableId; }
}

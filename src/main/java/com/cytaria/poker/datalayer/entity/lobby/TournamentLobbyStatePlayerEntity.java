/*
 * A read-only row: player_id, table and rank have getters but no setters, and rank stays 0 unless
 * it is filled in.
 */
package com.cytaria.poker.datalayer.entity.lobby;

/** One player row of a tournament's lobby state. */
public class TournamentLobbyStatePlayerEntity {
    private String player_id, table;
    private int rank;

    public String getPlayer_id() { return player_id; }
    public String getTable() { return table; }
    public int getRank() { return rank; }
}

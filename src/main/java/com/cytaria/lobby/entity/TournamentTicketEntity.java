/*
 * Holds one tournament ticket read from JSON by TournamentTicketEntity$$JsonObjectMapper, plus a
 * link to a TournamentGameEntity that lives only in memory.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class TournamentTicketEntity {
    int cnt;
    long expiry;
    /**
     * Kept out of JSON, so after a round trip the game link is gone and has to be set again
     * through setTournamentGameEntity.
     */
    @JsonIgnore
    private TournamentGameEntity tournamentGameEntity;
    String key;
    String name;
    String status;
    String t_id;
    /**
     * The setter stores the list it is given, so later changes made through the caller's reference
     * show up here.
     */
    List<String> t_list;

    public int getCnt() {
        return cnt;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getT_id() {
        return t_id;
    }

    public List<String> getT_list() {
        return t_list;
    }

    public TournamentGameEntity getTournamentGameEntity() {
        return tournamentGameEntity;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public void setT_list(List<String> t_list) {
        this.t_list = t_list;
    }

    public void setTournamentGameEntity(TournamentGameEntity tournamentGameEntity) {
        this.tournamentGameEntity = tournamentGameEntity;
    }
    /**
     * Prints name, t_id, status, key and expiry only; cnt, t_list and the game link are left out.
     */
    @Override
    public String toString() {
        return "TournamentTicketEntity{" +
                "name='" + name + '\'' +
                ", t_id=" + t_id +
                ", status='" + status + '\'' +
                ", key='" + key + '\'' +
                ", expiry=" + expiry +
                '}';
    }
}

/*
 * Holds three lists of PokerRoomsEntity and two counts read from one JSON object. The annotations
 * tie each field to its key (all, unlocked, owned, ct and cp), and the paired mapper fills the
 * fields through the setters. A list is null when its key was absent or its value was not an
 * array, so callers must check for null before iterating.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.cytaria.lobby.entity.PokerRoomsEntity;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class MyTableResponse {
    @JsonField(name = "all")
    private List<PokerRoomsEntity> allGamesList;

    @JsonField(name = "unlocked")
    private List<PokerRoomsEntity> joinedGameList;

    @JsonField(name = "owned")
    private List<PokerRoomsEntity> createdGameList;

    /**
     * The counts keep the text the server sent; a numeric value such as 5 is stored as "5", and
     * nothing here converts it to a number.
     */
    @JsonField(name = "ct")
    private String allTableCount;

    @JsonField(name = "cp")
    private String allPlayerCount;

    /**
     * Returns the stored list itself, so changes the caller makes to it show in this object.
     */
    public List<PokerRoomsEntity> getAllGamesList() {
        return allGamesList;
    }

    public void setAllTableCount(String allTableCount) {
        this.allTableCount = allTableCount;
    }

    public void setAllGamesList(List<PokerRoomsEntity> allGamesList) {
        this.allGamesList = allGamesList;
    }

    public List<PokerRoomsEntity> getJoinedGameList() {
        return joinedGameList;
    }

    public void setAllPlayerCount(String allPlayerCount) {
        this.allPlayerCount = allPlayerCount;
    }

    public void setJoinedGameList(List<PokerRoomsEntity> joinedGameList) {
        this.joinedGameList = joinedGameList;
    }

    public List<PokerRoomsEntity> getCreatedGameList() {
        return createdGameList;
    }

    public void setCreatedGameList(List<PokerRoomsEntity> createdGameList) {
        this.createdGameList = createdGameList;
    }

    public String getAllTableCount() {
        return allTableCount;
    }

    public String getAllPlayerCount() {
        return allPlayerCount;
    }

    @Override
    public String toString() {
        return "MyTableResponse{" +
                "allGamesList=" + allGamesList +
                ", joinedGameList=" + joinedGameList +
                ", createdGameList=" + createdGameList +
                ", allTableCount='" + allTableCount + '\'' +
                ", allPlayerCount='" + allPlayerCount + '\'' +
                '}';
    }
}

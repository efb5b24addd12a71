/*
 * Holds a game type and an id as strings, which the paired mapper fills from the keys gt and id.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PokerType {

    private String id;

    private String gameType;

    /**
     * This field has no accessors, so JSON never sets it, and toString always shows it as false.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    @Override
    public String toString() {
        return "PokerType{" +
                "id='" + id + '\'' +
                ", gt='" + gameType + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}

/*
 * Holds one seat's player name, domain index and its display flag, position name, seat ID, stack
 * size and hole cards. Seat$$JsonObjectMapper fills it through the setters, and through direct
 * field access for the display flag. Only getPlayerName derives a value; every other accessor
 * stores or returns its field as is.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Under this policy the JSON mapping uses the package-private fields and their accessors.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Seat {
    String playerName;
    int domainIdx;
    /**
     * There is no setter; the mapper assigns this field directly, which its package-private access
     * allows.
     */
    boolean isDomainIdxShow;
    String positionName;
    int seatID;
    /**
     * Kept as a float, so a stack value carries float precision through parsing and writing.
     */
    float stackSize;
    HoleCards holeCards;

    // Appends the domain index in brackets when it is meant to be shown.
    public String getPlayerName() {
        // Example: playerName "Ann" with domainIdx 2 gives "Ann[2]", and a null name gives
        // "null[2]". The mapper writes the raw field, so JSON output carries no suffix.
        if (isDomainIdxShow) {
            return playerName + "[" + domainIdx + "]";
        } else {
            return playerName;
        }
    }

    public void setStackSize(float stackSize) {
        this.stackSize = stackSize;
    }

    public void setSeatID(int seatID) {
        this.seatID = seatID;
    }

    public void setHoleCards(HoleCards holeCards) {
        this.holeCards = holeCards;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setDomainIdx(int domainIdx) {
        this.domainIdx = domainIdx;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getSeatID() {
        return seatID;
    }

    public float getStackSize() {
        return stackSize;
    }

    public HoleCards getHoleCards() {
        return holeCards;
    }

    public int getDomainIdx() {
        return domainIdx;
    }

    public boolean isDomainIdxShow() {
        return isDomainIdxShow;
    }

    @Override
    public String toString() {
        // Uses the raw playerName, so toString never shows the bracketed suffix.
        return "Seat{" +
                "playerName='" + playerName + '\'' +
                ", domainIdx=" + domainIdx +
                ", isDomainIdxShow=" + isDomainIdxShow +
                ", positionName='" + positionName + '\'' +
                ", seatID=" + seatID +
                ", stackSize=" + stackSize +
                ", holeCards=" + holeCards +
                '}';
    }
}

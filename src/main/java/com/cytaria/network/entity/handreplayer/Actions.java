package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Holds one action from a replayed hand as plain fields with accessors, filled and read by the
 * Actions JSON mapper in this package. The detection policy lets LoganSquare see the non-private
 * fields and their accessors. isAllIn has only a getter, so the mapper assigns that field
 * directly.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Actions {

    /**
     * Kept package-private so the mapper in this package can reach them; isAllIn is set from JSON
     * only by direct field access.
     */
    String action, playerName;
    int seatID;
    float stackSize,totalPot,amount;
    boolean isAllIn;



    public String getAction() {
        return action;
    }

    public void setStackSize(float stackSize) {
        this.stackSize = stackSize;
    }

    public void setSeatID(int seatID) {
        this.seatID = seatID;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setTotalPot(float totalPot) {
        this.totalPot = totalPot;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public int getSeatID() {
        return seatID;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getStackSize() {
        return stackSize;
    }

    public float getTotalPot() {
        return totalPot;
    }

    /**
     * The mapper reads the "isAllIn" key through this getter when serializing.
     */
    public boolean isAllIn() {
        return isAllIn;
    }

    public float getAmount() {
        return amount;
    }

    /**
     * Prints every field for logging; an unset string shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "Actions{" +
                "action='" + action + '\'' +
                ", playerName='" + playerName + '\'' +
                ", seatID=" + seatID +
                ", stackSize=" + stackSize +
                ", totalPot=" + totalPot +
                ", isAllIn=" + isAllIn +
                ", amount=" + amount +
                '}';
    }
}

/*
 * Holds the two float amounts of a buy-in entity's "kv" block. The mapper fills them from "bc" and
 * "uw_balance" through these setters.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PokerRoomBuyInEntityKV {

    float uwBalance;

    float buyInChips;

    public float getUwBalance() {
        return uwBalance;
    }

    public void setUwBalance(float uwBalance) {
        this.uwBalance = uwBalance;
    }

    public float getBuyInChips() {
        return buyInChips;
    }

    public void setBuyInChips(float buyInChips) {
        this.buyInChips = buyInChips;
    }

    /**
     * The labels use the JSON key names.
     */
    @Override
    public String toString() {
        return "PokerRoomBuyInEntityKV{" +
                "uw_balance=" + uwBalance +
                ", bc=" + buyInChips +
                '}';
    }
}

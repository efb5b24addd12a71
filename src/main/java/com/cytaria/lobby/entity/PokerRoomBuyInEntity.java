/*
 * Data holder that the mapper fills from JSON through these setters. The keys match the field
 * names, except tableId, which maps to "table_id".
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PokerRoomBuyInEntity {

    /**
     * A long, read with getValueAsLong; the amount fields are floats narrowed from doubles.
     */
    long balance;

    float max;

    float min;

    int timer;

    float userBuyInAmount;

    /**
     * Null when the JSON has no kv key or its value is not an object.
     */
    PokerRoomBuyInEntityKV kv;

    String tableId;

    /**
     * Ints and floats that the JSON did not set stay 0.
     */
    int antiBankingTime;

    public long getBalance() {
        return balance;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }


    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setKv(PokerRoomBuyInEntityKV kv) {
        this.kv = kv;
    }

    public void setTableId(String tableID) {
        this.tableId = tableID;
    }

    public float getMax() {
        return max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public void setAntiBankingTime(int antiBankingTimer) {
        this.antiBankingTime = antiBankingTimer;
    }

    public float getMin() {
        return min;
    }

    public void setUserBuyInAmount(float userBuyIn) {
        this.userBuyInAmount = userBuyIn;
    }

    public float getUserBuyInAmount() {
        return userBuyInAmount;
    }

    public int getTimer() {
        return timer;
    }


    public PokerRoomBuyInEntityKV getKv() {
        return kv;
    }

    public String getTableId() {
        return tableId;
    }

    public int getAntiBankingTime() { return antiBankingTime; }

    /**
     * Labels tableId as table_id, matching its JSON key.
     */
    @Override
    public String toString() {
        return "PokerRoomBuyInEntity{" +
                "balance=" + balance +
                ", max=" + max +
                ", min=" + min +
                ", timer=" + timer +
                ", userBuyInAmount=" + userBuyInAmount +
                ", kv=" + kv +
                ", table_id='" + tableId + '\'' +
                ", antiBankingTime=" + antiBankingTime +
                '}';
    }
}

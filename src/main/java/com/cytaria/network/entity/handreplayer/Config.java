/*
 * Holds one table's settings for the hand replayer. It has seven int timing and seat fields, eight
 * float blind, buy-in and rake fields, and four strings naming the game, room and table. The
 * Config JSON mapper in this package fills it through the setters and reads it back through the
 * getters. No method here checks or relates the values, so a minBuyIn above maxBuyIn or a
 * smallBlind above bigBlind is stored as given.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Under this policy LoganSquare uses the non-private fields together with their accessors; each
 * JSON key the mapper uses is spelled exactly like its field, including the four that start with a
 * capital letter.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Config {
    /**
     * These four names start with a capital letter, matching the keys "SeatReserveTime",
     * "TimeBankRenewTime", "TurnTime" and "TurnTimeBankTime"; all ints here default to 0 until a
     * setter runs.
     */
    int SeatReserveTime,TimeBankRenewTime,TurnTime,TurnTimeBankTime,
    disconnectTime,maxSeats,sitOutTime;
    /**
     * Rake percents and caps come in two pairs, one for the heads-up keys and one for the
     * three-player keys; nothing in this class computes with them.
     */
    float bigBlind, maxBuyIn, minBuyIn, rakeCapHeadsUpAmount, rakeCapMinThreePlayersAmount, rakeHeadsUpPercent,
            rakeMinThreePlayersPercent,smallBlind;
    /**
     * The only fields that can be null; the mapper leaves a null one out of its output.
     */
    String gameType, roomName, tableID, tableName;


    public int getSeatReserveTime() {
        return SeatReserveTime;
    }

    public void setBigBlind(float bigBlind) {
        this.bigBlind = bigBlind;
    }

    public void setSeatReserveTime(int seatReserveTime) {
        // No this. is needed: the parameter seatReserveTime differs in case from the field
        // SeatReserveTime, so the bare name already refers to the field.
        SeatReserveTime = seatReserveTime;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public int getTimeBankRenewTime() {
        return TimeBankRenewTime;
    }

    public void setMaxBuyIn(float maxBuyIn) {
        this.maxBuyIn = maxBuyIn;
    }

    public void setTimeBankRenewTime(int timeBankRenewTime) {
        // Same pattern as setSeatReserveTime; the capital letter in the field name keeps it apart
        // from the parameter.
        TimeBankRenewTime = timeBankRenewTime;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getTurnTime() {
        return TurnTime;
    }

    public void setMinBuyIn(float minBuyIn) {
        this.minBuyIn = minBuyIn;
    }

    public void setTurnTime(int turnTime) {
        TurnTime = turnTime;
    }

    public void setTableID(String tableID) {
        this.tableID = tableID;
    }

    public int getTurnTimeBankTime() {
        return TurnTimeBankTime;
    }

    public void setRakeCapHeadsUpAmount(float rakeCapHeadsUpAmount) {
        this.rakeCapHeadsUpAmount = rakeCapHeadsUpAmount;
    }

    public void setTurnTimeBankTime(int turnTimeBankTime) {
        TurnTimeBankTime = turnTimeBankTime;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public float getBigBlind() {
        return bigBlind;
    }

    public void setRakeCapMinThreePlayersAmount(float rakeCapMinThreePlayersAmount) {
        this.rakeCapMinThreePlayersAmount = rakeCapMinThreePlayersAmount;
    }

    public void setDisconnectTime(int disconnectTime) {
        this.disconnectTime = disconnectTime;
    }

    public int getDisconnectTime() {
        return disconnectTime;
    }

    public void setRakeHeadsUpPercent(float rakeHeadsUpPercent) {
        this.rakeHeadsUpPercent = rakeHeadsUpPercent;
    }

    public void setMaxSeats(int maxSeats) {
        this.maxSeats = maxSeats;
    }

    public String getGameType() {
        return gameType;
    }

    public void setRakeMinThreePlayersPercent(float rakeMinThreePlayersPercent) {
        this.rakeMinThreePlayersPercent = rakeMinThreePlayersPercent;
    }

    public void setSitOutTime(int sitOutTime) {
        this.sitOutTime = sitOutTime;
    }

    public float getMaxBuyIn() {
        return maxBuyIn;
    }

    public void setSmallBlind(float smallBlind) {
        this.smallBlind = smallBlind;
    }

    public int getMaxSeats() {
        return maxSeats;
    }

    public float getMinBuyIn() {
        return minBuyIn;
    }

    public float getRakeCapHeadsUpAmount() {
        return rakeCapHeadsUpAmount;
    }

    public float getRakeCapMinThreePlayersAmount() {
        return rakeCapMinThreePlayersAmount;
    }

    public float getRakeHeadsUpPercent() {
        return rakeHeadsUpPercent;
    }

    public float getRakeMinThreePlayersPercent() {
        return rakeMinThreePlayersPercent;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getSitOutTime() {
        return sitOutTime;
    }

    public float getSmallBlind() {
        return smallBlind;
    }

    public String getTableID() {
        return tableID;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Lists every field in declaration order for logging; the four strings are quoted and print as
     * 'null' when unset.
     */
    @Override
    public String toString() {
        return "Config{" +
                "SeatReserveTime=" + SeatReserveTime +
                ", TimeBankRenewTime=" + TimeBankRenewTime +
                ", TurnTime=" + TurnTime +
                ", TurnTimeBankTime=" + TurnTimeBankTime +
                ", bigBlind=" + bigBlind +
                ", disconnectTime=" + disconnectTime +
                ", gameType='" + gameType + '\'' +
                ", maxBuyIn=" + maxBuyIn +
                ", maxSeats=" + maxSeats +
                ", minBuyIn=" + minBuyIn +
                ", rakeCapHeadsUpAmount=" + rakeCapHeadsUpAmount +
                ", rakeCapMinThreePlayersAmount=" + rakeCapMinThreePlayersAmount +
                ", rakeHeadsUpPercent=" + rakeHeadsUpPercent +
                ", rakeMinThreePlayersPercent=" + rakeMinThreePlayersPercent +
                ", roomName='" + roomName + '\'' +
                ", sitOutTime=" + sitOutTime +
                ", smallBlind=" + smallBlind +
                ", tableID='" + tableID + '\'' +
                ", tableName='" + tableName + '\'' +
                '}';
    }
}

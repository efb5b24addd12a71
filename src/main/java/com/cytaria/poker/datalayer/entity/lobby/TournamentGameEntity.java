/*
 * A plain data holder with no logic. Every alias getter returns the same field, so a value shows
 * up under all its names at once. Only id, startingLevel and entriesNeeded can be set, and the
 * last two have no getter here.
 */
package com.cytaria.poker.datalayer.entity.lobby;

/**
 * One tournament (MTT or SNG) as the server sends it, under its JSON short names. The lobby screens
 * read it under both the short names (nm, en, sa, iid, type, seats, gt) and the long ones (name,
 * entryType, status/state, iId, registrationType/flightType, maxSeats, gameType): one class serves both.
 */
public class TournamentGameEntity {
    /**
     * type backs getType, getRegistrationType and getFlightType alike, so the registration kind
     * and the flight kind of one instance are always the same string.
     */
    private String id, iid, nm, en, sa, type, gt, category, speed, currency, startingLevel;
    /**
     * seats backs both getSeats and getMaxSeats, while maxPlayers is a separate field with its own
     * getter.
     */
    private int seats, maxPlayers, entriesNeeded;
    private long startTime, lateRegDuration;
    /**
     * buyIn backs both getBuyIn and getBuyInAmount; finalBuyInAmount is a separate value.
     */
    private float buyIn, regFee, finalBuyInAmount, guaranteedPrize, startingStack;
    /**
     * Its getter is isSatellite(), the boolean accessor form.
     */
    private boolean isSatellite;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getIid() { return iid; }
    public String getIId() { return iid; }
    public String getNm() { return nm; }
    public String getName() { return nm; }
    public String getEn() { return en; }
    public String getEntryType() { return en; }
    public String getSa() { return sa; }
    public String getStatus() { return sa; }
    public String getState() { return sa; }
    public String getType() { return type; }
    public String getRegistrationType() { return type; }
    public String getGt() { return gt; }
    public String getGameType() { return gt; }
    public int getSeats() { return seats; }
    public int getMaxSeats() { return seats; }
    public int getMaxPlayers() { return maxPlayers; }
    public String getCategory() { return category; }
    public String getFlightType() { return type; }
    public String getSpeed() { return speed; }
    public String getCurrency() { return currency; }
    public long getStartTime() { return startTime; }
    public long getLateRegDuration() { return lateRegDuration; }
    public float getBuyIn() { return buyIn; }
    public float getBuyInAmount() { return buyIn; }
    public float getRegFee() { return regFee; }
    public float getFinalBuyInAmount() { return finalBuyInAmount; }
    public float getGuaranteedPrize() { return guaranteedPrize; }
    public float getStartingStack() { return startingStack; }
    public boolean isSatellite() { return isSatellite; }
    public void setStartingLevel(String startingLevel) { this.startingLevel = startingLevel; }
    public void setEntriesNeeded(int entriesNeeded) { this.entriesNeeded = entriesNeeded; }
}

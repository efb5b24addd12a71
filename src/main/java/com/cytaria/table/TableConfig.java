/*
 * Holds the settings for one table: blinds, ante, buy-in limits, seat count, identifiers, display
 * orientation and a group of tournament details. Every member is a plain field with a getter and
 * setter and no validation, so values are kept exactly as they are set. The constructors preset
 * only the id and the seat count. Orientation starts as LANDSCAPE and every other field starts at
 * its Java default. The fields tt and ttbt are reached only through the turn-time and time-bank
 * accessors.
 */
package com.cytaria.table;

import com.cytaria.display.layout.Orientation;

public class TableConfig {
    /**
     * The five float fields start at 0 and accept any value, including negative numbers or NaN,
     * because their setters store them unchecked.
     */
    private float ante, bigBlind, maxBuyIn, minBuyIn, smallBlind;
    /**
     * Every String field starts as null, and its getter returns null until a setter runs.
     */
    private String tournamentId, oldId, name, roomName, tournamentTableId,
            tt, rchupa, rcmtpa, rhupp, rmtpp, ttbt, gameType, tournamentName, id,
            tournamentEntryType, tournamentUrl, tournamentPath, tournamentType;
    /**
     * Both long fields start at 0. This class enforces no unit or range on them.
     */
    private long tournamentLateRegDuration, tournamentStartTime;
    /**
     * All three flags start false. The setters for isRes and isTournament take parameters named
     * without the "is" prefix.
     */
    private boolean isAnon, isRes, isTournament;
    /**
     * The only field given a non-default starting value. setOrientation can still replace it with
     * null.
     */
    private Orientation orientation = Orientation.LANDSCAPE;

    /**
     * Not checked against any range. The no-argument constructor leaves it at 0.
     */
    private int maxSeats;

    /**
     * Leaves maxSeats at 0 and id at null.
     */
    public TableConfig() {

    }

    /**
     * Sets only the seat count. The id stays null and the orientation stays LANDSCAPE.
     */
    public TableConfig(int maxSeats) {
        this.maxSeats = maxSeats;
    }

    /**
     * Neither argument is checked, so a null id or a seat count of zero or less is stored as
     * given.
     */
    public TableConfig(String id, int maxSeats) {
        this.id = id;
        this.maxSeats = maxSeats;
    }

    public float getAnte() {
        return ante;
    }

    public void setAnte(float ante) {
        this.ante = ante;
    }

    public float getBigBlind() {
        return bigBlind;
    }

    public void setBigBlind(float bigBlind) {
        this.bigBlind = bigBlind;
    }

    public void setCurrentUserSeatId(int currentUserSeatId) {

    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getMaxBuyIn() {
        return maxBuyIn;
    }

    public void setMaxBuyIn(float maxBuyIn) {
        this.maxBuyIn = maxBuyIn;
    }

    /**
     * Returns the stored count, which is 0 if no constructor argument or setter supplied one.
     */
    public int getMaxSeats() {
        return maxSeats;
    }

    public void setMaxSeats(int maxSeats) {
        this.maxSeats = maxSeats;
    }

    public float getMinBuyIn() {
        return minBuyIn;
    }

    public void setMinBuyIn(float minBuyIn) {
        this.minBuyIn = minBuyIn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOldId() {
        return oldId;
    }

    /**
     * Stored apart from id. setId never updates oldId, so a caller that needs both must set each
     * one.
     */
    public void setOldId(String oldId) {
        this.oldId = oldId;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    /**
     * No null check is made, and getOrientation returns whatever was last set here.
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public String getRchupa() {
        return rchupa;
    }

    public void setRchupa(String rchupa) {
        this.rchupa = rchupa;
    }

    public String getRcmtpa() {
        return rcmtpa;
    }

    public void setRcmtpa(String rcmtpa) {
        this.rcmtpa = rcmtpa;
    }

    public String getRhupp() {
        return rhupp;
    }

    public void setRhupp(String rhupp) {
        this.rhupp = rhupp;
    }

    public String getRmtpp() {
        return rmtpp;
    }

    public void setRmtpp(String rmtpp) {
        this.rmtpp = rmtpp;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public float getSmallBlind() {
        return smallBlind;
    }

    public void setSmallBlind(float smallBlind) {
        this.smallBlind = smallBlind;
    }

    /**
     * Reads the ttbt field. setTimeBank is the only method that writes it.
     */
    public String getTimeBank() {
        return ttbt;
    }

    public void setTimeBank(String ttbt) {
        this.ttbt = ttbt;
    }

    public String getTournamentEntryType() {
        return tournamentEntryType;
    }

    public void setTournamentEntryType(String tournamentEntryType) {
        this.tournamentEntryType = tournamentEntryType;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    /**
     * Returns the raw long as set, 0 by default. No conversion is applied.
     */
    public long getTournamentLateRegDuration() {
        return tournamentLateRegDuration;
    }

    public void setTournamentLateRegDuration(long tournamentLateRegDuration) {
        this.tournamentLateRegDuration = tournamentLateRegDuration;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getTournamentPath() {
        return tournamentPath;
    }

    public void setTournamentPath(String tournamentPath) {
        this.tournamentPath = tournamentPath;
    }

    public long getTournamentStartTime() {
        return tournamentStartTime;
    }

    public void setTournamentStartTime(long tournamentStartTime) {
        this.tournamentStartTime = tournamentStartTime;
    }

    public String getTournamentTableId() {
        return tournamentTableId;
    }

    public void setTournamentTableId(String tournamentTableId) {
        this.tournamentTableId = tournamentTableId;
    }

    public String getTournamentType() {
        return tournamentType;
    }

    public void setTournamentType(String tournamentType) {
        this.tournamentType = tournamentType;
    }

    public String getTournamentUrl() {
        return tournamentUrl;
    }

    public void setTournamentUrl(String tournamentUrl) {
        this.tournamentUrl = tournamentUrl;
    }

    /**
     * Reads the tt field. setTurnTime is the only method that writes it.
     */
    public String getTurnTime() {
        return tt;
    }

    public void setTurnTime(String tt) {
        this.tt = tt;
    }

    public boolean isAnon() {
        return isAnon;
    }

    public void setAnon(boolean isAnon) {
        this.isAnon = isAnon;
    }

    public boolean isRes() {
        return isRes;
    }

    /**
     * Writes isRes, which isRes() returns. The setter name drops the "is" prefix.
     */
    public void setRes(boolean res) {
        isRes = res;
    }

    public boolean isTournament() {
        return isTournament;
    }

    /**
     * Writes isTournament, which isTournament() returns. No tournament field is cleared or checked
     * when this flag changes.
     */
    public void setTournament(boolean tournament) {
        isTournament = tournament;
    }

    public void setNewId(String newId) {

    }
}

/*
 * Holds one player's standing in a tournament, filled from JSON and written back out by
 * TournamentPlayerInfo$$JsonObjectMapper.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Fields stay package-private so the mapper in this package can read startTime directly.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class TournamentPlayerInfo {
	String playerName;
	/**
	 * Boxed so that an absent or JSON null start time stays null instead of becoming 0.
	 */
	Long startTime;
	int stack;
	int prizeRank; // prk
	int tournamentRank; // trk
	int prizeAmount; // pam
	int position; // pas

	public String getPlayerName() {
		return playerName;
	}

	public void setStack(int stack) {
		this.stack = stack;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	/**
	 * Callers need a start time to have been set, because the stored Long is unboxed here and a
	 * null one throws NullPointerException.
	 */
	public long getStartTime() {
		return startTime;
	}

	public void setPrizeRank(int prizeRank) {
		this.prizeRank = prizeRank;
	}

	public int getStack() {
		return stack;
	}

	public void setTournamentRank(int tournamentRank) {
		this.tournamentRank = tournamentRank;
	}

	public int getPrizeRank() {
		return prizeRank;
	}

	public void setPrizeAmount(int prizeAmount) {
		this.prizeAmount = prizeAmount;
	}

	public int getTournamentRank() {
		return tournamentRank;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPrizeAmount() {
		return prizeAmount;
	}

	public int getPosition() {
		return position;
	}
}

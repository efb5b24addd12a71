/*
 * The six list sections a tournament can be sorted into.
 */
package com.cytaria.lobby.entity;

/** The section of the tournament list a game goes to (TournamentGameEntity.getCategory). */
public enum Category {
    REGISTERED, FEATURED, FREE_ROLL, IN_PROGRESS, UPCOMING, DATE_WISE
}

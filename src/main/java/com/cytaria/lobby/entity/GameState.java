/*
 * The nine tournament states that drive the lobby's status, time and button labels.
 */
package com.cytaria.lobby.entity;

/** A tournament's state as the player sees it (TournamentGameEntity.getState). */
public enum GameState {
    COMPLETED, CANCELED, ABORTED, ANNOUNCED, LATE_REG, PLAYING, RUNNING, REGISTERED, REGISTER
}

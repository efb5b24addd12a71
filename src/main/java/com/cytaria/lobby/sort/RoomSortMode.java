/*
 * Names the sort orders the lobby can choose for cash rooms and tournament tickets.
 */
package com.cytaria.lobby.sort;

/** Sort orders of the cash rooms and of the tournament tickets. */
public enum RoomSortMode {
    USERS_ONLINE, USERS_ONLINE_LOW_TO_HIGH, BLINDS_HIGH_TO_LOW, BLINDS_LOW_TO_HIGH, BUYIN_HIGH_TO_LOW, BUYIN_LOW_TO_HIGH,
    TICKET_LOW_TO_HIGH, TICKET_HIGH_TO_LOW
}

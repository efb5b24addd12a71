/*
 * Plain constants without fields, told apart only by name and ordinal.
 */
package com.cytaria.application;

/** What the SDK reports to the host through IPokerListener.onError. */
public enum ERROR {
    INVALID_APPLICATION_CONTEXT, INVALID_TOKEN, INVALID_MODE, EXIT_LOBBY, IDLE_LOBBY, LOGGED_OUT
}

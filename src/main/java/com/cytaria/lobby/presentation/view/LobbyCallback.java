package com.cytaria.lobby.presentation.view;

/** A listener another component sets on the lobby (setSessionListener); nothing calls it yet. */
public interface LobbyCallback {
}

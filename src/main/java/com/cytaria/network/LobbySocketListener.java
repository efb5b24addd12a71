/*
 * Callbacks that SocketClient posts on the main thread: sync and player-state id lists, a shutdown
 * message, and connection, reconnect, terminate and kill notices.
 */
package com.cytaria.network;

import java.util.HashSet;
import java.util.List;

/** What the lobby socket reports to the lobby. */
public interface LobbySocketListener {
    void onPlayerState(HashSet<String> tournamentIds);
    void onLobbySocketSync(List<String> tableIds);
    void onSocketShutdown(String data);
    void onLobbySocketConnected();
    void onLobbySocketDisconnected();
    void onLobbySocketReconnecting();
    void onLobbySocketTerminate();
    void onLobbySocketKilled();
}

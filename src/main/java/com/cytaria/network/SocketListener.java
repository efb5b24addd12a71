/*
 * Settings and token refresh applied to every registered connection alike.
 */
package com.cytaria.network;

/** What SocketManager asks of every registered connection at once. */
public interface SocketListener {
    void setOptions(boolean login, boolean joinRoom);
    void refresh();
}

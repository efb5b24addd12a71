/*
 * Receives table socket events on the socket's own thread, not on the main thread.
 */
package com.cytaria.network;

import org.json.JSONObject;

/** Hears a table socket: "open" when connected, "closed" when gone, and each server event with its data. */
public interface TableListener {
    void onTableEvent(String event, JSONObject data);
}

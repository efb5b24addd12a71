/*
 * Pairs an event name with the data a SocketConnection sends for it through handleEvent.
 */
package com.cytaria.network;

/** An event a connection sends to its table server: a name and its JSON data. */
public class SocketEvent {
    final String event;
    final Object data;

    public SocketEvent(String event, Object data) {
        this.event = event;
        this.data = data;
    }
}

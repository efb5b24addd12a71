package com.cytaria.network;

/**
 * Placeholder for the lobby socket client and the socket pieces SocketManager names (the socket issue writes them):
 * they keep what they are given and connect nowhere yet, so the lobby's socket calls do nothing.
 */
public class SocketClient {
    private final LobbySocketListener listener;
    private boolean paused;

    public SocketClient(String url, String clientId, LobbySocketListener listener) {
        this.listener = listener;
    }

    public void requestSync() {
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void disconnect() {
    }

    public void release() {
    }
}

interface SocketListener {
    void setOptions(boolean login, boolean joinRoom);
    void refresh();
}

interface TableListener {
}

class SocketEvent {
}

class SocketDefaults {
    static final String DEFAULT_TYPE = "play";
}

class RefreshHelper {
    static void refresh() {
    }
}

class TableSocket {
    TableSocket(String name, String tableId, String token, TableListener listener) {
    }

    void disconnect() {
    }

    void release() {
    }
}

class SocketConnection implements SocketListener {
    SocketConnection(boolean configured, String uri, String userId, String name, String channelId, String origin, String token) {
    }

    void finish() { }
    void pause() { }
    void resume() { }
    void close() { }
    void reset() { }
    @Override public void refresh() { }
    void updateState(int type, boolean value) { }
    void handleEvent(SocketEvent event) { }
    void sendMessage(String message) { }
    void joinTable(String name, String tableId, int seat) { }
    void placeBet(String tableId, int seat, float value) { }
    void setEnabled(String channelId, boolean value) { }
    void setFlags(String name, boolean login, boolean joinRoom) { }
    @Override public void setOptions(boolean login, boolean joinRoom) { }
    void setActive(boolean value) { }
    void leaveRoom(String name) { }
    void start(String channelId) { }
}

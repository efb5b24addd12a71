/*
 * Runs as an Android Service that keeps named socket connections, named table sockets and one
 * lobby client in static maps and fields, so every instance and any class reading them sees the
 * same registry. Callers bind, get the service through SocketBinder, and then act on a connection
 * by its map key; each per-name method looks the key up and forwards the call, doing nothing when
 * the key is absent. onCreate must run first, since it builds both maps. A refresh timer calls
 * RefreshHelper.refresh off the main thread, and shutdown and onDestroy tear everything down in
 * the same order.
 */
package com.cytaria.network;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.cytaria.helper.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class SocketManager extends Service {
    private static final String TAG = SocketManager.class.getSimpleName();
    /**
     * Keyed by the name passed to addSocket or addSocketWithConfig. It stays null until onCreate,
     * so every method that reads it needs the service created first.
     */
    public static volatile ConcurrentHashMap<String, SocketConnection> connections;
    /**
     * Keyed by name; only addTable fills it and only disconnectAllTables empties it.
     */
    private static volatile ConcurrentHashMap<String, TableSocket> tableSockets;
    /**
     * One client for the process: initClient sets it only while it is null, and releaseClient sets
     * it back to null so a later initClient can build a new one.
     */
    private static volatile SocketClient client;
    /**
     * Set by onCreate and cleared by shutdown and onDestroy; isRunning reads only this field.
     */
    private static volatile SocketManager instance;
    private IBinder binder;

    private Disposable refreshSubscription;

    public static boolean isRunning()
    {
        return instance != null;
    }

    private void disconnectAllSockets()
    {
        try
        {
            // Each connection is finished and then paused. An exception from any entry ends the
            // loop, is printed, and skips the clear below, so the map keeps its entries.
            for (Map.Entry<String, SocketConnection> entry : connections.entrySet())
            {
                entry.getValue().finish();
                entry.getValue().pause();
            }
            connections.clear();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseClient()
    {
        try
        {
            // Once the client has been released it is null, so later calls do nothing.
            if (client != null)
            {
                client.disconnect();
                client.release();
                client = null;
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Returned from onBind, so a bound caller can call getService and then use this instance's
     * methods directly.
     */
    public class SocketBinder extends Binder {
        private SocketManager service;

        public SocketBinder(SocketManager service) {
            this.service = service;
        }

        public SocketManager getService() {
            return service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // If instance is already set, this returns early and keeps the existing maps and binder.
        if (isRunning())
        {
            return;
        }
        super.onCreate();
        instance = this;

        binder = new SocketBinder(this);
        // New empty maps are built whenever creation gets past the guard, so nothing registered
        // before a teardown carries over.
        connections = new ConcurrentHashMap<>();
        tableSockets = new ConcurrentHashMap<>();



    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (isRunning())
        {
            return START_STICKY_COMPATIBILITY;
        }
        super.onStartCommand(intent, flags, startId);



        return START_NOT_STICKY;
    }


    /**
     * Returns null before initClient and after shutdown or onDestroy.
     */
    public SocketClient getClient(){return client;}

    @Override
    public void onDestroy() {
        // A service the system ends without shutdown lets go of what shutdown would.
        disconnectAllSockets();
        disconnectAllTables();
        releaseClient();
        disposeRefresh();
        // Clearing instance lets a later onCreate get past its guard and build fresh state.
        instance = null;
        super.onDestroy();

    }

    /**
     * Only the first call for a name creates a connection; later calls with the same name change
     * nothing. The name fills the slots that addSocketWithConfig uses for socketId, name and channelId.
     * The two string slots are empty, and the last slot gets SocketDefaults.DEFAULT_ORIGIN.
     */
    public void addSocket(String name)
    {
        if (connections.get(name) == null) {
            com.cytaria.session.SessionManager.getInstance().getSessionStore();
            connections.put(name, new SocketConnection(false, name, "", name, name, "", SocketDefaults.DEFAULT_ORIGIN));
        }

    }

    /**
     * Like the other per-name methods here, an unknown name does nothing and raises no error.
     */
    public void updateSocketState(String name, int type, boolean value)
    {
        if (connections.get(name) != null) {
            connections.get(name).updateState(type, value);

        }

    }

    public void handleSocketEvent(String name, SocketEvent event)
    {
        if (connections.get(name) != null) {
            connections.get(name).handleEvent(event);

        }
    }

    public void sendMessage(String name, String message)
    {
        if (connections.get(name) != null) {
            connections.get(name).sendMessage(message);

        }
    }

    public void joinTable(String name, String tableId, int seat)
    {
        if (connections.get(name) != null) {
            // The name is passed again as the first argument, along with the table and seat.
            connections.get(name).joinTable(name, tableId, seat);

        }
    }

    public void placeBet(String name, String tableId, int seat, float value)
    {
        if (connections.get(name) != null) {
            connections.get(name).placeBet(tableId, seat, value);

        }
    }


    /**
     * While a client exists, this ignores its url, clientId and listener; only after shutdown
     * releases the client can a new one be built.
     */
    public void initClient(String url, String clientId, LobbySocketListener listener)
    {
        if (client == null)
        {
            client = new SocketClient(url, clientId, listener);
        }

    }

    /**
     * Only the first registration for a name counts; a later call with different tableId, token or
     * listener is ignored.
     */
    public void addTable(String name, String tableId, String token, TableListener listener)
    {
        if (tableSockets.get(name) == null) {
            tableSockets.put(name, new TableSocket(name, tableId, token, listener));
        }
    }

    /**
     * The constructor's first argument is true here and false in addSocket. userId and origin fill
     * the two slots that addSocket leaves empty.
     */
    public void addSocketWithConfig(String name, String channelId, String socketId, String uri, String userId, String origin)
    {
        if (connections.get(name) == null) {
            connections.put(name, new SocketConnection(true, socketId, userId, name, channelId, origin, uri));
        }

    }

    /**
     * channelId here is the map key, which is the name given when the connection was added, not
     * the channelId passed to the constructor.
     */
    public void setSocketEnabled(String channelId, boolean value)
    {
        if (connections.get(channelId) != null) {
            connections.get(channelId).setEnabled(channelId, value);

        }
    }

    public void setSocketFlags(String name, boolean login, boolean joinRoom)
    {
        if (connections.get(name) != null) {
            connections.get(name).setFlags(name, login, joinRoom);

        }
    }

    /**
     * Every registered connection is reached through the SocketListener type and gets the same two
     * flags.
     */
    public void setAllSockets(boolean login, boolean joinRoom)
    {
        for (SocketListener value : connections.values()) {
            value.setOptions(login, joinRoom);
        }

    }

    /**
     * Returns the shared map itself rather than a copy, so changes made through it act on the
     * registry.
     */
    public ConcurrentHashMap<String, SocketConnection> getSockets()
    {
        return connections;
    }

    public void closeSocket(String channelId)
    {
        if (connections.get(channelId) != null) {
            connections.get(channelId).close();

        }
    }



    public void setSocketActive(String channelId, boolean value)
    {
        if (connections.get(channelId) != null) {
            connections.get(channelId).setActive(value);

        }
    }

    public void setSocketOptions(String name, boolean enabled, boolean active)
    {
        if (connections.get(name) != null) {
            connections.get(name).setOptions(enabled, active);

        }
    }

    /**
     * Calls refresh, not reset, on every registered connection.
     */
    public void resetAllSockets()
    {
        for (SocketListener value : connections.values()) {
            value.refresh();
        }
    }

    public void leaveRoom(String name)
    {
        if (connections.get(name) != null) {
            connections.get(name).leaveRoom(name);
        }
    }

    public void startSocket(String channelId)
    {
        if (connections.get(channelId) != null) {
            connections.get(channelId).start(channelId);
        }
    }

    /**
     * Each call first disposes the previous subscription, so only one timer runs.
     */
    public void startRefreshTimer()
    {
        disposeRefresh();

        Logger.log(TAG, "refreshToken called ");
        // Fires immediately, then every two hours.
        refreshSubscription = Observable.interval(0L, 2L, TimeUnit.HOURS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // aLong counts ticks from 0, so the log shows 0 at start and 1 two hours
                        // later.
                        Logger.log(TAG, "refreshToken: aLong: " + aLong + ", time: " + System.currentTimeMillis());
                        // Runs on the observeOn thread, not the main thread.
                        RefreshHelper.refresh();

                    }
                });
    }

    public void pauseSocket(String channelId)
    {
        if (connections.get(channelId) != null) {
            connections.get(channelId).pause();
        }
    }

    /**
     * Order: sockets, then tables, then client, then timer. instance is cleared before stopSelf so
     * that isRunning reports false from then on.
     */
    public void shutdown()
    {
        disconnectAllSockets();
        disconnectAllTables();
        releaseClient();
        disposeRefresh();
        instance = null;
        this.stopSelf();

    }

    /**
     * Drops the entry without calling finish or pause on it, unlike disconnectAllSockets.
     */
    public void removeSocket(String channelId)
    {
        if (connections.get(channelId) != null) {
            connections.remove(channelId);
        }


    }

    /**
     * refreshSubscription is null until startRefreshTimer first runs. The catch absorbs the
     * NullPointerException from calling dispose before then, so shutdown and onDestroy can call
     * this at any time.
     */
    public void disposeRefresh()
    {
        try {
            refreshSubscription.dispose();
        }
        catch (Exception e)
        {
            // ignored
        }

    }

    public void resumeSocket(String channelId)
    {
        if (connections.get(channelId) != null) {
            connections.get(channelId).resume();
        }
    }

    public void disconnectAllTables()
    {
        try
        {
            // Each table is disconnected before it is released. As with sockets, an exception
            // stops the loop and leaves the map uncleared.
            for (Map.Entry<String, TableSocket> entry : tableSockets.entrySet())
            {
                entry.getValue().disconnect();
                entry.getValue().release();
            }
            tableSockets.clear();
        }
        catch (Exception e){e.printStackTrace();}
    }

    public void resetSocket(String channelId)
    {
        if (connections.get(channelId) != null) {
            connections.get(channelId).reset();
        }

    }


    public void finishSocket(String channelId)
    {
        if (connections.get(channelId) != null) {
            connections.get(channelId).finish();

        }

    }

    public void refreshSocket(String channelId)
    {
        if (connections.get(channelId) != null) {
            connections.get(channelId).refresh();

        }
    }

}

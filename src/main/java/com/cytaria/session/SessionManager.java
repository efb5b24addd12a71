/*
 * A process-wide singleton, created lazily from the application context. It loads every field once
 * from the "p52_session" preferences. Setters change only memory, so callers must call save()
 * after them to keep a change. save() writes all six fields at once with apply(). The no-argument
 * getInstance depends on P52Poker already holding a context.
 */
package com.cytaria.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytaria.application.P52Poker;

/**
 * The player's session: token, its expiry, environment, logout and the player's id and name. Setters change the
 * session in memory; save() keeps it in SharedPreferences, from where a new process reads it back.
 */
public class SessionManager {
    /**
     * Set only inside the synchronized getInstance(Context).
     */
    private static SessionManager instance;

    private final SharedPreferences store;
    private String token;
    private boolean tokenExpired;
    private String environment;
    private boolean loggedOut;
    private String playerId;
    private String playerName;

    private SessionManager(Context context) {
        // Holds the application context, because getInstance passes that rather than the caller's
        // context.
        store = context.getSharedPreferences("p52_session", Context.MODE_PRIVATE);
        // Missing keys fall back to these defaults, so a first run sees both flags false and a
        // null environment, player id and name.
        token = store.getString("token", "");
        tokenExpired = store.getBoolean("tokenExpired", false);
        environment = store.getString("environment", null);
        loggedOut = store.getBoolean("loggedOut", false);
        playerId = store.getString("playerId", null);
        playerName = store.getString("playerName", null);
    }

    /** The session of the context P52Poker was given. */
    public static SessionManager getInstance() {
        // P52Poker.get().getContext() is evaluated even when the instance already exists, so
        // P52Poker must be set up before every call.
        return getInstance(P52Poker.get().getContext());
    }

    public static synchronized SessionManager getInstance(Context context) {
        // The first context wins; later calls with other contexts return the same instance.
        if (instance == null) instance = new SessionManager(context.getApplicationContext());
        return instance;
    }

    /**
     * Writes made directly to this store skip the in-memory fields, which are read only in the
     * constructor.
     */
    public SharedPreferences getSessionStore() {
        return store;
    }

    public void save() {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A null string is stored as a removal, so it reads back as the constructor's default.
        store.edit().putString("token", token).putBoolean("tokenExpired", tokenExpired)
                .putString("environment", environment).putBoolean("loggedOut", loggedOut)
                .putString("playerId", playerId).putString("playerName", playerName).apply();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenExpired(boolean tokenExpired) {
        this.tokenExpired = tokenExpired;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
}

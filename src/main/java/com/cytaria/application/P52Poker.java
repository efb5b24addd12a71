/*
 * Process-wide entry point for the poker module, reached through get(). init validates a Config,
 * stores a copy, then pushes its context, token and mode into the SessionManager singleton and the
 * networking layers, in that order. openPokerRooms launches the lobby only when a complete config
 * is stored, so init must run first; otherwise it silently does nothing. closePokerRooms undoes a
 * session: it blanks the token, finishes the launcher and lobby activities and drops private table
 * info. Both open and close reset the shared ErrorHelper.errorReported flag.
 */
package com.cytaria.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.androidnetworking.AndroidNetworking;
import com.cytaria.AndroidLauncher;
import com.cytaria.helper.ErrorHelper;
import com.cytaria.helper.Logger;
import com.cytaria.helper.StringUtils;
import com.cytaria.lobby.presentation.view.PokerLobbyActivity;
import com.cytaria.network.ApiService;
import com.cytaria.session.SessionManager;

import java.util.Objects;

import lombok.SneakyThrows;

public class P52Poker {
    public boolean initialized;
    private static final String TAG = "P52Poker";

    private Context context;
    private Config config;

    /**
     * Maps TEST to the "PP" environment and PROD to "PROD"; any other value sets none. The session
     * is saved and ApiService re-initialized on every call.
     */
    private void applyMode(MODE mode) {
        if (StringUtils.isNullOrEmpty(mode)) throw new RuntimeException("Invalid MODE!");
        switch (mode) {
            case TEST:
                SessionManager.getInstance().setEnvironment("PP");
                break;
            case PROD:
                SessionManager.getInstance().setEnvironment("PROD");
                break;
        }
        SessionManager.getInstance().save();
        ApiService.init();
    }

    /**
     * An empty token throws. The expired and logged-out flags are cleared alongside the new token,
     * and all are saved together.
     */
    private void refreshToken(String token) {
        if (StringUtils.isNullOrEmpty(token)) throw new RuntimeException("Invalid Token!");
        SessionManager.getInstance().setTokenExpired(false);
        SessionManager.getInstance().setLoggedOut(false);
        SessionManager.getInstance().setToken(token);
        SessionManager.getInstance().save();
        Logger.log(TAG, "refreshToken token Changed");
    }

    /**
     * Holder idiom: the instance is created when get() first loads this class, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static abstract class InstanceHolder {
        private static final P52Poker instance = new P52Poker();
    }

    public static P52Poker get() {
        return InstanceHolder.instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Once a non-null context is stored, later calls change nothing: AndroidNetworking is not
     * re-initialized and a later Config's context is not adopted.
     */
    public void setContext(Context context) {
        if (this.context == null) {
            this.context = context;
            AndroidNetworking.initialize(context);
        }
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Context, token and listener must be set. A null config or listener throws from
     * requireNonNull; a missing context or token is reported to ErrorHelper and then thrown as
     * NullPointerException.
     */
    private boolean validateConfig(Config config) {
        if (config == null
                || config.getContext() == null
                || !StringUtils.isNotEmpty(config.getAuthToken())
                || config.getPokerListener() == null){

            Objects.requireNonNull(config, "Config can not be null");
            Objects.requireNonNull(config.getPokerListener(), "IPokerListener can not be null");

            if (config.getContext() == null) {
                ErrorHelper.reportError(ERROR.INVALID_APPLICATION_CONTEXT);
                throw new NullPointerException("Context can not be null");
            }

            if (StringUtils.isNullOrEmpty(config.getAuthToken())) {
                ErrorHelper.reportError(ERROR.INVALID_TOKEN);
                throw new NullPointerException("AuthToken can not be empty");
            }
            if (StringUtils.isNullOrEmpty(config.getFtueUrl())) {
                throw new NullPointerException("FTUE-URL can not be empty");
            }
            if (config.getMode() == null) {
                ErrorHelper.reportError(ERROR.INVALID_MODE);
                throw new NullPointerException("Environment Mode can not be null it should be TEST/PROD");

            }

            return false;
        }
        return true;
    }

    /**
     * Unlike validateConfig, these init helpers report an invalid value to ErrorHelper instead of
     * throwing.
     */
    private void initMode() {
        if (StringUtils.isNullOrEmpty(config.getMode()))
            ErrorHelper.reportError(ERROR.INVALID_MODE);
        else
            applyMode(config.getMode());
    }

    private void initToken() {
        if (StringUtils.isNullOrEmpty(config.getAuthToken()))
            ErrorHelper.reportError(ERROR.INVALID_TOKEN);
        else
            refreshToken(config.getAuthToken());
    }

    private void initContext() {
        if (StringUtils.isNullOrEmpty(config.getContext()))
            ErrorHelper.reportError(ERROR.INVALID_APPLICATION_CONTEXT);
        else
            setContext(config.getContext());
    }

    @SneakyThrows
    public synchronized void init(Config config) {
        if (!validateConfig(config))
            throw new Exception("Config is not initialized with all values");

        this.config = new Config(config);
        initContext();
        initToken();
        initMode();
    }

    public void closePokerRooms() {
        int apiVersion = Build.VERSION.SDK_INT;
        // This local TAG shadows the class constant, hence the qualified P52Poker.TAG in the log
        // calls.
        String TAG = "closePokerRooms";
        Logger.log(P52Poker.TAG, TAG + " start");
        disposeToken();

        try {
            if (AndroidLauncher.getInstance() != null && AndroidLauncher.getInstance().get() != null) {
                Activity activityLauncher = AndroidLauncher.getInstance().get();
                if (activityLauncher != null) {
                    // finishAndRemoveTask exists from API 21 (Lollipop); older devices fall back
                    // to finish.
                    if (apiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                        activityLauncher.finishAndRemoveTask();
                    } else {
                        activityLauncher.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each step has its own try, so a failure closing one activity does not stop the next.
        try {
            if (PokerLobbyActivity.getActivityRef() != null && PokerLobbyActivity.getActivityRef().get() != null) {
                PokerLobbyActivity activityLobby = PokerLobbyActivity.getActivityRef().get();
                if (activityLobby != null) {
                    if (apiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                        activityLobby.finishAndRemoveTask();
                    } else {
                        activityLobby.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ErrorHelper.errorReported = false;
            // Throws if init never ran, since getConfig() is then null; the catch keeps that from
            // escaping.
            getConfig().setPrivateTableInfo(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log(P52Poker.TAG, TAG + " end");
    }

    /**
     * Only acts once a context has been stored; any exception is swallowed.
     */
    public void disposeToken() {
        try {
            if (get() != null && get().getContext() != null) {
                SessionManager sessionManager = SessionManager.getInstance();
                if (sessionManager != null) {
                    sessionManager.setToken("");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Launches nothing and reports nothing when the stored config lacks context, token or
     * listener. The activity is started from the context field, which is the first context ever
     * stored, not necessarily the config's.
     */
    public void openPokerRooms() {
        try {
            ErrorHelper.errorReported = false;
            if (this.config != null
                    && this.config.getContext() != null
                    && StringUtils.isNotEmpty(this.config.getAuthToken())
                    && this.config.getPokerListener() != null){
                Intent intent = new Intent(context, PokerLobbyActivity.class);
                // NEW_TASK is required to start an activity from a non-Activity context such as
                // the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

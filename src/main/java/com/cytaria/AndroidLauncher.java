/*
 * Keeps the open tables in static fields that outlive any one screen: a map of TableConfig by
 * socket name and the socket name of the marked table, so each new instance works on the same set.
 * onCreate and onNewIntent both pass the intent to open(Intent), which picks the mode from its
 * extras, calls the four-argument open once per table and then redraws all tables as lines of one
 * TextView. An application-wide lifecycle callback records where back leads, and only the current
 * instance's onDestroy closes the tables.
 */
package com.cytaria;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cytaria.courier.CourierItem;
import com.cytaria.courier.CourierProvider;
import com.cytaria.lobby.entity.TableEntity;
import com.cytaria.network.SocketConnection;
import com.cytaria.network.SocketManager;
import com.cytaria.table.TableConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The table screen the lobby opens; getInstance() is the running one, if any. It opens one table (single mode), a
 * list of tables (multi mode, replacing the open ones when asked) or brings an open one up (show mode), each on the
 * table connection SocketManager holds under its socket name, and reports each table created, updated and destroyed
 * on the courier bus. One table screen runs at a time: a newer one takes the open tables over. Back, as the game's lobby
 * button, brings the screen that opened it or brought it up last to the front, and the tables run on.
 */
public class AndroidLauncher extends Activity {
    public static final String TAG = "AndroidLauncher";

    /**
     * Weak, so this static does not keep a finished screen in memory; it is null before the first
     * onCreate.
     */
    private static WeakReference<AndroidLauncher> instance;
    /** The open tables by socket name, in opening order. */
    private static final LinkedHashMap<String, TableConfig> tables = new LinkedHashMap<>();
    /**
     * Stays set after closeAll, so it may name a table no longer open, and then no line is marked.
     */
    private static String shown;
    private TextView view;
    /** The screen this one covers: the one that stops as this one comes to the front. */
    private Class<? extends Activity> opener;
    private final Application.ActivityLifecycleCallbacks openers = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityStopped(Activity activity) {
            // Each other screen that stops overwrites opener, so it ends as the last one to stop
            // while this callback was registered.
            if (activity != AndroidLauncher.this) opener = activity.getClass();
        }
        @Override public void onActivityCreated(Activity activity, Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };

    public static WeakReference<AndroidLauncher> getInstance() {
        return instance;
    }

    /** Closes the hand replayer if one is open; this screen has none. */
    public void closeHandReplayer() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidLauncher older = instance == null ? null : instance.get();
        instance = new WeakReference<>(this);
        // The reference moves before finish(), so the older screen's onDestroy, whenever it runs,
        // no longer sees itself as current and leaves the shared tables open for this one.
        if (older != null) older.finish();
        getApplication().registerActivityLifecycleCallbacks(openers);
        setContentView(view = new TextView(this));
        open(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        open(intent);
    }

    private void open(Intent intent) {
        // String.valueOf turns a missing mode into "null", which matches neither mode and falls
        // through to show mode.
        String mode = String.valueOf(intent.getStringExtra("openTableMode"));
        if (mode.equals("openTableModeMulti")) {
            // Clearing first means the old tables are reported destroyed before any new one, and
            // every new one is then reported created.
            if (intent.getBooleanExtra("VALUE_INTENT_IS_LIST_CLEAR", false)) closeAll();
            ArrayList<TableEntity> list = intent.getParcelableArrayListExtra("tableList");
            boolean tournament = intent.getBooleanExtra("isTournament", false);
            for (TableEntity t : list == null ? new ArrayList<TableEntity>() : list) {
                // A tournament table's key joins tournament id and socket id, so tournament 12 and
                // socket 7 give "12_7"; the same key is used to look up its connection.
                open(tournament ? t.getTournamentId() + "_" + t.getSocketId() : t.getSocketId(), t.getTableName(), t.getGameType(), t.getMaxSeats());
            }
        } else if (mode.equals("openTableModeSingle")) {
            String name = intent.getStringExtra(intent.hasExtra("tableName") ? "tableName" : "name");
            open(intent.getStringExtra("socketId"), name, intent.getStringExtra("gameType"), intent.getIntExtra("maxSeats", 0));
        } else if (tables.containsKey(intent.getStringExtra("socketId"))) {
            shown = intent.getStringExtra("socketId");
        }
        StringBuilder text = new StringBuilder();
        // Lines follow opening order; reopening a socket name replaces its config but keeps its
        // place, since LinkedHashMap keeps insertion order on a repeated put.
        for (TableConfig t : tables.values()) {
            text.append(t.getId().equals(shown) ? "> " : "  ").append(t.getName()).append(" · ").append(t.getGameType())
                    .append(" · ").append(t.getMaxSeats()).append(" seats\n");
        }
        view.setText(text);
    }

    private void open(String socketName, String name, String gameType, int maxSeats) {
        // Tested before the put, so opening a socket name again reports an update, with a new
        // TableConfig in place of the old one.
        boolean created = !tables.containsKey(socketName);
        TableConfig table = new TableConfig(socketName, maxSeats);
        table.setName(name);
        table.setGameType(gameType);
        tables.put(socketName, table);
        // Every open moves the mark, so in multi mode the last table of the list ends up marked.
        shown = socketName;
        // Without a connection map or an entry for this name, the table is still recorded and
        // reported, only not started.
        SocketConnection connection = SocketManager.connections == null ? null : SocketManager.connections.get(socketName);
        if (connection != null) connection.start(socketName);
        report(created ? "onTableCreated" : "onTableUpdated", table);
    }

    private static void report(String key, TableConfig table) {
        CourierProvider.getInstance().get(CourierItem.class).onNext(new CourierItem(key, table));
    }

    /** Each open table is left and reported destroyed. */
    private static void closeAll() {
        // Tables are closed and reported inside the loop and the map is cleared after it, since
        // removing entries while iterating would throw.
        for (TableConfig table : tables.values()) {
            SocketConnection connection = SocketManager.connections == null ? null : SocketManager.connections.get(table.getId());
            if (connection != null) connection.close();
            report("onTableDestroyed", table);
        }
        tables.clear();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, opener).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    @Override
    protected void onDestroy() {
        getApplication().unregisterActivityLifecycleCallbacks(openers);
        // Only the current instance closes the tables, so a screen finished by a newer one leaves
        // them open.
        if (instance != null && instance.get() == this) {
            instance = null;
            closeAll();
        }
        super.onDestroy();
    }
}

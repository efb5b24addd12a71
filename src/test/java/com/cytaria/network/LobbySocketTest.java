/*
 * Drives the lobby's SocketManager service under Robolectric against PokerServer's lobby socket,
 * and watches the server side through LobbySocketRoutes: its count of open connections, the
 * notices it can push and its table-socket log. Each test starts from OldSdkTest.newProcess,
 * starts the app through AppHost and initialises poker over a JS bridge call. It then uses await
 * to settle the host until a condition holds. Notices, pull-to-refresh syncs and service lifecycle
 * calls are checked against screens, intents, the session store and socket maps, some of them read
 * by reflection on private fields.
 */
package com.cytaria.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.cytaria.AndroidLauncher;
import com.cytaria.R;
import com.cytaria.lobby.entity.TableEntity;
import com.cytaria.lobby.presentation.view.PokerLobbyActivity;
import com.cytaria.lobby.presentation.view.adapter.OpenTablesAdapter;
import com.cytaria.server.LobbySocketRoutes;
import com.cytaria.server.PokerServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import com.cytaria.session.SessionManager;
import com.fenralin.AppHost;
import com.fenralin.packages.pocket52.OldSdkTest;
import io.reactivex.disposables.Disposable;
import java.util.function.BooleanSupplier;
import okhttp3.WebSocket;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The lobby's socket service and client against the server stand-in's lobby socket. */
@RunWith(RobolectricTestRunner.class)
public class LobbySocketTest {
    /**
     * The host's line callback ignores its input; tests read the app through screen(), top() and
     * events instead.
     */
    private final AppHost host = new AppHost(line -> { });

    @Before
    public void setUp() throws Exception {
        OldSdkTest.newProcess();
        // A lobby socket still open from an earlier test would break the open() == 1 waits, so
        // setup first waits for zero.
        await(() -> LobbySocketRoutes.open() == 0);
    }

    /**
     * Settles the host up to 100 times and stops as soon as the condition holds, then fails if it
     * still does not hold; a condition that is true after three settles ends the loop at i = 3.
     */
    private void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) host.settle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theLobbySocketConnectsWithTheTokenAndFollowsTheServersNotices() {
        host.start();
        host.call("POKER.init tok-1 https://example.org/how STAGE");
        assertTrue(SocketManager.isRunning());
        await(() -> LobbySocketRoutes.open() == 1);

        LobbySocketRoutes.notice("shutdown", new JsonPrimitive("Servers restart at 22:00"));
        await(() -> host.screen().contains("Servers restart at 22:00"));

        // A kill notice with no payload logs the player out: the session is flagged as logged out,
        // its token becomes empty and the lobby socket is closed.
        LobbySocketRoutes.notice("kill", null);
        await(() -> host.screen().contains("You have been logged out!"));
        assertTrue(SessionManager.getInstance().isLoggedOut());
        assertEquals("", SessionManager.getInstance().getToken());
        await(() -> LobbySocketRoutes.open() == 0);
    }

    /** Pull to refresh: the lobby reloads and asks the lobby socket for a sync. */
    private void pullToRefresh() {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(host.top().findViewById(R.id.layoutRefresh), "mListener").onRefresh();
    }

    /**
     * Advances the main looper by one second so delayed posts run, settles, and reports whether a
     * table screen is on top; await retries it until one opens.
     */
    private boolean tableScreenAfterAWhile() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.settle();
        return host.top() instanceof AndroidLauncher;
    }

    @Test
    public void aSyncReopensTheRunningTablesOncePerSession() throws Exception {
        // Adding a running table to the player data the lobby socket serves makes a sync reopen
        // it; the finally block empties the list so later tests see none.
        JsonObject player = PokerServer.start(RuntimeEnvironment.getApplication()).data("lobby_socket").getAsJsonObject();
        JsonArray running = new JsonArray();
        running.add("r1-t9");
        player.add("running_tables", running);
        try {
            host.start();
            host.call("POKER.init tok-1 https://example.org/how STAGE");
            await(() -> LobbySocketRoutes.open() == 1 && host.screen().contains("Hold'em"));
            pullToRefresh();
            await(this::tableScreenAfterAWhile);
            List<TableEntity> tables = host.top().getIntent().getParcelableArrayListExtra("tableList");
            // A reopened table comes in multi-table mode, with its socket id already in
            // SocketManager.connections.
            assertEquals("openTableModeMulti", host.top().getIntent().getStringExtra("openTableMode"));
            assertEquals(1, tables.size());
            assertTrue(SocketManager.connections.containsKey(tables.get(0).getSocketId()));

            host.back();
            // Back in the lobby, a second sync in the same session must not reopen the table; five
            // one-second checks find no table screen.
            pullToRefresh();
            for (int i = 0; i < 5; i++) assertTrue(!tableScreenAfterAWhile());
        } finally {
            player.add("running_tables", new JsonArray());
        }
    }

    /**
     * A player state opens the player's tournament tables on their registered sockets; the table screen reports
     * its tables, and the lobby's open-tables strip follows them.
     */
    @Test
    public void theOpenTablesStripFollowsTheTableScreen() throws Exception {
        // Entry 0 is asserted to be a login below, so messages from earlier tests are cleared
        // first.
        LobbySocketRoutes.tableLog().clear();
        host.start();
        host.call("POKER.init tok-1 https://example.org/how STAGE");
        await(() -> LobbySocketRoutes.open() == 1 && host.screen().contains("Omaha Hyper"));
        // The strip adapter is a private field, so it is read by reflection from the live lobby
        // held by getActivityRef.
        Field field = PokerLobbyActivity.class.getDeclaredField("openTablesAdapter");
        field.setAccessible(true);
        OpenTablesAdapter strip = (OpenTablesAdapter) field.get(PokerLobbyActivity.getActivityRef().get());
        JsonArray tournaments = new JsonArray();
        tournaments.add("t3");
        // A player_state notice naming tournament t3 opens its table screen on a socket registered
        // as t3_temp. That socket logs in with no room before it joins the temp room on the t3
        // channel.
        LobbySocketRoutes.notice("player_state", tournaments);
        await(this::tableScreenAfterAWhile);
        assertTrue(host.top().getIntent().getBooleanExtra("isTournament", false));
        List<TableEntity> tables = host.top().getIntent().getParcelableArrayListExtra("tableList");
        assertEquals("t3", tables.get(0).getTournamentId());
        assertTrue(SocketManager.connections.containsKey("t3_temp"));
        await(() -> LobbySocketRoutes.tableLog().contains("temp join_room {\"room\":\"temp\",\"channel\":\"t3\"}"));
        assertTrue(LobbySocketRoutes.tableLog().get(0).startsWith("null login "));
        await(() -> strip.getItemCount() == 1);
        assertTrue(host.screen(), host.screen().contains("> "));

        // Back: the lobby, its strip showing the table, which a tap brings up again
        host.back();
        // The strip keeps the table after the return to the lobby, and tapping its first item
        // brings the same table screen back.
        assertTrue(host.top() instanceof PokerLobbyActivity && strip.getItemCount() == 1);
        ((RecyclerView) host.top().findViewById(R.id.multipleGameTablesList)).getChildAt(0).performClick();
        host.settle();
        assertTrue(host.screen(), host.top() instanceof AndroidLauncher && host.screen().contains("> "));
        // Back twice: the lobby asks first, and leaving closes the table
        Activity tableScreen = host.top();
        host.back();
        host.back();
        host.tap("Exit");
        await(() -> strip.getItemCount() == 0);
        assertTrue(tableScreen.isFinishing() && host.events.contains("P52_EVENT {CRASH_OPEN_POKER_ROOM=EXIT_LOBBY}"));
    }

    /**
     * A second timer replaces the first; a service ended without shutdown lets go of its timer and lobby socket and
     * the next one binds; shutdown closes the table sockets too.
     */
    @Test
    public void theServiceLetsGoOfItsTimerSocketsAndTablesWhenItEnds() {
        host.start();
        host.call("POKER.init tok-1 https://example.org/how STAGE");
        await(() -> LobbySocketRoutes.open() == 1);
        SocketManager service = ReflectionHelpers.getStaticField(SocketManager.class, "instance");
        Disposable timer = ReflectionHelpers.getField(service, "refreshSubscription");
        // Starting the timer again disposes the running subscription, so only the newer timer
        // stays live.
        service.startRefreshTimer();
        assertTrue(timer.isDisposed());

        // onDestroy without shutdown must still close the lobby socket, clear the running flag and
        // dispose the timer.
        service.onDestroy();
        await(() -> LobbySocketRoutes.open() == 0);
        assertFalse(SocketManager.isRunning());
        assertTrue(ReflectionHelpers.<Disposable>getField(service, "refreshSubscription").isDisposed());

        // A fresh service must bind after the old one has ended; its table socket reports open to
        // the listener.
        SocketManager next = Robolectric.buildService(SocketManager.class).create().get();
        assertNotNull(next.onBind(new Intent()));
        List<String> heard = new CopyOnWriteArrayList<>();
        next.addTable("t", "t1", "tok-1", (event, data) -> heard.add(event));
        await(() -> heard.contains("open"));
        // The table socket object is fetched from the static tableSockets map before shutdown, so
        // its WebSocket can be checked afterwards; OkHttp's send returns false once the socket is
        // closing or closed.
        Object table = ReflectionHelpers.<Map<String, Object>>getStaticField(SocketManager.class, "tableSockets").get("t");
        next.shutdown();
        assertFalse(ReflectionHelpers.<WebSocket>getField(table, "socket").send("{}"));
    }

    @Test
    public void theRefreshKeepsARenewedTokenAndMarksARefusedOneExpired() {
        host.start();
        host.call("POKER.init tok-1 https://example.org/how STAGE");
        // The getBoolean defaults are the opposite of the expected values, so a key that was never
        // written fails these checks.
        RefreshHelper.refresh();
        assertEquals("tok-1", SessionManager.getInstance().getSessionStore().getString("token", null));
        assertFalse(SessionManager.getInstance().getSessionStore().getBoolean("tokenExpired", true));

        host.call("POKER.closePokerRoom");
        RefreshHelper.refresh();
        assertTrue(SessionManager.getInstance().getSessionStore().getBoolean("tokenExpired", false));
    }
}

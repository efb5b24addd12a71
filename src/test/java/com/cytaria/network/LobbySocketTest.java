package com.cytaria.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.cytaria.AndroidLauncher;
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
import com.cytaria.session.SessionManager;
import com.fenralin.AppHost;
import com.fenralin.packages.pocket52.OldSdkTest;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job O9: the lobby's socket service and client against the server stand-in's lobby socket. */
@RunWith(RobolectricTestRunner.class)
public class LobbySocketTest {
    private final AppHost host = new AppHost(line -> { });

    @Before
    public void setUp() throws Exception {
        OldSdkTest.newProcess();
        await(() -> LobbySocketRoutes.open() == 0);
    }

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

        LobbySocketRoutes.notice("kill", null);
        await(() -> host.screen().contains("You have been logged out!"));
        assertTrue(SessionManager.getInstance().isLoggedOut());
        assertEquals("", SessionManager.getInstance().getToken());
        await(() -> LobbySocketRoutes.open() == 0);
    }

    /** Pull to refresh: the lobby reloads and asks the lobby socket for a sync. */
    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout layout = find(host.top().getWindow().getDecorView());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static SwipeRefreshLayout find(View v) {
        if (v instanceof SwipeRefreshLayout) return (SwipeRefreshLayout) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SwipeRefreshLayout found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private boolean tableScreenAfterAWhile() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.settle();
        return host.top() instanceof AndroidLauncher;
    }

    @Test
    public void aSyncReopensTheRunningTablesOncePerSession() throws Exception {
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
            assertEquals("openTableModeMulti", host.top().getIntent().getStringExtra("openTableMode"));
            assertEquals(1, tables.size());
            assertTrue(SocketManager.connections.containsKey(tables.get(0).getSocketId()));

            host.top().finish();
            host.settle();
            pullToRefresh();
            for (int i = 0; i < 5; i++) assertTrue(!tableScreenAfterAWhile());
        } finally {
            player.add("running_tables", new JsonArray());
        }
    }

    @Test
    public void aPlayerStateOpensTheTablesOfThePlayersTournaments() {
        host.start();
        host.call("POKER.init tok-1 https://example.org/how STAGE");
        await(() -> LobbySocketRoutes.open() == 1 && host.screen().contains("Omaha Hyper"));
        JsonArray tournaments = new JsonArray();
        tournaments.add("t3");
        LobbySocketRoutes.notice("player_state", tournaments);
        await(this::tableScreenAfterAWhile);
        assertTrue(host.top().getIntent().getBooleanExtra("isTournament", false));
        List<TableEntity> tables = host.top().getIntent().getParcelableArrayListExtra("tableList");
        assertEquals("t3", tables.get(0).getTournamentId());
        assertTrue(SocketManager.connections.containsKey("t3_temp"));
    }

    @Test
    public void aRegisteredTableSocketLogsInJoinsItsRoomAndBetsAtItsTable() {
        LobbySocketRoutes.tableLog().clear();
        host.start();
        host.call("POKER.init tok-1 https://example.org/how STAGE");
        await(() -> LobbySocketRoutes.open() == 1 && host.screen().contains("Omaha Hyper"));
        JsonArray tournaments = new JsonArray();
        tournaments.add("t3");
        LobbySocketRoutes.notice("player_state", tournaments);
        await(() -> LobbySocketRoutes.tableLog().contains("temp join_room {\"room\":\"temp\",\"channel\":\"t3\"}"));
        assertTrue(LobbySocketRoutes.tableLog().get(0).startsWith("null login "));

        SocketManager manager = new SocketManager();
        manager.placeBet("t3_temp", "tb1", 3, 25.5f);
        manager.joinTable("t3_temp", "tb1", 3);
        manager.placeBet("t3_temp", "tb1", 3, 25.5f);
        await(() -> LobbySocketRoutes.tableLog().contains("temp bet {\"table\":\"tb1\",\"seat\":3,\"amount\":25.5}"));
        assertEquals(LobbySocketRoutes.tableLog().toString(), 1, LobbySocketRoutes.tableLog().stream().filter(e -> e.contains(" bet ")).count());
    }

    /** Job O10: the table screen reports its tables, and the lobby's open-tables strip follows them. */
    @Test
    public void theOpenTablesStripFollowsTheTableScreen() throws Exception {
        host.start();
        host.call("POKER.init tok-1 https://example.org/how STAGE");
        await(() -> LobbySocketRoutes.open() == 1 && host.screen().contains("Omaha Hyper"));
        Field field = PokerLobbyActivity.class.getDeclaredField("openTablesAdapter");
        field.setAccessible(true);
        OpenTablesAdapter strip = (OpenTablesAdapter) field.get(PokerLobbyActivity.getActivityRef().get());
        JsonArray tournaments = new JsonArray();
        tournaments.add("t3");
        LobbySocketRoutes.notice("player_state", tournaments);
        await(this::tableScreenAfterAWhile);
        await(() -> strip.getItemCount() == 1);
        assertTrue(host.screen(), host.screen().contains("> "));

        host.top().finish();
        await(() -> strip.getItemCount() == 0);
    }

    @Test
    public void theRefreshKeepsARenewedTokenAndMarksARefusedOneExpired() {
        host.start();
        host.call("POKER.init tok-1 https://example.org/how STAGE");
        RefreshHelper.refresh();
        assertEquals("tok-1", SessionManager.getInstance().getSessionStore().getString("token", null));
        assertFalse(SessionManager.getInstance().getSessionStore().getBoolean("tokenExpired", true));

        host.call("POKER.closePokerRoom");
        RefreshHelper.refresh();
        assertTrue(SessionManager.getInstance().getSessionStore().getBoolean("tokenExpired", false));
    }
}

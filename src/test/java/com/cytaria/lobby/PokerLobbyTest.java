/*
 * Robolectric tests that open the lobby through the host's POKER.init call, backed by a
 * PokerServer started on the application. They tap rooms, dialogs, menus and the back button, then
 * check intents, server balances, toasts and the P52_EVENT lines that the host records. The
 * helpers share state: open() sets server and lobby, and the other helpers read them. Progress
 * comes only from host.settle(), which await() polls a bounded number of times. Tests that change
 * the server's room data undo the change in a finally block, so later tests see the original
 * rooms.
 */
package com.cytaria.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.cytaria.AndroidLauncher;
import com.cytaria.R;
import com.cytaria.application.P52Poker;
import com.cytaria.courier.CourierItem;
import com.cytaria.courier.CourierProvider;
import com.cytaria.lobby.entity.Category;
import com.cytaria.lobby.entity.PokerRoomsEntity;
import com.cytaria.lobby.entity.TournamentGameEntity;
import com.cytaria.lobby.presentation.presenter.MainLobbyViewModel;
import com.cytaria.lobby.presentation.presenter.TournamentViewModel;
import com.cytaria.lobby.presentation.view.PokerLobbyActivity;
import com.cytaria.lobby.presentation.view.dialog.LobbyDialog;
import com.cytaria.lobby.presentation.view.fragment.RoomsFragment;
import com.cytaria.lobby.presentation.view.fragment.TournamentFragment;
import com.cytaria.lobby.sort.RoomSortMode;
import com.cytaria.server.PokerServer;
import com.cytaria.session.SessionManager;
import com.cytaria.table.TableConfig;
import com.fenralin.AppHost;
import com.fenralin.packages.pocket52.OldSdkTest;
import com.fenralin.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The old lobby opened by POKER.init, against the server stand-in; then the branches it rests on. */
@RunWith(RobolectricTestRunner.class)
public class PokerLobbyTest {
    /**
     * The callback given to the host ignores every line. The tests read what the host recorded
     * through host.events instead.
     */
    private final AppHost host = new AppHost(line -> { });
    /**
     * Set by open(). Tests that skip open() start their own server or leave this unused.
     */
    private PokerServer server;
    private PokerLobbyActivity lobby;

    /** The SDK's singletons outlive an application; each test starts as a new process would. */
    @Before
    public void newProcess() throws Exception {
        OldSdkTest.newProcess();
    }

    /** Whatever a test left open closes, its sockets with it. */
    @After
    public void close() {
        // Runs even after a failed assertion. It closes the poker rooms and then settles, so
        // pending work ends before the next test.
        P52Poker.get().closePokerRooms();
        host.settle();
    }

    private void open() throws Exception {
        host.start();
        // Started before the init call, whose lobby loads its rooms and balances from this server.
        server = PokerServer.start(RuntimeEnvironment.getApplication());
        host.call("POKER.init tok-5 https://example.org/how STAGE");
        // The init leaves the lobby activity on top. The cast fails if any other screen opened
        // instead.
        lobby = (PokerLobbyActivity) host.top();
        // Waits for the two loads that every later step relies on: a non-empty public room list
        // and the balances.
        await(() -> !items(rooms(false)).isEmpty() && balances() != null);
    }

    private void await(BooleanSupplier done) {
        // Settles up to 100 times and stops as soon as the condition holds. The assert then fails
        // the test if it never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) host.settle();
        assertTrue(done.getAsBoolean());
    }

    private MainLobbyViewModel lobbyViewModel() {
        return new ViewModelProvider(lobby).get(MainLobbyViewModel.class);
    }

    private com.cytaria.network.entity.profile.UserBalances balances() {
        // Null until the balances LiveData has a value. After that, its data payload.
        return lobbyViewModel().getBalancesResult().getValue() == null ? null : lobbyViewModel().getBalancesResult().getValue().getData();
    }

    private JsonObject serverBalances() {
        return server.data("balances").getAsJsonObject();
    }

    private ListView rooms(boolean privateTables) {
        for (Fragment f : lobby.getSupportFragmentManager().getFragments()) {
            // The two RoomsFragments are told apart by their private argument: false for public
            // rooms, true for private tables. The fragment's root view is the list itself.
            if (f instanceof RoomsFragment && f.requireArguments().getBoolean("private") == privateTables) return (ListView) f.getView();
        }
        // Null while that fragment has not been created, and items() treats that as an empty list.
        return null;
    }

    private static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        // Each adapter item's String.valueOf. A null list or adapter gives an empty list, so
        // await() can poll before the page exists.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) items.add(String.valueOf(list.getAdapter().getItem(i)));
        return items;
    }

    private void tapRoom(String name) {
        ListView list = rooms(false);
        List<String> items = items(list);
        // Matches the name followed by a space, so "Omaha 5" would not match "Omaha 50/100". Every
        // matching row is clicked, not only the first.
        for (int i = 0; i < items.size(); i++) if (items.get(i).startsWith(name + " ")) list.performItemClick(null, i, i);
        host.settle();
    }

    private AlertDialog dialog() {
        Dialog shown = null;
        // The last LobbyDialog still showing wins, so when one dialog follows another the newer
        // one is returned. Null when none shows, and the cast assumes an AlertDialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LobbyDialog && d.isShowing()) shown = d;
        return (AlertDialog) shown;
    }

    private void press(int button) {
        // Throws a NullPointerException when no LobbyDialog is showing, so callers await dialog()
        // first.
        dialog().getButton(button).performClick();
        host.settle();
    }

    private Intent awaitTable() {
        await(() -> host.top() instanceof AndroidLauncher);
        // The intent is read before finish, and settle then brings the lobby back on top for the
        // next step.
        Intent table = host.top().getIntent();
        host.top().finish();
        host.settle();
        return table;
    }

    private long exits() {
        // Counts the reports rather than only checking for one, so tests can assert that leaving
        // was reported exactly once.
        return host.events.stream().filter(e -> e.equals("P52_EVENT {CRASH_OPEN_POKER_ROOM=EXIT_LOBBY}")).count();
    }

    @Test
    public void lobbyShowsRoomsBalancesBannersAndTabsBannerTapReachesJsPullRefreshes() throws Exception {
        open();
        // The init stored player p-101 in the session store.
        assertEquals("p-101", SessionManager.getInstance().getSessionStore().getString("playerId", null));
        assertTrue(items(rooms(false)).get(0).startsWith("Hold'em 5/10  5/10"));
        assertTrue(host.screen().contains("Games, Tournament, Private table"));
        ViewPager banners = lobby.findViewById(R.id.bannersViewPager);
        // There are two banner pages. After moving to page 1, the child whose text is
        // refer-a-friend is clicked, because the pager's children are searched by text, not by
        // page index.
        assertEquals(2, banners.getAdapter().getCount());
        banners.setCurrentItem(1);
        host.settle();
        for (int i = 0; i < banners.getChildCount(); i++) {
            View banner = banners.getChildAt(i);
            if (((android.widget.TextView) banner).getText().toString().equals("refer-a-friend")) banner.performClick();
        }
        assertTrue(host.events.contains("P52_EVENT {BANNER_INDEX=1, BANNER_RESPONSE=refer-a-friend}"));

        ((ViewPager) lobby.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The third tab holds the private tables, and its list must show exactly one row, the
        // Friends table.
        await(() -> items(rooms(true)).size() == 1 && items(rooms(true)).get(0).startsWith("Friends table"));

        // A room with only an id, a name and a game type is appended to the server's rooms, and
        // pull-to-refresh must bring it into the public list.
        JsonObject room = new JsonObject();
        room.addProperty("id", "r9");
        room.addProperty("nm", "Late Hold'em");
        room.addProperty("gt", "texas_holdem");
        JsonArray rooms = server.data("rooms").getAsJsonArray();
        rooms.add(room);
        try {
            SwipeRefreshLayout refresh = lobby.findViewById(R.id.layoutRefresh);
            // The refresh listener is read from SwipeRefreshLayout's private mListener field and
            // called directly, as a swipe would call it.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
            // Also waits for the spinner to stop, so the test checks that the refresh finished and
            // not only that the new row appeared.
            await(() -> items(rooms(false)).stream().anyMatch(r -> r.startsWith("Late Hold'em")) && !refresh.isRefreshing());
        } finally {
            // Removed even when the test fails, so other tests see the original room list.
            rooms.remove(room);
        }
    }

    @Test
    public void joinsACashRoomThroughTheBuyInDialogAndACt013RejoinsTheSeatWithoutANewBuyIn() throws Exception {
        open();
        // The server deposit is read before joining, to measure exactly what the buy-in takes.
        double deposit = serverBalances().get("poker_deposit").getAsDouble();
        tapRoom("Hold'em 5/10");
        await(() -> dialog() != null);
        assertTrue(host.screen().contains("Hold'em 5/10 5/10\nBuy in \u20B9200"));
        // Confirming the ₹200 buy-in opens the table screen.
        press(AlertDialog.BUTTON_POSITIVE);
        Intent table = awaitTable();
        String socket = table.getStringExtra("socketId");
        assertEquals("openTableModeSingle", table.getStringExtra("openTableMode"));
        // The socket id starts with the room id, and the table name ends with the socket id's last
        // character. For example, r1_1 gives Hold'em 5/10 1.
        assertTrue(socket.startsWith("r1_"));
        assertEquals("Hold'em 5/10 " + socket.charAt(socket.length() - 1), table.getStringExtra("tableName"));
        assertEquals("texas_holdem", table.getStringExtra("gameType"));
        assertFalse(table.getBooleanExtra("KEY_INTENT_IS_PRACTICE_ROOM", true));
        // Exactly the 200 buy-in left the server deposit.
        assertEquals(deposit - 200, serverBalances().get("poker_deposit").getAsDouble(), 0);

        // A second tap on the same room reopens the same socket, and the deposit stays at deposit
        // minus 200, so no second buy-in is taken.
        tapRoom("Hold'em 5/10");
        assertEquals(socket, awaitTable().getStringExtra("socketId"));
        assertEquals(deposit - 200, serverBalances().get("poker_deposit").getAsDouble(), 0);
    }

    @Test
    public void practiceRoomBuysInTheMinimumAtOnceForFreeAndCt006AsksToWaitForTheHand() throws Exception {
        open();
        double deposit = serverBalances().get("poker_deposit").getAsDouble();
        // No dialog is awaited, because the practice room opens its table straight away.
        tapRoom("Practice Hold'em");
        Intent table = awaitTable();
        assertTrue(table.getBooleanExtra("KEY_INTENT_IS_PRACTICE_ROOM", false));
        assertTrue(table.getStringExtra("socketId").startsWith("r2_"));
        // The server deposit is unchanged, since the practice buy-in costs nothing.
        assertEquals(deposit, serverBalances().get("poker_deposit").getAsDouble(), 0);

        tapRoom("Omaha 5 10/20");
        // This room answers with a toast asking to wait for the current hand, and the lobby stays
        // on top.
        await(() -> "You can join the table after the current hand is completed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof PokerLobbyActivity);
    }

    @Test
    public void aTableThatCannotOpenSaysSo() throws Exception {
        // Practice room r8, added to the server's rooms before open() so that the first room load
        // already lists it.
        JsonObject room = JsonParser.parseString("{\"id\": \"r8\", \"nm\": \"Practice Draw\", \"sb\": 1, \"bb\": 2, \"xb\": 40, \"yb\": 200, \"se\": 6, \"kv\": {\"pr\": true}}").getAsJsonObject();
        JsonArray rooms = PokerServer.start(RuntimeEnvironment.getApplication()).data("rooms").getAsJsonArray();
        rooms.add(room);
        try {
            open();
            tapRoom("Practice Draw");
            // Opening it gives the generic error toast, and no table screen replaces the lobby.
            await(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(host.top() instanceof PokerLobbyActivity);
        } finally {
            // Removed even on failure, so other tests see the original rooms.
            rooms.remove(room);
        }
    }

    @Test
    public void roomsEqualInPlayersAndBlindsSortHoldemFirstAndFiveCardOmahaLast() {
        // Tests only the view model, without any UI: three rooms that differ in nothing but their
        // game type.
        MainLobbyViewModel lobbyRooms = new MainLobbyViewModel();
        List<PokerRoomsEntity> rooms = new ArrayList<>();
        for (String type : new String[] {"plo", "pot_limit_omaha_5", "texas_holdem"}) {
            PokerRoomsEntity room = new PokerRoomsEntity();
            room.setGameType(type);
            rooms.add(room);
        }
        lobbyRooms.setRooms(rooms);
        // Game type filter 0 and a sort by users online. With players and blinds equal, the game
        // type alone decides the order.
        lobbyRooms.setGameTypeFilter(0);
        lobbyRooms.setSortMode(RoomSortMode.USERS_ONLINE);
        lobbyRooms.applyFilters();
        List<String> sorted = new ArrayList<>();
        for (PokerRoomsEntity room : lobbyRooms.roomsList.getValue()) sorted.add(room.getGameType());
        // The input order was plo, pot_limit_omaha_5, texas_holdem. The expected result therefore
        // shows a real reordering, not the input kept as it was.
        assertEquals(List.of("texas_holdem", "plo", "pot_limit_omaha_5"), sorted);
    }

    @Test
    public void aBalanceUnderTheMinimumOpensTheCashierWithTheAmountNeededWhichReachesJs() throws Exception {
        open();
        // The amount needed is the 5000 minimum minus the poker total. For example, a total of
        // 1200 needs 3800.
        double poker = balances().getPokerTotal(), needed = 5000 - poker;
        tapRoom("Omaha 50/100");
        await(() -> dialog() != null);
        assertTrue(host.screen().contains("is too low."));
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> host.screen().contains("to join Omaha 50/100"));
        // The expected text formats the amount as a float through NumberFormatter, the same way
        // the dialog does.
        assertTrue(host.screen().contains("Add \u20B9" + com.cytaria.helper.NumberFormatter.formatNumber((float) needed) + " to join"));
        press(AlertDialog.BUTTON_POSITIVE);
        // The event carries the raw double. For example, 3800 is written as 3800.0.
        assertTrue(host.events.contains("P52_EVENT {INSUFFICIENT_BALANCE=" + needed + "}"));
    }

    @Test
    public void earningsAreCalculatedTransferredShownAndBalancesRefreshedAndTheServersErrorIsShown() throws Exception {
        open();
        // Winnings and wallet are read before the transfer, to check that the move adds one to the
        // other.
        double winnings = serverBalances().get("poker_winning").getAsDouble(), wallet = serverBalances().get("gmz_winning").getAsDouble();
        lobby.findViewById(R.id.walletMenuIcon).performClick();
        // The wallet popup is read from the activity's private walletPopup field.
        PopupWindow popup = ReflectionHelpers.getField(lobby, "walletPopup");
        popup.getContentView().findViewById(R.id.wallet_earnings).performClick();
        await(() -> dialog() != null && host.screen().contains("Your poker earnings: \u20B9650"));
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> host.screen().contains("\u20B9650 moved to your wallet."));
        // On the server, winnings drop to zero and the wallet grows by the same amount. The app's
        // balances must then refresh to show zero winnings.
        assertEquals(0, serverBalances().get("poker_winning").getAsDouble(), 0);
        assertEquals(wallet + winnings, serverBalances().get("gmz_winning").getAsDouble(), 0);
        await(() -> balances().getPokerWinning() == 0);
        press(AlertDialog.BUTTON_POSITIVE);

        // Opened again through the text instead of the icon. The test relies on the activity
        // reusing the same popup object.
        lobby.findViewById(R.id.walletMenuText).performClick();
        popup.getContentView().findViewById(R.id.wallet_earnings).performClick();
        await(() -> dialog() != null && host.screen().contains("Your poker earnings: \u20B90"));
        press(AlertDialog.BUTTON_POSITIVE);
        // With nothing earned, confirming gives a toast instead of a transfer.
        await(() -> "Nothing to transfer".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moreAndWalletPagesCloseOnBackThenBackExitsReportingOnce() throws Exception {
        open();
        lobby.findViewById(R.id.more_icon).performClick();
        // The More menu popup is taken as Robolectric's latest popup window, since the test cannot
        // reach it through the activity.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.more_more).performClick();
        host.settle();
        View container = lobby.findViewById(R.id.fragmentContainer);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The How to play page shows the URL that was passed to POKER.init.
        assertTrue(host.screen().contains("How to play: https://example.org/how"));
        lobby.findViewById(R.id.more_text).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.more_wallet).performClick();
        host.settle();
        assertTrue(host.screen().contains("Poker deposit \u20B9"));

        // Back closes the wallet page first and leaves the container visible for the More page. A
        // second back hides the container.
        lobby.onBackPressed();
        host.settle();
        assertEquals(View.VISIBLE, container.getVisibility());
        lobby.onBackPressed();
        host.settle();
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(host.screen().contains("How to play"));

        // The service connection is read from its private field and told that it disconnected
        // before the back press that leaves the lobby.
        ServiceConnection connection = ReflectionHelpers.getField(lobby, "serviceConnection");
        connection.onServiceDisconnected(null);
        lobby.onBackPressed();
        host.settle();
        // Leaving reports EXIT_LOBBY exactly once, returns to MainActivity and unbinds the same
        // connection.
        assertEquals(1, exits());
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(connection));
    }

    @Test
    public void exitWithOpenTablesAsksFirstThenReportsOnce() throws Exception {
        open();
        // A table r1_1 named Hold'em 5/10 1 is announced through the courier as created, and the
        // open tables bar must show it.
        TableConfig table = new TableConfig("r1_1", 6);
        table.setName("Hold'em 5/10 1");
        CourierProvider.getInstance().get(CourierItem.class).onNext(new CourierItem("onTableCreated", table));
        host.settle();
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.layoutOpenTables).getVisibility());
        assertTrue(host.screen().contains("Hold'em 5/10 1"));

        // Closing while a table is open asks first. No exit is reported until the positive button
        // is pressed.
        lobby.findViewById(R.id.imageHeaderClose).performClick();
        host.settle();
        assertTrue(host.screen().contains("Leave the lobby? Your open tables will be closed."));
        assertEquals(0, exits());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, exits());
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void tournamentPageShowsTheSectionsAndTheTicketsLinkedToTheirGames() throws Exception {
        open();
        ListView page = null;
        // The TournamentFragment's root view is the list. It is copied into the effectively final
        // list so the lambdas can use it.
        for (Fragment f : lobby.getSupportFragmentManager().getFragments()) if (f instanceof TournamentFragment) page = (ListView) f.getView();
        ListView list = page;
        await(() -> items(list).contains("TOURNAMENT TICKETS"));
        String shown = String.join("|", items(list));
        // The sections must show featured, then in progress, then freeroll, with the tickets last
        // and each ticket naming the game it belongs to.
        assertTrue(shown, shown.startsWith("FEATURED TOURNAMENTS|Sunday Million  \u20B9500  Regular  Registering  01 Jan, 00:00  Register|"
                + "TOURNAMENTS IN PROGRESS|Omaha Hyper  \u20B9100  Hyper Turbo  Running  Details|FREEROLL TOURNAMENTS|Daily Freeroll  FREE  Turbo  Registering"));
        assertTrue(shown, shown.endsWith("TOURNAMENT TICKETS|Omaha pass x3  for Omaha Hyper|Sunday Million seat x1  for Sunday Million"));
        // The lobby view model holds three tournaments.
        assertEquals(3, lobbyViewModel().getTournaments().size());

        // the free games only: the list shown stays as it was until the new one comes
        TournamentViewModel tournaments = new ViewModelProvider(lobby).get(TournamentViewModel.class);
        // The list currently shown is kept so the test can check that filter mode 2 does not
        // change it in place.
        List<Object> shownItems = tournaments.displayList.getValue();
        int shownCount = shownItems.size();
        tournaments.filterMode = 2;
        tournaments.applyFilters();
        assertEquals(shownCount, shownItems.size());
        // Only after the new list arrives does the page start with the freeroll section.
        await(() -> String.join("|", items(list)).startsWith("FREEROLL TOURNAMENTS|Daily Freeroll"));

        // A registering game with a buy-in of 0.5 falls in the DATE_WISE category.
        TournamentGameEntity halfUnit = new TournamentGameEntity();
        halfUnit.setStatus("registering");
        halfUnit.setBuyIn(0.5f);
        assertEquals(Category.DATE_WISE, halfUnit.getCategory());
    }

    /** The tournaments are slow and the lobby is left for the table screen meanwhile: the tickets come first. */
    @Test
    public void ticketsAnsweredBeforeTheTournamentsAreShownAreLinkedToTheirGames() throws Exception {
        PokerServer slow = PokerServer.start(RuntimeEnvironment.getApplication());
        // The original tournaments route, read from the server's private routes map so it can be
        // wrapped now and put back later.
        PokerServer.Route tournaments = ReflectionHelpers.<Map<String, PokerServer.Route>>getField(slow, "routes").get("GET /lobby/tournaments");
        // Serves the same response, but with its headers delayed two seconds.
        slow.route("GET /lobby/tournaments", (request, s) -> tournaments.serve(request, s).setHeadersDelay(2, TimeUnit.SECONDS));
        try {
            open();
            // The table screen opens before the tournaments answer, so the tickets reach a lobby
            // that is not on top.
            lobby.startActivity(new Intent(lobby, AndroidLauncher.class));
            TournamentViewModel tournamentViewModel = new ViewModelProvider(lobby).get(TournamentViewModel.class);
            // Waits until the table screen is on top and the tickets have arrived, while the
            // tournaments are still pending.
            await(() -> host.top() instanceof AndroidLauncher && tournamentViewModel.ticketList.getValue() != null);
            awaitTable();
            ListView page = null;
            for (Fragment f : lobby.getSupportFragmentManager().getFragments()) if (f instanceof TournamentFragment) page = (ListView) f.getView();
            ListView list = page;
            // Back in the lobby, both the tournaments and the tickets must show, and the tickets
            // must still be linked to their games.
            await(() -> items(list).contains("FEATURED TOURNAMENTS") && items(list).contains("TOURNAMENT TICKETS"));
            String shown = String.join("|", items(list));
            assertTrue(shown, shown.endsWith("TOURNAMENT TICKETS|Omaha pass x3  for Omaha Hyper|Sunday Million seat x1  for Sunday Million"));
        } finally {
            // Puts the original route back even when the test fails.
            slow.route("GET /lobby/tournaments", tournaments);
        }
    }

    @Test
    public void aNewInitClearsAnEarlierLogoutAndAnEmptyRoomListShowsNoRoomsThenALogoutEndsTheLobbyOnResume() throws Exception {
        host.start();
        // A saved logged-out flag from an earlier session, which the new init must clear.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setLoggedOut(true);
        SessionManager.getInstance().save();
        JsonArray rooms = PokerServer.start(RuntimeEnvironment.getApplication()).data("rooms").getAsJsonArray();
        // All rooms are copied, then removed from the end so that the remaining indices stay
        // valid. The server then answers with an empty list.
        JsonArray all = rooms.deepCopy();
        for (int i = rooms.size() - 1; i >= 0; i--) rooms.remove(i);
        try {
            host.call("POKER.init tok-6 https://example.org/how STAGE");
            lobby = (PokerLobbyActivity) host.top();
            // Waits on roomsLoaded, because an empty list alone can't show that the rooms arrived.
            await(() -> Boolean.TRUE.equals(lobbyViewModel().roomsLoaded.getValue()) && balances() != null);
            assertFalse(host.screen().contains("You have been logged out!"));
            assertTrue(items(rooms(false)).isEmpty());
        } finally {
            // The rooms are restored even on failure.
            rooms.addAll(all);
        }
        // Logging out while the table screen is on top. The logout dialog appears once the lobby
        // resumes.
        SessionManager.getInstance().setLoggedOut(true);
        lobby.startActivity(new Intent(lobby, AndroidLauncher.class));
        awaitTable();
        assertTrue(host.screen().contains("You have been logged out!"));
        press(AlertDialog.BUTTON_POSITIVE);
        // Confirming the dialog reports LOGGED_OUT and returns to MainActivity.
        assertTrue(host.events.contains("P52_EVENT {CRASH_OPEN_POKER_ROOM=LOGGED_OUT}"));
        assertTrue(host.top() instanceof MainActivity);
    }
}

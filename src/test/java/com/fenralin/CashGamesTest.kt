/*
 * Robolectric tests that drive the lobby end to end through AppHost. Each test starts with open,
 * which starts the app, makes the JS calls initPokerPNP and openPokerLobby, and waits for all five
 * rooms. Steps click views by id or call the host, and until then polls a condition between settle
 * rounds, because results come from PokerServer routes asynchronously. State is read through the
 * lobby's view models, the last fragment of the nav host, toasts and host.events. Some tests
 * reroute server paths to reach error cases, then restore them with CashGameRoutes.register.
 */
package com.fenralin

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cytaria.AndroidLauncher
import com.cytaria.R
import com.cytaria.server.CashGameRoutes
import com.cytaria.server.LobbySocketRoutes
import com.cytaria.server.PokerServer
import com.cytaria.poker.ui.lobby.LobbyViewModel
import com.cytaria.poker.ui.lobby.PokerLobbyActivity
import com.cytaria.poker.ui.lobby.cashgame.fragments.BuyInDialog
import com.cytaria.poker.ui.lobby.cashgame.fragments.CashLobbyFilterDialog
import com.cytaria.poker.ui.lobby.cashgame.fragments.CashTicketUsageDialog
import com.cytaria.poker.ui.lobby.cashgame.fragments.InSufficientBalanceDialog
import com.cytaria.poker.ui.lobby.cashgame.fragments.LeaveTableDialog
import com.cytaria.poker.ui.lobby.cashgame.viewmodel.CashGameViewModel
import com.cytaria.poker.ui.lobby.pivatetable.fragment.CreatePrivateTableDialog
import com.cytaria.poker.ui.lobby.pivatetable.fragment.FilterByDateDialog
import com.cytaria.poker.ui.lobby.pivatetable.fragment.ShareTableIdDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The cash games and private tables of the new SDK's lobby, from JS's initPokerPNP and openPokerLobby. */
@RunWith(RobolectricTestRunner::class)
class CashGamesTest {
    /**
     * The printer drops all output; events are still kept in host.events for the asserts.
     */
    private val host = AppHost { }
    private lateinit var lobby: PokerLobbyActivity
    /**
     * Asked for on each use. The same owner yields the same instance, so this is always the
     * lobby's own view model; it is valid only after open.
     */
    private val cash get() = ViewModelProvider(lobby)[CashGameViewModel::class.java]

    private fun open(vendorKv: String = "{\"cashTickets\":true}") {
        com.fenralin.packages.pocket52.OldSdkTest.newProcess()
        host.start()
        // The words split as in AppHost.call, so vendorKv must contain no spaces, because it isn't
        // the last argument.
        host.call("PokerPNPModule.initPokerPNP tok-1 $vendorKv true poker")
        host.call("PokerPNPModule.openPokerLobby {}")
        lobby = host.top() as PokerLobbyActivity
        // Five is the full unfiltered room list; waiting for it means the lobby has loaded before
        // any test step runs.
        until { rooms().size == 5 }
    }

    private fun until(done: () -> Boolean) {
        // Checks the condition before each of up to 300 rounds, each round a settle plus 10 ms,
        // and throws if the condition never holds.
        for (i in 0 until 300) {
            if (done()) return
            host.settle()
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Room ids in the list's current filtered and sorted order, or empty while the list is null.
     */
    private fun rooms() = cash.filteredRoomLiveList.value.orEmpty().map { it.id }

    private fun dialog(): Fragment =
        (lobby.supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.last()

    /**
     * Ids are looked up inside the receiver, so dialogs' own buttons are reached, and the click
     * settles the app.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { host.settle() }

    private fun tap(id: Int) = lobby.findViewById<View>(id).performClick().also { host.settle() }

    /** The row of a list at [position], scrolled to and tapped. */
    private fun tapRow(list: Int, position: Int) {
        val rv = lobby.findViewById<RecyclerView>(list)
        rv.scrollToPosition(position)
        host.settle()
        // Scrolled and settled first so the row is laid out; otherwise findViewByPosition returns
        // null. A missing id gives position -1, which fails here.
        rv.layoutManager!!.findViewByPosition(position)!!.performClick()
        host.settle()
    }

    private fun tapRoom(id: String) = tapRow(R.id.cash_game_recycler, rooms().indexOf(id))

    private fun tapTicket(id: String) = tapRow(R.id.cash_ticket_recycler, cash.sortedCashTicketList.value!!.indexOfFirst { it.id == id })

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Tests use what start returns to reroute paths and to register the routes again.
     */
    private fun server() = PokerServer.start(RuntimeEnvironment.getApplication())

    /** The lobby's pages, one after another. */
    private fun pages(vararg positions: Int) = positions.forEach {
        // Sets the page directly and settles after each one, with no swipe.
        lobby.findViewById<ViewPager2>(R.id.viewPager).currentItem = it
        host.settle()
    }

    @Test
    fun roomsVariantsTicketsFilterJoinAndLeave() {
        open()
        // Unsorted and unfiltered, the rooms keep the order they are served in.
        assertEquals(listOf("r1", "p1", "r2", "r4", "r3"), rooms())
        tap(R.id.nlhe_button)
        assertEquals(listOf("r1", "p1", "r4"), rooms())
        tap(R.id.all_button)

        tap(R.id.filter_button)
        val filter = dialog() as CashLobbyFilterDialog
        // After the 2-player box is clicked and the filter applied, r4 alone drops out.
        filter.requireView().click(R.id.checkbox_2_Player)
        filter.requireView().click(R.id.apply_button)
        assertEquals(listOf("r1", "p1", "r2", "r3"), rooms())
        assertTrue(cash.isFilterApplied.value!!)

        tap(R.id.ticket_btn)
        // The tickets load only after the button is tapped, so the test waits for both of them.
        until { cash.sortedCashTicketList.value?.size == 2 }
        tapTicket("t1")
        until { dialog() is CashTicketUsageDialog }
        val usage = dialog().requireView()
        assertEquals("Value left 30.0", usage.findViewById<TextView>(R.id.ticket_detail_text).text)
        usage.click(R.id.close_button)
        tap(R.id.ticket_btn)

        // a practice room sits at once with its maximum buy-in and opens the table screen on the table's socket
        tapRoom("p1")
        until { host.top() is AndroidLauncher }
        assertEquals("p1_1" to "NLH", host.top()!!.intent.run { getStringExtra("socketId") to getStringExtra("gameType") })
        // Waits until the server's socket log shows the join for the table id the screen was
        // given.
        until { LobbySocketRoutes.tableLog().any { it.startsWith("p1_1 join_room") } }
        val table = ViewModelProvider(lobby)[LobbyViewModel::class.java].mRunningTableList.single()
        assertEquals("Practice 1" to 0.0, table.tableName to table.finalBuyInAmount)

        // Back on the table screen: the lobby, the table running on; the strip's table brings its table screen up again
        val tableScreen = host.top()!!
        host.back()
        // Compared by identity: Back brings the lobby up while the table screen stays alive, not
        // finishing.
        assertTrue(host.top() === lobby && !tableScreen.isFinishing)
        // the page left and shown anew: still the one table
        pages(1, 3, 0)
        assertTrue(host.top() === lobby)
        assertEquals(1, ViewModelProvider(lobby)[LobbyViewModel::class.java].mRunningTableList.size)
        tapRow(R.id.active_tables_recycler, 0)
        // The same instance comes back rather than a new one, through the reorder path of
        // AppHost.launch.
        assertTrue(host.top() === tableScreen)

        // Back with a table running asks to leave it; leaving closes the table screen and empties the strip
        host.back()
        host.back()
        (dialog() as LeaveTableDialog).requireView().click(R.id.leave_btn)
        assertTrue(tableScreen.isFinishing)
        assertTrue(host.top() is PokerLobbyActivity)
        // The running-tables strip is empty once the table has been left.
        assertEquals(0, lobby.findViewById<RecyclerView>(R.id.active_tables_recycler).adapter!!.itemCount)
    }

    @Test
    fun createAPrivateTableAndFilterEarningsByDate() {
        open()
        lobby.findViewById<ViewPager2>(R.id.viewPager).currentItem = 3
        host.settle()
        // Create before a configuration has come: the selection is incorrect
        server().route("GET /poker/v1/private/config") { _, _ ->
            PokerServer.json("{\"message\":\"Private tables are unavailable\"}").setResponseCode(503)
        }
        tap(R.id.createTblBtn)
        until { toast() == "Private tables are unavailable" }
        // No until is needed here, because click settles and the toast is set synchronously by
        // then.
        dialog().requireView().click(R.id.createTable)
        assertEquals("Selection is incorrect", toast())
        dialog().requireView().click(R.id.close)
        // Real routes come back before the dialog opens a second time.
        CashGameRoutes.register(server())
        tap(R.id.createTblBtn)
        val create = dialog() as CreatePrivateTableDialog
        val view = create.requireView()
        // The size labels fill in only once the config arrives.
        until { view.findViewById<TextView>(R.id.size9).text == "9" }
        // PLO has no 9-seat table: the size goes back to the first one
        view.click(R.id.size9)
        view.click(R.id.plo)
        assertEquals(View.GONE, view.findViewById<View>(R.id.size9).visibility)
        assertEquals(0, create.viewModel.currentTableSize)
        view.click(R.id.size6)
        // The shown range follows the game and size chosen: PLO at 6 seats here.
        assertEquals("₹ 400.0-2000.0", view.findViewById<TextView>(R.id.buIn).text)
        view.click(R.id.createTable)
        until { dialog() is ShareTableIdDialog }
        val share = dialog().requireView()
        assertTrue(share.findViewById<TextView>(R.id.sharePin).text.startsWith("PIN "))
        assertEquals("g2 table: PLO 400.0-2000.0, 6 seats", share.findViewById<TextView>(R.id.title).text)
        share.click(R.id.okayBtn)

        // Checks one date box, applies the filter and waits until the earnings text changes. A
        // filter that left the text unchanged would time out.
        fun filter(box: Int): String {
            tap(R.id.filterByDate)
            val dates = (dialog() as FilterByDateDialog).requireView()
            dates.findViewById<CheckBox>(box).isChecked = true
            val before = lobby.findViewById<TextView>(R.id.myEarnings).text.toString()
            dates.click(R.id.apply)
            until { lobby.findViewById<TextView>(R.id.myEarnings).text.toString() != before }
            return lobby.findViewById<TextView>(R.id.myEarnings).text.toString()
        }
        // Each earnings line holds fields separated by two spaces; the second field is the table's
        // name.
        assertEquals(listOf("Friday friends", "Weekend club"), filter(R.id.cb_last_15_days).lines().map { it.split("  ")[1] })
        assertEquals(listOf("Friday friends"), filter(R.id.cb_last_7_days).lines().map { it.split("  ")[1] })
    }

    @Test
    fun eachSortModeOrdersRoomsAndTickets() {
        open()
        // Each tap on a sort header reverses the last order, so the same id is asserted twice with
        // opposite results.
        fun sort(id: Int) = tap(id).let { rooms() }
        assertEquals(listOf("r1", "p1", "r4", "r3", "r2"), sort(R.id.blindSort))
        assertEquals(listOf("r2", "r3", "r4", "p1", "r1"), sort(R.id.blindSort))
        // buy-in low to high puts the practice rooms first
        assertEquals(listOf("p1", "r1", "r4", "r3", "r2"), sort(R.id.buyInSortTextView))
        assertEquals(listOf("r2", "r3", "r4", "p1", "r1"), sort(R.id.buyInSortTextView))
        assertEquals(listOf("r3", "r2", "r4", "p1", "r1"), sort(R.id.playerSort))
        assertEquals(listOf("r1", "p1", "r2", "r4", "r3"), sort(R.id.playerSort))

        tap(R.id.ticket_btn)
        // Ticket sort headers toggle the same way; sort_validity's first tap gives t1 before t2.
        fun tickets(id: Int) = tap(id).let { cash.sortedCashTicketList.value!!.map { it.id } }
        assertEquals(listOf("t2", "t1"), tickets(R.id.sort_ticket_name))
        assertEquals(listOf("t1", "t2"), tickets(R.id.sort_ticket_name))
        assertEquals(listOf("t2", "t1"), tickets(R.id.sort_amount))
        assertEquals(listOf("t1", "t2"), tickets(R.id.sort_validity))
    }

    private fun join(room: String) {
        tapRoom(room)
        // Waits until the buy-in request has ended with the lobby still on top; a join that opened
        // the table screen at once would time out here.
        until { cash.buyInEntity.value !is com.cytaria.poker.resource.Resource.Loading && host.top() == lobby }
    }

    @Test
    fun joinErrorsReachThePlayer() {
        open()
        // CT013: the deficit is fetched and shown; having added cash, the player is taken back to reserve again
        join("r2")
        until { dialog() is InSufficientBalanceDialog }
        // The amount shown is the deficit fetched from the server for that room.
        assertEquals("Add 500.0 to join Mid Omaha", dialog().requireView().findViewById<TextView>(R.id.textErrorMsg).text)
        dialog().requireView().click(R.id.addCashBtn)
        until { dialog() is InSufficientBalanceDialog }
        dialog().requireView().click(R.id.cancel)
        // once: the page shown anew doesn't reserve the room again
        host.events.clear()
        pages(1, 3, 0)
        assertFalse(host.events.any { it.contains("Cashgame Details Clicked") })
        // More than one insufficient-balance dialog may be stacked, so each one is closed.
        while (dialog() is InSufficientBalanceDialog) dialog().requireView().click(R.id.cancel)

        // others through the error codes: a full room
        join("r4")
        until { toast() == "The table is full, please try another table" }

        // a real-money room: the buy-in dialog takes an amount in the room's range, then the table opens
        join("r1")
        until { dialog() is BuyInDialog }
        val buyIn = dialog().requireView()
        buyIn.findViewById<EditText>(R.id.buyInAmountText).setText("500")
        buyIn.click(R.id.okBtn)
        // 500 is outside the room's 20.0 to 100.0 range, so the dialog stays open and the amount
        // is entered again.
        assertEquals("Enter an amount from 20.0 to 100.0", toast())
        buyIn.findViewById<EditText>(R.id.buyInAmountText).setText("50")
        buyIn.click(R.id.okBtn)
        until { host.top() is AndroidLauncher }
        // Delta 0.0: the table must carry exactly the amount entered.
        assertEquals(50.0, ViewModelProvider(lobby)[LobbyViewModel::class.java].mRunningTableList.single().finalBuyInAmount, 0.0)

        // CT006: the room the player sits in, until the hand ends
        host.back()
        // Joining the room the player already sits in is refused with this toast.
        join("r1")
        until { toast() == "You can join the table after the current hand is completed" }
    }

    @Test
    fun aDeepLinkRoomOpensOnceAndWaitsForTheRoomsOnlyWhileTheLobbyLives() {
        open()
        host.call("""PokerPNPModule.deeplinkNavigation {"page":"poker_lobby","data":{"tab":"cash_games","room_id":"r1"}}""")
        // Moves the looper's clock 3 s ahead at once, so delayed posts run without waiting in wall
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        until { dialog() is BuyInDialog }
        host.back()
        host.events.clear()
        pages(1, 3, 0)
        assertFalse(host.events.any { it.contains("Cashgame Details Clicked") })
        // a section link is used up too: the page shown anew has its rooms, no empty tickets tab
        host.call("""PokerPNPModule.deeplinkNavigation {"page":"poker_lobby","data":{"tab":"cash_games","action":"section","section":"ticket"}}""")
        assertTrue(host.screen().contains("Welcome"))
        pages(1, 3, 0)
        assertFalse(host.screen().contains("No tickets found"))

        // the room list can't be had: the link waits for it until the lobby closes
        host.call("PokerPNPModule.closePokerPNPRoom")
        // Rooms now fail with 503, so the link's room can't be found and the link keeps waiting.
        server().route("GET /poker/v1/cash/rooms") { _, _ -> PokerServer.json("{\"message\":\"No rooms\"}").setResponseCode(503) }
        host.call("""PokerPNPModule.openPokerLobby {"page":"poker_lobby","data":{"tab":"cash_games","room_id":"r1"}}""")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        host.settle()
        host.call("PokerPNPModule.closePokerPNPRoom")
        CashGameRoutes.register(server())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // A zero time means nothing is left scheduled: after the lobby closed, no retry for the
        // link remains posted.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun emptyListsExpiredTicketAndFilterReset() {
        open()
        tap(R.id.filter_button)
        val filter = (dialog() as CashLobbyFilterDialog).requireView()
        filter.click(R.id.checkbox_9_Player)
        filter.click(R.id.checkbox_6_Player)
        filter.click(R.id.checkbox_2_Player)
        filter.click(R.id.apply_button)
        // Waits until no room title remains in the list, that is, until the emptied list has been
        // drawn.
        until { lobby.findViewById<RecyclerView>(R.id.cash_game_recycler).findViewById<TextView?>(R.id.title) == null }
        assertEquals(emptyList<String>(), rooms())
        assertTrue(host.screen().contains("No rooms to show"))

        tap(R.id.filter_button)
        val again = (dialog() as CashLobbyFilterDialog).requireView()
        // The reopened dialog shows the filter as applied, with the all-sizes box cleared.
        assertFalse(again.findViewById<CheckBox>(R.id.max_all_checkBox).isChecked)
        again.click(R.id.reset_all)
        again.click(R.id.apply_button)
        assertEquals(5, rooms().size)
        assertFalse(cash.isFilterApplied.value!!)

        // an expired ticket's detail reports the days since it expired
        tap(R.id.ticket_btn)
        until { cash.sortedCashTicketList.value?.size == 2 }
        tapTicket("t2")
        until { dialog() is CashTicketUsageDialog }
        // The detail event's data carries a negative days_left for the expired ticket.
        assertTrue(host.events.any { it.contains("Cash Ticket Detail Clicked") && it.contains("days_left=-") })
    }

    @Test
    fun noTicketsWithoutTheFeatureOrFromTheServer() {
        open("{}")
        // Without cashTickets in vendorKv, the ticket button is hidden and the unsorted ticket
        // list is never set.
        assertEquals(View.GONE, lobby.findViewById<View>(R.id.ticket_btn).visibility)
        assertEquals(null, cash.unSortedCashTicketList.value)
    }
}

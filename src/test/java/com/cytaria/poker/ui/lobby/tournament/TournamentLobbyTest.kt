/*
 * Exercises the tournament and sit-and-go lobby under Robolectric against the sdk_tournaments data
 * served by PokerServer. After poker is initialised for user u1 over the JS bridge, tests reach
 * LobbyTournamentActivity in one of two ways: open starts it with a tournament's JSON, and
 * fromLobby taps the tournament's row in the lobby's list. screen, action, text and dialogView
 * then read the current navigation fragment and its views. Registration runs through
 * MttRegisterDialog and is checked on screen, in the analytics events sent to JS and in the
 * server's per-user status map, which tests also edit to set up states.
 */
package com.cytaria.poker.ui.lobby.tournament

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cytaria.AndroidLauncher
import com.cytaria.R
import com.cytaria.server.LobbySocketRoutes
import com.cytaria.server.PokerServer
import com.fenralin.AppHost
import com.google.gson.JsonObject
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.cytaria.poker.ui.lobby.sitAndGo.viewmodel.SNGViewModel
import com.cytaria.poker.ui.lobby.tournament.fragment.TournamentInfoScreen
import com.cytaria.poker.ui.lobby.tournament.viewmodel.TournamentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TournamentLobbyTest {
    private val host = AppHost { }
    private lateinit var server: PokerServer
    /**
     * Set by open and fromLobby and replaced after recreate, since helpers read every view through
     * it.
     */
    private lateinit var lobby: LobbyTournamentActivity

    @Before
    fun start() {
        com.fenralin.packages.pocket52.OldSdkTest.newProcess()
        host.start()
        server = PokerServer.start(RuntimeEnvironment.getApplication())
        // Poker is initialised for user u1, the key under which the server's tournament status
        // maps record registration.
        host.call("PokerPNPModule.initPokerPNP u1 {} true poker")
    }

    /**
     * Reads the tournament from the server's data on each call; tests both read registration
     * status from it and edit it to set up cases.
     */
    private fun tournament(id: String): JsonObject =
        server.data("sdk_tournaments").asJsonObject.getAsJsonObject("tournaments").getAsJsonObject(id)

    /** Opens the lobby of a tournament of the server's data, as the lobby's list does. */
    private fun open(id: String) {
        val t = tournament(id)
        // Starts the lobby the way the list does, with the tournament's JSON and its sng flag, and
        // settles before casting the top activity.
        host.top().startActivity(Intent(host.top(), LobbyTournamentActivity::class.java)
            .putExtra("tournament", t.toString()).putExtra("isSNG", t.get("sng").asBoolean))
        host.settle()
        lobby = host.top() as LobbyTournamentActivity
    }

    private fun until(done: () -> Boolean) {
        // Checks up to 300 times, with a settle and a 10 ms sleep between checks (about three
        // seconds in all), then fails with timed out.
        repeat(300) { if (done()) return; host.settle(); Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the string; it yields
     * the first match, or null when no view has that text.
     */
    private fun row(view: View, text: String): View? = if (view is TextView && view.text == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it), text) } }

    /** Opens the lobby on its tournaments page, or sit and go page, and taps the tournament's row. */
    private fun fromLobby(id: String, page: Int) {
        host.call("PokerPNPModule.openPokerLobby {}")
        // The pager has no adapter until the lobby has built its pages, so the page is set only
        // after that.
        until { host.top().findViewById<ViewPager2>(R.id.viewPager)?.adapter != null }
        host.top().findViewById<ViewPager2>(R.id.viewPager).currentItem = page
        val name = tournament(id).get("nm").asString
        // Rows are found by the tournament's nm name and clicked once drawn; the wait for
        // LobbyTournamentActivity covers the time the row's action takes.
        until { row(host.top().window.decorView, name) != null }
        row(host.top().window.decorView, name)!!.performClick()
        until { host.top() is LobbyTournamentActivity }
        lobby = host.top() as LobbyTournamentActivity
    }

    /**
     * The current screen is the last child fragment of the primary navigation host, which covers
     * dialogs opened by navigation as well as the lobby screens.
     */
    private fun screen(): Fragment = lobby.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
    private fun action() = lobby.findViewById<Button>(R.id.textTournamentAction)
    private fun text(id: Int) = lobby.findViewById<TextView>(id).text.toString()
    private fun click(view: View) { view.performClick(); host.settle() }
    private fun dialogView(id: Int): View = screen().requireView().findViewById(id)

    /** The analytics event the app last sent to JS under that name. */
    private fun event(name: String) = host.events.lastOrNull { it.startsWith("POKER_EVENT") && "type=$name," in it } ?: error(host.events.toString())

    private fun register(ticket: Boolean = false) {
        click(action())
        assertEquals("MttRegisterDialog", screen().javaClass.simpleName)
        // The ticket box is set either way before confirming, so a state left by an earlier dialog
        // cannot leak in.
        dialogView(R.id.ticketCheckBox).let { (it as CheckBox).isChecked = ticket }
        click(dialogView(R.id.button_primary))
    }

    @Test
    fun mttLobbyShowsTheTournamentAndRegistersAndUnregisters() {
        host.call("PokerPNPModule.openPokerLobby {}")
        until { host.top().findViewById<ViewPager2>(R.id.viewPager)?.adapter != null }
        host.call("""PokerPNPModule.deeplinkNavigation {"page":"poker_lobby","data":{"tab":"mtt_lobby_details","tid":"mtt-reg"}}""")
        // Each try also advances the main looper by two seconds, so that delayed navigation posts
        // run.
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); host.top() is LobbyTournamentActivity }
        lobby = host.top() as LobbyTournamentActivity
        // Filtering the expected tab names by the screen text makes a failure show which tabs are
        // missing.
        assertEquals(listOf("INFO", "PRIZE", "RANKING", "TABLES"), host.screen().let { s -> listOf("INFO", "PRIZE", "RANKING", "TABLES").filter { it in s } })
        assertEquals("9-MAX", text(R.id.seatsText))
        assertEquals("No Limit Hold'em", text(R.id.gameTypeFullText))
        assertEquals("2 times", text(R.id.textTournamentReEntriesValue))
        assertEquals("Tournament Starting In :", text(R.id.tournamentStateDescription))
        assertEquals("REGISTER", action().text)
        // the info page's view is made again in the same state: its timer and start date are drawn again
        val info = lobby.supportFragmentManager.fragments.filterIsInstance<TournamentInfoScreen>().single()
        // Detaching and then attaching the info fragment rebuilds its view from the unchanged view
        // model.
        lobby.supportFragmentManager.beginTransaction().detach(info).commitNow()
        lobby.supportFragmentManager.beginTransaction().attach(info).commitNow()
        host.settle()
        assertEquals("Tournament Starting In :", info.requireView().findViewById<TextView>(R.id.tournamentStateDescription).text)
        assertEquals("Jan", info.requireView().findViewById<TextView>(R.id.monthText).text)

        register()
        assertEquals("Unregister", action().text)
        // The server records u1 as registered; unregistering removes the u1 key altogether.
        assertEquals("registered", tournament("mtt-reg").getAsJsonObject("status").get("u1").asString)
        val event = event("Tournament Register Success")
        assertTrue(event, "walletType=Wallet" in event && "buyInAmount=110" in event)

        click(action())
        assertEquals("REGISTER", action().text)
        assertFalse(tournament("mtt-reg").getAsJsonObject("status").has("u1"))

        host.tap("PRIZE")
        assertTrue(host.screen(), host.screen().contains("#1  \u20B9 600.0"))
    }

    @Test
    fun runningTournamentOpensMyTableAndObservesTheTables() {
        host.call("PokerPNPModule.openPokerLobby {}")
        open("mtt-run")
        assertEquals("Join My Table", action().text)
        action().performClick()
        // The table activity is started through the application, so it is taken from the shadow's
        // started activities rather than from host.top().
        val table = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AndroidLauncher::class.java.name, table.component!!.className)
        // The socket id joins the tournament id and the table number with an underscore, and that
        // table socket joins room 7 on the tournament's channel.
        assertEquals("mtt-run_7", table.getStringExtra("socketId"))
        until { LobbySocketRoutes.tableLog().contains("7 join_room {\"room\":\"7\",\"channel\":\"mtt-run\"}") }
        assertEquals("texas_holdem", table.getStringExtra("gameType"))
        assertEquals(9, table.getIntExtra("maxSeats", 0))
        assertTrue(table.getBooleanExtra("isTournament", false))
        // Joining also stores the player's rank, 3 here, in BagPack.
        assertEquals(3, com.cytaria.poker.cache.BagPack.getInstance().rank)

        open("mtt-late")
        assertEquals("LATE REGISTER", action().text)
        assertEquals("Late Registration Ends In : ", text(R.id.tournamentStateDescription))
        // registered before the lobby state has loaded
        lobby.viewModel.mTournamentLobbyEntity = null
        // Clearing the lobby entity makes registration run down the path that has no loaded lobby
        // state.
        register()
        assertEquals("Join My Table", action().text)
        assertTrue("mttType=Normal" in event("Tournament Register Success"))
        open("mtt-done")
        assertEquals("Observe Prize Pool", action().text)
        click(action())
        // Observe Prize Pool switches the details pager to its second page, index 1, where the
        // prize list has two rows.
        assertEquals(1, lobby.findViewById<ViewPager2>(R.id.detailsViewPager).currentItem)
        assertEquals(2, lobby.findViewById<RecyclerView>(R.id.prize_recycler).adapter!!.itemCount)
        assertTrue("tournamentStage=completed" in event("Tournament Observe Success"))
    }

    @Test
    fun closedTournamentsDisableTheButtonAndReopenedOnesEnableIt() {
        // Each closed or not-yet-open state shows its label on a disabled action button.
        for ((id, label) in listOf("mtt-abort" to "Aborted", "mtt-cancel" to "Cancelled", "mtt-soon" to "Announced")) {
            open(id)
            assertEquals(label, action().text)
            assertFalse(action().isEnabled)
        }
        // the announced tournament opens for registration: the button is enabled again
        lobby.viewModel.tournamentGameEntity.javaClass.getDeclaredField("sa").apply { isAccessible = true }.set(lobby.viewModel.tournamentGameEntity, "registering")
        // The state field sa is set by reflection, and the new mttRegistrationMode value makes the
        // lobby redraw the button from it.
        lobby.viewModel.mttRegistrationMode.value = "poker_money"
        host.settle()
        assertEquals("REGISTER", action().text)
        assertTrue(action().isEnabled)

        // the final phase of a multi-flight tournament is reached through its flights only
        open("mtt-final")
        assertEquals("MF", text(R.id.entryText))
        assertEquals("REGISTER", action().text)
        assertFalse(action().isEnabled)
        // Once u1 is registered in the server data, reopening shows Unregister, still disabled, so
        // a final phase allows neither action from this lobby.
        tournament("mtt-final").getAsJsonObject("status").addProperty("u1", "registered")
        open("mtt-final")
        assertEquals("Unregister", action().text)
        assertFalse(action().isEnabled)
    }

    @Test
    fun registerWithATicketOrWithoutBalanceAndReturnAndReserve() {
        open("mtt-sat")
        // A ticket registration reports the ticket wallet together with mtt-sat's satellite and
        // flight fields.
        register(ticket = true)
        val event = event("Tournament Register Success")
        for (value in listOf("walletType=Ticket", "satelliteIndicator=satellites_supported", "mftStatus=Starting flight"))
            assertTrue(event, value in event)
        click(action())

        val wallet = server.data("sdk_tournaments").asJsonObject.getAsJsonObject("wallet")
        val balance = wallet.get("balance").asInt
        // A balance of 50 makes registration fail with a toast and leaves the button at REGISTER;
        // the saved balance is restored for the steps that follow.
        wallet.addProperty("balance", 50)
        register()
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast())
        assertEquals("REGISTER", action().text)
        wallet.addProperty("balance", balance)

        // back from adding cash: the register request runs again
        NavHostFragment.findNavController(screen()).currentBackStackEntry!!.savedStateHandle.set("room_insuff_tmnt_buyin", "return_and_reserve")
        // The result key set on the current back-stack entry is how the returning add-cash flow
        // reports back, and it opens the register dialog again.
        host.settle()
        assertEquals("MttRegisterDialog", screen().javaClass.simpleName)
        // once: the lobby's view made again (the screen turned) asks no second time
        fun turnAndFind(name: String) {
            // Closes the dialog, recreates the activity and checks that the lobby screen comes
            // back, not a second dialog.
            NavHostFragment.findNavController(screen()).popBackStack(); host.settle()
            lobby.recreate(); host.settle()
            lobby = host.top() as LobbyTournamentActivity
            assertEquals(name, screen().javaClass.simpleName)
        }
        turnAndFind("MttLobbyScreen")
        // the lobby state's auto register, likewise
        lobby.viewModel.autoRegister.value = true
        host.settle()
        assertEquals("MttRegisterDialog", screen().javaClass.simpleName)
        turnAndFind("MttLobbyScreen")

        open("sng-reg")
        // Sit and go uses its own result key.
        NavHostFragment.findNavController(screen()).currentBackStackEntry!!.savedStateHandle.set("room_insuff_sng_buyin", "return_and_reserve")
        host.settle()
        assertEquals("MttRegisterDialog", screen().javaClass.simpleName)
        turnAndFind("SNGLobbyScreen")
    }

    @Test
    fun rulesAndBlindStructure() {
        open("mtt-reg")
        click(lobby.findViewById(R.id.btnRules))
        assertEquals("2 times", dialogView(R.id.textTournamentReEntriesValue).let { (it as TextView).text })
        assertEquals(View.VISIBLE, dialogView(R.id.scrollrules).visibility)
        assertEquals(View.GONE, dialogView(R.id.scrollsngrules).visibility)
        // Closes the rules dialog before the blind structure is opened.
        lobby.onBackPressed(); host.settle()
        click(lobby.findViewById(R.id.btn_blind))
        assertEquals(2, (dialogView(R.id.blinds_recycler) as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun sngLobbyRegistersUnregistersAndOpensMyTable() {
        // Page 2 of the lobby pager lists sit and go tournaments.
        fromLobby("sng-reg", 2)
        assertEquals("6-MAX", text(R.id.seatsText))
        assertEquals("STARTS WHEN 2 ENTRANTS REGISTERED", text(R.id.tournamentStateDescription))
        assertEquals("REGISTER", action().text)
        click(action())
        // The dialog is confirmed directly, which leaves its ticket box untouched.
        click(dialogView(R.id.button_primary))
        assertEquals("Unregister", action().text)
        assertEquals("registered", tournament("sng-reg").getAsJsonObject("status").get("u1").asString)
        click(action())
        assertEquals("REGISTER", action().text)
        // enough players joined: the running time shows in place of the entries needed
        val info = lobby.supportFragmentManager.fragments.filterIsInstance<TournamentInfoScreen>().single()
        assertEquals(View.GONE, info.requireView().findViewById<View>(R.id.sngTournamentTime).visibility)
        lobby.viewModel.tournamentGameEntity.javaClass.getDeclaredField("sa").apply { isAccessible = true }.set(lobby.viewModel.tournamentGameEntity, "running")
        // update is called with the changed entity so that the info page redraws for the running
        // state.
        info.update(lobby.viewModel.getTournamentEntity().value!!)
        assertEquals("Tournament Running For : ", text(R.id.tournamentStateDescription))
        assertEquals(View.VISIBLE, info.requireView().findViewById<View>(R.id.sngTournamentTime).visibility)
        assertEquals(View.GONE, info.requireView().findViewById<View>(R.id.sngStartText).visibility)

        open("sng-run")
        assertEquals("Join My Table", action().text)
        action().performClick()
        val table = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("sng-run_7", table.getStringExtra("socketId"))
        assertTrue(table.getBooleanExtra("isSNG", false))
        // A sit and go table also carries the isSNG flag and the iid extra.
        assertEquals("sng-run-1", table.getStringExtra("iid"))
    }

    @Test
    fun filtersHideTheTournamentsTheirBoxesLeaveOut() {
        for ((page, running) in listOf(1 to "mtt-run", 2 to "sng-run")) {
            host.call("PokerPNPModule.openPokerLobby {}")
            until { host.top().findViewById<ViewPager2>(R.id.viewPager)?.adapter != null }
            host.top().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(page, false)
            // Each page has its own view model, so the shown ids are read from the one that
            // matches the page.
            val viewModel = ViewModelProvider(host.top() as FragmentActivity)
                .get(if (page == 2) SNGViewModel::class.java else TournamentViewModel::class.java)
            fun shown() = viewModel.tournaments.value.orEmpty().map { it.get("id").asString }
            until { running in shown() }
            // Both tournament pages are TournamentsScreen fragments; the one whose isSNG argument
            // matches the page owns the filter button used here.
            click((host.top() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TournamentsScreen>()
                .first { it.requireArguments().getBoolean("isSNG") == (page == 2) }.requireView().findViewById(R.id.filter_button))
            val filter = ShadowDialog.getLatestDialog()
            filter.findViewById<CheckBox>(R.id.running_checkbox).isChecked = true
            click(filter.findViewById(R.id.apply_button))
            // The list must also be non-empty, so a list that has not loaded yet cannot pass for a
            // filtered one.
            until { running !in shown() && shown().isNotEmpty() }
            // The filter event reports every speed, since only the running box was changed.
            assertTrue("speed=normal,turbo,hyper_turbo,slow" in event("Tournament Filter Applied"))
        }
    }
}

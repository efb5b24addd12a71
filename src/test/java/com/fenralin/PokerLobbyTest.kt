/*
 * Robolectric tests of the poker lobby reached through PokerPNPModule. JS lines init the client
 * with a token and vendor options, open the lobby, send deep links and close it. The tests then
 * check pages, tabs, pop-ups, dialogs and the POKER_EVENT lines sent back to JS. The lobby loads
 * its data asynchronously, so until() polls a condition while settling the host, and lobby() waits
 * for the banners before a test begins. The token chosen decides which answers the lobby gets, for
 * example a locked wallet or an expired session.
 */
package com.fenralin

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cytaria.R
import com.cytaria.poker.application.Pocket52PokerClient
import com.cytaria.poker.prefs.Pocket52Prefs
import com.cytaria.poker.resource.Resource
import com.cytaria.poker.ui.lobby.ConfirmTransferDialog
import com.cytaria.poker.ui.lobby.LobbyScreen
import com.cytaria.poker.ui.lobby.TransferSuccessDialog
import com.cytaria.poker.ui.lobby.LobbyViewModel
import com.cytaria.poker.ui.lobby.PokerLobbyActivity
import com.cytaria.poker.ui.lobby.cashgame.controller.BannerPagerAdapter
import com.cytaria.poker.ui.lobby.cashgame.viewmodel.CashGameViewModel
import com.cytaria.poker.ui.lobby.pivatetable.viewModel.PrivateGameViewModel
import com.cytaria.poker.ui.lobby.tournament.viewmodel.TournamentViewModel
import com.cytaria.poker.ui.lobby.cashgame.fragments.RewardsSessionDialog
import com.cytaria.poker.ui.theme.TabItem
import com.cytaria.poker.utils.helper.AnalyticsHelper
import com.fenralin.packages.poker.PokerPNPModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowToast

/** PokerPNPModule starts the new SDK, its lobby opens on LobbyScreen. */
@RunWith(RobolectricTestRunner::class)
class PokerLobbyTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own host.
     */
    private val host = AppHost { }

    /** JS inits the client and opens the lobby; the lobby's first banners and balance are awaited. */
    private fun lobby(vendorKv: String = "{}", token: String = "tok-1", deeplink: String = "{}"): PokerLobbyActivity {
        host.start()
        host.call("PokerPNPModule.initPokerPNP $token $vendorKv true poker")
        host.call("PokerPNPModule.openPokerLobby $deeplink")
        val lobby = host.top() as PokerLobbyActivity
        // Two banners in the pager mark the lobby's first load as done; waiting for them keeps
        // later asserts from racing the load.
        until { lobby.findViewById<ViewPager2>(R.id.lobby_pager).adapter!!.itemCount == 2 }
        // Events from init and opening are dropped so that each test sees only those its own steps
        // cause.
        host.events.clear()
        return lobby
    }

    private fun until(done: () -> Boolean) {
        // Up to 200 rounds of settling plus a 10 ms sleep, which gives a condition at least two
        // seconds of real time before the test fails. The sleep lets work off the main looper
        // progress between settles.
        for (i in 0 until 200) {
            if (done()) return
            host.settle()
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * The last fragment in the nav host's child manager is whatever is on top, including a dialog
     * when one is showing.
     */
    private fun PokerLobbyActivity.screen() = (supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.last()

    /**
     * Clicks a view of the lobby, then settles the host so handlers and navigation have run before
     * the next assert.
     */
    private fun PokerLobbyActivity.click(id: Int) = findViewById<View>(id).performClick().also { host.settle() }

    /**
     * The popup window shown most recently in the application, or null if none has been shown yet.
     */
    private fun latestPopup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /**
     * Throws a NullPointerException when no popup has been shown.
     */
    private fun popup() = latestPopup()!!.contentView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Tab items as AnalyticsHelper holds them; their isSelected flags show which tab is styled
     * active.
     */
    private fun tabs(): List<TabItem?> = AnalyticsHelper.getTabs()!!

    @Test
    fun initReportsTheClientsCallbacksToJsAsPokerEvents() {
        host.start()
        val module = host.reactInstanceManager().nativeModules.first { it.name == "PokerPNPModule" } as PokerPNPModule
        module.initPokerPNP("", "{}", true, "")
        // Called directly with an empty token, init reports the failure to JS as a POKER_ERROR
        // event.
        assertEquals(listOf("POKER_EVENT {type=POKER_ERROR, data=INVALID_TOKEN}"), host.events.filter { it.startsWith("POKER") })

        host.call("PokerPNPModule.initPokerPNP tok-1 {} true poker")
        host.call("PokerPNPModule.openPokerLobby {}")
        assertTrue(host.top() is PokerLobbyActivity)
        // A good token gives POKER_SUCCESS, and a lobby opened with no deep link reports Cash
        // Games as selected.
        assertTrue(host.events.containsAll(listOf("POKER_EVENT {type=POKER_SUCCESS}",
            "POKER_EVENT {type=Lobby Name Selected, data={lobby_name=Cash Games}}")))
        host.events.clear()
        (host.top() as PokerLobbyActivity).click(R.id.item1_menuText)
        // The header's first item is handed to JS as its route.
        assertEquals(listOf("POKER_EVENT {type=POKER_HEADER_ITEM_CLICKED, data=/offers}"), host.events)
    }

    @Test
    fun openPokerLobbyRunsDeepLinksAndCloseReturnsToTheHost() {
        // A deep link passed when opening runs once the lobby is up; tab sng is page 2.
        val lobby = lobby(deeplink = """{"page":"poker_lobby","data":{"tab":"sng"}}""")
        assertTrue(lobby.screen() is LobbyScreen)
        assertEquals(2, lobby.findViewById<ViewPager2>(R.id.viewPager).currentItem)

        // A later deep link reuses the open lobby instead of starting another one.
        host.call("""PokerPNPModule.deeplinkNavigation {"page":"poker_lobby","data":{"tab":"tournament"}}""")
        assertEquals(lobby, host.top())
        assertEquals(1, lobby.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // the tab left behind is styled inactive (not the one before it)
        assertEquals(listOf(false, true, false, false), tabs().map { it!!.isSelected })

        // with three tabs in the settings, a link to the fourth leaves the tabs as they are
        (Pocket52PokerClient.config!!.settings.tabs as MutableList).removeAt(3)
        host.call("""PokerPNPModule.deeplinkNavigation {"page":"poker_lobby","data":{"tab":"private_table"}}""")
        assertEquals(1, lobby.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(listOf(false, true, false), tabs().map { it!!.isSelected })
        // The view model's position stays in step with the pager at 1.
        assertEquals(1, ViewModelProvider(lobby).get(LobbyViewModel::class.java).tabCurrentPosition)

        host.call("PokerPNPModule.closePokerPNPRoom")
        // closePokerPNPRoom finishes the lobby, and the host's main activity is on top again.
        assertTrue(lobby.isFinishing)
        assertTrue(host.top() is MainActivity)
    }

    @Test
    fun eachLobbyDeepLinkOpensItsPageAndHandsItsPartOn() {
        val lobby = lobby()
        val provider = ViewModelProvider(lobby)
        val cash = provider.get(CashGameViewModel::class.java)
        val tournaments = provider.get(TournamentViewModel::class.java)
        // The LiveData holder is kept, and link() reads its current value after each step.
        val pin = provider.get(PrivateGameViewModel::class.java).deepLinkPin
        // Sends a lobby deep link with the given tab and extra data, then checks the page shown
        // and the value that page's view model received.
        fun link(tab: String, data: String, page: Int, handed: () -> Any?, expected: String) {
            host.call("""PokerPNPModule.deeplinkNavigation {"page":"poker_lobby","data":{"tab":"$tab",$data}}""")
            // Main looper time moves two seconds ahead so that delayed handoffs to the page have
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            host.settle()
            assertEquals(page, lobby.findViewById<ViewPager2>(R.id.viewPager).currentItem)
            assertEquals(expected, handed().toString())
        }
        // The tab-to-page mapping exercised here: cash_games is 0, tournament and
        // mtt_lobby_details are 1, sng is 2, and private_table is 3.
        link("cash_games", "\"room_id\":\"r-7\"", 0, { cash.deepLinkRoomId.value }, "r-7")
        // The stake filter is sent as low and read back as Low.
        link("cash_games", "\"action\":\"filter\",\"filterParam\":{\"stakes\":\"low\"}", 0, { cash.getFilterStakes() }, "Low")
        link("cash_games", "\"action\":\"section\",\"section\":\"tickets\"", 0, { cash.selectedSectionFromDeeplink.value }, "tickets")
        link("private_table", "\"pin\":\"4321\"", 3, { pin.value }, "4321")
        link("tournament", "\"action\":\"navigate\",\"t_name\":\"Sunday Cup\"", 1, { tournaments.deepLinkTournamentName.value }, "Sunday Cup")
        link("tournament", "\"action\":\"section\",\"section\":\"freerolls\"", 1, { tournaments.selectedSectionFromDeeplink.value }, "freerolls")
        // sng hands nothing on. The lambda returns null, and Kotlin's null.toString() is the
        // string "null".
        link("sng", "\"x\":0", 2, { null }, "null")
        link("mtt_lobby_details", "\"tid\":\"t-9\"", 1, { tournaments.deepLinkTournamentId.value }, "t-9")
    }

    @Test
    fun headerTabsMoreMenuAndClose() {
        val lobby = lobby()
        // The rendered text lists the header items first and the tab titles after them.
        assertTrue(host.screen().contains("[Offers, Vault, Wallet, More, CASH GAMES, TOURNAMENTS, SIT & GO, PRIVATE GAMES, "))

        val tabStrip = lobby.findViewById<RecyclerView>(R.id.tabLayout)
        // Position 3 in the tab strip is the private games tab. Clicking it changes the page,
        // restyles the tabs and reports Private Tables.
        tabStrip.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        host.settle()
        assertEquals(3, lobby.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(listOf(false, false, false, true), tabs().map { it!!.isSelected })
        assertEquals(listOf("POKER_EVENT {type=Lobby Name Selected, data={lobby_name=Private Tables}}"), host.events)
        // the commission pop-up's count is used up once per lobby
        assertEquals(2, Pocket52Prefs.getInstance().getPrivateDialogCount())

        lobby.click(R.id.moreLayout)
        // The More menu shows as a popup window; popup() reads its content view.
        val menu = popup()
        assertEquals(listOf("Settings", "How to play", "Help desk"),
            listOf(R.id.textSettting, R.id.item1_text, R.id.item2_text).map { menu.text(it) })
        // Only three entries show; the fourth is hidden.
        assertEquals(View.GONE, menu.findViewById<View>(R.id.item3_text).visibility)
        host.events.clear()
        menu.findViewById<View>(R.id.item1_text).performClick()
        assertEquals(listOf("POKER_EVENT {type=POKER_MENU_ITEM_CLICKED, data=/how-to-play}"), host.events)

        // The header's close button returns to the host's main activity.
        lobby.click(R.id.closePoker)
        assertTrue(host.top() is MainActivity)
    }

    @Test
    fun bannersRunTheirDeepLinkInTheLobbyOrReachJs() {
        val lobby = lobby()
        val pager = lobby.findViewById<ViewPager2>(R.id.lobby_pager)
        val adapter = pager.adapter as BannerPagerAdapter
        // Builds a fresh view holder under the pager's inner RecyclerView, binds the given banner
        // and clicks it, so no banner needs to be on screen.
        fun tap(position: Int) = adapter.onCreateViewHolder(pager.getChildAt(0) as RecyclerView, 0).also {
            adapter.onBindViewHolder(it, position)
            it.itemView.performClick()
            host.settle()
        }
        tap(0)
        // Banner 0 holds a lobby deep link, so it switches to page 2 inside the lobby and sends JS
        // nothing.
        assertEquals(2, lobby.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertFalse(host.events.any { it.contains("POKER_BANNER_CLICKED") })
        // Banner 1 holds a web address, which goes to JS along with its position.
        tap(1)
        assertEquals("POKER_EVENT {type=POKER_BANNER_CLICKED, data={\"position\":1,\"on_click_url\":\"https://example.org/offers\"}}",
            host.events.last())
    }

    @Test
    fun singleWalletShowsTheBalanceAndDepositGoesToTheHost() {
        val lobby = lobby()
        lobby.click(R.id.walletMenuLayout)
        // The wallet popup appears only once the balance request has answered, so the test waits
        // for it.
        until { latestPopup()?.isShowing == true }
        val wallet = popup()
        // Amounts render as the rupee sign, a space, and the number as a double.
        assertEquals("₹ 150.5", wallet.text(R.id.realAmount))
        assertEquals("₹ 20.0", wallet.text(R.id.bonusAmount))
        assertEquals("POKER_EVENT {type=Icon Wallet Clicked, data={source=pokerlobby}}", host.events.last())
        wallet.findViewById<View>(R.id.depositButton).performClick()
        // Deposit closes the popup and hands an add-money request to JS with amount 0.0.
        assertFalse(latestPopup()!!.isShowing)
        assertEquals("POKER_EVENT {type=POKER_ADD_MONEY, data=0.0}", host.events.last())
    }

    @Test
    fun dualWalletShowsThePokerWalletTransferableOrLocked() {
        // tok-1 gives a transferable poker wallet, and tok-2 a locked one with this message.
        for ((token, locked) in listOf("tok-1" to null, "tok-2" to "Poker cash unlocks after your next game")) {
            val lobby = lobby("""{"dualWallet":true}""", token)
            lobby.click(R.id.walletMenuLayout)
            until { latestPopup()?.isShowing == true }
            val wallet = popup()
            assertEquals("Poker wallet", wallet.text(R.id.bonusCash))
            // A locked balance hides the transfer button and shows the lock text instead.
            assertEquals(if (locked == null) View.VISIBLE else View.GONE, wallet.findViewById<View>(R.id.button_secondary).visibility)
            assertEquals(locked != null, wallet.findViewById<View>(R.id.locked_cash_text).isShown)
            if (locked != null) assertEquals(locked, wallet.text(R.id.locked_cash_text))
            assertEquals(if (locked == null) "₹ 40.0" else "₹ 4.0", wallet.text(R.id.text_secondary_winning_cash))
            wallet.findViewById<View>(R.id.closeBtn).performClick()
            // Closing the room at the end of each round lets the next round open a fresh lobby
            // with the other token.
            host.call("PokerPNPModule.closePokerPNPRoom")
        }
    }

    @Test
    fun dualWalletTransferMovesThePokerWinningsAfterConfirming() {
        val lobby = lobby("""{"dualWallet":true}""", "tok-3")
        lobby.click(R.id.walletMenuLayout)
        until { latestPopup()?.isShowing == true }
        // The transfer button opens a confirmation dialog over the lobby instead of moving money
        // at once.
        popup().findViewById<View>(R.id.button_secondary).performClick()
        until { lobby.screen() is ConfirmTransferDialog }
        host.settle()
        assertTrue(host.screen().contains("Move ₹ 25.0 from your poker wallet to your main wallet?"))
        // Confirming runs the transfer, after which a success dialog states the amount moved.
        lobby.screen()!!.requireView().findViewById<View>(R.id.transferBtn).performClick()
        until { lobby.screen() is TransferSuccessDialog }
        host.settle()
        assertTrue(host.screen().contains("₹ 25 moved to your main wallet"))
        lobby.screen()!!.requireView().findViewById<View>(R.id.okBtn).performClick()
        lobby.click(R.id.walletMenuLayout)
        // Reopening the wallet fetches fresh balances. The wait ends once the main winnings read
        // 35.0, which is the earlier winnings plus the 25.0 moved; the poker wallet then reads
        // 0.0.
        until { latestPopup()?.isShowing == true && popup().text(R.id.text_winning_cash) == "₹ 35.0" }
        assertEquals("₹ 0.0", popup().text(R.id.text_secondary_winning_cash))
    }

    @Test
    fun anErrorAnswerIsToastedAndTheWalletStillOpens() {
        // tok-expired makes the balance request answer with an error.
        val lobby = lobby(token = "tok-expired")
        lobby.click(R.id.walletMenuLayout)
        until { latestPopup()?.isShowing == true }
        // The error message from the answer is shown as a toast.
        assertEquals("Your session has expired, please log in again", ShadowToast.getTextOfLatestToast())
        // With no balance the amount renders as null, but the popup still opens.
        assertEquals("₹ null", popup().text(R.id.realAmount))
    }

    @Test
    fun vaultOnUsesTheVaultIconAndOpensTheVaultPopup() {
        for (vault in listOf(true, false)) {
            val lobby = lobby("""{"vault":$vault}""")
            // The vault icon gets a background only when the vault option is on.
            assertEquals(vault, lobby.findViewById<View>(R.id.item2_image).background != null)
            host.call("PokerPNPModule.closePokerPNPRoom")
        }
        val lobby = lobby("""{"vault":true}""")
        val viewModel = ViewModelProvider(lobby).get(LobbyViewModel::class.java)
        // Vault details are requested by hand and awaited before the vault item is clicked, so the
        // popup has data to show.
        viewModel.getVaultDetails()
        until { viewModel.userLavelInfo != null }
        lobby.click(R.id.item2_menuText)
        val vault = popup()
        assertEquals("1200", vault.text(R.id.pocketAmount))
        // The level line is built from a bar, two spaces, LVL and the level name.
        assertEquals("|  LVL : Gold", vault.text(R.id.levelText))
        vault.findViewById<View>(R.id.goToVoultBtn).performClick()
        assertEquals("POKER_EVENT {type=POKER_VAULT_CLICKED, data=/vault}", host.events.last())
    }

    @Test
    fun aPendingGameSummaryShowsTheRewardsDialogOnce() {
        host.start()
        host.call("PokerPNPModule.initPokerPNP tok-1 {} true poker")
        // The pending flag is set after init and before opening, so the lobby finds it when it
        // loads.
        Pocket52Prefs.getInstance().setGameSummaryPending(true)
        host.call("PokerPNPModule.openPokerLobby {}")
        val lobby = host.top() as PokerLobbyActivity
        until { lobby.screen() is RewardsSessionDialog }
        host.settle()
        // Showing the dialog clears the pending flag, so the dialog appears only once.
        assertFalse(Pocket52Prefs.getInstance().isGameSummaryPending())
        val screen = host.screen()
        listOf("+40", "Level 2 :", "180 more for", "Level 3", "Real Cash released", "₹ 10.0").forEach { assertTrue(it, screen.contains(it)) }
        // The same summary is reported to JS, with bonus_cash as null.
        assertTrue(host.events.contains("POKER_EVENT {type=Game Summary Viewed, data={session_coins=40, bonus_cash=null, current_level=2, total_coins=1200}}"))
        (lobby.screen() as RewardsSessionDialog).requireView().findViewById<View>(R.id.okBtn).performClick()
        host.settle()
        // OK closes the dialog, leaving LobbyScreen on top.
        assertTrue(lobby.screen() is LobbyScreen)
    }

    @Test
    fun noRewardsDialogWithoutAPendingSummaryOrWithoutRewards() {
        val lobby = lobby()
        // Without a pending summary, the lobby opens straight on LobbyScreen.
        assertTrue(lobby.screen() is LobbyScreen)
        host.call("PokerPNPModule.closePokerPNPRoom")
        // tok-2's summary loads, but as this test expects, it brings no dialog.
        host.call("PokerPNPModule.initPokerPNP tok-2 {} true poker")
        Pocket52Prefs.getInstance().setGameSummaryPending(true)
        host.call("PokerPNPModule.openPokerLobby {}")
        val second = host.top() as PokerLobbyActivity
        val viewModel = ViewModelProvider(second).get(LobbyViewModel::class.java)
        // Waiting for the summary to load shows that the dialog is absent, not just late.
        until { viewModel.gameSummary.value is Resource.ResourceSuccess }
        host.settle()
        // The pending flag is cleared even though no dialog shows.
        assertFalse(Pocket52Prefs.getInstance().isGameSummaryPending())
        assertTrue(second.screen() is LobbyScreen)
    }
}

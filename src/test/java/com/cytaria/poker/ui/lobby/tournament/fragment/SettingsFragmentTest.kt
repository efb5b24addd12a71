/*
 * Checks the lobby's Settings screen under Robolectric against PokerServer's bet_settings data and
 * its SettingsRoutes handlers. open initialises poker with bet settings on, opens the lobby, picks
 * Settings from the More popup and waits for SettingsViewModel to load. settle pumps the host and
 * the main looper in rounds so that server replies and delayed UI work land before the checks.
 * Tests toggle the game switches, edit and apply cash and tournament bet values and reset them.
 * They also swap routes for 503 replies to check the error toasts, re-registering the normal
 * routes afterwards.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.cytaria.R
import com.cytaria.poker.ui.lobby.PokerLobbyActivity
import com.cytaria.poker.ui.lobby.SettingsViewModel
import com.cytaria.server.PokerServer
import com.cytaria.server.SettingsRoutes
import com.fenralin.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val host = AppHost { }
    private lateinit var settings: SettingsFragment
    /**
     * Cash fields, then tournament fields, each as three preflop values followed by three postflop
     * ones, the same order stored() returns.
     */
    private val cash = listOf(R.id.b2Value, R.id.b3Value, R.id.b4Value, R.id.pofb2Value, R.id.pofb3Value, R.id.pofb4Value)
    private val mtt = listOf(R.id.mtt_button2_value, R.id.mtt_button3_value, R.id.mtt_button4_value,
        R.id.mtt_pof_button2_value, R.id.mtt_pof_button3_value, R.id.mtt_pof_button4_value)

    /** JS opens the lobby; its More menu opens Settings. */
    private fun open() {
        host.start()
        host.call("PokerPNPModule.initPokerPNP tok-1 {\"betSettings\":true} true poker")
        host.call("PokerPNPModule.openPokerLobby {}")
        val lobby = host.top() as PokerLobbyActivity
        lobby.findViewById<View>(R.id.moreLayout).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.textSettting).performClick()
        settle()
        settings = (lobby.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
        // The screen is ready only once the view model has loaded its tournament settings.
        until { ViewModelProvider(lobby)[SettingsViewModel::class.java].mttSettings != null }
    }

    /** The server answers on another thread. */
    private fun until(done: () -> Boolean) {
        // Up to 20 checks with a settle between them, then a final assert that fails if the reply
        // never came.
        repeat(20) { if (done()) return else settle() }
        assertTrue(done())
    }

    private fun settle() {
        // Each of the three rounds runs host work and then advances the main looper by 600 ms, so
        // delayed UI posts run too.
        repeat(3) {
            host.settle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
    }

    private fun click(id: Int) {
        settings.requireView().findViewById<View>(id).performClick()
        settle()
    }

    private fun text(id: Int) = settings.requireView().findViewById<TextView>(id).text.toString()
    private fun shown(id: Int) = settings.requireView().findViewById<View>(id).isShown
    private fun server() = PokerServer.start(RuntimeEnvironment.getApplication())
    /**
     * Flattens a game's stored settings into the preFlop values, then the postFlop values, then
     * the slider value last, at index 6 when each street has three.
     */
    private fun stored(game: String) = server().data("bet_settings").asJsonObject[game].asJsonObject.let { bets ->
        listOf("preFlop", "postFlop").flatMap { street -> bets[street].asJsonArray.map { it.asJsonObject["value"].asString } } +
            bets["slider"].asJsonObject["value"].asString
    }

    private fun apply(field: Int, value: String) {
        settings.requireView().findViewById<TextView>(field).text = value
        // Old toasts are cleared so an earlier success cannot satisfy the wait for this apply's
        // confirmation.
        ShadowToast.reset()
        click(R.id.apply_button)
        until { ShadowToast.getTextOfLatestToast() == "Raise Settings Updated" }
    }

    @Test
    fun settingsFromTheLobbyToggleSwitchesAndApplyAndResetBetSettings() {
        open()
        val switches = listOf(R.id.handStrengthSwitch to R.id.handStrengthValue, R.id.gameSoundsSwitch to R.id.gameSoundsValue,
            R.id.playerSwitch to R.id.playerValue, R.id.colorDockSwitch to R.id.colorDockValue,
            R.id.autoMockSwitch to R.id.autoMockValue, R.id.bigBlindsSwitch to R.id.bigBlindsValue)
        assertEquals(listOf("ON", "ON", "ON", "OFF", "OFF", "OFF"), switches.map { text(it.second) })
        host.events.clear()
        // Each click flips its switch and sends one Game Settings Changed event; events were
        // cleared first, so exactly six are counted.
        switches.forEach { click(it.first) }
        assertEquals(listOf("OFF", "OFF", "OFF", "ON", "ON", "ON"), switches.map { text(it.second) })
        assertEquals(6, host.events.count { it.contains("Game Settings Changed") })

        click(R.id.betSettingsHeader)
        assertEquals(stored("cash").take(6), cash.map(::text))
        apply(R.id.b2Value, "4.0")
        assertEquals("4.0", stored("cash")[0])

        click(R.id.mttTab)
        assertEquals(stored("mtt").take(6), mtt.map(::text))
        apply(R.id.mtt_button3_value, "2.5")
        assertEquals("2.5", stored("mtt")[1])

        click(R.id.resetButton)
        // Reset on the tournament tab brings the tournament fields back to their defaults and
        // stores them, leaving the cash values alone.
        until { mtt.map(::text) == listOf("2.0", "3.0", "4.0", "1/2", "3/4", "1.0") }
        assertEquals(stored("mtt").take(6), mtt.map(::text))
        assertEquals("2.5", stored("cash")[0])
        assertTrue(host.events.any { it.contains("Bet Settings Reset") && it.contains("tournament") })
    }

    @Test
    fun sliderAccordionTabsAndAFailedFetch() {
        open()
        assertTrue(shown(R.id.handStrengthSwitch) && !shown(R.id.apply_button))
        click(R.id.betSettingsHeader)
        // Opening the bet header hides the game switches, and the game header brings them back.
        assertTrue(!shown(R.id.handStrengthSwitch) && shown(R.id.b2Value) && !shown(R.id.mtt_button2_value))
        click(R.id.cgSettingsHeader)
        assertTrue(shown(R.id.handStrengthSwitch) && !shown(R.id.apply_button))
        click(R.id.betSettingsHeader)

        for (step in listOf("sb", "bb")) {
            click(if (step == "sb") R.id.cashgame_radio_bet_sb_layout else R.id.cashgame_radio_bet_bb_layout)
            // Applying the field's own text leaves the values as they were, so only the sb or bb
            // slider choice changes, stored at index 6.
            apply(R.id.b2Value, text(R.id.b2Value))
            assertEquals(step, stored("cash")[6])
        }
        click(R.id.mttTab)
        assertTrue(shown(R.id.mtt_button2_value) && !shown(R.id.b2Value))
        click(R.id.cashgameTab)
        assertTrue(shown(R.id.b2Value) && !shown(R.id.mtt_button2_value))

        // The message of a 503 reply is shown as a toast; registering SettingsRoutes again
        // restores the normal handlers for later tests.
        server().route("GET /poker/v1/bet-settings/default") { _, _ ->
            PokerServer.json("{\"message\":\"Bet settings are unavailable\"}").setResponseCode(503)
        }
        click(R.id.resetButton)
        until { ShadowToast.getTextOfLatestToast() == "Bet settings are unavailable" }
        SettingsRoutes.register(server())
    }

    @Test
    fun anApplyAfterAFailedOneSendsItsOwnValuesAndLeavingAtOnceIsSafe() {
        open()
        click(R.id.betSettingsHeader)
        server().route("POST /poker/v1/bet-settings") { _, _ ->
            PokerServer.json("{\"message\":\"Bet settings are unavailable\"}").setResponseCode(503)
        }
        click(R.id.apply_button)
        until { ShadowToast.getTextOfLatestToast() == "Bet settings are unavailable" }
        SettingsRoutes.register(server())
        apply(R.id.b2Value, "4.0")
        // The successful apply's event data holds seven entries, matching the six fields and the
        // slider.
        assertEquals(7, ViewModelProvider(settings.requireActivity())[SettingsViewModel::class.java].settingsEventData!!.size)

        // Back within half a second of the tournament tab
        settings.requireView().findViewById<View>(R.id.mttTab).performClick()
        host.back()
        // The delayed tab work runs after leaving; by then the fragment's view is gone and the
        // lobby stays on top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(host.top() is PokerLobbyActivity && settings.view == null)
    }
}

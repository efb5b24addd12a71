/*
 * Collects the accessors the tournament screens use: the token as the user id, the current
 * tournament theme, the lobby images, and button and text styling. Many functions are aliases that
 * forward to a single implementation.
 */
package com.cytaria.poker.ui.extensions

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytaria.poker.application.Pocket52PokerClient
import com.cytaria.poker.ui.theme.ButtonBackground
import com.cytaria.poker.ui.theme.LobbyImages
import com.cytaria.poker.ui.theme.TournamentLobbyTheme

/** The signed-in player: the poker server knows the player by the client's token. */
object UserSession {
    /**
     * Read fresh on each access. Before a config exists it is an empty string, which TournamentApi
     * still sends as userId.
     */
    val userId: String get() = Pocket52PokerClient.config?.token.orEmpty()
}

/**
 * Both return the same UserSession object, whatever fragment is passed.
 */
fun session(fragment: Fragment) = UserSession
fun Fragment.userPreferences() = UserSession

fun Fragment.tournamentLobbyTheme(): TournamentLobbyTheme? = TournamentLobbyTheme.CURRENT
fun Fragment.getTournamentLobbyTheme() = tournamentLobbyTheme()
fun Fragment.getGameTheme() = tournamentLobbyTheme()
fun getImages(): LobbyImages? = lobbyImages()

/** Fills the view with the colour, rounded by the radius, and colours its text. */
fun View.applyGradientBackground(bg: ButtonBackground?, radius: Float) {
    setGradientBackground(bg?.btnBg, radius)
    (this as? TextView)?.setTextStyle(bg?.btnTextStyle)
}

fun applyButtonTheme(view: TextView, theme: ButtonBackground?, radius: Float) = view.applyGradientBackground(theme, radius)
fun Button.setButtonTheme(theme: ButtonBackground?, radius: Float) = applyGradientBackground(theme, radius)
fun Button.applyButtonBackground(theme: ButtonBackground?, radius: Float) = applyGradientBackground(theme, radius)
/**
 * Applies only the colour. A null style changes nothing, and an unparseable colour makes
 * Color.parseColor throw.
 */
fun TextView.applyTextStyle(style: TournamentLobbyTheme.TextStyle?) { style?.let { setTextColor(Color.parseColor(it.color)) } }

/**
 * Exposed to Java as showLoaderOf and hideLoaderOf.
 */
@JvmName("showLoaderOf") fun showLoader(fragment: Fragment) = fragment.showLoader()
@JvmName("hideLoaderOf") fun hideLoader(fragment: Fragment) = fragment.hideLoader()

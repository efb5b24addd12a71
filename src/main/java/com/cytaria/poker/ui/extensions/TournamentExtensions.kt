package com.cytaria.poker.ui.extensions

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytaria.poker.datalayer.entity.home.Images
import com.cytaria.poker.ui.theme.ButtonBackground
import com.cytaria.poker.ui.theme.TournamentLobbyTheme

/** The signed-in player. */
object UserSession {
    var userId: String = ""
}

fun session(fragment: Fragment) = UserSession
fun Fragment.userPreferences() = UserSession

fun Fragment.tournamentLobbyTheme(): TournamentLobbyTheme? = TournamentLobbyTheme.CURRENT
fun Fragment.getTournamentLobbyTheme() = tournamentLobbyTheme()
fun Fragment.getGameTheme() = tournamentLobbyTheme()
fun Fragment.lobbyImages(): Images? = Images.CURRENT
fun Fragment.getLobbyImages() = lobbyImages()
fun Fragment.getImages() = lobbyImages()

/** Fills the view with the colour, rounded by the radius, and colours its text. */
fun View.applyGradientBackground(bg: ButtonBackground?, radius: Float) {
    bg ?: return
    background = GradientDrawable().apply { setColor(Color.parseColor(bg.bgColor)); cornerRadius = radius }
    (this as? TextView)?.setTextColor(Color.parseColor(bg.textColor))
}

fun applyButtonTheme(view: TextView, theme: ButtonBackground?, radius: Float) = view.applyGradientBackground(theme, radius)
fun Button.setButtonTheme(theme: ButtonBackground?, radius: Float) = applyGradientBackground(theme, radius)
fun Button.applyButtonBackground(theme: ButtonBackground?, radius: Float) = applyGradientBackground(theme, radius)
fun TextView.applyTextStyle(style: TournamentLobbyTheme.TextStyle?) { style?.let { setTextColor(Color.parseColor(it.color)) } }

private const val LOADER = "loader"

/** Shows a spinner over the activity until hideLoader. */
fun Fragment.showLoader() {
    val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
    if (content.findViewWithTag<View>(LOADER) == null) content.addView(ProgressBar(context).apply { tag = LOADER },
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
}

fun Fragment.hideLoader() {
    activity?.findViewById<ViewGroup>(android.R.id.content)?.let { it.removeView(it.findViewWithTag(LOADER)) }
}

@JvmName("showLoaderOf") fun showLoader(fragment: Fragment) = fragment.showLoader()
@JvmName("hideLoaderOf") fun hideLoader(fragment: Fragment) = fragment.hideLoader()

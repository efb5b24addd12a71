/*
 * Short aliases for the cash-game screens. Theme lookup, icon loading and button backgrounds
 * forward to other extension functions, and dates are parsed under Locale.US.
 */
package com.cytaria.poker.ui.extensions

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytaria.poker.ui.theme.BtnTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun lobbyTheme() = getPokerLobbyTheme()

fun ImageView.loadImage(path: String?) = setIcon(path)

/**
 * Throws ParseException if the text does not match the pattern; the !! only guards against parse
 * returning null.
 */
fun String.parseDate(pattern: String): Date = SimpleDateFormat(pattern, Locale.US).parse(this)!!

/** A game-variant button in the theme's active or inactive look. */
fun Button.setButtonBackground(theme: BtnTheme?) = applyGradientBackground(theme, 0f)

/** A sort header's direction icon. */
fun setSortDrawable(view: TextView, iconPath: String?, width: Int, height: Int) = view.setIconWithSize(iconPath, width, height)

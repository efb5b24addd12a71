package com.cytaria.poker.ui.extensions

import com.cytaria.poker.application.Pocket52PokerClient
import com.cytaria.poker.prefs.Pocket52Prefs

/** The parts of the settings file the lobby reads (null before initPoker). */
private val settings get() = Pocket52PokerClient.config?.settings

fun getPokerConfig() = Pocket52PokerClient.config

fun getPokerConfigEN() = settings?.en

fun getPokerLobbyTheme() = settings?.lobbyTheme

fun getLobbyPopUp() = settings?.lobbyPopUp

fun lobbyPopUp() = getLobbyPopUp()

fun getLobbyImages() = settings?.lobbyImages

fun lobbyImages() = getLobbyImages()

fun getPocket52Prefs() = Pocket52Prefs.getInstance()

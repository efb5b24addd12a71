package com.cytaria.poker.analytics.event

import com.cytaria.poker.application.Pocket52PokerClient
import com.cytaria.poker.ui.lobby.BetSettingsResponse

/** The lobby's analytics events, handed to the host as IPokerListener.onEventTrigger. */
object PokerEvents {
    private fun send(event: String, vararg properties: Pair<String, Any?>) {
        Pocket52PokerClient.config?.listener?.onEventTrigger(event, mapOf<String?, Any?>(*properties))
    }

    fun sendClickLobbyNameSelected(lobbyName: String) = send("Lobby Name Selected", "lobby_name" to lobbyName)

    fun sendClickIconWallet(source: String) = send("Icon Wallet Clicked", "source" to source)

    fun sendSettingsOpen() = send("Settings Opened")

    fun sendDeviceButtonActionEvent(action: String, screen: String?) = send("Device Button Action", "action" to action, "screen" to screen)

    fun sendGameSettingsOpen() = send("Game Settings Opened")

    fun sendBetSettingsOpen(source: String) = send("Bet Settings Opened", "source" to source)

    fun sendCashgameGameSettings(
        isLobby: Boolean, source: String, handStrength: Boolean, fourColorDeck: Boolean, gameSounds: Boolean,
        autoMuck: Boolean, autoPostBB: Boolean, playerMessages: Boolean, tableId: String, product: String
    ) = send("Game Settings Changed", "is_lobby" to isLobby, "source" to source, "hand_strength" to handStrength,
        "four_color_deck" to fourColorDeck, "game_sounds" to gameSounds, "auto_muck" to autoMuck,
        "auto_post_bb" to autoPostBB, "player_messages" to playerMessages, "table_id" to tableId, "product" to product)

    fun sendClickCustomBetApply(applied: List<BetSettingsResponse>) =
        send("Custom Bet Applied", *applied.map { it.name to it.value }.toTypedArray())

    fun sendClickResetToDefault(type: String = "cash") = send("Bet Settings Reset", "type" to type)

    fun sendViewGameSummary(sessionCoins: String, bonusCash: String, currentLevel: String, totalCoins: String) =
        send("Game Summary Viewed", "session_coins" to sessionCoins, "bonus_cash" to bonusCash,
            "current_level" to currentLevel, "total_coins" to totalCoins)

    fun sendGameStatusEvent(
        tableId: String, gameName: String?, gameCurrency: String?, buyInMin: Float, buyInMax: Float,
        ante: Float, blindLevel: String?, gameType: String, tablePlayers: Int, blindStructure: String?,
        isRealMoney: Boolean, maxPlayer: Int, reBuyEnabled: Boolean, isAutoStart: Boolean
    ) = send("Game Status", "table_id" to tableId, "game_name" to gameName, "game_currency" to gameCurrency,
        "buyin_min" to buyInMin, "buyin_max" to buyInMax, "ante" to ante, "blind_level" to blindLevel,
        "game_type" to gameType, "table_players" to tablePlayers, "blind_structure" to blindStructure,
        "is_real_money" to isRealMoney, "max_player" to maxPlayer, "rebuy_enabled" to reBuyEnabled,
        "is_auto_start" to isAutoStart)
}

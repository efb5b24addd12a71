package com.cytaria.poker.analytics.event

import com.cytaria.poker.application.Pocket52PokerClient

/** The lobby's analytics events, handed to the host as IPokerListener.onEventTrigger. */
object PokerEvents {
    private fun send(event: String, vararg properties: Pair<String, Any?>) {
        Pocket52PokerClient.config?.listener?.onEventTrigger(event, mapOf<String?, Any?>(*properties))
    }

    fun sendClickLobbyNameSelected(lobbyName: String) = send("Lobby Name Selected", "lobby_name" to lobbyName)

    fun sendClickIconWallet(source: String) = send("Icon Wallet Clicked", "source" to source)

    fun sendSettingsOpen() = send("Settings Opened")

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

    fun sendDeviceButtonActionEvent(action: String, screen: String?) = send("Device Button Action", "action" to action, "screen" to screen)

    fun sendTournamentRegisterSuccess(
        tournamentId: Any?, tournamentName: Any?, gameType: Any?, entryType: Any?, ticktEntryType: Any?, tournamentTime: Any?,
        numberOfPrize: Any?, prizeAmount: Any?, registrationFee: Any?, buyInAmount: Any?, isTicktActive: Any?,
        bonusCashBalance: Any?, realCashBalance: Any?, tournamentStage: Any?, lateRegisterDuration: Any?, totalRegistered: Any?,
        registrationLimit: Any?, rebuyIndicator: Any?, reEntryCount: Any?, avgStack: Any?, blindLevelRoundNum: Any?,
        maxPlayer: Any?, addOnIndicator: Any?, satelliteIndicator: Any?, walletType: Any?, currentBuyInAmount: Any?,
        ticketType: Any?, tournamentStageStatus: Any?, currentBlindLevel: Any?, mftStatus: Any?, qualifyingLevel: Any?,
        mttType: Any?, sctNavigationfromScreen: Any?, pageNameScreenName: Any?
    ) = send("Tournament Register Success", "tournamentId" to tournamentId, "buyInAmount" to buyInAmount,
        "walletType" to walletType, "satelliteIndicator" to satelliteIndicator, "mftStatus" to mftStatus, "mttType" to mttType)

    fun sendTournamentObserveSuccess(
        tournamentId: Any?, tournamentName: Any?, currencyType: Any?, typeOfTournament: Any?, tournamentStage: Any?,
        blindLevel: Any?, tournamentTime: Any?, numberOfPrize: Any?, prizeAmount: Any?, registrationFee: Any?, ticktEntry: Any?,
        lateRegisterDuration: Any?, totalRegistered: Any?, registrationLimit: Any?, rebuyIndicator: Any?, avgStack: Any?,
        blindLevelRoundNum: Any?, maxPlayer: Any?, addOnIndicator: Any?, satelliteIndicator: Any?, mftStatus: Any?, qualifyingLevel: Any?
    ) = send("Tournament Observe Success", "tournamentId" to tournamentId, "tournamentStage" to tournamentStage,
        "satelliteIndicator" to satelliteIndicator)

    fun sendClickMttLobbyOpen(vararg values: Any?) = send("MTT Lobby Open", "tournamentId" to values[1])

    fun sendSNGRegisterSuccess(vararg values: Any?) = send("SNG Register Success", "walletType" to values[5])

    fun sendSNGObserveSuccess(vararg values: Any?) = send("SNG Observe Success", "registered" to values[5])

    fun sendSelectedTournamentFilterApply(speed: String?, buyIn: String?, tournamentType: String?, status: String?) =
        send("Tournament Filter Applied", "speed" to speed, "buy_in" to buyIn, "tournament_type" to tournamentType, "status" to status)
}

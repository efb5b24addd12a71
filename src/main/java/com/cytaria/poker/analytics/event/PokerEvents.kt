package com.cytaria.poker.analytics.event

import com.cytaria.poker.utils.log.P52Log

/** Analytics events of the SDK; each is logged and kept in [sent] as its name and values. */
object PokerEvents {
    val sent = mutableListOf<Pair<String, Map<String, Any?>>>()

    private fun send(name: String, vararg values: Pair<String, Any?>) {
        sent.add(name to values.toMap())
        P52Log.d("PokerEvents", "$name ${values.toMap()}")
    }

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
}

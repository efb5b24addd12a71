/*
 * Plain holders for lobby server answers: wallet balances, level info, the last session's rewards,
 * and a tournament lobby's state and blinds. GameSummaryEntity and all its nested classes are
 * Serializable, so the whole summary can be put into a Bundle. TournamentLobbyStateEntity and
 * TableEntity are mutable and mostly start at zeros or empty strings.
 */
package com.cytaria.poker.datalayer.entity.lobby

import java.io.Serializable

/**
 * Every field is nullable, including both Wallet parts, so readers must handle a missing vendor
 * wallet or poker wallet.
 */
class UserBalance(val vendor: Wallet?, val poker: Wallet?, val showTransfer: Boolean?, val lockInfo: String?)

class Wallet(val totalReal: Double?, val bonus: Double?, val winning: Double?, val deposit: Double?)

/** What a transfer from the poker wallet would move to the vendor's wallet. */
class TransferCalculation(val amount: Double?)

class UserLevelInfo(val totalCount: Int?, val currentLevelName: String?)

/** The rewards of the last game session. */
class GameSummaryEntity(val data: Data?) : Serializable {
    class Data(val pocketCoinsData: PocketCoinsData?, val realCashData: RealCashData?, val bonusCashData: BonusCashData?) : Serializable

    /**
     * maximumLevel is the only non-null count here; the other counts are nullable Ints.
     */
    class PocketCoinsData(
        val sessionCoins: Int?, val coinsForNextLevel: Int?, val currentLevelCoins: Int?,
        val currentLevel: Int?, val maximumLevel: Int, val tc: Int?
    ) : Serializable

    class RealCashData(val totalRealCashReleased: Double?, val trc: Double?, val realCash: Double?) : Serializable

    class BonusCashData(val totalBonusCashReleased: Double?, val tbc: Double?, val bonusCash: Double?) : Serializable
}

/** A tournament's lobby as the server sends it: the game, its state and its blind levels. */
class TournamentLobbyData(
    val tournamentGameEntity: TournamentGameEntity,
    val tournamentLobbyStateEntity: TournamentLobbyStateEntity,
    val tournamentGameStateBlindsEntity: TournamentGameStateBlindsEntity?
)

class TournamentLobbyEntity(val state: TournamentLobbyStateEntity?)

class TournamentLobbyStateEntity {
    var id: String = ""
    /**
     * Unlike its neighbours, this is a val that starts at null, and nothing in this class assigns
     * it.
     */
    val levels: List<TournamentGameStateBlindLevelEntity>? = null
    /**
     * Starts as a blank level (level 0, both blinds 0f) rather than null.
     */
    var blind = TournamentGameStateBlindLevelEntity()
    var prizePool = 0f
    var prizes: List<Map<String, Any?>>? = null
    var activePlayers = 0
    var registeredPlayers = 0
    var registeredCount = 0
    var minPlayers = 0
    var maxPlayers = 0
    var entry: Entry? = null
    var totalReBuys = 0
    var totalAddOns = 0
    var totalReEntries = 0
    var uniquePlayers = 0
    var reEntryCount = 0
    /**
     * Nullable, unlike the other counters, so it starts as null rather than 0.
     */
    var totalEntries: Int? = null
    var buyInAmount = 0f
    var lateRegEndTime = 0L
    /**
     * Starts as null, while lateRegEndTime starts at 0.
     */
    var lateRegTime: Long? = null
    var startTime = 0L
    var players: List<TournamentLobbyStatePlayerEntity> = emptyList()

    class Entry(val type: String?, val config: Config)
    class Config(
        val reBuyTimes: Int, val reBuyThreshold: Int, val addOnChips: Int, val addOnCost: Int,
        val allowedTimes: Int, val threshold: Int, val entryLimit: Int
    )
}

class TournamentGameStateBlindLevelEntity(val level: Int = 0, val smallBlind: Float = 0f, val bigBlind: Float = 0f)

/**
 * Both the list and its items may be null.
 */
class TournamentGameStateBlindsEntity(val blinds: List<TournamentGameStateBlindLevelEntity?>?)

/** The table a player sits at, handed to the table screen. */
class TableEntity {
    var seats = 0
    var id = ""
    var gameType = ""
    var isSatellite = false
    var finalBuyInAmount = 0f
    var tournamentIId = ""
}

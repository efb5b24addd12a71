package com.cytaria.poker.datalayer.entity.lobby

import java.io.Serializable

class UserBalance(val vendor: Wallet?, val poker: Wallet?, val showTransfer: Boolean?, val lockInfo: String?)

class Wallet(val totalReal: Double?, val bonus: Double?, val winning: Double?, val deposit: Double?)

/** What a transfer from the poker wallet would move to the vendor's wallet. */
class TransferCalculation(val amount: Double?)

class UserLevelInfo(val totalCount: Int?, val currentLevelName: String?)

/** The rewards of the last game session. */
class GameSummaryEntity(val data: Data?) : Serializable {
    class Data(val pocketCoinsData: PocketCoinsData?, val realCashData: RealCashData?, val bonusCashData: BonusCashData?) : Serializable

    class PocketCoinsData(
        val sessionCoins: Int?, val coinsForNextLevel: Int?, val currentLevelCoins: Int?,
        val currentLevel: Int?, val maximumLevel: Int, val tc: Int?
    ) : Serializable

    class RealCashData(val totalRealCashReleased: Double?, val trc: Double?, val realCash: Double?) : Serializable

    class BonusCashData(val totalBonusCashReleased: Double?, val tbc: Double?, val bonusCash: Double?) : Serializable
}

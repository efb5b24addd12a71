package com.cytaria.poker.table.table

/** A table the user is seated at, as the lobby's active-tables strip shows it. */
data class Table(
    val tableId: String? = null,
    val isTournament: Boolean = false,
    val tournamentName: String? = null,
    val cashGameName: String? = null,
    val currencyCode: String? = null,
    val isPractice: Boolean = false,
    val minBuyIn: Float = 0f,
    val maxBuyIn: Float = 0f,
    val ante: Float = 0f,
    val blindLevel: String? = null,
    val isSatellite: Boolean = false,
    val playerCount: Int = 0,
    val isRealMoney: Boolean = false,
    val seatCount: Int = 0,
    val isTopUp: Boolean = false,
    val isAutoStart: Boolean = false,
    val tableName: String? = null,
    val gameType: String? = null,
    var finalBuyInAmount: Double = 0.0
)

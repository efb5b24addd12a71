package com.cytaria.poker.datalayer.entity.lobby

import java.io.Serializable

/** A created private table as handed to the share step. */
data class ShareModelForCT(
    val tableId: String?, val name: String?, val gameType: String, val seats: String, val userName: String?,
    val stakesAmount: String, val smallBlind: Float, val bigBlind: Float, val rit: Boolean, val source: String,
    val flag: Boolean
) : Serializable

/*
 * @SerializedName maps the server's short keys, such as nm, sb and xb, onto readable property
 * names, and id keeps its own name. Every property has a default, so an absent key leaves a number
 * at 0f or 0 and a flag at false.
 */
package com.cytaria.poker.datalayer.entity.lobby

import com.google.gson.annotations.SerializedName

/** A cash-game room of the rooms list (the same keys as the old lobby's rooms). */
data class RoomEntity(
    val id: String? = null,
    @SerializedName("nm") val roomName: String? = null,
    @SerializedName("gt") val gameType: String? = null,
    @SerializedName("sb") val smallBlind: Float = 0f,
    @SerializedName("bb") val bigBlind: Float = 0f,
    @SerializedName("xb") val minBuyIn: Float = 0f,
    @SerializedName("yb") val maxBuyIn: Float = 0f,
    @SerializedName("se") val seats: Int = 0,
    @SerializedName("pc") val playerCount: Int = 0,
    @SerializedName("ir") val runItTwiceActive: Boolean = false,
    @SerializedName("ia") val anonymous: Boolean = false,
    @SerializedName("bc") val bonusCap: Float = 0f,
    @SerializedName("evc") val isEvc: Boolean = false,
    @SerializedName("kv") val kvBuccket: KvBuccket? = null
)

/**
 * isPracticeRoom is a nullable Boolean, so readers must treat null separately from false.
 */
data class KvBuccket(@SerializedName("pr") val isPracticeRoom: Boolean? = null)

package com.cytaria.poker.datalayer.entity.profile

/** The amount a player lacks to buy in to a room. */
data class DeficitBal(val amount: Float = 0f)

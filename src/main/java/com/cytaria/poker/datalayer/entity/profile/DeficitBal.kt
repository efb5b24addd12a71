package com.cytaria.poker.datalayer.entity.profile

/** The amount a player lacks to buy in to a room: the old SDK's entity of the same JSON. */
typealias DeficitBal = com.cytaria.network.entity.profile.InsufficientBalanceInfo

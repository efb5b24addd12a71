package com.cytaria.poker.datalayer.entity.lobby

/** The reserve-room answer (buy-in range, table id) is the old lobby's entity of the same JSON. */
typealias PokerRoomBuyInEntity = com.cytaria.lobby.entity.PokerRoomBuyInEntity

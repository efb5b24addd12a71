/*
 * Turns the room list into Epoxy rows: a no-data row when the list is empty, otherwise one row per
 * room with its name, game and blinds, buy-in range and seating. A tap on the row goes to
 * RoomOpenTablesClickListener and a tap on joinBtn goes to RoomQuickJoinClickListener. Both
 * listeners get the row index, this controller and the whole list.
 */
package com.cytaria.poker.ui.lobby.cashgame.controller

import android.widget.TextView
import com.airbnb.epoxy.Typed2EpoxyController
import com.cytaria.poker.R
import com.cytaria.poker.datalayer.entity.lobby.RoomEntity

/** The cash-game rooms list; a row opens the room's tables, its join button quick-joins. */
class RoomViewController(val openTables: (RoomEntity, Boolean, Boolean) -> Unit) :
    Typed2EpoxyController<List<RoomEntity>, String>() {
    override fun buildModels(rooms: List<RoomEntity>, mode: String) {
        if (rooms.isEmpty()) {
            // The mode string is this row's key, so a changed sort mode rebinds the row.
            LayoutModel(R.layout.epoxy_pkr_lobby_no_data, mode) {}.id("no_rooms").addTo(this)
        }
        rooms.forEachIndexed { index, room ->
            LayoutModel(R.layout.epoxy_pkr_room_item_layout, room) { view ->
                view.findViewById<TextView>(R.id.title).text = room.roomName
                // For example, gameType NLH with blinds 1 and 2 shows as NLH 1/2.
                view.findViewById<TextView>(R.id.gameTypeText).text = "${room.gameType} ${room.smallBlind}/${room.bigBlind}"
                view.findViewById<TextView>(R.id.buyInText).text = "${room.minBuyIn}-${room.maxBuyIn}"
                view.findViewById<TextView>(R.id.playersCount).text = "${room.playerCount}/${room.seats}"
                view.setOnClickListener(RoomOpenTablesClickListener(room, index, this, mode, rooms))
                view.findViewById<TextView>(R.id.joinBtn)
                    .setOnClickListener(RoomQuickJoinClickListener(room, index, this, mode, rooms))
            }.id(room.id ?: index.toString()).addTo(this)
        }
    }
}

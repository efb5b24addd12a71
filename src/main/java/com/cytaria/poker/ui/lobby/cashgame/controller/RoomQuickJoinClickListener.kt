/*
 * Handles the quick-join tap on a room row: it reads the room from the shared list at its index
 * and calls the controller's openTables with that room, its practice-room flag and true.
 */
package com.cytaria.poker.ui.lobby.cashgame.controller

import android.view.View
import com.cytaria.poker.datalayer.entity.lobby.RoomEntity

class RoomQuickJoinClickListener(
    entity: RoomEntity,
    private val index: Int,
    private val controller: RoomViewController,
    label: String,
    private val data: List<Any>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The room is taken from data by index when the tap happens.
        val entity = data[index] as RoomEntity
        // Differs from RoomOpenTablesClickListener only in passing true last; a missing kvBuccket
        // counts as not a practice room.
        controller.openTables.invoke(entity, entity.kvBuccket?.isPracticeRoom ?: false, true)
    }
}

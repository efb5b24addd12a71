/*
 * Handles a click on a room entry by reading the room at this index from the list and asking the
 * controller to open its tables.
 */
package com.cytaria.poker.ui.lobby.cashgame.controller

import android.view.View
import com.cytaria.poker.datalayer.entity.lobby.RoomEntity

class RoomOpenTablesClickListener(
    entity: RoomEntity,
    private val index: Int,
    private val controller: RoomViewController,
    label: String,
    private val data: List<Any>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val entity = data[index] as RoomEntity
        // The practice flag falls back to false when kvBuccket is null.
        controller.openTables.invoke(entity, entity.kvBuccket?.isPracticeRoom ?: false, false)
    }
}

/*
 * Builds one Epoxy row per running table from the table list and the set of blinking table ids,
 * binding each row's name, highlight and click.
 */
package com.cytaria.poker.ui.lobby

import android.graphics.Color
import android.widget.TextView
import com.airbnb.epoxy.Typed2EpoxyController
import com.cytaria.R
import com.cytaria.poker.table.table.Table
import com.cytaria.poker.ui.lobby.cashgame.controller.LayoutModel

/** The lobby's strip of running tables; a blinking table (its turn) is highlighted; a tap opens it. */
class ActiveTablesController(private val onTableClick: (Table) -> Unit) : Typed2EpoxyController<List<Table>, HashSet<String>?>() {
    override fun buildModels(tables: List<Table>, blinking: HashSet<String>?) {
        tables.forEachIndexed { index, table ->
            val isBlinking = blinking?.contains(table.tableId) == true
            // Each row's Epoxy id is the table id, or its list index when the id is null.
            LayoutModel(com.cytaria.poker.R.layout.epoxy_pk_actv_tble_layout, table to isBlinking) { view ->
                view.findViewById<TextView>(R.id.active_table_name).apply {
                    text = if (table.isTournament) table.tournamentName else table.cashGameName
                    // Rows that stop blinking are set back to transparent, so a reused row does
                    // not keep an earlier highlight.
                    setBackgroundColor(if (isBlinking) Color.parseColor("#F0962A") else Color.TRANSPARENT)
                }
                view.setOnClickListener { onTableClick(table) }
            }.id(table.tableId ?: index.toString()).addTo(this)
        }
    }
}

/*
 * Lists a cash-game ticket's usage records as Epoxy rows, one line of date, table and amount each.
 */
package com.cytaria.poker.ui.lobby.cashgame.controller

import android.widget.TextView
import com.airbnb.epoxy.TypedEpoxyController
import com.cytaria.poker.R
import com.cytaria.poker.datalayer.entity.lobby.TicketRecord

/** A cash-game ticket's usage history. */
class CashGameTicketHistoryController : TypedEpoxyController<List<TicketRecord>>() {
    /**
     * Each row's Epoxy id is its index in the list.
     */
    override fun buildModels(records: List<TicketRecord>) = records.forEachIndexed { i, record ->
        LayoutModel(R.layout.epoxy_pkr_ticket, record) { view ->
            view.findViewById<TextView>(R.id.text_item).text = "${record.date}  ${record.table}  ${record.amount}"
        }.id(i).addTo(this)
    }
}

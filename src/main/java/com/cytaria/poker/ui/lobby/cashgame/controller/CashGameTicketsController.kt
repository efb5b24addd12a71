/*
 * Builds the Epoxy rows of the cash-ticket list from a ticket list and a sort-mode string. It adds
 * a no-data row when the list is empty, then one row per ticket in the order given, then a final
 * info row. A ticket tap calls onItemClickListener with that ticket, and the last row calls
 * onBottomButtonClick. Each row is a LayoutModel keyed by its ticket, so Epoxy rebinds a row only
 * when its ticket changes.
 */
package com.cytaria.poker.ui.lobby.cashgame.controller

import android.widget.TextView
import com.airbnb.epoxy.Typed2EpoxyController
import com.cytaria.poker.R
import com.cytaria.poker.datalayer.entity.lobby.CashGameTicketEntity

/** The cash-game tickets list (in the given sort), or its empty row, and the button to the tickets' info. */
class CashGameTicketsController(
    private val onItemClickListener: (CashGameTicketEntity) -> Unit,
    private val onBottomButtonClick: () -> Unit
) : Typed2EpoxyController<List<CashGameTicketEntity>, String>() {
    override fun buildModels(tickets: List<CashGameTicketEntity>, sortMode: String) {
        // With no tickets, only this row and the info row are built, because the loop below then
        // adds nothing.
        if (tickets.isEmpty()) LayoutModel(R.layout.epoxy_pkr_cash_ticket_no_data, null) {}.id("no_tickets").addTo(this)
        tickets.forEach { ticket ->
            LayoutModel(R.layout.epoxy_pkr_cash_ticket_layout, ticket) { view ->
                view.findViewById<TextView>(R.id.ticketNameText).text = ticket.name
                view.findViewById<TextView>(R.id.ticket_amount).text = ticket.total_amount.toString()
                view.findViewById<TextView>(R.id.dateText).text =
                    if (ticket.status == "expired") ticket.status else ticket.validTill
                view.setOnClickListener { onItemClickListener(ticket) }
            }.id(ticket.id).addTo(this)
        }
        // Always added last, even after the no-data row, so the info button shows in every state.
        LayoutModel(R.layout.epoxy_pkr_cash_ticket_rec, null) { view ->
            view.setOnClickListener { onBottomButtonClick() }
        }.id("learn_more").addTo(this)
    }
}

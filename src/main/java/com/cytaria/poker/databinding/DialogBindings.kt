/*
 * Themes several pop-ups and a ticket-usage dialog from values set on PokerBinding variable()
 * properties. The four pop-up bindings share the private popUp helper, which paints the
 * CommonPopUpBg screen background and the close icon. Some of them then add one icon of their own.
 * CashTicketHistoryBinding also exposes its list and close button and writes the ticket's
 * remaining value.
 */
package com.cytaria.poker.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cytaria.R
import com.cytaria.poker.datalayer.entity.lobby.CashGameTicketDetailEntity
import com.cytaria.poker.ui.extensions.setGradientBackground
import com.cytaria.poker.ui.extensions.setIcon
import com.cytaria.poker.ui.theme.Background
import com.cytaria.poker.ui.theme.CommonPopUpBg
import com.cytaria.poker.ui.theme.LobbyPopUp

/** Binding of pkr_cash_lobby_filter_layout (the cash-lobby filter dialog). */
class PkrCashLobbyFilterLayoutBinding(root: View) : PokerBinding(root) {
    var commonPopUpBg: CommonPopUpBg? by variable()
    var pokerHeaderClose: String? by variable()

    override fun bind() = popUp(root, commonPopUpBg, pokerHeaderClose)
}

/** Binding of pkr_leave_table_dialog_layout. */
class PkrLeaveTableDialogLayoutBinding(root: View) : PokerBinding(root) {
    var commonPopUpBg: CommonPopUpBg? by variable()
    var pokerHeaderClose: String? by variable()
    var pokerLeaveTableIcon: String? by variable()

    override fun bind() {
        popUp(root, commonPopUpBg, pokerHeaderClose)
        // Adds the leave-table icon after the shared pop-up theming.
        root.findViewById<ImageView>(R.id.icon).setIcon(pokerLeaveTableIcon)
    }
}

/** Binding of pkr_transaction_filter_by_date_layout (the earnings date filter). */
class PkrTransactionFilterByDateLayoutBinding(root: View) : PokerBinding(root) {
    var commonPopUpBg: CommonPopUpBg? by variable()
    var pokerHeaderClose: String? by variable()
    var mlpvtDateCustom: String? by variable()

    override fun bind() {
        popUp(root, commonPopUpBg, pokerHeaderClose)
        root.findViewById<ImageView>(R.id.custom_date).setIcon(mlpvtDateCustom)
    }
}

/** Binding of pkr_create_prvt_tabl_layout (create a private table). */
class PkrCreatePrvtTablLayoutBinding(root: View) : PokerBinding(root) {
    var popUp: LobbyPopUp? by variable()
    var headerClose: String? by variable()
    var arrowDown: String? by variable()

    override fun bind() {
        // Takes the common background from inside the LobbyPopUp, so a null popUp passes null to
        // the helper.
        popUp(root, popUp?.commonPopUpBg, headerClose)
        root.findViewById<ImageView>(R.id.arrow_down).setIcon(arrowDown)
    }
}

/** Binding of cash_ticket_history (a cash-game ticket's usage). */
class CashTicketHistoryBinding(root: View) : PokerBinding(root) {
    val historyRecycler: EpoxyRecyclerView = root.findViewById(R.id.history_recycler)
    val closeButton: View = root.findViewById(R.id.close_button)
    var usageDialTheme: Background? by variable()
    var listTheme: Background? by variable()
    var headerCloseImage: String? by variable()
    var cornerImage: String? by variable()
    var ticketDetail: CashGameTicketDetailEntity? by variable()

    override fun bind() {
        root.setGradientBackground(usageDialTheme, 0f)
        historyRecycler.setGradientBackground(listTheme, 0f)
        (closeButton as ImageView).setIcon(headerCloseImage)
        root.findViewById<ImageView>(R.id.corner_image).setIcon(cornerImage)
        // With no ticket detail the text is set to null and shows empty; a valLeft of 250 shows
        // "Value left 250".
        root.findViewById<TextView>(R.id.ticket_detail_text).text = ticketDetail?.let { "Value left ${it.valLeft}" }
    }
}

/** A pop-up's background and header close image. */
private fun popUp(root: View, bg: CommonPopUpBg?, close: String?) {
    root.setGradientBackground(bg?.screenBackground, 0f)
    root.findViewById<ImageView>(R.id.close).setIcon(close)
}

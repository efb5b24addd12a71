/*
 * Finds the cash-game page's views once and paints them in bind from the theme values held in the
 * variable() properties. bind sets the background, the ticket-list panel, the six sort labels and
 * the filter and ticket icons. Screen code uses the list, buttons and groups directly; bind only
 * changes how they look.
 */
package com.cytaria.poker.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cytaria.R
import com.cytaria.poker.ui.extensions.setGradientBackground
import com.cytaria.poker.ui.extensions.setIcon
import com.cytaria.poker.ui.extensions.setTextStyle
import com.cytaria.poker.ui.theme.Background
import com.cytaria.poker.ui.theme.GameVariantTheme
import com.cytaria.poker.ui.theme.TextStyle

/** Binding of pkr_fragment_cash_games (the cash-game page). */
class CashGameFragmentBinding(root: View) : PokerBinding(root) {
    val cashTicketRecycler: EpoxyRecyclerView = root.findViewById(R.id.cash_ticket_recycler)
    val ticketBtn: ImageView = root.findViewById(R.id.ticket_btn)
    /**
     * bind gives this panel the noTicketTheme background.
     */
    val ticketListGroup: View = root.findViewById(R.id.ticket_list_group)
    val pokerRoomListGroup: View = root.findViewById(R.id.poker_room_list_group)
    val allButton: Button = root.findViewById(R.id.all_button)
    val nlheButton: Button = root.findViewById(R.id.nlhe_button)
    val ploButton: Button = root.findViewById(R.id.plo_button)
    val plo5Button: Button = root.findViewById(R.id.plo5_button)
    /**
     * Delegated to PokerBinding.variable(); bind reads whatever was last assigned, including null.
     */
    var screenBackground: Background? by variable()
    var gameVariantTheme: GameVariantTheme? by variable()
    var cashGameSortingTheme: TextStyle? by variable()
    var noTicketTheme: Background? by variable()
    var pokerFilterUnselected: String? by variable()
    var cgTicketUnselected: String? by variable()
    var cgTicketLearnMore: String? by variable()

    override fun bind() {
        root.setGradientBackground(screenBackground, 0f)
        ticketListGroup.setGradientBackground(noTicketTheme, 0f)
        // The three room-list and three ticket-list sort headers share one style, and each id is
        // looked up anew on every bind.
        listOf(R.id.blindSort, R.id.buyInSortTextView, R.id.playerSort, R.id.sort_ticket_name, R.id.sort_amount, R.id.sort_validity)
            .forEach { root.findViewById<TextView>(it).setTextStyle(cashGameSortingTheme) }
        // The filter icon is always drawn with the unselected image here.
        root.findViewById<ImageView>(R.id.filter_button).setIcon(pokerFilterUnselected)
        ticketBtn.setIcon(cgTicketUnselected)
    }
}

/*
 * Navigation directions for the cash-game screen. Each factory wraps a global action id in
 * ActionOnlyNavDirections, so the destinations receive no arguments, and the private constructor
 * leaves the companion as the only entry point.
 */
package com.cytaria.poker.ui.lobby.cashgame.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cytaria.poker.R

class CashGameScreenDirections private constructor() {
    companion object {
        fun actionGlobalBuyInDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_global_buyInDialog)

        fun actionGlobalCashTicketHistory(): NavDirections = ActionOnlyNavDirections(R.id.action_global_cash_ticket_history)
    }
}

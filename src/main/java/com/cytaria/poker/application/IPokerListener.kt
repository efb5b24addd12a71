/*
 * Declares the callbacks through which the client reports to the host: clicked actions, top-up
 * amounts, success, errors and analytics events with their properties.
 */
package com.cytaria.poker.application

/**
 * The host's listener for the poker client: the lobby's outcome, its actions and its analytics events.
 */
interface IPokerListener {
    fun onActionClicked(action: String?, data: String?)
    fun onAddMoney(amount: Double)
    fun onPokerSuccess()
    fun onPokerError(error: ERROR?)
    fun onEventTrigger(action: String?, properties: Map<String?, Any?>?)
}

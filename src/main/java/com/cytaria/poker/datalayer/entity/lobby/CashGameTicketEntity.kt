/*
 * Data classes for the ticket list and one ticket's detail. Every property is non-null and
 * defaults to an empty string, 0f or an empty list, so each class also gets a no-argument
 * constructor.
 */
package com.cytaria.poker.datalayer.entity.lobby

/** A cash-game ticket of the tickets list; validTill is "yyyy-MM-dd". */
data class CashGameTicketEntity(
    val id: String = "",
    val name: String = "",
    val variants: String = "",
    val status: String = "",
    val total_amount: Float = 0f,
    val validTill: String = "",
    val stakes: String = ""
)

/** A ticket's detail: the value left and its usage history. */
data class CashGameTicketDetailEntity(val valLeft: Float = 0f, val record: List<TicketRecord> = emptyList())

data class TicketRecord(val date: String = "", val table: String = "", val amount: Float = 0f)

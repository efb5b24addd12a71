/*
 * Maps known codes to fixed texts and otherwise falls back to the server's own text or a generic
 * retry message.
 */
package com.cytaria.poker.data.error

/** Turns a server error ("CODE" or "CODE: text") into the message shown to the player. */
class ErrorCodesMapper {
    private val messages = mapOf(
        "CT001" to "This room is not available right now",
        "CT002" to "The table is full, please try another table",
        "CT004" to "You are already seated at this table",
        "CT009" to "Buy-in amount is out of range"
    )

    fun map(errorCode: String): String {
        val code = errorCode.substringBefore(':').trim()
        // "CT002: x" gives the table-full text and "CT013: Seat taken" gives "Seat taken". A bare
        // "CT013" has no colon, so substringAfter yields "" and the generic retry message is
        // returned.
        return messages[code] ?: errorCode.substringAfter(':', "").trim().ifEmpty { "Something went wrong, please try again" }
    }
}

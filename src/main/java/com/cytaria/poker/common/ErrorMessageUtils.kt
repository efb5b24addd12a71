/*
 * Filters error text: "Seat taken" passes, while "", "  ", "NULL" and texts such as
 * "java.io.IOException: …" from PokerApi's failures do not.
 */
package com.cytaria.poker.common

/** A server error worth showing: not blank and not a transport exception's text. */
object ErrorMessageUtils {
    fun isValidErrorMessage(message: String): Boolean =
        message.isNotBlank() && !message.contains("Exception") && !message.equals("null", true)
}

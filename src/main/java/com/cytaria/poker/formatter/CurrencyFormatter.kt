/*
 * Converts the amount to Float before formatting, so a Long or a Double is narrowed first.
 */
package com.cytaria.poker.formatter

/** An amount as the lobby shows money: com.cytaria.helper.NumberFormatter's currency form. */
object CurrencyFormatter {
    fun format(amount: Number): String = com.cytaria.helper.NumberFormatter.formatCurrency(amount.toFloat())
}

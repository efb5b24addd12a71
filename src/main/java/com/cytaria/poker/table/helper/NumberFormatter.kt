/*
 * Converts the amount to Float and delegates. @JvmStatic lets Java call NumberFormatter.format
 * directly.
 */
package com.cytaria.poker.table.helper

/** A count or chip amount as shown: com.cytaria.helper.NumberFormatter's number form. */
object NumberFormatter {
    @JvmStatic
    fun format(amount: Number): String = com.cytaria.helper.NumberFormatter.formatNumber(amount.toFloat())
}

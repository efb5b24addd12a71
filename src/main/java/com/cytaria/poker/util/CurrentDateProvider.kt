/*
 * Today's date as a string, from DateUtils.dateDaysAgo with zero days back.
 */
package com.cytaria.poker.util

import com.cytaria.poker.ui.extensions.DateUtils

object CurrentDateProvider {
    fun currentDate(): String = DateUtils.dateDaysAgo(0)
}

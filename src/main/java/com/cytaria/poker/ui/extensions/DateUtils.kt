package com.cytaria.poker.ui.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    fun dateDaysAgo(days: Int): String =
        formatDate(Calendar.getInstance().apply { add(Calendar.DATE, -days) }.time, "yyyy-MM-dd")

    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(date)
}

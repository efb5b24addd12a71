package com.cytaria.poker.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CurrentDateProvider {
    fun currentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}

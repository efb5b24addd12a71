/*
 * Formats dates under Locale.US and forwards the loader and visibility helpers to Fragment and
 * View extensions.
 */
package com.cytaria.poker.ui.extensions

import android.view.View
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * dateDaysAgo(0) gives today's date, and Calendar carries the subtraction across month and
     * year ends.
     */
    fun dateDaysAgo(days: Int): String =
        formatDate(Calendar.getInstance().apply { add(Calendar.DATE, -days) }.time, "yyyy-MM-dd")

    fun showLoader(fragment: Fragment) = fragment.showLoader()

    fun hideLoader(fragment: Fragment) = fragment.hideLoader()

    fun showView(view: View) = view.showView()

    fun hideView(view: View) = view.hideView()

    /**
     * Creates a new formatter on each call, so no instance is shared between threads.
     */
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(date)
}

package com.cytaria.poker.prefs

import android.content.Context
import android.content.SharedPreferences

/** The SDK's stored flags and counters; set() changes are written by save(), flags at once. */
class Pocket52Prefs private constructor(private val prefs: SharedPreferences) {
    private val editor = prefs.edit()

    fun isGameSummaryPending() = prefs.getBoolean(GAME_SUMMARY_PENDING, false)

    fun setGameSummaryPending(pending: Boolean) = prefs.edit().putBoolean(GAME_SUMMARY_PENDING, pending).apply()

    fun getPrivateDialogCount() = prefs.getInt(PRIVATE_DIALOG_COUNT, 3)

    fun setPrivateDialogCount(count: Int) {
        editor.putInt(PRIVATE_DIALOG_COUNT, count)
    }

    fun save() = editor.apply()

    companion object {
        private const val GAME_SUMMARY_PENDING = "game_summary_pending"
        private const val PRIVATE_DIALOG_COUNT = "private_dialog_count"

        private var instance: Pocket52Prefs? = null

        fun init(context: Context) {
            instance = Pocket52Prefs(context.getSharedPreferences("pocket52_poker", Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun getInstance() = instance!!
    }
}

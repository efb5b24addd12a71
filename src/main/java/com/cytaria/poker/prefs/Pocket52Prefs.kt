/*
 * Wraps one private SharedPreferences file in a singleton that init(context) must create before
 * getInstance is called. Boolean flags open their own editor and apply at once.
 * setPrivateDialogCount writes through one shared editor, and only save() applies it.
 */
package com.cytaria.poker.prefs

import android.content.Context
import android.content.SharedPreferences

/** The SDK's stored flags and counters; set() changes are written by save(), flags at once. */
class Pocket52Prefs private constructor(private val prefs: SharedPreferences) {
    /**
     * Created once and reused, so setPrivateDialogCount changes wait here until save(). Reads made
     * before then still return the old value.
     */
    private val editor = prefs.edit()

    fun isGameSummaryPending() = prefs.getBoolean(GAME_SUMMARY_PENDING, false)

    fun setGameSummaryPending(pending: Boolean) = prefs.edit().putBoolean(GAME_SUMMARY_PENDING, pending).apply()

    /**
     * Returns 3 until a count has been saved.
     */
    fun getPrivateDialogCount() = prefs.getInt(PRIVATE_DIALOG_COUNT, 3)

    fun setPrivateDialogCount(count: Int) {
        editor.putInt(PRIVATE_DIALOG_COUNT, count)
    }

    fun save() = editor.apply()

    /** The table screen's check flag from the last sit-at-table answer. */
    fun setCheckFrg(check: Boolean) = prefs.edit().putBoolean(CHECK_FRG, check).apply()

    /** The game settings (the settings screen's switches); the table's defaults until stored. */
    fun isHandStrengthOn() = prefs.getBoolean("hand_strength", true)

    fun isGameSoundOn() = prefs.getBoolean("game_sound", true)

    fun isPlayerMessageOn() = prefs.getBoolean("player_message", true)

    fun isClockDockOn() = prefs.getBoolean("four_color_deck", false)

    fun isAutoMuckOn() = prefs.getBoolean("auto_muck", false)

    fun isBigBlindOn() = prefs.getBoolean("auto_post_bb", false)

    companion object {
        private const val GAME_SUMMARY_PENDING = "game_summary_pending"
        private const val PRIVATE_DIALOG_COUNT = "private_dialog_count"
        private const val CHECK_FRG = "check_frg"

        private var instance: Pocket52Prefs? = null

        fun init(context: Context) {
            instance = Pocket52Prefs(context.getSharedPreferences("pocket52_poker", Context.MODE_PRIVATE))
        }

        // Throws a NullPointerException if init has not run.
        fun getInstance() = instance!!
    }
}

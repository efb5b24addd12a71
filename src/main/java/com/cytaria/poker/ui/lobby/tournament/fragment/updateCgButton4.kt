/*
 * Trims the input, gets the view model's result for "cgButton4", and applies it on the main
 * thread.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsFragment.updateCgButton4(input: String) {
    val modifiedEditText = viewModel.getModifiedEditText("cgButton4", input.trim())

    withContext(Dispatchers.Main) {
        applyCgButton4(modifiedEditText)
    }
}

/*
 * Trims the input, gets the view model's result for "cgButton3", and applies it on the main
 * thread.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsFragment.updateCgButton3(input: String) {
    val modifiedEditText = viewModel.getModifiedEditText("cgButton3", input.trim())

    withContext(Dispatchers.Main) {
        applyCgButton3(modifiedEditText)
    }
}

/*
 * Trims the input, gets the view model's result for "cgPofButton3", then applies it to views on
 * the main thread.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsFragment.updateCgPofButton3(input: String) {
    val modifiedEditText = viewModel.getModifiedEditText("cgPofButton3", input.trim())

    withContext(Dispatchers.Main) {
        applyCgPofButton3(modifiedEditText)
    }
}

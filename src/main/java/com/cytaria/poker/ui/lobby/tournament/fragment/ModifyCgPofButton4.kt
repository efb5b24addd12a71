/*
 * Trims the input, gets the view model's cgPofButton4 modification for it, then applies that to
 * the views on the main thread.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsFragment.modifyCgPofButton4(input: String) {

    val modifiedEditText = getViewModelAccess().getModifiedEditText("cgPofButton4", input.trim())

    withContext(Dispatchers.Main) {

        updateCgPofButton4View(modifiedEditText)
    }
}

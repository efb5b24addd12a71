package com.cytaria.poker.ui.lobby.tournament.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the trimmed text is passed on. Applying happens on the main dispatcher.
 */
suspend fun SettingsFragment.updateCgPofButton3(editable: String) {
    val updatedObj = viewModel.getModifiedEditText("cgPofButton3", editable.trim())

    withContext(Dispatchers.Main) {
        applyCgPofButton3(updatedObj)
    }
}

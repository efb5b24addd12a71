package com.cytaria.poker.ui.lobby.tournament.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the trimmed text is passed on. Applying happens on the main dispatcher.
 */
suspend fun SettingsFragment.updateMttPofButton4(editable: String) {
    val updatedObj = viewModel.getModifiedEditText("mttPofButton4", editable.trim())

    withContext(Dispatchers.Main) {
        applyMttPofButton4(updatedObj)
    }
}

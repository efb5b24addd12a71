package com.cytaria.poker.ui.lobby.pivatetable.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The private-table page's state; what the lobby hands it. */
class PrivateGameViewModel : ViewModel() {
    var isComDialogShowed = false
    val deepLinkPin = MutableLiveData<String?>()

    fun joinTableFromDeeplink(pin: String?) {
        deepLinkPin.value = pin
    }
}

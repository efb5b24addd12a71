package com.cytaria.poker.ui.lobby.cashgame.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject

/** The cash-game page's state; what the lobby's deep links hand it. */
class CashGameViewModel : ViewModel() {
    val deepLinkRoomId = MutableLiveData<String?>()
    val deepLinkFilters = MutableLiveData<JsonObject?>()
    val selectedSectionFromDeeplink = MutableLiveData<String?>()

    fun openTableFromDeeplink(roomId: String?) {
        deepLinkRoomId.value = roomId
    }

    fun applyDeeplinkFilters(filterParam: JsonObject?) {
        deepLinkFilters.value = filterParam
    }
}

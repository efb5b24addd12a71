package com.cytaria.poker.ui.lobby.tournament.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject

/** The tournament page's state; what the lobby's deep links hand it. */
class TournamentViewModel : ViewModel() {
    val deepLinkFilters = MutableLiveData<JsonObject?>()
    val deepLinkTournamentName = MutableLiveData<String?>()
    val deepLinkTournamentId = MutableLiveData<String?>()
    val selectedSectionFromDeeplink = MutableLiveData<String?>()

    fun applyDeeplinkFilters(filterParam: JsonObject?) {
        deepLinkFilters.value = filterParam
    }

    fun openTournamentFromDeeplink(name: String?) {
        deepLinkTournamentName.value = name
    }

    fun openTournamentDetailsFromDeeplink(tid: String?) {
        deepLinkTournamentId.value = tid
    }
}

/*
 * State for the private-table page and its dialogs. Three PokerApi calls each fill their own
 * LiveData: the table config wrapped in PrivateTableConfigDataEntity, the create result, and the
 * earnings list. The earnings request reads frmDt and toDte, while createPvtTable takes all of its
 * values as parameters. The other vars only hold choices between screens.
 */
package com.cytaria.poker.ui.lobby.pivatetable.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bluelinelabs.logansquare.LoganSquare
import com.cytaria.network.entity.privateTable.CreatePrivateTableConfig
import com.cytaria.poker.data.PokerApi
import com.cytaria.poker.datalayer.entity.lobby.CreateTableResult
import com.cytaria.poker.datalayer.entity.lobby.Earning
import com.cytaria.poker.datalayer.entity.lobby.PrivateTableConfigDataEntity
import com.cytaria.poker.resource.Resource
import com.cytaria.poker.util.CurrentDateProvider
import com.google.gson.JsonParser

/** The private-table page's state: create-table config and choices, the earnings date filter, deep-linked pins. */
class PrivateGameViewModel(app: Application) : AndroidViewModel(app) {
    var isComDialogShowed = false
    val deepLinkPin = MutableLiveData<String?>()

    var cbThisMonthIsChecked = false
    var cb7IsChecked = false
    var cb15IsChecked = false
    /**
     * Both ends start at the current date, so the first earnings request covers a single day.
     */
    var frmDt = CurrentDateProvider.currentDate()
    var toDte = CurrentDateProvider.currentDate()
    val isFilterApplied = MutableLiveData(false)
    val earnings = MutableLiveData<Resource<List<Earning>>>()

    val configData = MutableLiveData<Resource<PrivateTableConfigDataEntity>>()
    private val created = MutableLiveData<Resource<CreateTableResult>>()
    /**
     * A read-only view of created; only createPvtTable writes to it.
     */
    val createTableResponse: LiveData<Resource<CreateTableResult>>? = created
    var gameType = "NLH"
    var currentGameType = 0
    var currentTableSize = 0
    var configId: String? = null
    var buyInId = ""
    var bigBlind = 0f
    var smallBlind = 0f
    var stakesAmount = ""

    fun joinTableFromDeeplink(pin: String?) {
        deepLinkPin.value = pin
    }

    /**
     * The config sits under the response's d key; it is turned back into a string for LoganSquare
     * and then wrapped in PrivateTableConfigDataEntity.
     */
    fun getPrivateTableConfig() = PokerApi.call(getApplication(), "poker/v1/private/config", null, configData) {
        PrivateTableConfigDataEntity(
            LoganSquare.parse(JsonParser.parseString(it).asJsonObject["d"].toString(), CreatePrivateTableConfig::class.java)
        )
    }

    /**
     * Sends the chosen ids, the seat count and the rit flag; a null gameTypeId is sent as null.
     * The result arrives in createTableResponse.
     */
    fun createPvtTable(gameTypeId: String?, configId: String, buyInId: String, seats: Int, rit: Boolean) =
        PokerApi.call(
            getApplication(), "poker/v1/private/create",
            mapOf("gameTypeId" to gameTypeId, "configId" to configId, "buyInId" to buyInId, "seats" to seats, "rit" to rit),
            created
        ) { PokerApi.gson.fromJson(it, CreateTableResult::class.java) }

    /** The owner's earnings from frmDt to toDte ("yyyy-MM-dd"). */
    fun getEarnings() = PokerApi.call(getApplication(), "poker/v1/private/earnings?from=$frmDt&to=$toDte", null, earnings) {
        // The dates go into the query as they are, and the response's earnings array becomes a
        // list in the server's order.
        PokerApi.gson.fromJson(JsonParser.parseString(it).asJsonObject["earnings"], Array<Earning>::class.java).toList()
    }
}

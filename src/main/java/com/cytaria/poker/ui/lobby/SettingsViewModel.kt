/*
 * Keeps the settings screen's state across its fragments and talks to the poker server's
 * bet-settings routes. getGameSettings loads the on-device switches from prefs. getSettings
 * fetches the saved cash and MTT bet settings, or the defaults after a reset, and publishes them.
 * applyBetSettings posts a snapshot of the entries built with getBetSettingsResponse, whose bet
 * type comes from buttonBetTypeMap. Network work runs in viewModelScope, and call moves it to the
 * IO dispatcher and turns a failure status into an IOException carrying the server's message.
 */
package com.cytaria.poker.ui.lobby

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaria.poker.datalayer.entity.settings.BetSettingsData
import com.cytaria.poker.prefs.Pocket52Prefs
import com.cytaria.poker.resource.Resource
import com.cytaria.R
import com.cytaria.poker.application.Pocket52PokerClient
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

/** One raise button (or the slider) as Apply sends it: the server's id, the button's name, its bet type and value. */
data class BetSettingsResponse(val id: String?, val name: String, val type: String?, val value: String)

/** The settings screen's state (activity-scoped) and its calls to the poker server's bet-settings routes. */
class SettingsViewModel : ViewModel() {
    var tab = ""
    var gameSettingOpened = false
    var isBetSettingsOpened = false
    var isSettingsAppliedClicked = false
    var isDefault = false
    var updateCgBetTypesValue = false
    var updateMttBetTypesValue = false
    var cgSliderValue = "bb"
    var mttSliderValue = "bb"
    var cgSettings: BetSettingsData? = null
    var mttSettings: BetSettingsData? = null
    var settingsEventData: List<BetSettingsResponse>? = null
    /**
     * The type spinner's order; getBetTypePosition indexes into it, so reordering changes which
     * row each stored type selects.
     */
    val customBetTypes = listOf("BB", "Pot", "1/2 Pot", "3/4 Pot")
    /**
     * Maps a button name to the bet type chosen for it; getBetSettingsResponse reads it, so a name
     * never put here gives a null type.
     */
    val buttonBetTypeMap = mutableMapOf<String, String>()
    /**
     * Filled before applyBetSettings, which copies it, so later edits do not change a request
     * already sent.
     */
    val betSettingsResponseList = mutableListOf<BetSettingsResponse>()

    val isHandStrengthChecked = MutableLiveData<Boolean>()
    val isGameSoundChecked = MutableLiveData<Boolean>()
    val isPlayerMessageChecked = MutableLiveData<Boolean>()
    val isFourColorChecked = MutableLiveData<Boolean>()
    val isAutoMuckChecked = MutableLiveData<Boolean>()
    val isAutoPostBBChecked = MutableLiveData<Boolean>()
    val updateBetSettings = MutableLiveData<Resource<Any>>()
    val betSettingsFetchStatus = MutableLiveData<Resource<Any>>()
    val cgSettingsData = MutableLiveData<Resource<BetSettingsData>>()
    val mttSettingsData = MutableLiveData<Resource<BetSettingsData>>()
    val cgButton1Value = MutableLiveData<String?>()
    val cgButton2Value = MutableLiveData<String?>()
    val cgButton3Value = MutableLiveData<String?>()
    val cgPofButton1Value = MutableLiveData<String?>()
    val cgPofButton2Value = MutableLiveData<String?>()
    val cgPofButton3Value = MutableLiveData<String?>()
    val mttButton1Value = MutableLiveData<String?>()
    val mttButton2Value = MutableLiveData<String?>()
    val mttButton3Value = MutableLiveData<String?>()
    val mttPofButton1Value = MutableLiveData<String?>()
    val mttPofButton2Value = MutableLiveData<String?>()
    val mttPofButton3Value = MutableLiveData<String?>()

    private val gson = Gson()

    /** The switches' stored values. */
    fun getGameSettings() {
        val prefs = Pocket52Prefs.getInstance()
        isHandStrengthChecked.value = prefs.isHandStrengthOn()
        isGameSoundChecked.value = prefs.isGameSoundOn()
        isPlayerMessageChecked.value = prefs.isPlayerMessageOn()
        // The four-colour switch takes its value from the prefs' isClockDockOn.
        isFourColorChecked.value = prefs.isClockDockOn()
        isAutoMuckChecked.value = prefs.isAutoMuckOn()
        isAutoPostBBChecked.value = prefs.isBigBlindOn()
    }

    /** Fetches the cash and MTT bet settings; after a reset (isDefault) the server's defaults. */
    fun getSettings() {
        // Set before launching; viewModelScope runs on the main dispatcher, so the LiveData writes
        // below are on the main thread and only call switches to IO.
        betSettingsFetchStatus.value = Resource.Loading()
        viewModelScope.launch {
            try {
                // The answer is expected to be an object with "cash" and "mtt" members; a missing
                // member leaves that setting null.
                val answer = JsonParser.parseString(call(if (isDefault) "poker/v1/bet-settings/default" else "poker/v1/bet-settings", null)).asJsonObject
                cgSettings = gson.fromJson(answer["cash"], BetSettingsData::class.java)
                mttSettings = gson.fromJson(answer["mtt"], BetSettingsData::class.java)
                betSettingsFetchStatus.value = Resource.ResourceSuccess(answer)
                cgSettingsData.value = Resource.ResourceSuccess(cgSettings)
                mttSettingsData.value = Resource.ResourceSuccess(mttSettings)
            } catch (e: IOException) {
                // call reports both transport failures and failure statuses as IOException, so
                // they end here with the server's message.
                betSettingsFetchStatus.value = Resource.Error(e.message)
            }
        }
    }

    /** Sends the entries Apply put in betSettingsResponseList; the answer arrives in updateBetSettings. */
    fun applyBetSettings() {
        // A copy is taken so the request and settingsEventData stay as they were at Apply even if
        // the list changes while the call runs.
        settingsEventData = betSettingsResponseList.toList()
        updateBetSettings.value = Resource.Loading()
        viewModelScope.launch {
            updateBetSettings.value = try {
                // The body is a JSON array of {id, name, type, value}; Gson leaves out null fields
                // by default, so an entry with no id or type is sent without it; the success
                // carries the server's raw answer text.
                Resource.ResourceSuccess(call("poker/v1/bet-settings", gson.toJson(settingsEventData)))
            } catch (e: IOException) {
                Resource.Error(e.message)
            }
        }
    }

    /**
     * Unknown types select the first row: indexOf gives -1, which is coerced to 0, so "2x" maps to
     * BB's position.
     */
    fun getBetTypePosition(type: String): Int = customBetTypes.indexOf(type).coerceAtLeast(0)

    /** The numbers a bet type offers (multiples of the big blind or of the pot); none for the fixed pot fractions. */
    fun getBetValuesList(type: String): List<Float>? = when (type) {
        "BB" -> listOf(2f, 2.5f, 3f, 4f, 5f)
        "Pot" -> listOf(1f, 1.5f, 2f)
        else -> null
    }

    /**
     * The argument order differs from the constructor's: id comes last here but first in
     * BetSettingsResponse.
     */
    fun getBetSettingsResponse(name: String, value: String, id: String?) =
        BetSettingsResponse(id, name, buttonBetTypeMap[name], value)

    /** The poker server's answer to a GET (or, with a body, a POST) of the path, with the user's token. */
    private suspend fun call(path: String, body: String?): String = withContext(Dispatchers.IO) {
        // Without a client config the call fails like a network error, so callers' IOException
        // handling covers it.
        val config = Pocket52PokerClient.config ?: throw IOException("poker not initialised")
        val request = Request.Builder().url(config.context.getString(R.string.poker_api_url) + path).header("token", config.token)
        // A body turns the GET into a JSON POST.
        if (body != null) request.post(body.toRequestBody("application/json".toMediaType()))
        client.newCall(request.build()).execute().use {
            val text = it.body!!.string()
            // A failure status throws with the "message" field of the error body, which is empty
            // when that field is absent.
            if (!it.isSuccessful) throw IOException(JSONObject(text).optString("message"))
            text
        }
    }

    private companion object {
        /**
         * One client for all instances, so they share its connection pool.
         */
        val client = OkHttpClient()
    }
}

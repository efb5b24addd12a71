package com.cytaria.poker.ui.lobby

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cytaria.R
import com.cytaria.poker.application.Pocket52PokerClient
import com.cytaria.poker.datalayer.entity.home.DeepLink
import com.cytaria.poker.datalayer.entity.home.LobbyBanners
import com.cytaria.poker.datalayer.entity.lobby.GameSummaryEntity
import com.cytaria.poker.datalayer.entity.lobby.TransferCalculation
import com.cytaria.poker.datalayer.entity.lobby.UserBalance
import com.cytaria.poker.datalayer.entity.lobby.UserLevelInfo
import com.cytaria.poker.resource.Resource
import com.cytaria.poker.table.table.Table
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * The lobby's state, shared by the lobby's screens: banners, balances, vault level, game summary,
 * running tables, the deep link to run and the selected game tab. Server answers come from the
 * poker server (setting poker_api_url) with the user's token.
 */
class LobbyViewModel : ViewModel() {
    var mRunningTableList: List<Table> = emptyList()
    val mRunningTable = MutableLiveData<List<Table>>()
    val mBlinkingTables = MutableLiveData<HashSet<String>>()

    val lobbyBannersList = MutableLiveData<Resource<LobbyBanners>>()
    val gameSummary = MutableLiveData<Resource<GameSummaryEntity>>()
    val walletUpdate = MutableLiveData<Resource<UserBalance>>()
    val transferCalculate = MutableLiveData<Resource<TransferCalculation>>()
    val transferPoker = MutableLiveData<Resource<Long>>()
    var isTransferCalculate = false
    var isTransferPoker = false
    var isWalletClicked = false

    var userBalance: UserBalance? = null
    var userLavelInfo: UserLevelInfo? = null

    val deepLinkExecution = MutableLiveData<DeepLink>()
    var isDeepLinkExecuted = false
    var tabCurrentPosition = 0
    var tabPreviousPosition = 0

    fun getLobbyBanners() = load("poker/v1/banners", LobbyBanners::class.java, lobbyBannersList)

    fun fetchGameSummary() = load("poker/v1/game-summary", GameSummaryEntity::class.java, gameSummary)

    fun getUserBalance() = load("poker/v1/balance", UserBalance::class.java, null) { userBalance = it }

    fun getMiniWalletDetails() = load("poker/v1/balance", UserBalance::class.java, walletUpdate) { userBalance = it }

    fun getVaultDetails() = load("poker/v1/vault", UserLevelInfo::class.java, null) { userLavelInfo = it }

    /** What a transfer from the poker wallet to the vendor's would move. */
    fun calculateTransfer() = load("poker/v1/transfer/calculate", TransferCalculation::class.java, transferCalculate)

    /** Moves it; the answer is the amount moved. */
    fun transferToVendor() = load("poker/v1/transfer", Long::class.javaObjectType, transferPoker, post = true) { getUserBalance() }

    /** GETs (or POSTs) the path off the main thread; the answer (or the server's "message") is posted back on it. */
    private fun <T> load(path: String, type: Class<T>, into: MutableLiveData<Resource<T>>?, post: Boolean = false, onData: (T) -> Unit = {}) {
        val config = Pocket52PokerClient.config ?: return
        into?.value = Resource.Loading()
        val request = Request.Builder().url(config.context.getString(R.string.poker_api_url) + path).header("token", config.token)
        if (post) request.post(ByteArray(0).toRequestBody())
        executor.execute {
            val result: Resource<T> = try {
                http.newCall(request.build()).execute().use {
                    val body = it.body!!.string()
                    if (it.isSuccessful) Resource.ResourceSuccess(Gson().fromJson(body, type))
                    else Resource.Error(JSONObject(body).optString("message"))
                }
            } catch (e: Exception) {
                Resource.Error(e.message)
            }
            Handler(Looper.getMainLooper()).post {
                result.data?.let(onData)
                into?.value = result
            }
        }
    }

    companion object {
        private val http = OkHttpClient()
        private val executor = Executors.newSingleThreadExecutor()
    }
}

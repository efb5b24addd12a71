package com.cytaria.poker.ui.lobby

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.cytaria.AndroidLauncher
import com.cytaria.poker.R
import com.cytaria.poker.application.Pocket52PokerClient
import com.cytaria.poker.datalayer.entity.home.DeepLink
import com.cytaria.poker.utils.log.P52Log
import com.google.gson.Gson
import java.lang.ref.WeakReference

/**
 * The poker lobby: hosts the lobby nav graph (start: LobbyScreen) and runs the deep link it is
 * opened with, also when it is brought to the front again.
 */
class PokerLobbyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pkr_activity_lobby)
        instance = WeakReference(this)
        Pocket52PokerClient.config?.listener?.onPokerSuccess()
        runDeepLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        runDeepLink(intent)
    }

    private fun runDeepLink(intent: Intent) {
        val link = intent.getStringExtra(DEEPLINK)
        if (link.isNullOrBlank()) return
        val deepLink = try {
            Gson().fromJson(link, DeepLink::class.java)
        } catch (e: Exception) {
            return P52Log.d(TAG, "deep link not read: $link")
        }
        ViewModelProvider(this).get(LobbyViewModel::class.java).run {
            isDeepLinkExecuted = false
            deepLinkExecution.value = deepLink
        }
    }

    /** The table screen with all the user's running tables. */
    fun openActiveTables() {
        startActivity(Intent(this, AndroidLauncher::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            putExtra("openTableMode", "openTableModeMulti")
        })
    }

    /** Closes the table screen, and with finishLobby the lobby too. */
    fun cleanPokerActivities(finishLobby: Boolean) {
        AndroidLauncher.getInstance()?.get()?.finish()
        if (finishLobby) finish()
    }

    companion object {
        const val DEEPLINK = "deeplink"
        private const val TAG = "PokerLobbyActivity"
        var instance: WeakReference<PokerLobbyActivity>? = null
            private set
    }
}

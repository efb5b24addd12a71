/*
 * Stores the host's configuration, starts the lobby activity from it and asks a running lobby to
 * close. initPoker must run first, because openPokerLobby only logs and returns while no config is
 * stored.
 */
package com.cytaria.poker.application

import android.content.Intent
import com.cytaria.poker.prefs.Pocket52Prefs
import com.cytaria.poker.ui.lobby.PokerLobbyActivity
import com.cytaria.poker.utils.log.P52Log
import com.cytaria.session.SessionManager

/**
 * The host's entry to the poker SDK: keeps the configuration, opens the lobby (with a deep link)
 * and closes it.
 */
object Pocket52PokerClient {
    var config: PokerConfig? = null
        private set

    fun initPoker(config: PokerConfig) {
        // A blank token (empty or only whitespace) clears any earlier config and reports
        // INVALID_TOKEN before prefs or session are touched.
        if (config.token.isBlank()) {
            this.config = null
            config.listener.onPokerError(ERROR.INVALID_TOKEN)
            return
        }
        this.config = config
        Pocket52Prefs.init(config.context)
        // the table sockets (com.cytaria.network) sign in with the session's token
        SessionManager.getInstance(config.context).setToken(config.token)
    }

    /** Opens the lobby, or brings it to the front; a non-empty deep link is run there. */
    fun openPokerLobby(deeplink: String) {
        val config = config ?: return P52Log.d("Pocket52PokerClient", "openPokerLobby before initPoker")
        config.context.startActivity(Intent(config.context, PokerLobbyActivity::class.java).apply {
            // The config keeps the application context, and starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK; REORDER_TO_FRONT brings an existing lobby forward instead of
            // stacking a new one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra(PokerLobbyActivity.DEEPLINK, deeplink)
        })
    }

    fun closePoker() {
        // Does nothing when no lobby instance is held.
        PokerLobbyActivity.instance?.get()?.cleanPokerActivities(true)
    }
}

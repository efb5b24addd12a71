/*
 * Hosts the poker lobby and links the lobby screens with the table screen. On creation it stores
 * itself in a weak static reference, binds the socket service and publishes any deep-link extra
 * through the activity-scoped LobbyViewModel. Joining a table goes through mapTableEntity and then
 * registerTableSocket, which appends the table to the running list, opens its socket and brings
 * the table activity forward. cleanPokerActivities ends the table screen and empties the list, and
 * onDestroy shuts the sockets down and unbinds.
 */
package com.cytaria.poker.ui.lobby

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.cytaria.AndroidLauncher
import com.cytaria.poker.R
import com.cytaria.poker.application.Pocket52PokerClient
import com.cytaria.poker.datalayer.entity.home.DeepLink
import com.cytaria.network.SocketManager
import com.cytaria.poker.datalayer.entity.lobby.RoomEntity
import com.cytaria.poker.datalayer.network.ApiEndPoint
import com.cytaria.poker.table.table.Table
import com.cytaria.poker.utils.log.P52Log
import com.google.gson.Gson
import java.lang.ref.WeakReference

/**
 * The poker lobby: hosts the lobby nav graph (start: LobbyScreen) and runs the deep link it is
 * opened with, also when it is brought to the front again.
 */
class PokerLobbyActivity : AppCompatActivity() {
    /** The socket service the tables are registered with, once bound. */
    var socketManager: SocketManager? = null
        private set

    private val socketService = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The safe cast leaves socketManager null for any other binder type; until it is set,
            // registerTableSocket skips the socket.
            socketManager = (binder as? SocketManager.SocketBinder)?.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            socketManager = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pkr_activity_lobby)
        // Held weakly so the static reference does not keep a destroyed activity alive.
        instance = WeakReference(this)
        ApiEndPoint.init(this)
        // BIND_AUTO_CREATE starts the service if needed; the connection arrives later and
        // asynchronously, so socketManager is still null when onCreate returns.
        bindService(Intent(this, SocketManager::class.java), socketService, Context.BIND_AUTO_CREATE)
        Pocket52PokerClient.config?.listener?.onPokerSuccess()
        runDeepLink(intent)
    }

    /**
     * When the running instance is reused, its new intent arrives here instead of onCreate, so a
     * deep link still runs.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        runDeepLink(intent)
    }

    private fun runDeepLink(intent: Intent) {
        val link = intent.getStringExtra(DEEPLINK)
        // A missing or blank extra is not a deep link.
        if (link.isNullOrBlank()) return
        val deepLink = try {
            Gson().fromJson(link, DeepLink::class.java)
        } catch (e: Exception) {
            // A link Gson cannot read is only logged, and runDeepLink ends there.
            return P52Log.d(TAG, "deep link not read: $link")
        }
        ViewModelProvider(this).get(LobbyViewModel::class.java).run {
            // Resetting the flag before publishing lets a link run again, even the same one, when
            // the activity is reused.
            isDeepLinkExecuted = false
            deepLinkExecution.value = deepLink
        }
    }

    /** Back on the lobby screen with tables running asks first whether to leave them. */
    override fun onBackPressed() {
        val nav = findNavController(R.id.home_nav_host_fragment)
        // Asks only on the lobby screen itself and only while tables run; anywhere else, back
        // behaves as usual.
        if (nav.currentDestination?.id == R.id.lobbyScreen &&
            ViewModelProvider(this).get(LobbyViewModel::class.java).mRunningTableList.isNotEmpty()
        ) nav.navigate(R.id.action_lobbyScreen_to_leaveTableDialog) else super.onBackPressed()
    }

    /** The table screen with all the user's running tables. */
    fun openActiveTables() {
        startActivity(Intent(this, AndroidLauncher::class.java).apply {
            // REORDER_TO_FRONT brings an existing table activity forward instead of starting a
            // second one.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            putExtra("openTableMode", "openTableModeMulti")
        })
    }

    /** The table the user was seated at in a room, as the lobby and the table screen know it. */
    fun mapTableEntity(tableId: String, room: RoomEntity): Table {
        // A room without a kv bucket counts as real money.
        val practice = room.kvBuccket?.isPracticeRoom == true
        // The table name is the room name plus the part of the id after its last underscore: room
        // "Holdem" with id "r1_7" gives "Holdem 7", and an id with no underscore is appended
        // whole.
        return Table(
            tableId = tableId, cashGameName = room.roomName, isPractice = practice, minBuyIn = room.minBuyIn,
            maxBuyIn = room.maxBuyIn, playerCount = room.playerCount, isRealMoney = !practice, seatCount = room.seats,
            tableName = "${room.roomName} ${tableId.substringAfterLast('_')}", gameType = room.gameType
        )
    }

    /** Adds the table to the running tables, registers its socket and opens the table screen on it. */
    fun registerTableSocket(table: Table) {
        ViewModelProvider(this).get(LobbyViewModel::class.java).run {
            // A new list is built and published so observers of mRunningTable receive the change.
            mRunningTableList = mRunningTableList + table
            mRunningTable.value = mRunningTableList
        }
        // The table id serves as the socket id and as both other id arguments; nothing is opened
        // while the service is unbound.
        socketManager?.addSocketWithConfig(table.tableId, table.tableId, table.tableId, ApiEndPoint.SOCKET, "", "play")
        startActivity(Intent(this, AndroidLauncher::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // These extras tell the table screen which socket to use and how to lay out the table.
            putExtra("openTableMode", "openTableModeSingle")
            putExtra("socketId", table.tableId)
            putExtra("tableName", table.tableName)
            putExtra("gameType", table.gameType)
            putExtra("maxSeats", table.seatCount)
        })
    }

    /** Closes the table screen, so no table runs any more, and with finishLobby the lobby too. */
    fun cleanPokerActivities(finishLobby: Boolean) {
        // getInstance may give null or a cleared reference, and then nothing is finished.
        AndroidLauncher.getInstance()?.get()?.finish()
        ViewModelProvider(this).get(LobbyViewModel::class.java).run {
            mRunningTableList = emptyList()
            mRunningTable.value = mRunningTableList
        }
        if (finishLobby) finish()
    }

    /** As the old lobby does on leaving, the socket service shuts its sockets down before it is unbound. */
    override fun onDestroy() {
        socketManager?.shutdown()
        unbindService(socketService)
        // Cleared by hand because onServiceDisconnected is not called for an explicit unbind.
        socketManager = null
        super.onDestroy()
    }

    companion object {
        const val DEEPLINK = "deeplink"
        private const val TAG = "PokerLobbyActivity"
        /**
         * Holds the most recently created lobby weakly; get() returns null once that activity has
         * been collected.
         */
        var instance: WeakReference<PokerLobbyActivity>? = null
            private set
    }
}

/*
 * Hosts one tournament's lobby. onCreate picks SNGViewModel or TournamentViewModel from the isSNG
 * extra and loads the tournament entity from the JSON extra only when the view model has none yet.
 * It then builds a bare FrameLayout and puts a NavHostFragment with the matching graph in it.
 * Pages inside reach the view model through the public viewModel field and the socket through
 * service, which is null if the lobby instance or its value is null.
 */
package com.cytaria.poker.ui.lobby.tournament

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.cytaria.network.SocketManager
import com.cytaria.poker.R
import com.cytaria.poker.datalayer.entity.lobby.TournamentGameEntity
import com.cytaria.poker.datalayer.network.ApiEndPoint
import com.cytaria.poker.ui.lobby.PokerLobbyActivity
import com.cytaria.poker.ui.lobby.sitAndGo.viewmodel.SNGViewModel
import com.cytaria.poker.ui.lobby.tournament.viewmodel.TournamentViewModel
import com.google.gson.Gson

/**
 * Lobby of one tournament: extra "tournament" is its game entity as JSON, "isSNG" picks the sit
 * and go lobby (sng_lobby_nav_graph, SNGViewModel) over the MTT one (mtt_lobby_nav_graph,
 * TournamentViewModel).
 */
class LobbyTournamentActivity : AppCompatActivity() {
    /** The socket service the lobby bound, which the tournament's tables are registered with. */
    val service: SocketManager? get() = PokerLobbyActivity.instance?.get()?.socketManager

    /**
     * Set in onCreate before any page exists; pages such as TournamentListPage reach it by casting
     * their activity.
     */
    lateinit var viewModel: TournamentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ApiEndPoint is initialised with this activity before any view-model work.
        ApiEndPoint.init(this)
        val isSNG = intent.getBooleanExtra("isSNG", false)
        // ViewModelProvider keys instances by class, so the two kinds never share one, and the
        // activity-scoped instance outlives configuration changes.
        viewModel = ViewModelProvider(this).get(if (isSNG) SNGViewModel::class.java else TournamentViewModel::class.java)
        // A view model that already holds an entity, as after a rotation, is not loaded again.
        if (viewModel.tournamentGameEntity == null)
            viewModel.load(Gson().fromJson(intent.getStringExtra("tournament"), TournamentGameEntity::class.java))
        // There is no layout file, so the container gets a generated id for the transaction to
        // target.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // Skipped when restoring, so a recreated activity does not add a second host. commitNow
        // attaches the host before onCreate returns, and setPrimaryNavigationFragment sends back
        // presses to its NavController.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(if (isSNG) R.navigation.sng_lobby_nav_graph else R.navigation.mtt_lobby_nav_graph)
            supportFragmentManager.beginTransaction().replace(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        }
    }
}

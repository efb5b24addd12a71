/*
 * One fragment serves both tournament tabs; the isSNG argument set by newInstance picks the
 * layout, the view-model class, the filter action and the extra passed on. The list comes from the
 * activity-scoped view model's tournaments LiveData, one text row per tournament JSON object.
 * Opening a tournament starts LobbyTournamentActivity with that object as JSON. A deep-linked id
 * waits in deepLinkTournamentId until a loaded list holds it.
 */
package com.cytaria.poker.ui.lobby.tournament

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytaria.R
import com.cytaria.poker.ui.lobby.sitAndGo.viewmodel.SNGViewModel
import com.cytaria.poker.ui.lobby.tournament.controller.TextRowAdapter
import com.cytaria.poker.ui.lobby.tournament.viewmodel.TournamentViewModel
import com.google.gson.JsonObject

/**
 * The lobby's tournaments (or sit and go) page: the list the filter dialog lets through; a tap, or the
 * mtt_lobby_details deep link's id, opens that tournament's lobby.
 */
class TournamentsScreen : Fragment() {
    /**
     * Read from the arguments on each access; a fragment built without arguments throws from
     * requireArguments.
     */
    private val isSNG get() = requireArguments().getBoolean("isSNG")
    private lateinit var viewModel: TournamentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(if (isSNG) R.layout.pkr_fragment_sit_and_go_screen else R.layout.pkr_fragment_tourna_ments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.tournaments_recycler)
        list.layoutManager = LinearLayoutManager(context)
        // Scoped to the hosting activity, so both tabs share one instance per view-model class.
        viewModel = ViewModelProvider(requireActivity()).get(if (isSNG) SNGViewModel::class.java else TournamentViewModel::class.java)
        viewModel.tournaments.observe(viewLifecycleOwner) { tournaments ->
            list.adapter = TextRowAdapter(tournaments.map { it.get("nm").asString }) { open(tournaments[it]) }
            // Checked here as well because the deep-link id may arrive before the list.
            openDeepLinked()
        }
        viewModel.deepLinkTournamentId.observe(viewLifecycleOwner) { openDeepLinked() }
        view.findViewById<View>(R.id.filter_button).setOnClickListener {
            findNavController().navigate(if (isSNG) R.id.actionGlobalSNGFilter else R.id.actionGlobalTournamentFilter)
        }
        // Requested on every view creation, after the observers are in place.
        viewModel.loadTournaments(isSNG)
    }

    private fun openDeepLinked() {
        val id = viewModel.deepLinkTournamentId.value ?: return
        // The id is cleared before opening, so the tournament opens only once; if no tournament
        // has the id, it stays set for the next list.
        viewModel.tournaments.value?.find { it.get("id").asString == id }?.let {
            viewModel.deepLinkTournamentId.value = null
            open(it)
        }
    }

    /**
     * The extras match what LobbyTournamentActivity reads: the tournament as JSON text, and isSNG.
     */
    private fun open(tournament: JsonObject) = startActivity(Intent(requireContext(), LobbyTournamentActivity::class.java)
        .putExtra("tournament", tournament.toString()).putExtra("isSNG", isSNG))

    companion object {
        fun newInstance(isSNG: Boolean) = TournamentsScreen().apply { arguments = Bundle().apply { putBoolean("isSNG", isSNG) } }
    }
}

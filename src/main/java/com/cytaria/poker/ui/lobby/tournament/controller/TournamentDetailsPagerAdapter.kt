/*
 * Pages of a tournament lobby for a ViewPager2. Page 0 is TournamentInfoScreen, and pages 1 to 3
 * are TournamentListPage, which picks its layout and list by the page argument. Each list page
 * observes the hosting LobbyTournamentActivity's tournament entity and turns its lobby state into
 * plain strings for TextRowAdapter, rebuilding the adapter on every update.
 */
package com.cytaria.poker.ui.lobby.tournament.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cytaria.poker.R
import com.cytaria.poker.datalayer.entity.lobby.TournamentLobbyStateEntity
import com.cytaria.poker.ui.lobby.tournament.LobbyTournamentActivity
import com.cytaria.poker.ui.lobby.tournament.fragment.TournamentInfoScreen

/** The tournament lobby's pages: INFO, then PRIZE, RANKING and TABLES. */
class TournamentDetailsPagerAdapter(activity: FragmentActivity, private val pageCount: Int, private val isSng: Boolean = false) :
    FragmentStateAdapter(activity) {
    override fun getItemCount() = pageCount

    /**
     * pageCount must not exceed 4, because list pages index layouts and lists by their position.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) TournamentInfoScreen.newInstance(isSng)
        else TournamentListPage().apply { arguments = Bundle().apply { putInt("page", position) } }
}

/** A page listing the lobby state's prizes (1), players by rank (2) or tables (3). */
class TournamentListPage : Fragment() {
    /**
     * Index 0 is a filler, so page numbers index both lists directly; page 0 is never created as
     * this class by the adapter above.
     */
    private val layouts = listOf(0, R.layout.pkr_tournament_prize_layout, R.layout.pkr_tournament_ranking_layout, R.layout.pkr_tournament_tables_layout)
    private val lists = listOf(0, R.id.prize_recycler, R.id.ranking_recycler, R.id.tables_recycler)
    private val page get() = requireArguments().getInt("page")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layouts[page], container, false)

    /**
     * The host must be LobbyTournamentActivity, because the cast below throws under any other
     * activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(lists[page])
        list.layoutManager = LinearLayoutManager(context)
        (requireActivity() as LobbyTournamentActivity).viewModel.getTournamentEntity().observe(viewLifecycleOwner) {
            list.adapter = TextRowAdapter(rows(it.tournamentLobbyStateEntity))
        }
    }

    /**
     * Any page other than 1 and 2 counts players per table, listing tables in the order their
     * first player appears.
     */
    private fun rows(state: TournamentLobbyStateEntity): List<String> = when (page) {
        // Rank must be a number, or null is printed; for example, rank 1.0 with amount 500 reads
        // #1 followed by 500.
        1 -> state.prizes.orEmpty().map { "#${(it["rank"] as? Number)?.toInt()}  \u20B9 ${it["amount"]}" }
        // Players are ordered by ascending rank and shown as rank and player_id.
        2 -> state.players.sortedBy { it.rank }.map { "${it.rank}. ${it.player_id}" }
        else -> state.players.groupBy { it.table }.map { (table, players) -> "Table $table: ${players.size} players" }
    }
}

/** A list of text rows; a tap on a row hands its index to onClick. */
internal class TextRowAdapter(private val rows: List<String>, private val onClick: ((Int) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each row is a plain TextView, padded in pixels.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = rows[position]
        // The listener is set only when onClick is given; the captured position stays valid
        // because this adapter's rows never change.
        onClick?.let { click -> holder.itemView.setOnClickListener { click(position) } }
    }

    override fun getItemCount() = rows.size
}

/*
 * The private-tables page wires its two buttons to navigation and shows earnings from the
 * activity-scoped PrivateGameViewModel. Every change of isFilterApplied triggers a new earnings
 * request, and each successful response rewrites both the total and the per-row text.
 * ShareTableIdDialog reads the pin and the table summary that CreatePrivateTableDialogDirections
 * put in its arguments.
 */
package com.cytaria.poker.ui.lobby.pivatetable.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cytaria.poker.datalayer.entity.lobby.ShareModelForCT
import com.cytaria.poker.resource.Resource
import com.cytaria.poker.ui.base.BaseDialogFragment
import com.cytaria.poker.ui.lobby.pivatetable.viewModel.PrivateGameViewModel
import com.fenralin.R

/** Page 3 of the lobby: create a private table, and the owner's earnings in the chosen date range. */
class PrivateGamesScreen : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pkr_fragment_private_games, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so other screens of that activity share the same earnings range
        // and results.
        val viewModel = ViewModelProvider(requireActivity())[PrivateGameViewModel::class.java]
        // Layouts and view ids come from the imported R, while navigation action ids come from
        // com.cytaria.poker.R, written out in full.
        view.findViewById<View>(R.id.createTblBtn).setOnClickListener { findNavController().navigate(com.cytaria.poker.R.id.actionGlobalCreateTable) }
        view.findViewById<View>(R.id.filterByDate).setOnClickListener {
            findNavController().navigate(com.cytaria.poker.R.id.action_myEarningsFragment_to_filterByDateDialog)
        }
        // LiveData hands its current value to a new observer, so earnings load once when the view
        // starts and again each time the flag is set, even to the same value.
        viewModel.isFilterApplied.observe(viewLifecycleOwner) { viewModel.getEarnings() }
        viewModel.earnings.observe(viewLifecycleOwner) {
            // Only a success updates the text; errors and other states leave what was already
            // shown.
            val earnings = (it as? Resource.ResourceSuccess)?.data ?: return@observe
            view.findViewById<TextView>(R.id.totalEarnings).text =
                "Earnings ${viewModel.frmDt} to ${viewModel.toDte}: ${earnings.sumOf { e -> e.amount }}"
            view.findViewById<TextView>(R.id.myEarnings).text = earnings.joinToString("\n") { e -> "${e.date}  ${e.table}  ${e.amount}" }
        }
    }
}

/** The created table's pin, to share with the players. */
class ShareTableIdDialog : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pkr_share_table_id_dialog, container, false).apply {
            // Throws if the ct argument is missing; a missing pin prints as null.
            val ct = requireArguments().getSerializable("ct") as ShareModelForCT
            findViewById<TextView>(R.id.title).text = "${ct.name}: ${ct.gameType} ${ct.stakesAmount}, ${ct.seats} seats"
            findViewById<TextView>(R.id.sharePin).text = "PIN ${requireArguments().getString("pin")}"
            findViewById<View>(R.id.okayBtn).setOnClickListener { findNavController().popBackStack() }
        }
}

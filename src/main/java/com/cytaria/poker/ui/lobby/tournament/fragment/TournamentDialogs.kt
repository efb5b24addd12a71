/*
 * Three dialog fragments of the tournament lobby; each inflates its own layout in onCreateView and
 * fills it in onViewCreated. The register dialog works only from its arguments bundle. It answers
 * the host through the Fragment Result API under one of two keys, then closes itself. The
 * blind-structure dialog reads the tournament state from the hosting LobbyTournamentActivity's
 * view model, so it must be shown from that activity. The rules dialog depends only on its
 * arguments, "isSNG" and "reEntries".
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytaria.R
import com.cytaria.poker.datalayer.entity.profile.RegistrationInfoEntitiy
import com.cytaria.poker.ui.lobby.tournament.LobbyTournamentActivity
import com.cytaria.poker.ui.lobby.tournament.controller.TextRowAdapter

/** The register dialog: buy-in, a ticket when one is offered, Register hands the choice to the lobby ("clickRegister" / "clickSNGRegister"). */
class MttRegisterDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pkr_register_now_popup_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog must be created with arguments that carry "registerInfo". With no arguments,
        // requireArguments throws; with the key missing, the non-null cast fails.
        val info = requireArguments().getSerializable("registerInfo") as RegistrationInfoEntitiy
        val ticket = view.findViewById<CheckBox>(R.id.ticketCheckBox)
        // The first format argument is prizePool plus regFee, the same sum that is sent back as
        // "buyInAmount"; the two parts follow it.
        view.findViewById<TextView>(R.id.buyInAmountText).text = getString(R.string.pkr_register_buy_in, info.prizePool + info.regFee, info.prizePool, info.regFee)
        // The ticket box is shown only when the info's modes contain "ticket". A hidden box cannot
        // be ticked, so the result's mode stays "poker_money".
        ticket.visibility = if ("ticket" in info.modes) View.VISIBLE else View.GONE
        ticket.text = info.ticketName
        view.findViewById<Button>(R.id.button_primary).setOnClickListener {
            // The key is chosen when Register is clicked. A missing "isSNG" reads as false and
            // gives "clickRegister". The listener must use exactly these key and bundle names,
            // spelled as written here.
            setFragmentResult(if (requireArguments().getBoolean("isSNG")) "clickSNGRegister" else "clickRegister", bundleOf(
                "mode" to if (ticket.isChecked) "ticket" else "poker_money", "prizePool" to info.prizePool, "regFee" to info.regFee,
                "buyInAmount" to info.prizePool + info.regFee, "isTicktActive" to ticket.isChecked, "ticketName" to info.ticketName))
            // The result is set before dismiss, so the listener still receives it after this
            // dialog is gone.
            dismiss()
        }
    }
}

/** The blind levels of the tournament. */
class BlindStructurePopupScreen : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pkr_trmnt_blind_structure_popup_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null lobby entity or state gives an empty list, so the dialog shows no rows if it
        // opens before the view model's load succeeds. Any host other than LobbyTournamentActivity
        // makes the cast throw.
        val levels = (requireActivity() as LobbyTournamentActivity).viewModel.mTournamentLobbyEntity?.state?.levels.orEmpty()
        view.findViewById<RecyclerView>(R.id.blinds_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            // The rows are built once, one string per level from its number and its small and big
            // blind, and are not refreshed if the state changes later.
            adapter = TextRowAdapter(levels.map { getString(R.string.pkr_blind_level, it.level, it.smallBlind, it.bigBlind) })
        }
    }
}

/** The tournament rules (MTT or SNG), with the re-entries the info tab shows. */
class TournamentRulesDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pkr_fragment_tournament_rules_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing "isSNG" reads as false, so the MTT rules are shown. Exactly one of the two
        // scroll views is visible.
        val isSNG = requireArguments().getBoolean("isSNG")
        view.findViewById<View>(R.id.scrollrules).visibility = if (isSNG) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.scrollsngrules).visibility = if (isSNG) View.VISIBLE else View.GONE
        // A missing "reEntries" sets null text, which TextView shows as empty.
        view.findViewById<TextView>(R.id.textTournamentReEntriesValue).text = requireArguments().getString("reEntries")
    }
}

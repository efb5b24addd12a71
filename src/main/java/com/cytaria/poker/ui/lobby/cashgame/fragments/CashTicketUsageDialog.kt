/*
 * Shows the cash-game ticket usage history in a dialog. onCreateView gets the activity-scoped
 * CashGameViewModel, inflates the data-binding layout, applies the lobby theme and images, and
 * creates the history controller. onViewCreated then attaches that controller to the recycler,
 * copies the view model's ticket detail into the binding and controller, and makes the close
 * button dismiss. The ticket detail is read once, not observed, so later changes are not shown.
 */
package com.cytaria.poker.ui.lobby.cashgame.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.cytaria.poker.R
import com.cytaria.poker.databinding.CashTicketHistoryBinding
import com.cytaria.poker.ui.base.BaseDialogFragment
import com.cytaria.poker.ui.extensions.lobbyImages
import com.cytaria.poker.ui.extensions.pokerLobbyTheme
import com.cytaria.poker.ui.lobby.cashgame.controller.CashGameTicketHistoryController
import com.cytaria.poker.ui.lobby.cashgame.viewmodel.CashGameViewModel

class CashTicketUsageDialog : BaseDialogFragment() {
    private lateinit var binding: CashTicketHistoryBinding
    private var viewModel: CashGameViewModel? = null
    private lateinit var historyController: CashGameTicketHistoryController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the host activity, so this is the same instance other fragments of that
        // activity use, and it carries the ticket detail they set.
        viewModel = ViewModelProvider(requireActivity())[CashGameViewModel::class.java]
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.cash_ticket_history,
            container,
            false
        )
        // The theme and image lookups may return null, and then these binding variables are set to
        // null.
        binding.usageDialTheme = pokerLobbyTheme()?.cashTicketsUsageDialTheme
        binding.listTheme = pokerLobbyTheme()?.cashTicketsListTheme
        binding.headerCloseImage = lobbyImages()?.poker_header_close
        binding.cornerImage = lobbyImages()?.cg_ticket_corner
        // Must be created here, because onViewCreated reads this lateinit field and would throw if
        // it were unset.
        historyController = CashGameTicketHistoryController()
        return binding.root
    }

    private fun initObserver() {
        viewModel?.apply {
            // When no ticket detail is set, nothing is bound and the list stays empty.
            cashGameTicketDetailEntity?.let { data ->
                binding.ticketDetail = data
                historyController.setData(data.record)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            historyRecycler.setController(historyController)
            initObserver()
            closeButton.setOnClickListener {
                dismiss()
            }
        }
    }
}

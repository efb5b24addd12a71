/*
 * Dialogs of the cash-game join flow, each built on CashGameDialog, which inflates the given
 * layout and shares the activity's CashGameViewModel. BuyInDialog checks the typed amount against
 * the reserved room's buy-in range, stores it and asks the view model to sit.
 * InSufficientBalanceDialog shows the missing amount and, on add cash, leaves a flag in the
 * previous back-stack entry before closing. Both read the room name from reserveRoomData, so
 * reserveRoom has to run before either opens.
 */
package com.cytaria.poker.ui.lobby.cashgame.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cytaria.poker.ui.base.BaseDialogFragment
import com.cytaria.poker.ui.extensions.ToastUtils
import com.cytaria.poker.ui.lobby.cashgame.viewmodel.CashGameViewModel
import com.fenralin.R

/** A plain dialog of [layout] over the activity's CashGameViewModel. */
abstract class CashGameDialog(private val layout: Int) : BaseDialogFragment() {
    /**
     * Scoped to the activity, so the dialogs see the same instance and state as the cash-game
     * page; it is lazy because requireActivity only works once the fragment is attached.
     */
    protected val viewModel by lazy { ViewModelProvider(requireActivity())[CashGameViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layout, container, false)
}

/** Buy-in for the reserved seat: an amount from the room's range, then sit at the table. */
class BuyInDialog : CashGameDialog(R.layout.pkr_buy_in_dialog) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If no buy-in data has loaded, the dialog closes at once and nothing is bound.
        val buyIn = viewModel.buyInEntity.value?.data ?: return dismiss()
        view.findViewById<TextView>(R.id.buyInText).text =
            "${viewModel.reserveRoomData?.roomName}: buy in ${buyIn.min} - ${buyIn.max}"
        // The field starts at the room's minimum.
        val amountText = view.findViewById<EditText>(R.id.buyInAmountText).apply { setText(buyIn.min.toString()) }
        view.findViewById<Button>(R.id.okBtn).setOnClickListener {
            val amount = amountText.text.toString().toFloatOrNull()
            // Example with a range of 100 to 1000: blank or non-numeric text gives null, 50 or
            // 1500 is out of range, and each of these only shows the toast; 250 passes.
            if (amount == null || amount < buyIn.min || amount > buyIn.max) {
                ToastUtils.showToast(requireContext(), "Enter an amount from ${buyIn.min} to ${buyIn.max}")
            } else {
                // The amount is stored as a Double; the false passed to sitAtTable is its topUp
                // flag.
                viewModel.finalBuyInAmount = amount.toDouble()
                viewModel.sitAtTable(buyIn.tableId, amount, false)
                // The dialog closes right after sending; the response arrives later in the view
                // model's sitAtTable LiveData.
                findNavController().popBackStack()
            }
        }
    }
}

/** The amount missing to join the room; after adding cash the player asks the lobby to reserve again. */
class InSufficientBalanceDialog : CashGameDialog(R.layout.pkr_insufficient_amount_layout) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing deficit amount prints as an empty string rather than as null.
        view.findViewById<TextView>(R.id.textErrorMsg).text =
            "Add ${viewModel.deficitBalance.value?.data?.amount ?: ""} to join ${viewModel.reserveRoomData?.roomName}"
        view.findViewById<Button>(R.id.addCashBtn).setOnClickListener {
            val nav = findNavController()
            // The flag is written into the screen below before popping, so that screen can read it
            // from its savedStateHandle once it is back on top; cancel pops without setting it.
            nav.previousBackStackEntry?.savedStateHandle?.set("room_insuff_buyin", "return_and_reserve")
            nav.popBackStack()
        }
        view.findViewById<Button>(R.id.cancel).setOnClickListener { findNavController().popBackStack() }
    }
}

/** What cash-game tickets are. */
class CashTicketInfoDialog : CashGameDialog(R.layout.cash_ticket_info) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        view.findViewById<Button>(R.id.okayBtn).setOnClickListener { findNavController().popBackStack() }
}

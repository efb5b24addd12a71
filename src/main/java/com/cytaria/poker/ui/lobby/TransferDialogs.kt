/*
 * Two dialogs of the transfer out of the poker wallet. ConfirmTransferDialog shows the amount from
 * the lobby view model's last calculation and starts the transfer on confirm;
 * TransferSuccessDialog shows the moved amount passed in as an argument.
 */
package com.cytaria.poker.ui.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.cytaria.poker.R
import com.cytaria.poker.ui.base.BaseDialogFragment

/** Confirms the transfer the lobby calculated; confirming asks the server to make it. */
class ConfirmTransferDialog : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pkr_transfer_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Activity-scoped, so this is the same LobbyViewModel that ran calculateTransfer.
        val viewModel = ViewModelProvider(requireActivity()).get(LobbyViewModel::class.java)
        // The amount is read once from whatever transferCalculate holds when the view is created;
        // it is not observed afterwards.
        view.findViewById<TextView>(com.cytaria.R.id.transferText).text =
            getString(com.cytaria.R.string.pkr_transfer_confirm, viewModel.transferCalculate.value?.data?.amount)
        view.findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.transferBtn).setOnClickListener {
            // The dialog closes first; the transfer runs in the view model, which outlives it, and
            // the result arrives in transferPoker.
            dismiss()
            viewModel.isTransferPoker = true
            viewModel.transferToVendor()
        }
    }
}

/** Shows the amount the transfer moved (argument "amount"). */
class TransferSuccessDialog : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pkr_transfer_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(com.cytaria.R.id.transferText).text =
            getString(com.cytaria.R.string.pkr_transfer_done, requireArguments().getLong("amount"))
        view.findViewById<View>(com.cytaria.R.id.okBtn).setOnClickListener { dismiss() }
    }
}

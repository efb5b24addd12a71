/*
 * Click listeners for the mini wallet popup's buttons. Each first dismisses the popup, then does
 * nothing more, asks the host app to add money, logs an analytics event or starts a transfer
 * calculation. The dual-wallet names are aliases of the single-wallet close and deposit listeners.
 */
package com.cytaria.poker.ui.lobby

import android.view.View
import com.cytaria.poker.application.Pocket52PokerClient
import com.cytaria.poker.utils.helper.AnalyticsHelper

/** The wallet popup's buttons: close it, or close it and hand the action to the host. */
class SingleWalletCloseListener(private val wallet: MiniWallet) : View.OnClickListener {
    override fun onClick(v: View?) = wallet.dismiss()
}

typealias DualWalletCloseListener = SingleWalletCloseListener

/** Deposit: the host's add-money flow, with no amount asked for. */
class SingleWalletDepositListener(private val wallet: MiniWallet) : View.OnClickListener {
    override fun onClick(v: View?) {
        wallet.dismiss()
        // Passes an amount of 0.0; nothing happens when the client has no config or listener.
        Pocket52PokerClient.config?.listener?.onAddMoney(0.0)
    }
}

typealias DualWalletPrimaryListener = SingleWalletDepositListener

class SingleWalletEarnMoreListener(private val wallet: MiniWallet) : View.OnClickListener {
    override fun onClick(v: View?) {
        wallet.dismiss()
        AnalyticsHelper.trackEvent("POKER_EARN_MORE_CLICKED", null)
    }
}

/** Transfer from the poker wallet to the vendor's: the lobby asks the server what it would move, then to confirm. */
class DualWalletSecondaryListener(private val wallet: MiniWallet, private val viewModel: LobbyViewModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        wallet.dismiss()
        // Set before the call, so it is already true when observers of transferCalculate receive
        // the Loading state.
        viewModel.isTransferCalculate = true
        viewModel.calculateTransfer()
    }
}

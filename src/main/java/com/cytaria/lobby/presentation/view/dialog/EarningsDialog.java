/*
 * One-button notice showing the moved amount, with getAmount narrowed to float before formatting.
 * OK only closes.
 */
package com.cytaria.lobby.presentation.view.dialog;

import android.content.Context;

import com.cytaria.helper.NumberFormatter;
import com.cytaria.network.entity.cashier.TransferPokerMoneyEntity;

/** The earnings that were moved to the wallet. */
public class EarningsDialog extends LobbyDialog {
    public EarningsDialog(Context context, TransferPokerMoneyEntity transfer) {
        super(context, "\u20B9" + NumberFormatter.formatNumber((float) transfer.getAmount()) + " moved to your wallet.");
        button(BUTTON_POSITIVE, "OK", null);
    }
}

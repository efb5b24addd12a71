/*
 * Shows the earnings amount that can be moved and passes the same entity back to the callback when
 * Transfer is tapped. Cancel only closes.
 */
package com.cytaria.lobby.presentation.view.dialog;

import android.content.Context;

import com.cytaria.helper.NumberFormatter;
import com.cytaria.network.entity.cashier.TransferPokerMoneyEntity;

/** The poker earnings that can be moved to the wallet; Transfer hands them on. */
public class CalculateEarningsDialog extends LobbyDialog {
    public interface Callback {
        void onTransfer(TransferPokerMoneyEntity earnings);
    }

    public CalculateEarningsDialog(Context context, TransferPokerMoneyEntity earnings, Callback callback) {
        // getAmount is narrowed to float for formatting.
        super(context, "Your poker earnings: \u20B9" + NumberFormatter.formatNumber((float) earnings.getAmount()));
        button(BUTTON_POSITIVE, "Transfer", () -> callback.onTransfer(earnings));
        button(BUTTON_NEGATIVE, "Cancel", null);
    }
}

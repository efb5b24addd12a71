/*
 * Tells the player how much to add for a room and what their poker balance is. Add cash passes
 * that amount to the host listener's addInsufficientBalance.
 */
package com.cytaria.lobby.presentation.view.dialog;

import android.content.Context;

import com.cytaria.application.P52Poker;
import com.cytaria.helper.NumberFormatter;
import com.cytaria.lobby.entity.PokerRoomsEntity;
import com.cytaria.network.entity.profile.UserBalances;

/** Not enough balance for a room: the amount to add, handed to the host app's cashier. */
public class CashierDialog extends LobbyDialog {
    public CashierDialog(Context context, UserBalances balances, PokerRoomsEntity room, double chipAmount) {
        super(context, "Add \u20B9" + NumberFormatter.formatNumber((float) chipAmount) + " to join " + room.getRoomName()
                + ". Your poker balance is \u20B9" + NumberFormatter.formatNumber((float) balances.getPokerTotal()) + ".");
        // The listener is looked up at tap time from P52Poker's current config, not when the
        // dialog is built.
        button(BUTTON_POSITIVE, "Add cash", () -> P52Poker.get().getConfig().getPokerListener().addInsufficientBalance(chipAmount));
        button(BUTTON_NEGATIVE, "Cancel", null);
    }
}

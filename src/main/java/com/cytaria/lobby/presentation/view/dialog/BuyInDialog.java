/*
 * Builds a buy-in dialog whose range runs from the room minimum to the lower of the room maximum
 * and the poker balance. A SeekBar moves in whole units from the minimum and updates the message
 * as it goes. Buy in passes the chosen amount to the callback. When the range is empty, the dialog
 * instead offers Add cash, which asks the activity's MainLobbyViewModel to run the balance check.
 */
package com.cytaria.lobby.presentation.view.dialog;

import android.content.Context;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cytaria.helper.NumberFormatter;
import com.cytaria.lobby.entity.PokerRoomBuyInEntity;
import com.cytaria.lobby.entity.PokerRoomsEntity;
import com.cytaria.lobby.presentation.presenter.MainLobbyViewModel;
import com.cytaria.network.entity.profile.UserBalances;

/**
 * Picks the chips to take to the table, between the table's minimum and its maximum (at most the
 * poker balance). A balance under the minimum offers to add cash instead (the balance check).
 */
public class BuyInDialog extends LobbyDialog {
    public interface Callback {
        void onBuyIn(String roomId, float buyIn, PokerRoomsEntity pokerRoomsEntity);
        void onRequest(String roomId, PokerRoomsEntity pokerRoomsEntity);
    }

    private float amount;

    public BuyInDialog(Context context, PokerRoomBuyInEntity buyIn, PokerRoomsEntity room, UserBalances balances, Callback callback) {
        super(context, "");
        // Example: min 100, max 500 and a balance of 320 give max 320.
        float min = buyIn.getMin(), max = Math.min(buyIn.getMax(), (float) balances.getPokerTotal());
        amount = min;
        // Example: min 100 and a balance of 80 give max 80, so the dialog shows no slider.
        if (max < min) {
            setMessage(text(room, min) + "\nYour poker balance \u20B9" + NumberFormatter.formatNumber((float) balances.getPokerTotal()) + " is too low.");
            // context must be a FragmentActivity for this cast to work.
            button(BUTTON_POSITIVE, "Add cash", () -> new ViewModelProvider((FragmentActivity) context).get(MainLobbyViewModel.class).checkBalance(room));
        } else {
            setMessage(text(room, amount));
            SeekBar seekBar = new SeekBar(context);
            // The bar counts whole steps: with min 100 and max 320.5 it runs from 0 to 220, so the
            // highest reachable amount is 320.
            seekBar.setMax((int) (max - min));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // progress is the number of units above the minimum. Until the bar moves,
                    // amount stays at the minimum.
                    amount = min + progress;
                    setMessage(text(room, amount));
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) { }

                @Override
                public void onStopTrackingTouch(SeekBar bar) { }
            });
            setView(seekBar);
            button(BUTTON_POSITIVE, "Buy in", () -> callback.onBuyIn(room.getRoomId(), amount, room));
        }
        // Added in both cases; Cancel only closes the dialog.
        button(BUTTON_NEGATIVE, "Cancel", null);
    }

    private static String text(PokerRoomsEntity room, float amount) {
        return room.getRoomName() + " " + room.getStakes() + "\nBuy in \u20B9" + NumberFormatter.formatNumber(amount);
    }
}

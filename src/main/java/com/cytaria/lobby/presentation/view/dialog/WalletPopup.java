/*
 * Popup showing the poker and wallet balances from the activity-scoped MainLobbyViewModel. Its
 * actions add money through the host listener or fetch the earnings transfer. setup wires the
 * observer and the clicks. refreshBalances asks the view model to fetch, and the result then
 * reaches that observer.
 */
package com.cytaria.lobby.presentation.view.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cytaria.R;
import com.cytaria.application.P52Poker;
import com.cytaria.helper.NumberFormatter;
import com.cytaria.lobby.presentation.presenter.MainLobbyViewModel;

/** The wallet menu: the poker and main balances, add money (host app), and moving poker earnings to the wallet. */
public class WalletPopup extends PopupWindow {
    private final FragmentActivity activity;
    private final MainLobbyViewModel lobbyViewModel;

    public WalletPopup(View view, Activity activity) {
        super(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = (FragmentActivity) activity;
        // Shares the activity's view model instance with the other lobby screens, so the activity
        // must be a FragmentActivity.
        lobbyViewModel = new ViewModelProvider(this.activity).get(MainLobbyViewModel.class);
    }

    public void setup() {
        View view = getContentView();
        // The observer is tied to the activity's lifecycle, and each call to setup adds another
        // one.
        lobbyViewModel.getBalancesResult().observe(activity, result -> {
            // Failed or empty results leave the previous text in place.
            if (result.isSuccess() && result.getData() != null) {
                ((TextView) view.findViewById(R.id.wallet_balance)).setText("Poker \u20B9" + NumberFormatter.formatNumber((float) result.getData().getPokerTotal())
                        + "\nWallet \u20B9" + NumberFormatter.formatNumber((float) result.getData().getGmzTotal()));
            }
        });
        // The host listener is read from the current config at tap time.
        view.findViewById(R.id.wallet_add_money).setOnClickListener(v -> { dismiss(); P52Poker.get().getConfig().getPokerListener().addMoney(); });
        view.findViewById(R.id.wallet_earnings).setOnClickListener(v -> { dismiss(); lobbyViewModel.fetchBalanceTransfer(); });
    }

    public void refreshBalances() {
        lobbyViewModel.fetchBalances();
    }
}

/*
 * Shows the six balances from the activity-scoped MainLobbyViewModel as lines of text, each amount
 * prefixed with the rupee sign and formatted by NumberFormatter. The text is rewritten each time a
 * result with data arrives.
 */
package com.cytaria.lobby.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cytaria.R;
import com.cytaria.helper.NumberFormatter;
import com.cytaria.lobby.presentation.presenter.MainLobbyViewModel;
import com.cytaria.network.entity.profile.UserBalances;

/** The wallet page: each balance the server reported. */
public class WalletFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.lobby_page_text, container, false);
        new ViewModelProvider(requireActivity()).get(MainLobbyViewModel.class).getBalancesResult().observe(getViewLifecycleOwner(), result -> {
            UserBalances balances = result.getData();
            // Results without data, such as loading or an error, leave the last shown balances in
            // place.
            if (balances == null) return;
            view.setText("Poker deposit \u20B9" + format(balances.getPokerDeposit()) + "\nPoker winnings \u20B9" + format(balances.getPokerWinning())
                    + "\nPoker bonus \u20B9" + format(balances.getPokerBonus()) + "\nWallet deposit \u20B9" + format(balances.getGmzDeposit())
                    + "\nWallet winnings \u20B9" + format(balances.getGmzWinning()) + "\nWallet bonus \u20B9" + format(balances.getGmzBonus()));
        });
        return view;
    }

    /**
     * Narrows the amount to float because NumberFormatter.formatNumber is called with a float.
     */
    private static String format(double amount) {
        return NumberFormatter.formatNumber((float) amount);
    }
}

/*
 * Two-button confirmation: Exit runs the callback's onExit, and Stay only closes.
 */
package com.cytaria.lobby.presentation.view.dialog;

import android.content.Context;

/** Asks before leaving the lobby while tables are open. */
public class ConfirmExitDialog extends LobbyDialog {
    public interface Callback {
        void onExit();
    }

    public ConfirmExitDialog(Context context, Callback callback) {
        super(context, "Leave the lobby? Your open tables will be closed.");
        // The method reference is bound now, so callback must not be null.
        button(BUTTON_POSITIVE, "Exit", callback::onExit);
        button(BUTTON_NEGATIVE, "Stay", null);
    }
}

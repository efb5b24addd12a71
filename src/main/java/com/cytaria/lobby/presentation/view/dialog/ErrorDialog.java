/*
 * Blocking error notice that reports the reason when OK is tapped. With no message, it falls back
 * to a text naming the ERROR.
 */
package com.cytaria.lobby.presentation.view.dialog;

import android.content.Context;

import com.cytaria.application.ERROR;

/** An error that ends the lobby; OK hands the reason back. */
public class ErrorDialog extends LobbyDialog {
    public interface Callback {
        void onClose(ERROR reason);
    }

    public ErrorDialog(Context context, String message, ERROR reason, Callback callback) {
        super(context, message != null ? message : "The poker session is not available (" + reason + ").");
        // The back key and taps outside cannot close it, which leaves OK as the only button that
        // closes it.
        setCancelable(false);
        button(BUTTON_POSITIVE, "OK", () -> callback.onClose(reason));
    }
}

/*
 * Base AlertDialog that takes a message and offers a helper to bind a button to an optional
 * Runnable.
 */
package com.cytaria.lobby.presentation.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** A lobby dialog: a message and its buttons. */
public class LobbyDialog extends AlertDialog {
    protected LobbyDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }

    protected void button(int which, String text, Runnable action) {
        // A null action still dismisses the dialog, because AlertDialog buttons close it after the
        // click.
        setButton(which, text, (dialog, id) -> { if (action != null) action.run(); });
    }
}

/*
 * Focusable popup around the given view. Each of its two menu items dismisses the popup first and
 * then calls the callback.
 */
package com.cytaria.lobby.presentation.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cytaria.R;

/** The More menu: opens the wallet page or the more page. */
public class MorePopup extends PopupWindow {
    public interface Callback {
        void onWalletSelected();
        void onMoreSelected();
    }

    private final Callback callback;

    public MorePopup(View view, Callback callback) {
        super(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.callback = callback;
    }

    /**
     * Must be called after construction, since the items have no click handlers until then. The
     * content view must contain more_wallet and more_more.
     */
    public void setup() {
        getContentView().findViewById(R.id.more_wallet).setOnClickListener(v -> { dismiss(); callback.onWalletSelected(); });
        getContentView().findViewById(R.id.more_more).setOnClickListener(v -> { dismiss(); callback.onMoreSelected(); });
    }
}

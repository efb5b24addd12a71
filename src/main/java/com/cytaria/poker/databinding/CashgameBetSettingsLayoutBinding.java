/*
 * Wraps an already inflated bet-settings include and exposes its six value fields. bind does no
 * inflation, only id lookups on the given root.
 */
package com.cytaria.poker.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.fenralin.R;

/** Hand-written in the shape the binding compiler would produce for cashgame_bet_settings_layout.xml (an include). */
public class CashgameBetSettingsLayoutBinding implements ViewBinding {
    @NonNull private final View root;
    /**
     * Three b*Value and three pofb*Value EditTexts, each looked up by id once in the constructor.
     */
    @NonNull public final EditText b2Value, b3Value, b4Value, pofb2Value, pofb3Value, pofb4Value;

    private CashgameBetSettingsLayoutBinding(@NonNull View root) {
        this.root = root;
        b2Value = root.findViewById(R.id.b2Value);
        b3Value = root.findViewById(R.id.b3Value);
        b4Value = root.findViewById(R.id.b4Value);
        pofb2Value = root.findViewById(R.id.pofb2Value);
        pofb3Value = root.findViewById(R.id.pofb3Value);
        pofb4Value = root.findViewById(R.id.pofb4Value);
    }

    /**
     * The root passed in must be the include's own root view, as PkrGameSettingsLayoutBinding does
     * with cg_bet_settings, so the lookups resolve inside it.
     */
    @NonNull
    public static CashgameBetSettingsLayoutBinding bind(@NonNull View root) {
        return new CashgameBetSettingsLayoutBinding(root);
    }

    @Override @NonNull public View getRoot() { return root; }
}

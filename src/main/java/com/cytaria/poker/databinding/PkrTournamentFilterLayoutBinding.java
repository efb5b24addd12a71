/*
 * Holds the tournament filter pop-up's background theme and close-header string. Only setters
 * exist, so other code can store these values but cannot read them back through this class.
 */
package com.cytaria.poker.databinding;

import android.view.View;
import com.cytaria.poker.ui.theme.CommonPopUpBg;

/** Binding of pkr_tournament_filter_layout (hand-written). */
public class PkrTournamentFilterLayoutBinding extends PokerBinding {
    private CommonPopUpBg commonPopUpBg;
    private String pokerHeaderClose;

    public PkrTournamentFilterLayoutBinding(View root) { super(root); }

    public void setCommonPopUpBg(CommonPopUpBg value) { commonPopUpBg = value; }
    public void setPokerHeaderClose(String value) { pokerHeaderClose = value; }

    /**
     * Empty: a rebind applies no values to the views.
     */
    @Override protected void bind() { }
}

package com.cytaria.poker.databinding;

import android.view.View;
import com.cytaria.poker.ui.theme.CommonPopUpBg;

/** Binding of pkr_tournament_filter_layout (hand-written). */
public class PkrTournamentFilterLayoutBinding extends PokerBinding {
    private CommonPopUpBg commonPopUpBg;
    private String pokerHeaderClose;

    public PkrTournamentFilterLayoutBinding(View root) { super(root); }

    public CommonPopUpBg getCommonPopUpBg() { return commonPopUpBg; }
    public void setCommonPopUpBg(CommonPopUpBg value) { commonPopUpBg = value; }
    public String getPokerHeaderClose() { return pokerHeaderClose; }
    public void setPokerHeaderClose(String value) { pokerHeaderClose = value; }

    @Override protected void bind() { }
}

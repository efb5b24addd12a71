/*
 * Carries a tournament info layout's theme and two asset strings as plain fields with getters and
 * setters. PkrSngInfoLayoutBinding extends it and inherits these fields and the empty bind().
 */
package com.cytaria.poker.databinding;

import android.view.View;
import com.cytaria.poker.ui.theme.TournamentLobbyTheme;

/** Binding of pkr_tournament_info_layout (hand-written). */
public class PkrTournamentInfoLayoutBinding extends PokerBinding {
    /**
     * Set directly rather than through PokerBinding's observable variable(), so assigning it
     * requests no rebind.
     */
    private TournamentLobbyTheme theme;
    private String assets, assetsPrize;

    public PkrTournamentInfoLayoutBinding(View root) { super(root); }

    public TournamentLobbyTheme getTheme() { return theme; }
    public void setTheme(TournamentLobbyTheme theme) { this.theme = theme; }
    public String getAssets() { return assets; }
    public void setAssets(String assets) { this.assets = assets; }
    public String getAssetsPrize() { return assetsPrize; }
    public void setAssetsPrize(String assetsPrize) { this.assetsPrize = assetsPrize; }

    @Override protected void bind() { }
}

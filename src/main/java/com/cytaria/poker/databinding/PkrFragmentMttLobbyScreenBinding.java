/*
 * Holds the tournament lobby theme and close image for screen code to read; bind is empty, so
 * setting them changes nothing on screen by itself.
 */
package com.cytaria.poker.databinding;

import android.view.View;
import com.cytaria.poker.ui.theme.TournamentLobbyTheme;

/** Binding of pkr_fragment_mtt_lobby_screen (hand-written). */
public class PkrFragmentMttLobbyScreenBinding extends PokerBinding {
    private TournamentLobbyTheme theme;
    private String headerClose;

    public PkrFragmentMttLobbyScreenBinding(View root) { super(root); }

    public TournamentLobbyTheme getTheme() { return theme; }
    public void setTheme(TournamentLobbyTheme theme) { this.theme = theme; }
    public String getHeaderClose() { return headerClose; }
    public void setHeaderClose(String headerClose) { this.headerClose = headerClose; }

    @Override protected void bind() { }
}

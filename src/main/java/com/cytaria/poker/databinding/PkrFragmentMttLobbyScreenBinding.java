package com.cytaria.poker.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.cytaria.poker.ui.theme.TournamentLobbyTheme;

/** Binding of pkr_fragment_mtt_lobby_screen (hand-written). */
public class PkrFragmentMttLobbyScreenBinding extends LayoutBinding {
    private TournamentLobbyTheme theme;
    private String headerClose;

    public PkrFragmentMttLobbyScreenBinding(DataBindingComponent component, View root) { super(component, root); }

    public TournamentLobbyTheme getTheme() { return theme; }
    public void setTheme(TournamentLobbyTheme theme) { this.theme = theme; }
    public String getHeaderClose() { return headerClose; }
    public void setHeaderClose(String headerClose) { this.headerClose = headerClose; }
}

package com.cytaria.poker.ui.lobby.sitAndGo.viewmodel;

import com.cytaria.poker.ui.lobby.tournament.viewmodel.TournamentViewModel;

/** A sit-and-go's lobby: the same state as a tournament's, keyed by its instance id. */
public class SNGViewModel extends TournamentViewModel {
}

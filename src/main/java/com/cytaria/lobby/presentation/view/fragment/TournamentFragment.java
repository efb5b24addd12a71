/*
 * Shows the tournament tab as one text list: tournament rows from the shared TournamentViewModel's
 * filtered display list, followed by the player's tickets. Both ViewModels are scoped to the
 * activity, so they outlive this view. Each observer rebuilds its own half of the list and then
 * redraws both halves together. A successful tournament load is pushed into both ViewModels and
 * the filters are reapplied, which in turn produces the display list this fragment observes.
 */
package com.cytaria.lobby.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cytaria.R;
import com.cytaria.lobby.entity.TournamentGameEntity;
import com.cytaria.lobby.entity.TournamentTicketEntity;
import com.cytaria.lobby.presentation.presenter.MainLobbyViewModel;
import com.cytaria.lobby.presentation.presenter.TournamentViewModel;
import com.cytaria.lobby.presentation.view.PokerLobbyActivity;

import java.util.ArrayList;
import java.util.List;

/** The tournament page: the tournaments by section, then the player's tickets. */
public class TournamentFragment extends Fragment {
    /**
     * Kept between observer calls so that a ticket update can redraw without losing the tournament
     * rows, and the other way round.
     */
    private final List<String> games = new ArrayList<>(), tickets = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.lobby_page_list, container, false);
        TournamentViewModel tournamentViewModel = new ViewModelProvider(requireActivity()).get(TournamentViewModel.class);
        MainLobbyViewModel lobbyViewModel = new ViewModelProvider(requireActivity()).get(MainLobbyViewModel.class);
        ((PokerLobbyActivity) requireActivity()).setTournamentViewModel(tournamentViewModel);
        // Loading and error results are skipped, so the list keeps its last rows until a load
        // succeeds.
        tournamentViewModel.tournaments.observe(getViewLifecycleOwner(), result -> {
            if (!result.isSuccess()) return;
            lobbyViewModel.setTournaments(result.getData());
            tournamentViewModel.setGames(result.getData());
            // Must follow setGames, since the filters run over the games just set; their output
            // arrives through displayList below.
            tournamentViewModel.applyFilters();
        });
        tournamentViewModel.displayList.observe(getViewLifecycleOwner(), items -> {
            games.clear();
            for (Object item : items) {
                // Items that are not games, such as section rows, are shown in their string form.
                if (!(item instanceof TournamentGameEntity)) { games.add(String.valueOf(item)); continue; }
                TournamentGameEntity game = (TournamentGameEntity) item;
                // One row per game, with fields separated by two spaces; the time is put in only
                // when the game says to show it.
                games.add(game.getName() + "  " + game.getGameEntry() + "  " + game.getGameSpeed() + "  " + game.getGameStartStatus()
                        + (game.getShowGameTime() ? "  " + game.getGameFormattedTime() : "") + "  " + game.getGameAction());
            }
            show(list);
        });
        tournamentViewModel.ticketList.observe(getViewLifecycleOwner(), items -> {
            tickets.clear();
            for (Object item : items) {
                if (!(item instanceof TournamentTicketEntity)) { tickets.add(String.valueOf(item)); continue; }
                TournamentTicketEntity ticket = (TournamentTicketEntity) item;
                // For example, a ticket named "Freeroll" with count 2 for a game named "Sunday"
                // reads "Freeroll x2  for Sunday"; without a game the suffix is left off.
                tickets.add(ticket.getName() + " x" + ticket.getCnt()
                        + (ticket.getTournamentGameEntity() != null ? "  for " + ticket.getTournamentGameEntity().getName() : ""));
            }
            show(list);
        });
        // Loads only the first time: when the view is made again, the activity-scoped ViewModel
        // already holds tournaments and the observers above replay its current values.
        if (tournamentViewModel.tournaments.getValue() == null) {
            tournamentViewModel.loadTournaments();
            tournamentViewModel.observeTickets();
        }
        return list;
    }

    private void show(ListView list) {
        // Games come first, then tickets; a fresh adapter is set on each update.
        List<String> lines = new ArrayList<>(games);
        lines.addAll(tickets);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, lines));
    }
}

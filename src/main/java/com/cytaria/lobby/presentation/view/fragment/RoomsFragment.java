/*
 * Lists cash rooms from the activity-scoped MainLobbyViewModel. Depending on the private flag in
 * its arguments, it keeps either the rooms with a table pin or the rooms without one. Each
 * roomsLoaded signal rebuilds the kept rooms and their display lines together, so list positions
 * and the rooms list stay aligned. A tap selects the room at the tapped position.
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
import com.cytaria.helper.StringUtils;
import com.cytaria.lobby.entity.PokerRoomsEntity;
import com.cytaria.lobby.presentation.presenter.MainLobbyViewModel;

import java.util.ArrayList;
import java.util.List;

/** The games page (every cash room) or the private table page (the rooms with a table pin); a tap joins the room. */
public class RoomsFragment extends Fragment {
    public static RoomsFragment newInstance(boolean privateTables) {
        RoomsFragment fragment = new RoomsFragment();
        Bundle arguments = new Bundle();
        // Stored in the arguments so the choice survives when the fragment is recreated.
        arguments.putBoolean("private", privateTables);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.lobby_page_list, container, false);
        MainLobbyViewModel lobbyViewModel = new ViewModelProvider(requireActivity()).get(MainLobbyViewModel.class);
        boolean privateTables = requireArguments().getBoolean("private");
        List<PokerRoomsEntity> rooms = new ArrayList<>();
        lobbyViewModel.roomsLoaded.observe(getViewLifecycleOwner(), loaded -> {
            rooms.clear();
            List<String> lines = new ArrayList<>();
            for (PokerRoomsEntity room : lobbyViewModel.getPokerRooms()) {
                // Keeps a room only when having a pin matches privateTables. A room with pin
                // "1234" appears only on the private page, and a room with a null or empty pin
                // appears only on the games page.
                if (privateTables != StringUtils.isNotEmpty(room.getTablePin())) continue;
                rooms.add(room);
                lines.add(room.getRoomName() + "  " + room.getStakes() + "  " + room.formatBuyInRange() + "  "
                        + room.getRoomPlayers() + "/" + room.getSeats()
                        + (room.getKvBucket() != null && room.getKvBucket().getPracticeRoom() ? "  practice" : ""));
            }
            // A new adapter is set on each load instead of updating the old one.
            list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, lines));
        });
        // rooms holds the latest load in the same order as the adapter's lines, so the position
        // maps straight to its room.
        list.setOnItemClickListener((parent, view, position, id) -> lobbyViewModel.selectRoom(rooms.get(position)));
        return list;
    }
}

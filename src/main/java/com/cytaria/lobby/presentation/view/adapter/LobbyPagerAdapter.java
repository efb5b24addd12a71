/*
 * Supplies three fixed lobby pages. Position 1 is the tournament page, and positions 0 and 2 are
 * room lists, with 2 showing private tables.
 */
package com.cytaria.lobby.presentation.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cytaria.lobby.presentation.view.fragment.RoomsFragment;
import com.cytaria.lobby.presentation.view.fragment.TournamentFragment;

/** The lobby's pages: games (cash rooms), tournaments, private tables. */
public class LobbyPagerAdapter extends FragmentPagerAdapter {
    public LobbyPagerAdapter(FragmentManager fragmentManager) {
        // Only the visible page is resumed; the other pages stay at the started state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Makes a new fragment on each call. FragmentPagerAdapter calls this only when it has no
        // fragment for that position yet.
        return position == 1 ? new TournamentFragment() : RoomsFragment.newInstance(position == 2);
    }

    @Override
    public int getCount() {
        return 3;
    }
}

/*
 * Single text page showing the how-to-play link from P52Poker's config.
 */
package com.cytaria.lobby.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cytaria.R;
import com.cytaria.application.P52Poker;

/** The more page: who is playing and where the how-to-play guide is. */
public class MoreFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the view itself.
        TextView view = (TextView) inflater.inflate(R.layout.lobby_page_text, container, false);
        // The config is read on every view creation, and a null url shows as the text "null".
        view.setText("How to play: " + P52Poker.get().getConfig().getFtueUrl());
        return view;
    }
}

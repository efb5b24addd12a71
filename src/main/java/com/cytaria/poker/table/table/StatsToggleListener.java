/*
 * Toggles the stats panel that fits the table type when touched, and asks the listener for fresh
 * data. Cash tables flip the game menu and request game stats. Tournaments flip the tournament
 * stats panel and request both stats and the blind structure.
 */
package com.cytaria.poker.table.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class StatsToggleListener extends InputListener {
    private final TableView table;

    StatsToggleListener(TableView table) {
        this.table = table;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if(!table.tableConfig.isTournament()) {
            // The leaderboard is hidden on every toggle, whether the menu is opening or closing.
            if (table.leaderboardPanel != null) table.leaderboardPanel.setVisible(false);
            table.gameMenu.setVisible(!table.gameMenu.isVisible());
            // The button's checked state is the inverse of the panel's new visibility, so opening
            // the menu leaves the button unchecked.
            table.statsButton.setChecked(!table.gameMenu.isVisible());
            if (table.tableListener != null) table.tableListener.requestGameStats(table.tableConfig.getTableId());
        }else {
            table.tournamentStatsPanel.setVisible(!table.tournamentStatsPanel.isVisible());
            table.statsButton.setChecked(!table.tournamentStatsPanel.isVisible());
            if (table.tableListener != null) {
                // A non-empty linked tournament id replaces the tournament id and sets the last
                // flag to true. A null or empty linked id falls back to the tournament id with
                // false.
                table.tableListener.requestTournamentStats(table.tableConfig.getTableId(), (table.tableConfig.getLinkedTournamentId() == null || table.tableConfig.getLinkedTournamentId().equals("")) ? table.tableConfig.getTournamentId() : table.tableConfig.getLinkedTournamentId(), table.tableConfig.getGameDetails(), (table.tableConfig.getLinkedTournamentId() != null && !table.tableConfig.getLinkedTournamentId().equals("")));
                table.tableListener.requestBlindStructure(table.tableConfig.getTableId(), (table.tableConfig.getLinkedTournamentId() == null || table.tableConfig.getLinkedTournamentId().equals("")) ? table.tableConfig.getTournamentId() : table.tableConfig.getLinkedTournamentId(), table.tableConfig.getGameDetails(), (table.tableConfig.getLinkedTournamentId() != null && !table.tableConfig.getLinkedTournamentId().equals("")) );
            }
        }
        event.stop();
        table.showTableItem(TableView.TABLE_ITEMS.TABLE_INFO, "", table.tableConfig.isTournament() ? "Tournament stats" : "game Statistics");
        return true;
    }
}

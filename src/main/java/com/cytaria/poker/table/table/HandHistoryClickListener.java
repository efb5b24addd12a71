/*
 * Handles a touch on the hand-history control. It asks the table's listener to open the history
 * for either the tournament or the cash table, then records that item on the table; both steps are
 * skipped when no listener is set.
 */
package com.cytaria.poker.table.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class HandHistoryClickListener extends InputListener {
    private final TableView table;

    HandHistoryClickListener(TableView table) {
        this.table = table;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (table.tableListener != null) {
            // Tournaments pass the tournament id together with the linked tournament id. Cash
            // tables pass the table id and an empty linked id.
            if(table.tableConfig.isTournament()) { // tournament
                table.tableListener.openHandHistory(table.tableConfig.getTournamentId(), true, table.tableConfig.getLinkedTournamentId(), table.tableConfig.getHandHistoryType());
            } else {
                table.tableListener.openHandHistory(table.tableConfig.getTableId(), false, "", table.tableConfig.getHandHistoryType());
            }
            table.showTableItem(TableView.TABLE_ITEMS.HAND_HISTORY, "", "");
        }
        event.stop();
        return true;
    }
}

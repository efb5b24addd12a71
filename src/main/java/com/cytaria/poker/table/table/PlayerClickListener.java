/*
 * Handles a touch on the player control. It logs a player-click event for the table when a
 * listener is set, then asks the table to show the refresh item with its screen name.
 */
package com.cytaria.poker.table.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class PlayerClickListener extends InputListener {
    private final TableView table;

    PlayerClickListener(TableView table) {
        this.table = table;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (table.tableListener != null) {
            table.tableListener.logEvent(table.tableConfig.getTableId(), "player_click");
        }
        event.stop();
        table.showTableItem(TableView.TABLE_ITEMS.REFRESH, table.screenName, "");
        return true;
    }
}

/*
 * Passes game menu events to the table. Showing blinds makes the blinds view visible, closing
 * unchecks the stats button, and a selected item is shown as table info.
 */
package com.cytaria.poker.table.table;

import com.cytaria.poker.ui.stats.GameMenu;

class TableInfoCallback implements GameMenu.GameMenuListener  {
    private final TableView table;

    TableInfoCallback(TableView table) {
        this.table = table;
    }

    @Override
    public void onShowBlinds() {
        table.blindsView.setVisible(true);
    }

    @Override
    public void onClose() {
        if (table.statsButton != null) table.statsButton.setChecked(false);
    }

    @Override
    public void onItemSelected(String name) {
        table.showTableItem(TableView.TABLE_ITEMS.TABLE_INFO, "", name);
    }
}

/*
 * Passes table stats panel events to the table: closing unchecks the stats button, and a selected
 * item is shown as table info under its name.
 */
package com.cytaria.poker.table.table;

import com.cytaria.poker.ui.stats.TableStatsPanel;

class StatsCallback implements TableStatsPanel.GameStatsListener {
    private final TableView table;

    StatsCallback(TableView table) {
        this.table = table;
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

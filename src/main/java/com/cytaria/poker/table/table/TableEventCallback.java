/*
 * Passes tournament panel events to the table. Dismissal closes the panel, an action forwards the
 * choice to the listener, and busting shows the busted message.
 */
package com.cytaria.poker.table.table;

import com.cytaria.poker.breakpopup.TournamentMessage;
import com.cytaria.poker.breakpopup.TournamentPanel;

class TableEventCallback implements TournamentPanel.TournamentListener {
    private final TableView table;

    TableEventCallback(TableView table) {
        this.table = table;
    }

    @Override
    public void onDismiss() {
        table.closeTournamentPanel();
    }

    @Override
    public void onAction(String title, TournamentMessage message, String upperFullLabel, String lowerFullLabel, boolean upperFullThird, String lowerFullThird) {
        table.dismissPopups();
        table.resetTournamentState();
        // tableListener must be set here. The linked tournament id is sent when it is non-null and
        // non-empty; otherwise the tournament id is sent.
        table.tableListener.onTournamentAction(table.tableConfig.getLinkedTournamentId() != null && !table.tableConfig.getLinkedTournamentId().equals("") ? table.tableConfig.getLinkedTournamentId() : table.tableConfig.getTournamentId(), table.tableConfig.getTableId(), table.tableConfig, title, message, upperFullLabel, lowerFullLabel, upperFullThird, lowerFullThird);
        // The panel is removed from its parent only after popups are dismissed, the tournament
        // state is reset and the listener is told.
        table.tournamentPanel.remove();
    }

    @Override
    public void onBusted(TournamentMessage message) {
        table.dismissPopups();
        table.bustedShown = true;
        table.showBustedMessage(message);
    }
}

/*
 * Marks the toggle button as wanted. Unless the button is suppressed, it shows the button checked
 * or unchecked and updates the stats button to match.
 */
package com.cytaria.poker.table.table;

class ShowButtonRunnable implements Runnable {
    private final TableView table;
    private final boolean checked;

    ShowButtonRunnable(TableView table, boolean checked) {
        this.table = table;
        this.checked = checked;
    }

    @Override
    public void run() {
        // The flag is set even when the button is missing or suppressed.
        table.toggleButtonShown = true;
        if(table.toggleButton !=null && !table.toggleButtonSuppressed){
            table.toggleButton.setVisible(true);
            table.toggleButton.setChecked(checked);
            table.updateStatsButton(checked);
        }
    }
}

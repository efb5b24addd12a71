/*
 * Removes a pot option when run. It hides the toggle button, then drops the pot and removes the
 * option selector from the table if one exists.
 */
package com.cytaria.poker.table.table;

import com.cytaria.poker.raiseui.ChipInfo;

class PotRemoveRunnable implements Runnable {
    private final TableView table;
    private final ChipInfo chipInfo;

    PotRemoveRunnable(TableView table, ChipInfo chipInfo) {
        this.table = table;
        this.chipInfo = chipInfo;
    }

    @Override
    public void run() {
        if(table.toggleButton !=null){
            table.toggleButton.setVisible(false);
            table.toggleButtonShown = false;
        }
        if (table.optionSelector!=null) {
            // The pot is removed unless the selector's current selection matches chipInfo. With no
            // selection name, the pot is always removed.
            if (table.optionSelector.getSelectedName() == null || !table.isSameOption(chipInfo, table.optionSelector.getSelected().getChipInfo()))
                table.removePot(chipInfo);
            table.optionSelector.clearSelection();
            table.optionSelector.setVisible(false);
            table.removeActor(table.optionSelector);
        } else {
            table.removePot(chipInfo);
        }
    }
}

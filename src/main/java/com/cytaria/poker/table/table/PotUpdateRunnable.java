/*
 * Rebuilds the option selector from new pot data when run and hides the toggle button. It then
 * adds the selector to the table just before controlsGroup in the child order.
 */
package com.cytaria.poker.table.table;

import com.cytaria.poker.widgets.options.OptionSelectorPanel;
import com.cytaria.poker.raiseui.ChipInfoData;

class PotUpdateRunnable implements Runnable {
    private final TableView table;
    private final ChipInfoData potInfo;

    PotUpdateRunnable(TableView table, ChipInfoData potInfo) {
        this.table = table;
        this.potInfo = potInfo;
    }

    @Override
    public void run() {
        if(table.toggleButton !=null){
            table.toggleButton.setVisible(false);
            table.toggleButtonShown = false;
        }
        if (table.optionSelector == null) {
            table.optionSelector = new OptionSelectorPanel(potInfo, table.tableConfig.getOrientation());
        } else {
            table.removeActor(table.optionSelector);
            OptionSelectorPanel optionSelectorPanel = new OptionSelectorPanel(potInfo, table.tableConfig.getOrientation());
            // The old and new selectors are passed to swapOptionSelector only when the old one has
            // a selection; an index of -1 means none.
            if (table.optionSelector.getSelectedIndex() != -1) {
                table.swapOptionSelector(table.optionSelector, optionSelectorPanel);
            }
            table.optionSelector = null;
            table.optionSelector = optionSelectorPanel;
        }
        // A zero duration places the new panel for the current orientation at once, with no
        // animation.
        table.optionSelector.animateToOrientation(table.tableConfig.getOrientation(), 0f);
        table.addActorBefore(table.controlsGroup, table.optionSelector);
    }
}

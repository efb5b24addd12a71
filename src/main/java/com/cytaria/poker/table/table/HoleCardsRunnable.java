/*
 * Deals hole cards when run, sizing the deal by how many cards the first seat config holds.
 */
package com.cytaria.poker.table.table;

import com.badlogic.gdx.audio.Sound;
import com.cytaria.poker.table.entity.GameConfig;
import com.cytaria.poker.table.helper.Logger;
import com.cytaria.poker.widgets.seat.CardConfig;

import java.util.List;

class HoleCardsRunnable implements Runnable {
    private final TableView table;
    private final List cardConfigs;

    HoleCardsRunnable(TableView table, List cardConfigs) {
        this.table = table;
        this.cardConfigs = cardConfigs;
    }

    @Override
    public void run() {
        Sound deal = GameConfig.ASSETS.getSound("sound_deal");
        // Nothing is dealt for a null or empty list, or when the first config has no cards.
        // Otherwise that first config's card count, for example 2, is passed as the card count for
        // the whole list.
        if (cardConfigs != null && cardConfigs.size() > 0 && ((CardConfig) cardConfigs.get(0)).getCards() != null && ((CardConfig) cardConfigs.get(0)).getCards().size() > 0) {
            Logger.log(table.logTag, "holeCards cardConfigs.size : " + ((CardConfig) cardConfigs.get(0)).getCards().size());
            table.dealHoleCards(cardConfigs, deal, ((CardConfig) cardConfigs.get(0)).getCards().size());
        }
    }
}

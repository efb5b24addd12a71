/*
 * Wraps one step of a card deal as a Runnable, so the table can run it later with the arguments
 * captured at construction.
 */
package com.cytaria.poker.table.table;

import com.badlogic.gdx.audio.Sound;
import com.cytaria.poker.table.entity.GameConfig;

import java.util.List;

class DealCardsRunnable implements Runnable {
    private final TableView table;
    private final int count;
    private final List cards;
    private final int startIndex;

    DealCardsRunnable(TableView table, int count, List cards, int startIndex) {
        this.table = table;
        this.count = count;
        this.cards = cards;
        this.startIndex = startIndex;
    }

    @Override
    public void run() {
        // A positive count deals that many cards from the list with the shared deal sound. Zero or
        // a negative count instead ends the deal at startIndex.
        if (count > 0) {
            Sound deal = GameConfig.ASSETS.getSound("sound_deal");
            table.dealCards(cards, deal, count, startIndex);
        } else {
            table.finishDeal(startIndex);
        }
    }
}

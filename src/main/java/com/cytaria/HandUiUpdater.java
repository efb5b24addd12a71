/*
 * Shows one looked-up hand on screen. HandIdResultListener maps a HandIdInfo into the HandModel
 * and action list stored here, then posts this Runnable with runOnUiThread, so run touches the
 * views on the UI thread. Every view is reached through outer.outer, the HandIdCallback, which
 * also supplies the activity used for the list layouts and the listener passed to both adapters.
 * Run fills the header and panels, then fills three five-slot card rows from strings of
 * space-separated rank-suit tokens and hides unused slots. It ends by binding the hand's entries
 * and the action list to two vertical lists.
 */
package com.cytaria;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaria.customview.handreplayer.ActionAdapter;
import com.cytaria.customview.handreplayer.ReplayAdapter;
import com.cytaria.customview.handreplayer.model.ActionModel;
import com.cytaria.customview.handreplayer.model.HandModel;
import com.cytaria.customview.handreplayer.model.ReplayEntry;
import com.cytaria.helper.StringUtils;

import java.util.ArrayList;

/**
 * Holds only the data passed in by the constructor, and run does all the work. Running it again
 * redraws the same hand into the same views.
 */
class HandUiUpdater implements Runnable {
    /**
     * The listener that posted this; its outer field holds every view and the activity used below.
     */
    final HandIdResultListener outer;
    final HandModel hand;
    /**
     * Built by the listener's action mapper from the same HandIdInfo as the hand. Null hides the
     * second list.
     */
    final ArrayList<ActionModel> replayList;

    HandUiUpdater(HandIdResultListener outer, HandModel hand, ArrayList<ActionModel> replayList) {
        this.outer = outer;
        this.hand = hand;
        this.replayList = replayList;
    }

    /**
     * Each section decides its own views' visibility in a fixed order: header, panels, hole row,
     * board row, showdown row, entry list, action list.
     */
    @Override public void run() {
        String holeCards = hand.getHoleCards();
        outer.outer.titleView.setVisibility(View.VISIBLE);
        outer.outer.subtitleView.setVisibility(View.VISIBLE);
        outer.outer.countView.setVisibility(View.VISIBLE);
        // Index 3 and total 10 produce "3/10". The joined text is passed as the format pattern
        // itself, with no arguments.
        outer.outer.countView.setText(String.format(hand.getHandIndex() + "/" + hand.getTotalHands()));
        outer.outer.subtitleView.setText(hand.getSubtitle());
        outer.outer.titleView.setText(hand.getTitle());

        // Both panels are forced visible on each run, whatever the hand contains.
        outer.outer.panelA.setVisibility(View.VISIBLE);
        outer.outer.panelB.setVisibility(View.VISIBLE);

        if (StringUtils.isNotEmpty(holeCards)) {
            // Splitting on one space makes "Ah Kd Qs Jc" four tokens, which fill slots 1 to 4 and
            // leave slot 5 hidden.
            String[] cards = holeCards.split(" ");
            // All five hole slots are hidden first, so the slots this hand does not fill stay
            // hidden. With 2 cards, slots 1, 4 and 5 stay hidden. Tokens past the fifth match no
            // case and are ignored.
            outer.outer.holeCard1.setVisibility(View.INVISIBLE);
            outer.outer.holeCard2.setVisibility(View.INVISIBLE);
            outer.outer.holeCard3.setVisibility(View.INVISIBLE);
            outer.outer.holeCard4.setVisibility(View.INVISIBLE);
            outer.outer.holeCard5.setVisibility(View.INVISIBLE);
            for (int i = 0; i < cards.length; i++) {
                String card = cards[i];
                // Reads the rank from the first character and the suit from the second, so "Td"
                // gives 'T' and 'd'. Any token needs at least two characters, or charAt throws
                // StringIndexOutOfBoundsException.
                char rank = card.charAt(0);
                char suit = card.charAt(1);
                // A two-card hand starts one slot further in
                switch (i) {
                    case 0:
                        // Any token count but two maps token i to slot i + 1. With exactly two,
                        // "Ah Kd" goes into slots 2 and 3.
                        if (cards.length != 2) {
                            outer.outer.holeCard1.setVisibility(View.VISIBLE);
                            outer.outer.holeCard1.setCard(rank, suit);
                        } else {
                            outer.outer.holeCard2.setVisibility(View.VISIBLE);
                            outer.outer.holeCard2.setCard(rank, suit);
                        }
                        break;
                    case 1:
                        if (cards.length != 2) {
                            outer.outer.holeCard2.setVisibility(View.VISIBLE);
                            outer.outer.holeCard2.setCard(rank, suit);
                        } else {
                            outer.outer.holeCard3.setVisibility(View.VISIBLE);
                            outer.outer.holeCard3.setCard(rank, suit);
                        }
                        break;
                    case 2:
                        // Reached only with three or more tokens, so no two-card shift applies
                        // from here on.
                        outer.outer.holeCard3.setVisibility(View.VISIBLE);
                        outer.outer.holeCard3.setCard(rank, suit);
                        break;
                    case 3:
                        outer.outer.holeCard4.setVisibility(View.VISIBLE);
                        outer.outer.holeCard4.setCard(rank, suit);
                        break;
                    case 4:
                        outer.outer.holeCard5.setVisibility(View.VISIBLE);
                        outer.outer.holeCard5.setCard(rank, suit);

                }
            }
        } else {
            // With no hole string, every slot is set INVISIBLE and keeps its space in the layout.
            outer.outer.holeCard1.setVisibility(View.INVISIBLE);
            outer.outer.holeCard2.setVisibility(View.INVISIBLE);
            outer.outer.holeCard3.setVisibility(View.INVISIBLE);
            outer.outer.holeCard4.setVisibility(View.INVISIBLE);
            outer.outer.holeCard5.setVisibility(View.INVISIBLE);
        }

        String boardCards = hand.getBoardCards();

        if (StringUtils.isNotEmpty(boardCards)) {
            String[] cards = boardCards.split(" ");

            // The loop always covers five slots and substitutes an empty string once tokens run
            // out. The turn "Qs Jh 2c 9d" shows slots 1 to 4 and hides slot 5, and a sixth token
            // is never read.
            for (int i = 0; i < 5; i++) {
                String card;
                char rank;
                char suit;
                if (i < cards.length) {
                    card = cards[i];
                } else {
                    card = "";
                }
                switch (i) {
                    case 0:
                        // An empty token, which split yields between adjacent spaces, hides this
                        // slot instead of being read. Non-empty tokens still need two characters.
                        if (StringUtils.isNotEmpty(card)) {
                            rank = card.charAt(0);
                            suit = card.charAt(1);
                            outer.outer.boardCard1.setVisibility(View.VISIBLE);
                            outer.outer.boardCard1.setCard(rank, suit);
                        } else {
                            outer.outer.boardCard1.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 1:
                        if (StringUtils.isNotEmpty(card)) {
                            rank = card.charAt(0);
                            suit = card.charAt(1);
                            outer.outer.boardCard2.setVisibility(View.VISIBLE);
                            outer.outer.boardCard2.setCard(rank, suit);
                        } else {
                            outer.outer.boardCard2.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 2:
                        if (StringUtils.isNotEmpty(card)) {
                            rank = card.charAt(0);
                            suit = card.charAt(1);
                            outer.outer.boardCard3.setVisibility(View.VISIBLE);
                            outer.outer.boardCard3.setCard(rank, suit);
                        } else {
                            outer.outer.boardCard3.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 3:
                        if (StringUtils.isNotEmpty(card)) {
                            rank = card.charAt(0);
                            suit = card.charAt(1);
                            outer.outer.boardCard4.setVisibility(View.VISIBLE);
                            outer.outer.boardCard4.setCard(rank, suit);
                        } else {
                            outer.outer.boardCard4.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 4:
                        if (StringUtils.isNotEmpty(card)) {
                            rank = card.charAt(0);
                            suit = card.charAt(1);
                            outer.outer.boardCard5.setVisibility(View.VISIBLE);
                            outer.outer.boardCard5.setCard(rank, suit);
                        } else {
                            outer.outer.boardCard5.setVisibility(View.INVISIBLE);
                        }
                        break;

                }

            }
        } else {
            // With no board string, all five slots become INVISIBLE, matching the hole row.
            outer.outer.boardCard1.setVisibility(View.INVISIBLE);
            outer.outer.boardCard2.setVisibility(View.INVISIBLE);
            outer.outer.boardCard3.setVisibility(View.INVISIBLE);
            outer.outer.boardCard4.setVisibility(View.INVISIBLE);
            outer.outer.boardCard5.setVisibility(View.INVISIBLE);
        }


        String resultCards = hand.getShowdownCards();

        // Fewer result cards fill the last slots
        if (StringUtils.isNotEmpty(resultCards)) {
            // Tokens are read with the same first-character rank and second-character suit rule as
            // the rows above.
            String[] cards = resultCards.split(" ");
            // 1 to 5 result cards are handled: 1 card fills slot 5, 2 cards fill slots 4 and 5, and
            // so on, with the slots before them hidden. More than five cards match no case and
            // leave all five result slots as they were.
            switch (cards.length) {
                // For every count from 1 to 5, all five slots end with their visibility set:
                // leading slots are hidden here and trailing ones shown in the loop.
                case 1:
                    outer.outer.resultCard1.setVisibility(View.INVISIBLE);
                    outer.outer.resultCard2.setVisibility(View.INVISIBLE);
                    outer.outer.resultCard3.setVisibility(View.INVISIBLE);
                    outer.outer.resultCard4.setVisibility(View.INVISIBLE);

                    // Only i == 0 occurs, so the single token goes to slot 5.
                    for (int i = 0; i < cards.length; i++) {
                        if (i == 0) {
                            outer.outer.resultCard5.setVisibility(View.VISIBLE);
                            outer.outer.resultCard5.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        }
                    }
                    break;
                case 2:
                    outer.outer.resultCard1.setVisibility(View.INVISIBLE);
                    outer.outer.resultCard2.setVisibility(View.INVISIBLE);
                    outer.outer.resultCard3.setVisibility(View.INVISIBLE);

                    for (int i = 0; i < cards.length; i++) {
                        if (i == 0) {
                            outer.outer.resultCard4.setVisibility(View.VISIBLE);
                            outer.outer.resultCard4.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 1) {
                            outer.outer.resultCard5.setVisibility(View.VISIBLE);
                            outer.outer.resultCard5.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        }
                    }
                    break;
                // "Ah Kh Qh" leaves slots 1 and 2 hidden and sets slots 3, 4 and 5 to A-h, K-h and
                // Q-h.
                case 3:
                    outer.outer.resultCard1.setVisibility(View.INVISIBLE);
                    outer.outer.resultCard2.setVisibility(View.INVISIBLE);

                    for (int i = 0; i < cards.length; i++) {
                        if (i == 0) {
                            outer.outer.resultCard3.setVisibility(View.VISIBLE);
                            outer.outer.resultCard3.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 1) {
                            outer.outer.resultCard4.setVisibility(View.VISIBLE);
                            outer.outer.resultCard4.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 2) {
                            outer.outer.resultCard5.setVisibility(View.VISIBLE);
                            outer.outer.resultCard5.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        }
                    }
                    break;
                // Only slot 1 is hidden. Token i goes to slot i + 2.
                case 4:
                    outer.outer.resultCard1.setVisibility(View.INVISIBLE);

                    for (int i = 0; i < cards.length; i++) {
                        if (i == 0) {
                            outer.outer.resultCard2.setVisibility(View.VISIBLE);
                            outer.outer.resultCard2.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 1) {
                            outer.outer.resultCard3.setVisibility(View.VISIBLE);
                            outer.outer.resultCard3.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 2) {
                            outer.outer.resultCard4.setVisibility(View.VISIBLE);
                            outer.outer.resultCard4.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 3) {
                            outer.outer.resultCard5.setVisibility(View.VISIBLE);
                            outer.outer.resultCard5.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        }
                    }
                    break;
                // All five slots are filled left to right, so nothing is hidden.
                case 5:
                    for (int i = 0; i < cards.length; i++) {
                        if (i == 0) {
                            outer.outer.resultCard1.setVisibility(View.VISIBLE);
                            outer.outer.resultCard1.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 1) {
                            outer.outer.resultCard2.setVisibility(View.VISIBLE);
                            outer.outer.resultCard2.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 2) {
                            outer.outer.resultCard3.setVisibility(View.VISIBLE);
                            outer.outer.resultCard3.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 3) {
                            outer.outer.resultCard4.setVisibility(View.VISIBLE);
                            outer.outer.resultCard4.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 4) {
                            outer.outer.resultCard5.setVisibility(View.VISIBLE);
                            outer.outer.resultCard5.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        }
                    }
                    break;
            }
        } else {
            // With no showdown string the slots are set GONE, not INVISIBLE, so this row collapses
            // and gives up its layout space.
            outer.outer.resultCard1.setVisibility(View.GONE);
            outer.outer.resultCard2.setVisibility(View.GONE);
            outer.outer.resultCard3.setVisibility(View.GONE);
            outer.outer.resultCard4.setVisibility(View.GONE);
            outer.outer.resultCard5.setVisibility(View.GONE);
        }


        // A fresh vertical LinearLayoutManager and ReplayAdapter are attached on each run,
        // replacing the previous ones. An empty but non-null list still leaves the list visible
        // with no rows.
        ArrayList<ReplayEntry> list = hand.getActions();
        if (list != null) {
            outer.outer.replayRecycler.setVisibility(View.VISIBLE);
            outer.outer.replayRecycler.setLayoutManager(new LinearLayoutManager(outer.outer.activity, LinearLayoutManager.VERTICAL, false));
            outer.outer.replayRecycler.setAdapter(new ReplayAdapter(outer.outer.activity, list, outer.outer.listener));
        } else {
            outer.outer.replayRecycler.setVisibility(View.INVISIBLE);
        }

        // The mapped actions go to ActionAdapter with the same activity and listener as the entry
        // list. Null leaves this list INVISIBLE.
        if (replayList != null) {
            outer.outer.actionRecycler.setLayoutManager(new LinearLayoutManager(outer.outer.activity, LinearLayoutManager.VERTICAL, false));
            outer.outer.actionRecycler.setAdapter(new ActionAdapter(outer.outer.activity, replayList, outer.outer.listener));
            outer.outer.actionRecycler.setVisibility(View.VISIBLE);
        } else {
            outer.outer.actionRecycler.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Renders one poker hand into the views of a ReplayViewHolder when run. The hand's hole, board and
 * showdown cards each arrive as one string of space-separated tokens, and each token is read as a
 * rank character followed by a suit character. Each row has five fixed card slots, and run shows,
 * fills or hides every slot from its string. Last, the hand's own entries and a separately
 * supplied action list are bound to two vertical lists. Both lists use the holder's activity and
 * listener. Nothing is kept between runs except what is written into the holder's views.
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
 * The constructor only stores references, and all work happens in run, so the same instance can be
 * run again to redraw the same hand.
 */
class HandRenderer implements Runnable {
    /**
     * Owns every view written here, plus the activity used as the list context and the listener
     * given to both adapters.
     */
    final ReplayViewHolder outer;
    final HandModel hand;
    /**
     * Feeds the second list; null hides that list. It is kept by reference as passed in.
     */
    final ArrayList<ActionModel> replayList;

    HandRenderer(ReplayViewHolder outer, HandModel hand, ArrayList<ActionModel> replayList) {
        this.outer = outer;
        this.hand = hand;
        this.replayList = replayList;
    }

    /**
     * The sections run in a fixed order: header, panels, hole cards, board cards, showdown cards,
     * then the two lists. Each section sets the visibility of its own views, so no section depends
     * on another.
     */
    @Override public void run() {
        String holeCards = hand.getHoleCards();
        outer.titleView.setVisibility(View.VISIBLE);
        outer.subtitleView.setVisibility(View.VISIBLE);
        outer.countView.setVisibility(View.VISIBLE);
        // For hand index 3 of 10 total this builds the text "3/10". The joined string itself is
        // the format pattern, with no arguments.
        outer.countView.setText(String.format(hand.getHandIndex() + "/" + hand.getTotalHands()));
        outer.subtitleView.setText(hand.getSubtitle());
        outer.titleView.setText(hand.getTitle());

        // Both panels are made visible on every run, whatever the hand contains.
        outer.panelA.setVisibility(View.VISIBLE);
        outer.panelB.setVisibility(View.VISIBLE);

        if (StringUtils.isNotEmpty(holeCards)) {
            // Splitting on a single space turns "Ah Kd Qs" into three tokens, which fill slots 1,
            // 2 and 3.
            String[] cards = holeCards.split(" ");
            // All five hole slots are hidden first, so the slots this hand does not fill stay
            // hidden. With 2 cards, slots 1, 4 and 5 stay hidden. Tokens past the fifth match no
            // case and are ignored.
            outer.holeCard1.setVisibility(View.INVISIBLE);
            outer.holeCard2.setVisibility(View.INVISIBLE);
            outer.holeCard3.setVisibility(View.INVISIBLE);
            outer.holeCard4.setVisibility(View.INVISIBLE);
            outer.holeCard5.setVisibility(View.INVISIBLE);
            for (int i = 0; i < cards.length; i++) {
                String card = cards[i];
                // "Ah" gives rank 'A' and suit 'h'. Characters after the second are ignored. A
                // token shorter than two characters makes charAt throw
                // StringIndexOutOfBoundsException.
                char rank = card.charAt(0);
                char suit = card.charAt(1);
                // A two-card hand starts one slot further in
                switch (i) {
                    case 0:
                        // For any count other than two, token i goes to slot i + 1. For "Ah Kd",
                        // token 0 lands in slot 2 and token 1 in slot 3.
                        if (cards.length != 2) {
                            outer.holeCard1.setVisibility(View.VISIBLE);
                            outer.holeCard1.setCard(rank, suit);
                        } else {
                            outer.holeCard2.setVisibility(View.VISIBLE);
                            outer.holeCard2.setCard(rank, suit);
                        }
                        break;
                    case 1:
                        if (cards.length != 2) {
                            outer.holeCard2.setVisibility(View.VISIBLE);
                            outer.holeCard2.setCard(rank, suit);
                        } else {
                            outer.holeCard3.setVisibility(View.VISIBLE);
                            outer.holeCard3.setCard(rank, suit);
                        }
                        break;
                    case 2:
                        // Cases 2 to 4 are reached only when there are at least three tokens, so
                        // they need no two-card check.
                        outer.holeCard3.setVisibility(View.VISIBLE);
                        outer.holeCard3.setCard(rank, suit);
                        break;
                    case 3:
                        outer.holeCard4.setVisibility(View.VISIBLE);
                        outer.holeCard4.setCard(rank, suit);
                        break;
                    case 4:
                        outer.holeCard5.setVisibility(View.VISIBLE);
                        outer.holeCard5.setCard(rank, suit);

                }
            }
        } else {
            // With no hole-card string, all five slots become INVISIBLE. They keep their layout
            // space, unlike the empty showdown row below.
            outer.holeCard1.setVisibility(View.INVISIBLE);
            outer.holeCard2.setVisibility(View.INVISIBLE);
            outer.holeCard3.setVisibility(View.INVISIBLE);
            outer.holeCard4.setVisibility(View.INVISIBLE);
            outer.holeCard5.setVisibility(View.INVISIBLE);
        }

        String boardCards = hand.getBoardCards();

        if (StringUtils.isNotEmpty(boardCards)) {
            String[] cards = boardCards.split(" ");

            // Exactly five slots are always visited. Slot i takes token i, or an empty string once
            // the tokens run out. A flop "Qs Jh 2c" shows slots 1 to 3 and hides 4 and 5. Tokens
            // past the fifth are never read.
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
                        // An empty token hides its slot. Two adjacent spaces produce one, so "Qs
                        // Jh" hides slot 2 and puts Jh in slot 3. A non-empty token still needs at
                        // least two characters.
                        if (StringUtils.isNotEmpty(card)) {
                            rank = card.charAt(0);
                            suit = card.charAt(1);
                            outer.boardCard1.setVisibility(View.VISIBLE);
                            outer.boardCard1.setCard(rank, suit);
                        } else {
                            outer.boardCard1.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 1:
                        if (StringUtils.isNotEmpty(card)) {
                            rank = card.charAt(0);
                            suit = card.charAt(1);
                            outer.boardCard2.setVisibility(View.VISIBLE);
                            outer.boardCard2.setCard(rank, suit);
                        } else {
                            outer.boardCard2.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 2:
                        if (StringUtils.isNotEmpty(card)) {
                            rank = card.charAt(0);
                            suit = card.charAt(1);
                            outer.boardCard3.setVisibility(View.VISIBLE);
                            outer.boardCard3.setCard(rank, suit);
                        } else {
                            outer.boardCard3.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 3:
                        if (StringUtils.isNotEmpty(card)) {
                            rank = card.charAt(0);
                            suit = card.charAt(1);
                            outer.boardCard4.setVisibility(View.VISIBLE);
                            outer.boardCard4.setCard(rank, suit);
                        } else {
                            outer.boardCard4.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 4:
                        if (StringUtils.isNotEmpty(card)) {
                            rank = card.charAt(0);
                            suit = card.charAt(1);
                            outer.boardCard5.setVisibility(View.VISIBLE);
                            outer.boardCard5.setCard(rank, suit);
                        } else {
                            outer.boardCard5.setVisibility(View.INVISIBLE);
                        }
                        break;

                }

            }
        } else {
            // With no board string, all five slots become INVISIBLE, as the hole row does.
            outer.boardCard1.setVisibility(View.INVISIBLE);
            outer.boardCard2.setVisibility(View.INVISIBLE);
            outer.boardCard3.setVisibility(View.INVISIBLE);
            outer.boardCard4.setVisibility(View.INVISIBLE);
            outer.boardCard5.setVisibility(View.INVISIBLE);
        }


        String resultCards = hand.getShowdownCards();

        // Fewer result cards fill the last slots
        if (StringUtils.isNotEmpty(resultCards)) {
            // Tokens here follow the same rule as the other rows: first character rank, second
            // suit.
            String[] cards = resultCards.split(" ");
            // 1 to 5 result cards are handled: 1 card fills slot 5, 2 cards fill slots 4 and 5, and
            // so on, with the slots before them hidden. More than five cards match no case and
            // leave all five result slots as they were.
            switch (cards.length) {
                // Each count from 1 to 5 ends with all five slots' visibility set: the slots
                // before the cards are hidden here and the filled ones are shown in the loop.
                case 1:
                    outer.resultCard1.setVisibility(View.INVISIBLE);
                    outer.resultCard2.setVisibility(View.INVISIBLE);
                    outer.resultCard3.setVisibility(View.INVISIBLE);
                    outer.resultCard4.setVisibility(View.INVISIBLE);

                    // The loop body runs once, and only its i == 0 branch applies.
                    for (int i = 0; i < cards.length; i++) {
                        if (i == 0) {
                            outer.resultCard5.setVisibility(View.VISIBLE);
                            outer.resultCard5.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        }
                    }
                    break;
                case 2:
                    outer.resultCard1.setVisibility(View.INVISIBLE);
                    outer.resultCard2.setVisibility(View.INVISIBLE);
                    outer.resultCard3.setVisibility(View.INVISIBLE);

                    for (int i = 0; i < cards.length; i++) {
                        if (i == 0) {
                            outer.resultCard4.setVisibility(View.VISIBLE);
                            outer.resultCard4.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 1) {
                            outer.resultCard5.setVisibility(View.VISIBLE);
                            outer.resultCard5.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        }
                    }
                    break;
                // "Ah Kh Qh" hides slots 1 and 2 and sets A-h, K-h and Q-h in slots 3, 4 and 5.
                case 3:
                    outer.resultCard1.setVisibility(View.INVISIBLE);
                    outer.resultCard2.setVisibility(View.INVISIBLE);

                    for (int i = 0; i < cards.length; i++) {
                        if (i == 0) {
                            outer.resultCard3.setVisibility(View.VISIBLE);
                            outer.resultCard3.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 1) {
                            outer.resultCard4.setVisibility(View.VISIBLE);
                            outer.resultCard4.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 2) {
                            outer.resultCard5.setVisibility(View.VISIBLE);
                            outer.resultCard5.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        }
                    }
                    break;
                // Four cards hide only slot 1, so token i goes to slot i + 2.
                case 4:
                    outer.resultCard1.setVisibility(View.INVISIBLE);

                    for (int i = 0; i < cards.length; i++) {
                        if (i == 0) {
                            outer.resultCard2.setVisibility(View.VISIBLE);
                            outer.resultCard2.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 1) {
                            outer.resultCard3.setVisibility(View.VISIBLE);
                            outer.resultCard3.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 2) {
                            outer.resultCard4.setVisibility(View.VISIBLE);
                            outer.resultCard4.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 3) {
                            outer.resultCard5.setVisibility(View.VISIBLE);
                            outer.resultCard5.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        }
                    }
                    break;
                // Five cards fill slots 1 to 5 in order and hide nothing.
                case 5:
                    for (int i = 0; i < cards.length; i++) {
                        if (i == 0) {
                            outer.resultCard1.setVisibility(View.VISIBLE);
                            outer.resultCard1.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 1) {
                            outer.resultCard2.setVisibility(View.VISIBLE);
                            outer.resultCard2.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 2) {
                            outer.resultCard3.setVisibility(View.VISIBLE);
                            outer.resultCard3.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 3) {
                            outer.resultCard4.setVisibility(View.VISIBLE);
                            outer.resultCard4.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        } else if (i == 4) {
                            outer.resultCard5.setVisibility(View.VISIBLE);
                            outer.resultCard5.setCard(cards[i].charAt(0), cards[i].charAt(1));
                        }
                    }
                    break;
            }
        } else {
            // With no showdown string the slots are set GONE rather than INVISIBLE, so the result
            // row takes no layout space at all.
            outer.resultCard1.setVisibility(View.GONE);
            outer.resultCard2.setVisibility(View.GONE);
            outer.resultCard3.setVisibility(View.GONE);
            outer.resultCard4.setVisibility(View.GONE);
            outer.resultCard5.setVisibility(View.GONE);
        }


        // The hand's own entries feed the first list. A new vertical LinearLayoutManager and
        // ReplayAdapter are created on each run and replace what the list held. A non-null empty
        // list still shows the list, just with no rows.
        ArrayList<ReplayEntry> list = hand.getActions();
        if (list != null) {
            outer.replayRecycler.setVisibility(View.VISIBLE);
            outer.replayRecycler.setLayoutManager(new LinearLayoutManager(outer.activity, LinearLayoutManager.VERTICAL, false));
            outer.replayRecycler.setAdapter(new ReplayAdapter(outer.activity, list, outer.listener));
        } else {
            outer.replayRecycler.setVisibility(View.INVISIBLE);
        }

        // The separately passed list goes to ActionAdapter with the same activity and listener.
        // Null hides this list with INVISIBLE.
        if (replayList != null) {
            outer.actionRecycler.setLayoutManager(new LinearLayoutManager(outer.activity, LinearLayoutManager.VERTICAL, false));
            outer.actionRecycler.setAdapter(new ActionAdapter(outer.activity, replayList, outer.listener));
            outer.actionRecycler.setVisibility(View.VISIBLE);
        } else {
            outer.actionRecycler.setVisibility(View.INVISIBLE);
        }
    }
}

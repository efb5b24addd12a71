/*
 * Turns one hand-history response into the replay panel's views: header text, hole cards, board
 * cards, result cards and two lists. HandReplayInfo supplies space-separated card strings whose
 * tokens are split into a rank character and a suite character for each card view, and the
 * HandAction list feeds the action list. Every view, and the launcher that supplies the mappers,
 * the UI thread and the adapters' context, is reached through the ReplayPanel given at
 * construction. Each success rewrites every section, so a later response replaces an earlier one
 * on screen, apart from the result cards when the description has more than five tokens.
 */
package com.cytaria;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaria.customview.handreplayer.HandActionAdapter;
import com.cytaria.customview.handreplayer.StreetInfoAdapter;
import com.cytaria.customview.handreplayer.model.HandAction;
import com.cytaria.customview.handreplayer.model.HandReplayInfo;
import com.cytaria.customview.handreplayer.model.StreetInfo;
import com.cytaria.helper.Logger;
import com.cytaria.helper.StringUtils;
import com.cytaria.network.entity.handreplayer.HandIdInfo;
import com.cytaria.network.entity.handreplayer.HandIdInfoListener;

import java.util.ArrayList;

/**
 * Handles the hand detail response. Both mappers run on the callback thread, and every view change
 * is posted to the UI thread.
 */
class HandDetailListener implements HandIdInfoListener {
    /**
     * Held for the listener's life; all views, both mappers and the listener passed to the
     * adapters are read from it when a response arrives.
     */
    final ReplayPanel outer;

    HandDetailListener(ReplayPanel outer) {
        this.outer = outer;
    }

    /**
     * Each call posts its own Runnable, and since every section is rewritten, the panel shows
     * whichever response's Runnable ran last.
     */
    @Override
    public void onHandIdInfoSuccess(final HandIdInfo handIdInfo) {
        // Logged on the callback thread as soon as the response arrives, before any mapping.
        Logger.log(AndroidLauncher.TAG, "onHandIdInfoSuccess");
        // Both objects are built from the same HandIdInfo before posting, so the Runnable only
        // reads finished results.
        final HandReplayInfo parsedData = this.outer.launcher.entityMapper.map(handIdInfo);
        // actions comes from the same response as parsedData, so the lists and the cards always
        // describe one hand.
        final ArrayList<HandAction> actions = this.outer.launcher.actionMapper.map(handIdInfo);
        // View updates happen only inside this Runnable, on the main thread.
        this.outer.launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every line below reads parsedData without a null check, so the mapper must
                // return an object for every response.
                String handStrength = parsedData.getHandStrength();
                // The header views are made visible on each success, whatever state they were left
                // in.
                outer.titleView.setVisibility(View.VISIBLE);
                outer.subtitleView.setVisibility(View.VISIBLE);
                outer.countView.setVisibility(View.VISIBLE);
                // e.g. hand number 3 and count 10 show "3/10".
                outer.countView.setText(String.format(parsedData.getHandNumber() + "/" + parsedData.getHandCount()));
                outer.subtitleView.setText(parsedData.getSubtitle());
                outer.titleView.setText(parsedData.getTitle());

                // Both panels are shown even when every card inside them ends up hidden below.
                outer.panelA.setVisibility(View.VISIBLE);
                outer.panelB.setVisibility(View.VISIBLE);

                // Hand strength is space-separated tokens. Character 0 goes in as rank and
                // character 1 as suite, so any token shorter than two characters throws
                // StringIndexOutOfBoundsException.
                if (StringUtils.isNotEmpty(handStrength)) {
                    // split keeps empty tokens between spaces but drops trailing ones, so "As Kd "
                    // gives two tokens and takes the two-token branch.
                    String[] strengths = handStrength.split(" ");
                    // All five are hidden first, so the views this hand does not fill stay hidden.
                    outer.holeCard1.setVisibility(View.INVISIBLE);
                    outer.holeCard2.setVisibility(View.INVISIBLE);
                    outer.holeCard3.setVisibility(View.INVISIBLE);
                    outer.holeCard4.setVisibility(View.INVISIBLE);
                    outer.holeCard5.setVisibility(View.INVISIBLE);
                    // charAt runs before the switch, so every token, even a sixth one that fills
                    // no view, must have at least two characters.
                    for(int i=0; i<strengths.length; i++) {
                        String strength = strengths[i];
                        // Characters after the second are never read, so "Ahx" shows the same as
                        // "Ah".
                        char rank = strength.charAt(0);
                        char suite = strength.charAt(1);
                        // Exactly two tokens fill holeCard2 and holeCard3. Any other count fills
                        // from holeCard1 onward, so "As Kd" lands on holeCard2 and holeCard3, and
                        // "As Kd Qh" on holeCard1 to holeCard3.
                        // Tokens past the fifth match no case and are ignored.
                        switch (i) {
                            // A lone token, such as "Qs", lands on holeCard1, leaving holeCard2 to
                            // holeCard5 hidden from the reset above.
                            case 0:
                                // The token count is fixed for the whole loop, so index 0 and
                                // index 1 take the same branch within one hand.
                                if(strengths.length != 2)
                                {
                                    outer.holeCard1.setVisibility(View.VISIBLE);
                                    outer.holeCard1.setCard(rank, suite);
                                    break;
                                }
                                else
                                {
                                    outer.holeCard2.setVisibility(View.VISIBLE);
                                    outer.holeCard2.setCard(rank, suite);
                                }
                                break;
                            case 1:
                                if(strengths.length != 2)
                                {
                                    outer.holeCard2.setVisibility(View.VISIBLE);
                                    outer.holeCard2.setCard(rank, suite);
                                    break;
                                }
                                else
                                {
                                    outer.holeCard3.setVisibility(View.VISIBLE);
                                    outer.holeCard3.setCard(rank, suite);
                                }
                                break;
                            case 2:
                                // Reached only with three or more tokens, so it never clashes with
                                // the two-token case that also writes holeCard3.
                                outer.holeCard3.setVisibility(View.VISIBLE);
                                outer.holeCard3.setCard(rank, suite);
                                break;
                            case 3:
                                // Four tokens stop here, so holeCard5 keeps the INVISIBLE set by
                                // the reset.
                                outer.holeCard4.setVisibility(View.VISIBLE);
                                outer.holeCard4.setCard(rank, suite);
                                break;
                            case 4:
                                // Only a hand of five or more tokens shows holeCard5.
                                outer.holeCard5.setVisibility(View.VISIBLE);
                                outer.holeCard5.setCard(rank, suite);
                                break;
                        }
                    }
                } else {
                    // With no hand strength all five are hidden but keep their layout space, since
                    // this uses INVISIBLE rather than GONE.
                    outer.holeCard1.setVisibility(View.INVISIBLE);
                    outer.holeCard2.setVisibility(View.INVISIBLE);
                    outer.holeCard3.setVisibility(View.INVISIBLE);
                    outer.holeCard4.setVisibility(View.INVISIBLE);
                    outer.holeCard5.setVisibility(View.INVISIBLE);
                }

                // The board uses the same two-character token form as the hand strength.
                String board = parsedData.getBoard();
                if (StringUtils.isNotEmpty(board)) {
                    // Each of the five slots is set explicitly in the loop, so unlike the hole
                    // cards no hide-all step is needed first.
                    String[] boardStrength = board.split(" ");
                    // Always visits five slots, and a missing token becomes "", which hides that
                    // slot. So "Ah 7c 2d" shows boardCard1 to boardCard3 and hides boardCard4 and
                    // boardCard5.
                    // Tokens past the fifth are ignored.
                    for(int i=0; i<5; i++) {
                        String strength = (i < boardStrength.length) ? boardStrength[i] : "";
                        char rank;
                        char suite;
                        // An empty token from two spaces in a row also hides its slot without
                        // shifting the rest: "Ah  7c" shows Ah on boardCard1, hides boardCard2 and
                        // shows 7c on boardCard3.
                        switch (i) {
                            case 0:
                                // isNotEmpty screens out only the empty token; a one-character
                                // token passes it and throws at charAt(1), as with the hole cards.
                                if(StringUtils.isNotEmpty(strength)) {
                                    rank = strength.charAt(0);
                                    suite = strength.charAt(1);
                                    outer.boardCard1.setVisibility(View.VISIBLE);
                                    outer.boardCard1.setCard(rank, suite);
                                } else {
                                    outer.boardCard1.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case 1:
                                if(StringUtils.isNotEmpty(strength)) {
                                    rank = strength.charAt(0);
                                    suite = strength.charAt(1);
                                    outer.boardCard2.setVisibility(View.VISIBLE);
                                    outer.boardCard2.setCard(rank, suite);
                                } else {
                                    outer.boardCard2.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case 2:
                                if(StringUtils.isNotEmpty(strength)) {
                                    rank = strength.charAt(0);
                                    suite = strength.charAt(1);
                                    outer.boardCard3.setVisibility(View.VISIBLE);
                                    outer.boardCard3.setCard(rank, suite);
                                } else {
                                    outer.boardCard3.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case 3:
                                if(StringUtils.isNotEmpty(strength)) {
                                    rank = strength.charAt(0);
                                    suite = strength.charAt(1);
                                    outer.boardCard4.setVisibility(View.VISIBLE);
                                    outer.boardCard4.setCard(rank, suite);
                                } else {
                                    outer.boardCard4.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case 4:
                                // A four-token board such as "Ah 7c 2d 9s" hides only this last
                                // slot.
                                if(StringUtils.isNotEmpty(strength)) {
                                    rank = strength.charAt(0);
                                    suite = strength.charAt(1);
                                    outer.boardCard5.setVisibility(View.VISIBLE);
                                    outer.boardCard5.setCard(rank, suite);
                                } else {
                                    outer.boardCard5.setVisibility(View.INVISIBLE);
                                }
                                break;
                        }
                    }
                } else {
                    // A board that fails isNotEmpty hides all five at once, matching what the loop
                    // would do for five empty tokens.
                    outer.boardCard1.setVisibility(View.INVISIBLE);
                    outer.boardCard2.setVisibility(View.INVISIBLE);
                    outer.boardCard3.setVisibility(View.INVISIBLE);
                    outer.boardCard4.setVisibility(View.INVISIBLE);
                    outer.boardCard5.setVisibility(View.INVISIBLE);
                }

                // Result cards are placed from the right, unlike the board cards, which fill from
                // boardCard1.
                String description = parsedData.getDescription();
                if (StringUtils.isNotEmpty(description)) {
                    // For n tokens from 1 to 5, token i counted from 0 lands on resultCard number
                    // 6 - n + i, so with n 3 token 0 lands on resultCard3 and token 2 on
                    // resultCard5.
                    String[] descriptionStrength = description.split(" ");
                    // 1 to 5 tokens are handled, filled right-aligned into resultCard1 to
                    // resultCard5. More than five match no case and leave all five views as they were.
                    switch (descriptionStrength.length) {
                        // One token goes to resultCard5 alone, and the four before it are hidden.
                        case 1:
                            // The views to the left are hidden before filling, so cards from a
                            // longer earlier result do not stay on screen.
                            outer.resultCard1.setVisibility(View.INVISIBLE);
                            outer.resultCard2.setVisibility(View.INVISIBLE);
                            outer.resultCard3.setVisibility(View.INVISIBLE);
                            outer.resultCard4.setVisibility(View.INVISIBLE);
                            // With one token the loop runs once, so only index 0 of the inner
                            // switch is reached.
                            for(int i=0; i<descriptionStrength.length; i++) {
                                switch (i) {
                                    case 0:
                                        outer.resultCard5.setVisibility(View.VISIBLE);
                                        outer.resultCard5.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                }
                            }
                            // The break ends the length switch, so only one case body runs per
                            // description.
                            break;
                        // Two tokens go to resultCard4 and resultCard5, and resultCard1 to
                        // resultCard3 are hidden.
                        case 2:
                            outer.resultCard1.setVisibility(View.INVISIBLE);
                            outer.resultCard2.setVisibility(View.INVISIBLE);
                            outer.resultCard3.setVisibility(View.INVISIBLE);
                            // For example "Kh Kd" puts Kh on resultCard4 and Kd on resultCard5.
                            for(int i=0; i<descriptionStrength.length; i++) {
                                switch (i) {
                                    case 0:
                                        outer.resultCard4.setVisibility(View.VISIBLE);
                                        outer.resultCard4.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 1:
                                        outer.resultCard5.setVisibility(View.VISIBLE);
                                        outer.resultCard5.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                }
                            }
                            break;
                        // Three tokens go to resultCard3 to resultCard5, and resultCard1 and
                        // resultCard2 are hidden.
                        case 3:
                            outer.resultCard1.setVisibility(View.INVISIBLE);
                            outer.resultCard2.setVisibility(View.INVISIBLE);
                            for(int i=0; i<descriptionStrength.length; i++) {
                                switch (i) {
                                    case 0:
                                        outer.resultCard3.setVisibility(View.VISIBLE);
                                        outer.resultCard3.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 1:
                                        outer.resultCard4.setVisibility(View.VISIBLE);
                                        outer.resultCard4.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 2:
                                        outer.resultCard5.setVisibility(View.VISIBLE);
                                        outer.resultCard5.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                }
                            }
                            break;
                        // Four tokens go to resultCard2 to resultCard5, and resultCard1 is hidden.
                        case 4:
                            // Only resultCard1 needs hiding here, since the loop sets the other
                            // four.
                            outer.resultCard1.setVisibility(View.INVISIBLE);
                            for(int i=0; i<descriptionStrength.length; i++) {
                                switch (i) {
                                    case 0:
                                        outer.resultCard2.setVisibility(View.VISIBLE);
                                        outer.resultCard2.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 1:
                                        outer.resultCard3.setVisibility(View.VISIBLE);
                                        outer.resultCard3.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 2:
                                        outer.resultCard4.setVisibility(View.VISIBLE);
                                        outer.resultCard4.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 3:
                                        outer.resultCard5.setVisibility(View.VISIBLE);
                                        outer.resultCard5.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                }
                            }
                            break;
                        // Five tokens set all five views, so no hide step comes first.
                        case 5:
                            for(int i=0; i<descriptionStrength.length; i++) {
                                switch (i) {
                                    case 0:
                                        outer.resultCard1.setVisibility(View.VISIBLE);
                                        outer.resultCard1.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 1:
                                        outer.resultCard2.setVisibility(View.VISIBLE);
                                        outer.resultCard2.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 2:
                                        outer.resultCard3.setVisibility(View.VISIBLE);
                                        outer.resultCard3.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 3:
                                        outer.resultCard4.setVisibility(View.VISIBLE);
                                        outer.resultCard4.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 4:
                                        outer.resultCard5.setVisibility(View.VISIBLE);
                                        outer.resultCard5.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                }
                            }
                            break;
                    }
                } else {
                    // GONE, unlike the INVISIBLE used elsewhere here, also removes these views
                    // from layout.
                    outer.resultCard1.setVisibility(View.GONE);
                    outer.resultCard2.setVisibility(View.GONE);
                    outer.resultCard3.setVisibility(View.GONE);
                    outer.resultCard4.setVisibility(View.GONE);
                    outer.resultCard5.setVisibility(View.GONE);
                }

                // Street rows come from the parsed HandReplayInfo, while the action rows come from
                // the separately mapped actions list.
                ArrayList<StreetInfo> streetInfos = parsedData.getStreetInfos();
                // Only null hides the list. An empty list still gets a visible view with an empty
                // adapter.
                if (streetInfos != null) {
                    // A new layout manager and adapter are set on every success, replacing the
                    // previous list outright rather than updating it.
                    outer.replayRecycler.setVisibility(View.VISIBLE);
                    // false keeps items in normal, non-reversed order.
                    outer.replayRecycler.setLayoutManager(new LinearLayoutManager(outer.launcher, LinearLayoutManager.VERTICAL, false));
                    // outer.launcher is the adapters' context and outer.listener is shared by both
                    // adapters, so street rows and action rows report to one listener.
                    outer.replayRecycler.setAdapter(new StreetInfoAdapter(outer.launcher, streetInfos, outer.listener));
                } else {
                    // INVISIBLE keeps the list's layout space, so nothing around it shifts when
                    // streetInfos is null.
                    outer.replayRecycler.setVisibility(View.INVISIBLE);
                }
                // The return skips the hide below, so only null actions leave actionRecycler
                // INVISIBLE. An empty list still shows.
                if (actions != null) {
                    // The action list gets the same vertical, non-reversed layout as the street
                    // list.
                    outer.actionRecycler.setLayoutManager(new LinearLayoutManager(outer.launcher, LinearLayoutManager.VERTICAL, false));
                    outer.actionRecycler.setAdapter(new HandActionAdapter(outer.launcher, actions, outer.listener));
                    // Visibility is set after the adapter here and before it for the street list;
                    // both happen within this one Runnable, so the order makes no difference on
                    // screen.
                    outer.actionRecycler.setVisibility(View.VISIBLE);
                    return;
                }
                // Reached only when actions is null, and like the street list it keeps its layout
                // space.
                outer.actionRecycler.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onHandIdInfoError(String errorMessage) {
        // Errors are only logged. Views keep whatever they showed before.
        Logger.log(AndroidLauncher.TAG, "onHandIdInfoError, error : " + errorMessage);
    }
}

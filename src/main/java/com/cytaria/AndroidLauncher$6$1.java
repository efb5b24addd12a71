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
class AndroidLauncher$6$1 implements HandIdInfoListener {
    final AndroidLauncher$6 outer;

    AndroidLauncher$6$1(AndroidLauncher$6 this$1) {
        this.outer = this$1;
    }

    @Override
    public void onHandIdInfoSuccess(final HandIdInfo handIdInfo) {
        Logger.log(AndroidLauncher.TAG, "onHandIdInfoSuccess");
        // Both objects are built from the same HandIdInfo before posting, so the Runnable only
        // reads finished results.
        final HandReplayInfo parsedData = this.outer.launcher.entityMapper.map(handIdInfo);
        final ArrayList<HandAction> actions = this.outer.launcher.actionMapper.map(handIdInfo);
        // View updates happen only inside this Runnable, on the main thread.
        this.outer.launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String handStrength = parsedData.getHandStrength();
                outer.val$b.setVisibility(View.VISIBLE);
                outer.val$c.setVisibility(View.VISIBLE);
                outer.val$d.setVisibility(View.VISIBLE);
                // e.g. hand number 3 and count 10 show "3/10".
                outer.val$d.setText(String.format(parsedData.getHandNumber() + "/" + parsedData.getHandCount()));
                outer.val$c.setText(parsedData.getSubtitle());
                outer.val$b.setText(parsedData.getTitle());

                outer.val$y.setVisibility(View.VISIBLE);
                outer.val$z.setVisibility(View.VISIBLE);

                // Hand strength is space-separated tokens. Character 0 goes in as rank and
                // character 1 as suite, so any token shorter than two characters throws
                // StringIndexOutOfBoundsException.
                if (StringUtils.isNotEmpty(handStrength)) {
                    String[] strengths = handStrength.split(" ");
                    // All five are hidden first, so the views this hand does not fill stay hidden.
                    outer.val$g.setVisibility(View.INVISIBLE);
                    outer.val$h.setVisibility(View.INVISIBLE);
                    outer.val$i.setVisibility(View.INVISIBLE);
                    outer.val$j.setVisibility(View.INVISIBLE);
                    outer.val$k.setVisibility(View.INVISIBLE);
                    for(int i=0; i<strengths.length; i++) {
                        String strength = strengths[i];
                        char rank = strength.charAt(0);
                        char suite = strength.charAt(1);
                        // Exactly two tokens fill val$h and val$i. Any other count fills from
                        // val$g onward, so "As Kd" lands on h and i, and "As Kd Qh" on g, h and i.
                        // Tokens past the fifth match no case and are ignored.
                        switch (i) {
                            case 0:
                                if(strengths.length != 2)
                                {
                                    outer.val$g.setVisibility(View.VISIBLE);
                                    outer.val$g.setCard(rank, suite);
                                    break;
                                }
                                else
                                {
                                    outer.val$h.setVisibility(View.VISIBLE);
                                    outer.val$h.setCard(rank, suite);
                                }
                                break;
                            case 1:
                                if(strengths.length != 2)
                                {
                                    outer.val$h.setVisibility(View.VISIBLE);
                                    outer.val$h.setCard(rank, suite);
                                    break;
                                }
                                else
                                {
                                    outer.val$i.setVisibility(View.VISIBLE);
                                    outer.val$i.setCard(rank, suite);
                                }
                                break;
                            case 2:
                                outer.val$i.setVisibility(View.VISIBLE);
                                outer.val$i.setCard(rank, suite);
                                break;
                            case 3:
                                outer.val$j.setVisibility(View.VISIBLE);
                                outer.val$j.setCard(rank, suite);
                                break;
                            case 4:
                                outer.val$k.setVisibility(View.VISIBLE);
                                outer.val$k.setCard(rank, suite);
                                break;
                        }
                    }
                } else {
                    // With no hand strength all five are hidden but keep their layout space, since
                    // this uses INVISIBLE rather than GONE.
                    outer.val$g.setVisibility(View.INVISIBLE);
                    outer.val$h.setVisibility(View.INVISIBLE);
                    outer.val$i.setVisibility(View.INVISIBLE);
                    outer.val$j.setVisibility(View.INVISIBLE);
                    outer.val$k.setVisibility(View.INVISIBLE);
                }

                String board = parsedData.getBoard();
                if (StringUtils.isNotEmpty(board)) {
                    String[] boardStrength = board.split(" ");
                    // Always visits five slots, and a missing token becomes "", which hides that
                    // slot. So "Ah 7c 2d" shows val$l, val$m and val$n and hides val$o and val$p.
                    // Tokens past the fifth are ignored.
                    for(int i=0; i<5; i++) {
                        String strength = (i < boardStrength.length) ? boardStrength[i] : "";
                        char rank;
                        char suite;
                        switch (i) {
                            case 0:
                                if(StringUtils.isNotEmpty(strength)) {
                                    rank = strength.charAt(0);
                                    suite = strength.charAt(1);
                                    outer.val$l.setVisibility(View.VISIBLE);
                                    outer.val$l.setCard(rank, suite);
                                } else {
                                    outer.val$l.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case 1:
                                if(StringUtils.isNotEmpty(strength)) {
                                    rank = strength.charAt(0);
                                    suite = strength.charAt(1);
                                    outer.val$m.setVisibility(View.VISIBLE);
                                    outer.val$m.setCard(rank, suite);
                                } else {
                                    outer.val$m.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case 2:
                                if(StringUtils.isNotEmpty(strength)) {
                                    rank = strength.charAt(0);
                                    suite = strength.charAt(1);
                                    outer.val$n.setVisibility(View.VISIBLE);
                                    outer.val$n.setCard(rank, suite);
                                } else {
                                    outer.val$n.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case 3:
                                if(StringUtils.isNotEmpty(strength)) {
                                    rank = strength.charAt(0);
                                    suite = strength.charAt(1);
                                    outer.val$o.setVisibility(View.VISIBLE);
                                    outer.val$o.setCard(rank, suite);
                                } else {
                                    outer.val$o.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case 4:
                                if(StringUtils.isNotEmpty(strength)) {
                                    rank = strength.charAt(0);
                                    suite = strength.charAt(1);
                                    outer.val$p.setVisibility(View.VISIBLE);
                                    outer.val$p.setCard(rank, suite);
                                } else {
                                    outer.val$p.setVisibility(View.INVISIBLE);
                                }
                                break;
                        }
                    }
                } else {
                    outer.val$l.setVisibility(View.INVISIBLE);
                    outer.val$m.setVisibility(View.INVISIBLE);
                    outer.val$n.setVisibility(View.INVISIBLE);
                    outer.val$o.setVisibility(View.INVISIBLE);
                    outer.val$p.setVisibility(View.INVISIBLE);
                }

                String description = parsedData.getDescription();
                if (StringUtils.isNotEmpty(description)) {
                    String[] descriptionStrength = description.split(" ");
                    // 1 to 5 tokens are handled, filled right-aligned into val$q to val$u. More
                    // than five match no case and leave all five views as they were.
                    switch (descriptionStrength.length) {
                        // One token goes to val$u alone, and the four before it are hidden.
                        case 1:
                            outer.val$q.setVisibility(View.INVISIBLE);
                            outer.val$r.setVisibility(View.INVISIBLE);
                            outer.val$s.setVisibility(View.INVISIBLE);
                            outer.val$t.setVisibility(View.INVISIBLE);
                            for(int i=0; i<descriptionStrength.length; i++) {
                                switch (i) {
                                    case 0:
                                        outer.val$u.setVisibility(View.VISIBLE);
                                        outer.val$u.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                }
                            }
                            break;
                        // Two tokens go to val$t and val$u, and val$q to val$s are hidden.
                        case 2:
                            outer.val$q.setVisibility(View.INVISIBLE);
                            outer.val$r.setVisibility(View.INVISIBLE);
                            outer.val$s.setVisibility(View.INVISIBLE);
                            for(int i=0; i<descriptionStrength.length; i++) {
                                switch (i) {
                                    case 0:
                                        outer.val$t.setVisibility(View.VISIBLE);
                                        outer.val$t.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 1:
                                        outer.val$u.setVisibility(View.VISIBLE);
                                        outer.val$u.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                }
                            }
                            break;
                        // Three tokens go to val$s to val$u, and val$q and val$r are hidden.
                        case 3:
                            outer.val$q.setVisibility(View.INVISIBLE);
                            outer.val$r.setVisibility(View.INVISIBLE);
                            for(int i=0; i<descriptionStrength.length; i++) {
                                switch (i) {
                                    case 0:
                                        outer.val$s.setVisibility(View.VISIBLE);
                                        outer.val$s.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 1:
                                        outer.val$t.setVisibility(View.VISIBLE);
                                        outer.val$t.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 2:
                                        outer.val$u.setVisibility(View.VISIBLE);
                                        outer.val$u.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                }
                            }
                            break;
                        // Four tokens go to val$r to val$u, and val$q is hidden.
                        case 4:
                            outer.val$q.setVisibility(View.INVISIBLE);
                            for(int i=0; i<descriptionStrength.length; i++) {
                                switch (i) {
                                    case 0:
                                        outer.val$r.setVisibility(View.VISIBLE);
                                        outer.val$r.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 1:
                                        outer.val$s.setVisibility(View.VISIBLE);
                                        outer.val$s.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 2:
                                        outer.val$t.setVisibility(View.VISIBLE);
                                        outer.val$t.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 3:
                                        outer.val$u.setVisibility(View.VISIBLE);
                                        outer.val$u.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                }
                            }
                            break;
                        case 5:
                            for(int i=0; i<descriptionStrength.length; i++) {
                                switch (i) {
                                    case 0:
                                        outer.val$q.setVisibility(View.VISIBLE);
                                        outer.val$q.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 1:
                                        outer.val$r.setVisibility(View.VISIBLE);
                                        outer.val$r.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 2:
                                        outer.val$s.setVisibility(View.VISIBLE);
                                        outer.val$s.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 3:
                                        outer.val$t.setVisibility(View.VISIBLE);
                                        outer.val$t.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                    case 4:
                                        outer.val$u.setVisibility(View.VISIBLE);
                                        outer.val$u.setCard(descriptionStrength[i].charAt(0), descriptionStrength[i].charAt(1));
                                        break;
                                }
                            }
                            break;
                    }
                } else {
                    // GONE, unlike the INVISIBLE used elsewhere here, also removes these views
                    // from layout.
                    outer.val$q.setVisibility(View.GONE);
                    outer.val$r.setVisibility(View.GONE);
                    outer.val$s.setVisibility(View.GONE);
                    outer.val$t.setVisibility(View.GONE);
                    outer.val$u.setVisibility(View.GONE);
                }

                ArrayList<StreetInfo> streetInfos = parsedData.getStreetInfos();
                // Only null hides the list. An empty list still gets a visible view with an empty
                // adapter.
                if (streetInfos != null) {
                    outer.val$e.setVisibility(View.VISIBLE);
                    // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in
                    // normal, non-reversed order.
                    outer.val$e.setLayoutManager(new LinearLayoutManager(outer.launcher, 1, false));
                    outer.val$e.setAdapter(new StreetInfoAdapter(outer.launcher, streetInfos, outer.val$A));
                } else {
                    outer.val$e.setVisibility(View.INVISIBLE);
                }
                // The return skips the hide below, so only null actions leave val$f INVISIBLE. An
                // empty list still shows.
                if (actions != null) {
                    outer.val$f.setLayoutManager(new LinearLayoutManager(outer.launcher, 1, false));
                    outer.val$f.setAdapter(new HandActionAdapter(outer.launcher, actions, outer.val$A));
                    outer.val$f.setVisibility(View.VISIBLE);
                    return;
                }
                outer.val$f.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onHandIdInfoError(String errorMessage) {
        // Errors are only logged. Views keep whatever they showed before.
        Logger.log(AndroidLauncher.TAG, "onHandIdInfoError, error : " + errorMessage);
    }
}

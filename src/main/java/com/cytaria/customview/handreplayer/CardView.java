/*
 * Card widget that inflates a card layout into itself, then shows either a face-up card through
 * setCard, given a rank and a suit character, or a face-down card through setClosedCard. The
 * constructor calls initViews, which looks up the child views both setters use, so it must run
 * before either setter. Each setter sets the visibility of the children it uses, so a card can
 * switch between open and closed in any order.
 */
package com.cytaria.customview.handreplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytaria.R;

public class CardView extends RelativeLayout {

    RelativeLayout cardLayout;
    TextView rankText;
    View suitImage1, suitImage2, suitImage3;

    View rootView;
    LayoutInflater inflater;
    /**
     * Kept so the setters can load drawables from its resources.
     */
    Context context;

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void initViews() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, the layout's children go directly under this RelativeLayout, and
        // the returned rootView is this view itself.
        rootView = inflater.inflate(R.layout.card_view, this, true);

        cardLayout = (RelativeLayout) rootView.findViewById(R.id.cardLayout);
        rankText = (TextView) rootView.findViewById(R.id.textCardRank);
        suitImage1 = rootView.findViewById(R.id.imageCardSuit1);
        suitImage2 = rootView.findViewById(R.id.imageCardSuit2);
        suitImage3 = rootView.findViewById(R.id.imageCardSuit3);
    }

    public void setCard(char rank, char suit) {
        rankText.setVisibility(VISIBLE);
        suitImage1.setVisibility(VISIBLE);
        suitImage2.setVisibility(VISIBLE);
        // The third image starts hidden here; only the spade branch below can show it again.
        suitImage3.setVisibility(GONE);

        cardLayout.setBackground(context.getResources().getDrawable(R.drawable.card_view_background));
        // 'T' is shown as "10"; any other character is shown as is, so 'A' gives "A".
        if (rank == 'T')
            rankText.setText("10");
        else
            rankText.setText(String.valueOf(rank));

        // 'H' and 'D' get red rank text. Any character other than 'H', 'D' or 'S' falls to the
        // default branch and gets club images with black text.
        switch (suit) {
            case 'H':
                suitImage1.setBackground(context.getResources().getDrawable(R.drawable.suit_heart));
                suitImage2.setBackground(context.getResources().getDrawable(R.drawable.suit_heart));
                rankText.setTextColor(Color.parseColor("#be1e2d"));
                break;
            case 'D':
                suitImage1.setBackground(context.getResources().getDrawable(R.drawable.suit_diamond));
                suitImage2.setBackground(context.getResources().getDrawable(R.drawable.suit_diamond));
                rankText.setTextColor(Color.parseColor("#be1e2d"));
                break;
            case 'S':
                suitImage1.setBackground(context.getResources().getDrawable(R.drawable.suit_spade));
                suitImage2.setBackground(context.getResources().getDrawable(R.drawable.suit_spade));
                rankText.setTextColor(Color.BLACK);
                // Only spade kings, queens and jacks get a figure drawable in the third image.
                if (String.valueOf(rank).contentEquals("K")) {
                    suitImage3.setVisibility(VISIBLE);
                    suitImage3.setBackground(context.getResources().getDrawable(R.drawable.king));
                } else if (String.valueOf(rank).contentEquals("Q")) {
                    suitImage3.setVisibility(VISIBLE);
                    suitImage3.setBackground(context.getResources().getDrawable(R.drawable.queen));
                } else if (String.valueOf(rank).contentEquals("J")) {
                    suitImage3.setVisibility(VISIBLE);
                    suitImage3.setBackground(context.getResources().getDrawable(R.drawable.jack));
                }
                // The spade branch returns here. The third image keeps what was just set: visible
                // with a figure for K, Q or J, otherwise still hidden from the start of the
                // method.
                return;
            default:
                suitImage1.setBackground(context.getResources().getDrawable(R.drawable.suit_club));
                suitImage2.setBackground(context.getResources().getDrawable(R.drawable.suit_club));
                rankText.setTextColor(Color.BLACK);
                break;
        }

        // Reached by every suit except spades; the third image is hidden again.
        suitImage3.setVisibility(GONE);
    }

    /**
     * Hides the rank and all three suit images and shows the closed-card background; a later
     * setCard makes them visible again.
     */
    public void setClosedCard() {
        rankText.setVisibility(GONE);
        suitImage1.setVisibility(GONE);
        suitImage2.setVisibility(GONE);
        suitImage3.setVisibility(GONE);
        cardLayout.setBackground(context.getResources().getDrawable(R.drawable.closed_card));
    }
}

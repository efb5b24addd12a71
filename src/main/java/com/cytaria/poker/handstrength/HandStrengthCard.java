/*
 * Builds a half-size face-up card from a two-character code, rank first and suit second, as in
 * "TS" or "KD". The card is a background image, a rank label coloured by suit, and a suit icon. A
 * null or empty code gives just the blank background. The finished group is sized to the half card
 * and ignores touch.
 */
package com.cytaria.poker.handstrength;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cytaria.poker.table.entity.GameConfig;
import com.cytaria.poker.table.helper.Logger;
import com.cytaria.poker.table.theme.TableTheme;

public class HandStrengthCard extends Group {

    private static final String TAG = "HandStrengthCard";
    Image backgroundImage;
    Label rankLabel;
    Image suitImage;
    private char rank, suit;
    private float cardHeight;
    private float cardWidth;
    TextureRegion background;

    // card - e.g. TS, KD
    public HandStrengthCard(String card) {
        Logger.log(TAG, "HandStrengthCard constructor card : " + card);
        background = new TextureRegion(GameConfig.textures.get("open_card_background"));
        background.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Uses half of the table card's height and width.
        cardHeight = GameConfig.cardHeight / 2f;
        cardWidth = GameConfig.cardWidth / 2f;
        backgroundImage = new Image(background);
        backgroundImage.setSize(cardWidth, cardHeight);
        backgroundImage.setPosition(0, 0);
        addActor(backgroundImage);

        // Without a code, rank and suit stay unset and no label or icon is added.
        if (card != null && !card.isEmpty()) {
            rank = card.charAt(0);
            suit = card.charAt(1);

            Label.LabelStyle handStrengthCardLabelStyle = new Label.LabelStyle();
            handStrengthCardLabelStyle.font = GameConfig.getFont(
                    TableTheme.getTableTextTheme().getHandStrengthCardText().getFont(), 30);
            // Diamonds and hearts take the theme's secondary colour; all other suits take the
            // primary colour.
            handStrengthCardLabelStyle.fontColor = suitColor(suit);

            rankLabel = new Label(rankText(rank), handStrengthCardLabelStyle);
            // The rank 'T', shown as the two characters "10", gets a 0.7 scale so that it fits;
            // every other rank gets 0.75.
            rankLabel.setFontScale(rankText(rank) == "10" ? 0.7f : 0.75f);
            rankLabel.setSize(25, 25);
            // For example, a half-card width of 60 puts the label at x = 15 - 1.67 ≈ 13.3, halfway
            // up the card.
            rankLabel.setPosition(cardWidth / 4f - 25f / 15f, cardHeight / 2f);
            addActor(rankLabel);

            // suit image
            Texture texture = suitTexture(suit);
            // An unrecognised suit letter gives no icon, but the rank label is still shown.
            if (texture != null) {
                suitImage = new Image(texture);
                suitImage.setSize(25, 25);
                // This x offset is measured from the full table card width, not from the halved
                // cardWidth.
                suitImage.setPosition(GameConfig.cardWidth / 4f - 5f, 5);
                addActor(suitImage);
            }
        }

        Logger.log(TAG, "card height : " + cardHeight + " width: " + cardWidth);
        setSize(cardWidth, cardHeight);
        setTouchable(Touchable.disabled);
        setVisible(true);
    }

    /**
     * Any character other than 'D' or 'H', including an unknown one, falls through to the primary
     * colour; Color.valueOf parses the theme's colour string.
     */
    private Color suitColor(char suit) {
        final String color;
        switch (suit) {
            case 'D':
            case 'H':
                color = TableTheme.getTableTextTheme().getHandStrengthCardText().getColorSecondary();
                break;
            case 'S':
            case 'C':
            default:
                color = TableTheme.getTableTextTheme().getHandStrengthCardText().getColorPrimary();
                break;
        }
        return Color.valueOf(color);
    }

    /**
     * Only 'T' is rewritten; any other character is shown as it is, so 'K' becomes "K".
     */
    private String rankText(char rank) {
        String text;
        switch (rank) {
            case 'T':
                text = "10";
                break;
            default:
                text = String.valueOf(rank);
                break;
        }
        return text;
    }

    /**
     * Returns null for any letter other than S, H, D or C, and the constructor skips the icon in
     * that case.
     */
    private Texture suitTexture(char suit) {
        Texture texture;
        switch (suit) {
            case 'S':
                texture = GameConfig.textures.get("suit_spade");
                break;
            case 'H':
                texture = GameConfig.textures.get("suit_heart");
                break;
            case 'D':
                texture = GameConfig.textures.get("suit_diamond");
                break;
            case 'C':
                texture = GameConfig.textures.get("suit_club");
                break;
            default:
                texture = null;
                break;
        }
        return texture;
    }

}

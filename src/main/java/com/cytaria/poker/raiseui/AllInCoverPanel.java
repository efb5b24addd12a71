/*
 * Shows the all-in cover offer as a row of three buttons (pot info, normal and all-in cover), with
 * one prebuilt table per screen orientation. The constructor builds both tables from shared styles
 * but attaches neither; onOrientationChanged attaches the table for the new orientation and
 * animates the group into place. updateHand writes the cover amount into the labels, and keeps the
 * hand so that a later orientation change can rewrite the text. Only the pot button's text differs
 * between orientations, so that text is written just for whichever orientation is stored when
 * updateHand runs.
 */
package com.cytaria.poker.raiseui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cytaria.poker.widgets.seat.CardConfig;
import com.cytaria.poker.table.entity.GameConfig;
import com.cytaria.poker.table.theme.TableTheme;

public class AllInCoverPanel extends Group {
    /**
     * Landscape and portrait copies of the pot and all-in buttons are kept as fields so updateHand
     * can relabel them; the normal buttons stay local because only their listeners need them.
     */
    TextButton allInButtonLandscape;
    TextButton potButtonLandscape;
    TextButton allInButtonPortrait;
    TextButton potButtonPortrait;

    Table landscapeTable;
    Table portraitTable;

    /**
     * Null until the first updateHand; onOrientationChanged checks for null before refreshing
     * labels from it.
     */
    CardConfig handInfo;
    /**
     * Copied from handInfo on every updateHand; this class never reads it again.
     */
    public int potSize;
    /**
     * Defaults to LANDSCAPE, so an updateHand before any orientation change writes the landscape
     * pot text.
     */
    private GameConfig.ORIENTATION orientation = GameConfig.ORIENTATION.LANDSCAPE;

    AllInCoverListener listener;

    public AllInCoverPanel(AllInCoverListener listener) {
        this.listener = listener;
        buildButtons();
    }

    private void buildButtons() {
        BitmapFont buttonFont = GameConfig.getFont(TableTheme.getTableTextTheme().getEvcNormalBtnTextStyle().getFont(), 34);
        BitmapFont potFont = GameConfig.getFont(TableTheme.getTableTextTheme().getEvcPotBtnTextStyle().getFont(), 26);
        // With markup enabled, bracketed colour tags in the pot text are parsed as colours instead
        // of being drawn as characters.
        potFont.getData().markupEnabled = true;

        // The filter is set on the texture behind the font region, so it also affects anything
        // else drawn from that texture.
        potFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        TextButton.TextButtonStyle potStyle = new TextButton.TextButtonStyle();
        potStyle.up = new TextureRegionDrawable(new TextureRegion(GameConfig.assets.getTexture("evc_pot_btn")));
        potStyle.font = potFont;
        potStyle.fontColor = Color.valueOf(TableTheme.getTableTextTheme().getEvcPotBtnTextStyle().getColorSecondary());

        TextButton.TextButtonStyle normalStyle = new TextButton.TextButtonStyle();
        normalStyle.up = new TextureRegionDrawable(new TextureRegion(
                GameConfig.assets.getTexture("button_call")));
        normalStyle.font = buttonFont;

        TextButton.TextButtonStyle allInStyle = new TextButton.TextButtonStyle();
        allInStyle.up = new TextureRegionDrawable(new TextureRegion(
                GameConfig.assets.getTexture("evc_btn")));
        allInStyle.font = buttonFont;

        potButtonLandscape = new TextButton("Pot", potStyle);
        TextButton normalButtonLandscape = new TextButton("NORMAL", normalStyle);
        allInButtonLandscape = new TextButton("All-In Cover", allInStyle);
        // Landscape buttons are sized directly; the pot button is wider (360) to fit its two-line
        // explanation.
        potButtonLandscape.setSize(360, 100);
        normalButtonLandscape.setSize(290, 100);
        allInButtonLandscape.setSize(290, 100);

        // Portrait buttons reuse the landscape styles. Only the normal button gets setSize; the
        // portrait pot button's 380x128 size comes from its table cell instead.
        TextButton normalButtonPortrait = new TextButton("NORMAL", normalStyle);
        allInButtonPortrait = new TextButton("All-In Cover", allInStyle);
        potButtonPortrait = new TextButton("Pot", potStyle);
        normalButtonPortrait.setSize(290, 100);
        portraitTable = new Table();
        portraitTable.left().add(potButtonPortrait).padRight(20).height(128).width(380);
        portraitTable.left().add(normalButtonPortrait).padRight(20);
        portraitTable.left().add(allInButtonPortrait).padRight(20);

        // Neither table is added to this group here, so nothing is visible until the first
        // onOrientationChanged call.
        landscapeTable = new Table();
        landscapeTable.left().add(potButtonLandscape).padRight(20);
        landscapeTable.left().add(normalButtonLandscape).padRight(20);
        landscapeTable.left().add(allInButtonLandscape).padRight(20);

        // The pot buttons get no listener, so only the normal and all-in buttons react to taps.
        normalButtonLandscape.addListener(new NormalLandscapeListener(this));
        allInButtonLandscape.addListener(new AllInLandscapeListener(this));

        normalButtonPortrait.addListener(new NormalPortraitListener(this));
        allInButtonPortrait.addListener(new AllInPortraitListener(this));
    }

    private void resetLandscapePosition() {
        // Called halfway through the landscape animation; it lands on the same point the second
        // moveTo targets.
        setPosition(939.13043f, 70);
        setRotation(0);
    }

    /**
     * Both all-in labels are updated, but only the pot button for the current orientation gets new
     * text. The other is brought up to date when onOrientationChanged switches to it.
     */
    public void updateHand(CardConfig handInfo) {
        // handInfo must not be null, because getPotSize is called on it right away.
        this.handInfo = handInfo;
        this.potSize = handInfo.getPotSize();
        // The label gets two lines, e.g. a cover amount of 500 gives "All-In Cover" over "500".
        allInButtonLandscape.setText("All-In Cover" + "\n"
                + handInfo.getCoverAmount());
        allInButtonPortrait.setText("All-In Cover" + "\n"
                + handInfo.getCoverAmount());
        if (orientation == GameConfig.ORIENTATION.LANDSCAPE) {
            potButtonLandscape.setText(" Select All-In Cover & Win "
                    + handInfo.getCoverAmount()
                    + "\n   irrespective  of you winning or losing the hand.  ");
        } else {
            potButtonPortrait.setText(" Select All-In Cover & Win   \n "
                    + handInfo.getCoverAmount()
                    + "   irrespective of you \n winning or losing the hand.  ");
        }
    }

    public void onOrientationChanged(GameConfig.ORIENTATION orientation, float duration) {
        SequenceAction sequenceAction;
        // The orientation is stored before updateHand runs, so the pot text goes to the button
        // that is about to be shown.
        this.orientation = orientation;
        if (handInfo != null) updateHand(handInfo);
        switch (orientation) {
            case LANDSCAPE:
                removeActor(portraitTable);
                addActor(landscapeTable);
                // Clearing pending actions keeps a half-finished animation from the previous
                // switch from running alongside the new one.
                clearActions();
                setRotation(90f);
                setPosition(939.13043f, 50);
                // First half: slides from x 939.13043 to 1080 while rotated 90 degrees. The run
                // step then snaps to rotation 0 at (939.13043, 70), and the second moveTo targets
                // that same point, so the second half is a pause. With duration 0.6 that is a 0.3
                // s slide, a snap, then 0.3 s without movement.
                sequenceAction = Actions.sequence(
                        Actions.moveTo(1080, 50, duration / 2f,
                                Interpolation.smooth),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                resetLandscapePosition();
                            }
                        }),
                        Actions.moveTo(939.13043f, 70,
                                duration / 2f, Interpolation.smooth));
                addAction(sequenceAction);
                break;
            case PORTRAIT:
                removeActor(landscapeTable);
                addActor(portraitTable);
                clearActions();
                setRotation(0);
                setPosition(0, 0);
                // Starts at the origin and slides to (2100, 102) in the first half. The run step
                // sets that same position and rotation 0, then the second half slides down to y
                // 78.
                sequenceAction = Actions.sequence(
                        Actions.moveTo(2100, 102, duration / 2f, Interpolation.smooth),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setPosition(2100, 102);
                                setRotation(0);
                            }
                        }),
                        Actions.moveTo(2100, 78, duration / 2f, Interpolation.smooth));
                addAction(sequenceAction);
                break;
            // For any other value, tables and position stay as they were, although the stored
            // orientation and labels were already updated above.
            default:
                break;
        }
    }
}

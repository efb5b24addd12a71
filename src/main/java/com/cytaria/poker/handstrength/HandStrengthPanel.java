/*
 * Shows a "Hand Strength" title with a value line beneath it, placed at the configured
 * hand-strength position. updateHandStrength writes the value text and refills cardsTable with one
 * HandStrengthCard for each card code. setOrientation swaps between landscape and portrait by
 * fading out and then fading back in while rotating 90 degrees. Transform is switched on in
 * buildLayout so that the rotation applies when the table and its children are drawn.
 */
package com.cytaria.poker.handstrength;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.cytaria.poker.table.entity.GameConfig;
import com.cytaria.poker.table.entity.GameConfig.ORIENTATION;
import com.cytaria.poker.table.helper.Logger;
import com.cytaria.poker.table.theme.TableTheme;

import java.util.List;

public class HandStrengthPanel extends Table {

    private static final String TAG = "HandStrengthPanel";

    ORIENTATION orientation = ORIENTATION.LANDSCAPE;

    Label titleLabel;
    Label valueLabel;
    Table cardsTable;


    public HandStrengthPanel() {
        buildLayout();
    }

    private void buildLayout() {
        setPosition(GameConfig.handStrengthX, GameConfig.handStrengthY);
        // The 150 left padding shifts every cell right by the same amount inside the table.
        padLeft(150);

        Label.LabelStyle handStrengthHeadLabelStyle = new Label.LabelStyle();
        handStrengthHeadLabelStyle.font = GameConfig.getFont(
                TableTheme.getTableTextTheme().getHandStrength().getFont(), 36);
        handStrengthHeadLabelStyle.fontColor = Color
                .valueOf(TableTheme.getTableTextTheme().getHandStrength().getColorPrimary());

        Label.LabelStyle handStrengthLabelStyle = new Label.LabelStyle();
        handStrengthLabelStyle.font = GameConfig.getFont(
                TableTheme.getTableTextTheme().getHandStrength().getFont(), 36);
        handStrengthLabelStyle.fontColor = Color
                .valueOf(TableTheme.getTableTextTheme().getHandStrength().getColorSecondary());

        titleLabel = new Label("Hand Strength", handStrengthHeadLabelStyle);
        valueLabel = new Label("", handStrengthLabelStyle);
        titleLabel.setAlignment(Align.left);
        valueLabel.setAlignment(Align.left);
        cardsTable = new Table();

        // uniformX gives the title and value cells the same width, so both lines keep one left
        // edge.
        add(titleLabel).left().top().uniformX();
        row();
        add(valueLabel).left().top().uniformX();
        row();

        // A Table does not apply its rotation when drawing unless transform is on, so the rotateBy
        // actions below would have no visible effect without this call.
        setTransform(true);
    }

    public void setOrientation(final ORIENTATION newOrientation, float transitionDuration) {
        if (orientation == newOrientation) return;
        orientation = newOrientation;

        // Drops every running action, including an unfinished earlier transition, before the new
        // one starts from a fixed angle.
        clearActions();

        switch (newOrientation) {
            case PORTRAIT:
                // Starts at 0 and rotates by +90 to end at 90. With a duration of 1.0, the panel
                // fades out over 0.5, then fades in and turns over the next 0.5.
                setRotation(0);
                addAction(sequence(
                        fadeOut(transitionDuration / 2, Interpolation.smooth),
                        run(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }),
                        parallel(
                                fadeIn(transitionDuration / 2, Interpolation.smooth),
                                rotateBy(90, transitionDuration / 2, Interpolation.smooth)
                        )
                ));
                break;
            case LANDSCAPE:
                // The reverse of the portrait case: it starts at 90 and rotates by -90 to end at
                // 0, with the same two half-duration phases.
                setRotation(90);
                addAction(sequence(
                        fadeOut(transitionDuration / 2, Interpolation.smooth),
                        run(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }),
                        parallel(
                                fadeIn(transitionDuration / 2, Interpolation.smooth),
                                rotateBy(-90, transitionDuration / 2, Interpolation.smooth)
                        )
                ));
        }
    }

    public void updateHandStrength(String strength, List<String> cards) {
        Logger.log(TAG, "update handStrength : " + strength + ", isVisible(): " + isVisible() +
                ", cards: " + cards);
        if (valueLabel != null) {
            valueLabel.setText(strength);
            // A null or empty list updates the text but leaves the previously built cards in
            // place.
            if (cards != null && cards.size() > 0) {
                // Clearing first makes the new cards replace the old ones instead of being
                // appended after them.
                cardsTable.clearChildren();
                for (int i = 0; i < cards.size(); i++) {
                    cardsTable.add(new HandStrengthCard(cards.get(i)));
                }
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}

/*
 * Shows a themed "Pot of Gold" caption and the pot amount on a fixed-size background bar, and
 * swings the bar between a landscape spot and a rotated portrait spot. The landscape resting point
 * is computed once in the constructor and kept in position, which both orientation branches read.
 * orientation records the last target, so repeated calls for the same orientation do nothing.
 */
package com.cytaria.poker.widgets.potofgold;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cytaria.poker.table.entity.GameConfig;
import com.cytaria.poker.table.entity.GameConfig.ORIENTATION;
import com.cytaria.poker.table.theme.TableTheme;

public class PotOfGoldPanel  extends Table
{
    Label potLabel;
    Label amountLabel;

    /**
     * Starts as LANDSCAPE, so a first LANDSCAPE request is ignored.
     */
    ORIENTATION orientation = ORIENTATION.LANDSCAPE;

    // Landscape resting position (x, y)
    float[] position = new float[2];

    public PotOfGoldPanel()
    {
        this.setBackground(new TextureRegionDrawable(new TextureRegion(GameConfig.textureCache.getTexture("pog_status"))));
        setSize(420f, 75f);

        position[0] = 865f;
        // Rests a third of a seat height below the top of the screen.
        position[1] = GameConfig.screenHeight - (GameConfig.seatHeight/3);

        setPosition(position[0], position[1]);
        padLeft(50f);
        padRight(30f);
        buildLabels();

        this.setTouchable(Touchable.enabled);
        // Without transform the Table ignores its own rotation when drawing, so the quarter-turn
        // animations need it.
        this.setTransform(true);
    }

    private void buildLabels()
    {
        Label.LabelStyle potLabelStyle = new Label.LabelStyle();
        potLabelStyle.font = GameConfig.getFont(TableTheme.getTableTextTheme().getPlayerStack().getFont(), 33);
        potLabel = new Label("Pot of Gold", potLabelStyle);

        Label.LabelStyle potValueLabelStyle = new Label.LabelStyle();
        potValueLabelStyle.font = GameConfig.getFont(TableTheme.getTableTextTheme().getPlayerStack().getFont(), 33);
        amountLabel = new Label("", potValueLabelStyle);

        this.add(potLabel);
        this.add(amountLabel).padLeft(15f);
    }


    public void setAmount(float amount)
    {
        if(amountLabel != null)
        {
            // String.valueOf prints a float with a decimal part, so 1500f shows as 1500.0.
            amountLabel.setText(String.valueOf(amount));
        }
    }

    public void animateToOrientation(ORIENTATION orientation, float time)
    {
        if(this.orientation == orientation)
        {
            return;
        }

        this.orientation = orientation;

        MoveToAction moveToAction;
        RotateToAction rotateToAction;

        switch (orientation)
        {
            case PORTRAIT:
            {
                clearActions();
                setRotation(0f);

                // With width 420 and height 75, x = 865 - 420 - horizontalPadding + 20 and y = the
                // landscape y - 495; the width counts toward y because the bar stands on end after
                // turning.
                float supposedX = (position[0] - getWidth() - GameConfig.horizontalPadding) + 20f;
                float supposedY = (position[1] - getWidth() - getHeight());
                moveToAction = Actions.moveTo(supposedX, supposedY, time, Interpolation.smooth);
                rotateToAction = Actions.rotateTo(90f, time, Interpolation.smooth);
                break;
            }
            case LANDSCAPE:
            {
                clearActions();
                // Snaps to the portrait angle first, so the turn back always starts from 90 even
                // if a portrait animation was cut short.
                setRotation(90f);
                moveToAction = Actions.moveTo(position[0], position[1], time, Interpolation.smooth);
                rotateToAction = Actions.rotateTo(0f, time, Interpolation.smooth);
                break;
            }
            default:
                return;
        }

        addAction(Actions.parallel(moveToAction, rotateToAction));

    }
}

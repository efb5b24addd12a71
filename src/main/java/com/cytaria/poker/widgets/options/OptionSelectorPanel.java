/*
 * Builds a row of check-box option buttons from a ChipInfoData model, with at most one checked,
 * and lets callers select, read or clear the choice. The constructor pushes the orientation into
 * the model and makes one OptionButton per model option. Each button joins both the shared
 * ButtonGroup, which enforces the single choice, and this group's children, which draw it.
 * animateToOrientation re-places and rotates the whole panel.
 */
package com.cytaria.poker.widgets.options;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cytaria.poker.raiseui.ChipInfoData;
import com.cytaria.poker.raiseui.Option;
import com.cytaria.poker.table.entity.GameConfig;
import com.cytaria.poker.table.entity.GameConfig.ORIENTATION;
import com.cytaria.poker.table.theme.TableTheme;

import java.util.ArrayList;
import java.util.List;

public class OptionSelectorPanel extends Group
{
    /**
     * Buttons in model option order, which is also the group's index order.
     */
    List<OptionButton> buttons = new ArrayList<OptionButton>();
    private ChipInfoData model;
    private ButtonGroup group;

    public OptionSelectorPanel(ChipInfoData model, ORIENTATION orientation)
    {
        super();

        this.model = model;
        model.setOrientation(orientation);

        // One shared style: the unchecked image for up, the checked image for both pressed and
        // checked, and the theme's pre-play font at size 30.
        TextButton.TextButtonStyle optionButtonStyle = new TextButton.TextButtonStyle(new TextureRegionDrawable(new TextureRegion(GameConfig.textureCache.getTexture("checkboxunchecked"))),
                new TextureRegionDrawable(new TextureRegion(GameConfig.textureCache.getTexture("checkboxchecked"))),
                new TextureRegionDrawable(new TextureRegion(GameConfig.textureCache.getTexture("checkboxchecked"))),
                GameConfig.getFont(TableTheme.getTableTextTheme().getPrePlayActionText().getFont(), 30)
                );

        group = new ButtonGroup();

        if(model != null && model.getOptions() != null)
        {
            int i = 0;
            for (Option option : model.getOptions())
            {
                OptionButton button = new OptionButton(optionButtonStyle, option);
                // The fourth option (i = 3) sits at x 2150 and each earlier one is one spacing
                // further left, so i = 0 lands at 2150 minus three spacings.
                button.setPosition(2150f - (3-i) * GameConfig.optionButtonSpacing, GameConfig.optionButtonY);
                buttons.add(button);
                group.add(button);
                addActor(button);
                i++;
            }
        }
        // While the group's minimum is still its default of one, adding buttons checks the first;
        // uncheckAll clears that, and a minimum of zero lets nothing stay chosen.
        group.uncheckAll();
        group.setMinCheckCount(0);
        group.setMaxCheckCount(1);
    }

    public ChipInfoData getModel()
    {
        return model;
    }

    public void animateToOrientation(ORIENTATION orientation, float time)
    {
        clearActions();
        ParallelAction parallelAction;
        switch (orientation)
        {
            // Snaps upright at the origin; both moves last 0.01 seconds, and the later one in the
            // parallel sets the position last each frame, so the panel ends at (2160, 0).
            case PORTRAIT:
            {
                clearActions();
                setRotation(0f);
                setPosition(0f, 0f);
                parallelAction = Actions.parallel(
                        Actions.moveTo(0f, -100f, 0.01f, Interpolation.smooth),
                        Actions.run(new SelectorAction(this)),
                        Actions.moveTo(2160f,0f, 0.01f,Interpolation.smooth));
                break;
            }
            // The time/2 move to (2260, 0) outlasts the 0.01-second move to the origin, so it
            // decides where the turned panel rests.
            case LANDSCAPE:
            {
                clearActions();
                setRotation(90f);
                setPosition(2160f, 0f);
                parallelAction = Actions.parallel(
                        Actions.moveTo(2260f, 0f, time / 2f, Interpolation.smooth),
                        Actions.run(new SelectorAction2(this)),
                        Actions.moveTo(0,0f, 0.01f,Interpolation.smooth));
                break;
            }
            // Other orientations add nothing, with running actions already cleared.
            default:
                return;
        }
        addAction(parallelAction);
    }

    public void selectByName(String name)
    {
        if(group != null)
        {
            // Checks the button whose text equals name, unchecking the previous one because at
            // most one may be checked.
            group.setChecked(name);
        }
    }

    public String getSelectedName()
    {
        // Returns the checked button's actor name, not its text, or null when nothing is checked.
        if (group.getChecked()!=null)
        return  group.getChecked().getName();
        else return null;
    }


    public int getSelectedIndex()
    {
        if (group.getChecked()!=null)
            return group.getCheckedIndex();
        else return -1;
    }

    public OptionButton getSelected(){
        // Null when nothing is checked; only OptionButtons are added to the group.
        return (OptionButton)group.getChecked();
    }

    public void clearSelection()
    {
        if(group != null)
        {
            group.uncheckAll();
        }
    }
}

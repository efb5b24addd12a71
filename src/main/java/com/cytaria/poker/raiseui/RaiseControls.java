/*
 * Builds the betting action bar: one button per offered option, an optional vertical raise slider
 * with quick-bet buttons and step buttons, and a raise toggle that is shown only when there are
 * exactly three options. All of it is built once in the constructor from the ChipInfo. The option
 * buttons start at the origin of an inner group, and layoutForOrientation gives them their real
 * positions. onOrientationChanged starts a rotate-and-slide animation of the whole group and then
 * lays out the children. forwardPlayerAction is the single path by which an action reaches the
 * RaiseListener, and it logs each call.
 */
package com.cytaria.poker.raiseui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.cytaria.poker.table.entity.GameConfig;
import com.cytaria.poker.table.helper.Logger;
import com.cytaria.poker.table.helper.NumberFormatter;
import com.cytaria.poker.table.theme.TableTheme;

import java.util.List;

public class RaiseControls extends Group {

    private static final String TAG = "RaiseControls";
    /**
     * Its size sets the length of optionButtons and of the position arrays in
     * layoutForOrientation, which handle exactly two or three entries.
     */
    final List<Option> options;
    RaiseListener listener;
    /**
     * These widgets, along with sliderPanel, betSlider and betLabel, stay null when ChipInfo has
     * no quick bets.
     */
    TextButton[] quickBetButtons;
    Button increaseButton, decreaseButton;
    TextButton[] optionButtons;
    Label betLabel;
    ChipInfo raiseData;
    Slider betSlider;
    Table sliderPanel;
    private Group buttonGroup;
    private Button raiseToggle;
    float lastBetAmount;
    String playerId;
    /**
     * Set during the option loop: a call option sets it false and a check option sets it true, so
     * the option that comes last wins. For example, options ordered check then call leave it
     * false.
     */
    boolean canCheck = false;

    public RaiseControls(ChipInfo chipInfo, RaiseListener listener) {
        lastBetAmount = -1;
        raiseData = chipInfo;
        this.listener = listener;
        playerId = chipInfo.playerId;
        buttonGroup = new Group();

        // Option labels use the action-button font at size 27, and quick-bet labels use the slider
        // font at size 20.
        BitmapFont optionFont = GameConfig.getFont(TableTheme.getTableTextTheme().getActionButtonText().getFont(), 27);
        BitmapFont quickBetFont = GameConfig.getFont(TableTheme.getTableTextTheme().getRaiseSliderText().getFont(), 20);

        Texture callTextureLandscape = GameConfig.assets.getTexture("button_call");
        // setFilter changes the texture held by the asset store, so every other user of
        // "button_call", including the all-in panel, also draws it with linear filtering.
        callTextureLandscape.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Texture foldTextureLandscape = GameConfig.assets.getTexture("button_fold");
        foldTextureLandscape.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Texture raiseTextureLandscape = GameConfig.assets.getTexture("button_raise");
        raiseTextureLandscape.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Check buttons reuse the call texture, so check and call look the same apart from their
        // text.
        Texture checkTextureLandscape = GameConfig.assets.getTexture("button_call");

        TextButton.TextButtonStyle normalStyleLandscape = new TextButton.TextButtonStyle();
        normalStyleLandscape.up = new TextureRegionDrawable(new TextureRegion(callTextureLandscape));
        normalStyleLandscape.font = optionFont;

        TextButton.TextButtonStyle foldStyleLandscape = new TextButton.TextButtonStyle();
        foldStyleLandscape.up = new TextureRegionDrawable(new TextureRegion(foldTextureLandscape));
        foldStyleLandscape.font = optionFont;

        TextButton.TextButtonStyle alternateStyleLandscape = new TextButton.TextButtonStyle();
        alternateStyleLandscape.up = new TextureRegionDrawable(new TextureRegion(raiseTextureLandscape));
        alternateStyleLandscape.font = optionFont;

        TextButton.TextButtonStyle checkStyleLandscape = new TextButton.TextButtonStyle();
        checkStyleLandscape.up = new TextureRegionDrawable(new TextureRegion(checkTextureLandscape));
        checkStyleLandscape.font = optionFont;

        options = chipInfo.getOptions();
        optionButtons = new TextButton[options.size()];

        buttonGroup.setPosition(0, 5);

        for (int index = 0; index < options.size(); index++) {
            Option option = options.get(index);
            // Only a name equal to exactly "Bet" becomes "RAISE TO"; every other name is
            // upper-cased. A positive amount adds a second line, e.g. Call with 200 shows "CALL"
            // over the formatted 200.
            String buttonText = option.getName().equals("Bet") ? "RAISE TO" :
                    option.getName().toUpperCase();
            if (option.getAmount() > 0) {
                buttonText = buttonText + "\n" + NumberFormatter.format(option.getAmount());
            }
            // The action is matched by substring in the order call, fold, raise, bet, check,
            // allin, and the first match wins. If none matches, the slot stays null and the next
            // statement throws a NullPointerException.
            if (option.action.contains("call")) {
                canCheck = false;
                optionButtons[index] = new TextButton(buttonText, normalStyleLandscape);
            } else if (option.action.contains("fold")) {
                optionButtons[index] = new TextButton(buttonText, foldStyleLandscape);
            } else if (option.action.contains("raise")) {
                optionButtons[index] = new TextButton(buttonText, alternateStyleLandscape);
            } else if (option.action.contains("bet")) {
                optionButtons[index] = new TextButton(buttonText, alternateStyleLandscape);
            } else if (option.action.contains("check")) {
                canCheck = true;
                optionButtons[index] = new TextButton(buttonText, checkStyleLandscape);
            } else if (option.action.contains("allin")) {
                optionButtons[index] = new TextButton(buttonText, alternateStyleLandscape);
            }
            // This changes the line height on optionFont's shared data, so it applies to every style
            // above, not just this button.
            optionButtons[index].getLabel().getStyle().font.getData().setLineHeight(25f);
            optionButtons[index].align(Align.center);
            // The label is scaled by 1.3 on top of the size-27 font.
            optionButtons[index].getLabel().setFontScale(1.3f);
            optionButtons[index].addListener(new OptionListener(this, listener, option));
            optionButtons[index].getLabelCell().padLeft(10f);
            // The 290 width matches the step that layoutForOrientation uses to space buttons.
            optionButtons[index].setSize(290, 100);
            // Buttons share position (0, 0) within buttonGroup until layoutForOrientation places
            // them.
            buttonGroup.addActor(optionButtons[index]);
        }

        List<QuickBet> quickBets = chipInfo.getQuickBets();
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();

        GLTexture raiseToggleTexture = GameConfig.assets.getTexture("ic_v_raise_toggle");
        raiseToggleTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The same asset is fetched again here, so the drawable uses the texture filtered just
        // above.
        buttonStyle.up = new TextureRegionDrawable(
                new TextureRegion(
                        GameConfig.assets.getTexture("ic_v_raise_toggle")));
        // Pressed and checked share one drawable, so a held toggle looks the same as a toggled-on
        // one.
        buttonStyle.checked = buttonStyle.down = new TextureRegionDrawable(new TextureRegion(
                GameConfig.assets.getTexture("ic_v_raise_toggle_checked")));
        raiseToggle = new Button(buttonStyle);
        raiseToggle.setVisible(false);
        raiseToggle.setTouchable(Touchable.enabled);
        raiseToggle.setSize(125, 100);
        raiseToggle.setPosition(2040, 20);
        raiseToggle.addListener(new RaiseToggleListener(this, listener));
        // Only a three-option bar shows the toggle; with two options it stays hidden.
        if (options.size() == 3) {
            raiseToggle.setVisible(true);
        }
        addActor(raiseToggle);

        // Without quick bets, none of the slider panel is built and the step-button and slider
        // listeners are never attached.
        if (quickBets != null) {
            Texture quickRaiseBackground = GameConfig.assets.getTexture("current_slide_background");
            quickRaiseBackground.setFilter(Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear);

            Texture raiseBarBackground = GameConfig.assets.getTexture("black_seekbar");
            raiseBarBackground.setFilter(Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear);

            Texture chipKnob = GameConfig.assets.getTexture("chip");
            chipKnob.setFilter(Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear);

            Texture greyButtonTexture = GameConfig.assets.getTexture("button_grey");
            greyButtonTexture.setFilter(Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear);

            sliderPanel = new Table();
            sliderPanel.top();
            sliderPanel.setBackground(new TextureRegionDrawable(new TextureRegion(quickRaiseBackground)));
            sliderPanel.setSize(262.4f, 670);
            // With three buttons the panel gets a fixed landscape spot. With two it is placed
            // above the second button; those buttons are still at (0, 0) here, so it ends up at
            // (0, 115). For any other count it stays at the origin. layoutForOrientation later
            // overwrites this position in every case.
            if (optionButtons.length == 3) {
                sliderPanel.setPosition(1857.6f, 150);
            } else if (optionButtons.length == 2) {
                sliderPanel.setPosition(optionButtons[1].getX(), optionButtons[1].getY()
                        + optionButtons[1].getHeight() + 15f);
            }

            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = GameConfig.getFont(TableTheme.getTableTextTheme().getActionButtonText().getFont(), 33);
            Label title = new Label("RAISE TO", labelStyle);
            Image chipIcon = new Image(GameConfig.assets.getTexture("chip"));
            Label.LabelStyle chipStyle = new Label.LabelStyle();
            chipStyle.font = GameConfig.getFont(TableTheme.getTableTextTheme().getActionBetTextStyle().getFont(), 30);
            chipStyle.fontColor = Color.valueOf(TableTheme.getTableTextTheme().getActionBetTextStyle().getColorPrimary());
            // Starts with the raw current bet amount, without NumberFormatter.
            betLabel = new Label("" + chipInfo.getCurrentBet().amount, chipStyle);
            Table control = new Table();
            control.center();
            control.add(chipIcon).width(40).height(40);
            control.add(betLabel).padLeft(5);
            Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
            sliderStyle.background = new TextureRegionDrawable(
                    new TextureRegion(raiseBarBackground));
            sliderStyle.knob = new TextureRegionDrawable(new TextureRegion(chipKnob));
            sliderStyle.knobBefore = new TextureRegionDrawable(new TextureRegion(
                    GameConfig.assets.getTexture("red_slider_before")));
            // A vertical slider over the bet range with a step of 1, starting at the minimum
            // rather than at the current bet.
            betSlider = new Slider(chipInfo.getBetRange().getMin(), chipInfo.getBetRange().getMax(), 1, true, sliderStyle);
            betSlider.setValue(chipInfo.getBetRange().getMin());

            Table container = new Table();
            container.left();
            container.top();

            Table predefinedValues = new Table();
            predefinedValues.top();
            predefinedValues.defaults().expand();

            TextButton.TextButtonStyle quickRaiseStyle = new TextButton.TextButtonStyle();
            quickRaiseStyle.up = new TextureRegionDrawable(new TextureRegion(greyButtonTexture));
            quickRaiseStyle.down = new TextureRegionDrawable(new TextureRegion(
                    GameConfig.assets.getTexture("button_raise")));
            quickRaiseStyle.font = quickBetFont;
            quickRaiseStyle.fontColor = Color.valueOf(TableTheme.getTableTextTheme().getRaiseSliderText().getColorPrimary());

            quickBetButtons = new TextButton[quickBets.size()];

            // The loop runs from the last quick bet to the first, and each one adds a new row
            // below the previous, so the last quick bet ends up at the top and the first at the
            // bottom.
            for (int index = quickBets.size() - 1; index >= 0; index--) {
                QuickBet quickBet = quickBets.get(index);

                String buttonText = quickBet.getLabel();
                // Labels starting with "x" keep their case (e.g. "x2"); all others are
                // upper-cased.
                if (buttonText.startsWith("x")) {
                    quickBetButtons[index] = new TextButton(buttonText, quickRaiseStyle);
                } else {
                    quickBetButtons[index] = new TextButton(buttonText.toUpperCase(), quickRaiseStyle);
                }
                quickBetButtons[index].addListener(new QuickBetListener(this, quickBet));
                // Each row height shares the 640 column: with 4 quick bets each button is 640/4 −
                // 25 = 135 tall, and with its 15 top pad a row takes 150, so 600 in total.
                predefinedValues.add(quickBetButtons[index])
                        .width(100).height(640f / quickBets.size() - 25f).padTop(15f);
                predefinedValues.row();
            }

            Button.ButtonStyle increaseStyle = new Button.ButtonStyle();
            increaseStyle.up = new TextureRegionDrawable(new TextureRegion(
                    GameConfig.assets.getTexture("increase_slider_bet")));
            increaseButton = new Button(increaseStyle);

            Button.ButtonStyle decreaseStyle = new Button.ButtonStyle();
            decreaseStyle.up = new TextureRegionDrawable(new TextureRegion(
                    GameConfig.assets.getTexture("decrease_slider_bet")));
            decreaseButton = new Button(decreaseStyle);

            Table sliderContainer = new Table();
            sliderContainer.setBackground(new TextureRegionDrawable(new TextureRegion(
                    GameConfig.assets.getTexture("current_slider_bg"))));
            sliderContainer.top();
            sliderContainer.add(increaseButton).width(96f).height(96f);
            sliderContainer.row();
            sliderContainer.add(betSlider).expand().fill().padBottom(20f).padTop(20f);
            sliderContainer.row();
            sliderContainer.add(decreaseButton).width(96f).height(96f);

            // Left column holds the quick-bet buttons and right column holds the slider with its
            // step buttons.
            container.add(predefinedValues).width(131.2f).height(
                    640f).padLeft(20f);
            container.add(sliderContainer).width(104.96f).height(615f).padTop(25f).padBottom(10f)
                    .padRight(20f);

            sliderPanel.add(container).height(640).expandX().fillX();
            // The panel starts hidden; nothing in this class makes it visible.
            sliderPanel.setVisible(false);
            addActor(sliderPanel);

            betSlider.addListener(new SliderListener(this));
            increaseButton.addListener(new IncreaseListener(this));
            decreaseButton.addListener(new DecreaseListener(this));
        }
        // Added last so the option buttons are drawn above the toggle and the slider panel.
        addActor(buttonGroup);
    }

    // Places the slider panel, raise toggle and option buttons for the given orientation.
    private void layoutForOrientation(GameConfig.ORIENTATION orientation) {
        // Works only for two or three options. With one option the else branch writes positions[1]
        // and throws ArrayIndexOutOfBoundsException, with zero it fails on positions[0], and with
        // four or more the extra buttons are placed at (0, 0).
        if (GameConfig.ORIENTATION.PORTRAIT == orientation) {
            if (sliderPanel != null) {
                sliderPanel.setPosition(817.6f, 155);
            }
            if (raiseToggle != null) {
                raiseToggle.setPosition(955, 25);
            }

            float[][] positions = new float[options.size()][2];
            if (options.size() == 2) {
                positions[0][0] = 60;
                positions[0][1] = 20;

                // Two portrait buttons land at x 60 and 60*2+290 = 410.
                positions[1][0] = positions[0][0] * 2 + 290;
                positions[1][1] = 20;
            } else {
                // Three portrait buttons land at x 40, 345 and 655.
                positions[0][0] = 40;
                positions[0][1] = 20;

                positions[1][0] = positions[0][0] + 290 + 15;
                positions[1][1] = 20;

                positions[2][0] = positions[0][0] + 290 * 2 + 35;
                positions[2][1] = 20;
            }
            for (int index = 0; index < options.size(); index++) {
                optionButtons[index].setPosition(positions[index][0], positions[index][1]);
            }
        } else {
            if (sliderPanel != null) {
                sliderPanel.setPosition(1857.6f, 150);
            }
            if (raiseToggle != null) {
                raiseToggle.setPosition(2035, 25);
            }

            float[][] positions = new float[options.size()][2];
            if (options.size() == 2) {
                // Two landscape buttons land at x 1530 and 1845.
                positions[0][0] = 1530;
                positions[0][1] = 20;

                positions[1][0] = positions[0][0] + 290 + 25;
                positions[1][1] = 20;
            } else {
                // Three landscape buttons land at x 1100, 1420 and 1730.
                positions[0][0] = 1100;
                positions[0][1] = 20;

                positions[1][0] = positions[0][0] + 290 + 30;
                positions[1][1] = 20;

                positions[2][0] = positions[0][0] + 290 * 2 + 50;
                positions[2][1] = 20;
            }
            for (int index = 0; index < options.size(); index++) {
                optionButtons[index].setPosition(positions[index][0], positions[index][1]);
            }
        }
    }

    /**
     * All arguments are logged and passed to the RaiseListener unchanged; this method does no
     * validation of its own.
     */
    final void forwardPlayerAction(final String playerId, final String actionTaken,
            final int betTypeCall, final float betAmount, boolean isValidEvc) {
        Logger.log(TAG, "playerAction: action : " + actionTaken + " betAmount: " + betAmount);
        listener.onPlayerAction(playerId, actionTaken, betTypeCall, betAmount, isValidEvc);
    }

    /**
     * Besides hiding, this detaches the group from its parent, so it must be added again before it
     * can be shown.
     */
    public void hide() {
        setVisible(false);
        remove();
    }

    public void onOrientationChanged(GameConfig.ORIENTATION orientation, float duration) {
        Logger.log(TAG, " onOrientationChanged: " + orientation);
        SequenceAction sequenceAction;
        switch (orientation) {
            // Landscape: starts rotated 90 degrees at (2160, -25), slides right to 2260,
            // unrotates, then slides back to the origin, each half taking duration/2.
            case LANDSCAPE:
                clearActions();
                setRotation(90f);
                setPosition(2160f, -25f);
                sequenceAction = Actions.sequence(
                        Actions.moveTo(2260f, -25f, duration / 2f,
                                       Interpolation.smooth),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setRotation(0f);
                            }
                        }),
                        Actions.moveTo(0f, 0f, duration / 2f, Interpolation.smooth));
                addAction(sequenceAction);
                break;
            // Portrait reverses this: starts at the origin, drops to y −100, rotates 90 degrees,
            // then slides to (2160, -25).
            case PORTRAIT:
                clearActions();
                setRotation(0f);
                setPosition(0f, 0f);
                sequenceAction = Actions.sequence(
                        Actions.moveTo(0, -100f, duration / 2f,
                                       Interpolation.smooth),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setRotation(90f);
                            }
                        }),
                        Actions.moveTo(2160f, -25f,
                                       duration / 2f, Interpolation.smooth));
                addAction(sequenceAction);
                break;
            default:
                break;
        }
        // Runs right away rather than after the animation, so the children take their new
        // positions as the group starts moving.
        layoutForOrientation(orientation);
    }
}

/*
 * Shows a centred break or welcome popup with a background, a header row of icon and title, a body
 * line, and two timer boxes for minutes and seconds. The constructor only builds the layout: it
 * stores the message and seconds, but the labels keep their fixed text and empty timer values
 * until update is called. update fills the labels, picks the header icon and starts a
 * once-per-second countdown. setOrientation rotates the whole group about its centre between 0 and
 * 90 degrees. The rotation and the countdown are kept in separate action fields, so either can be
 * replaced without stopping the other.
 */
package com.cytaria.poker.breakpopup;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.cytaria.poker.table.entity.GameConfig.popupHeight;
import static com.cytaria.poker.table.entity.GameConfig.popupWidth;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cytaria.poker.table.entity.GameConfig;
import com.cytaria.poker.table.entity.GameConfig.ORIENTATION;
import com.cytaria.poker.table.theme.TableTheme;

@SuppressWarnings("WeakerAccess")
public class BreakPopup extends Group {

    Image background;
    /**
     * Goes down by one on each countdown tick and ends at -1, the tick on which the countdown
     * stops.
     */
    int remainingSeconds;
    String message;

    Label headerLabel;
    Label bodyLabel;
    Label minutesValue;
    Label secondsValue;
    Label minutesLabel;
    Label secondsLabel;

    Image headerIcon;

    ORIENTATION orientation = ORIENTATION.LANDSCAPE;
    /**
     * Handles to the actions that were added, so removeAction can drop one of them and leave the
     * other running.
     */
    Action rotationAction;
    Action countdownAction;

    public BreakPopup(String message, int seconds) {
        this.message = message;
        remainingSeconds = seconds;
        buildLayout();
        setTouchable(Touchable.enabled);
    }

    private void buildLayout() {
        setSize(popupWidth, popupHeight);
        // Centres the popup on the point (1080, 540); for example, a popupWidth of 800 gives x =
        // 1080 - 400 = 680.
        setPosition(1080 - GameConfig.popupWidth / 2.0f, 540 - GameConfig.popupHeight / 2.0f);

        Texture background = GameConfig.textures.get("leaveTable_popup_background");
        background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Texture timerBackground = GameConfig.textures.get("break_timer_background");
        timerBackground.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Label.LabelStyle timertextStyle = new Label.LabelStyle();
        timertextStyle.font = GameConfig.getFont(TableTheme.getTextTheme().getWelcomeAndBreakPopUp().getTimerCountText().getFont(), 63);
        timertextStyle.fontColor = Color.valueOf(TableTheme.getTextTheme().getWelcomeAndBreakPopUp().getTimerCountText().getColorPrimary());

        Label.LabelStyle timerLabelStyle = new Label.LabelStyle();
        timerLabelStyle.font = GameConfig.getFont(TableTheme.getTextTheme().getWelcomeAndBreakPopUp().getTimerText().getFont(), 30);
        timerLabelStyle.fontColor = Color.valueOf(TableTheme.getTextTheme().getWelcomeAndBreakPopUp().getTimerText().getColorPrimary());

        Label.LabelStyle bodyStyle = new Label.LabelStyle();
        bodyStyle.font = GameConfig.getFont(TableTheme.getTextTheme().getWelcomeAndBreakPopUp().getBodyText().getFont(), 30);
        bodyStyle.fontColor = Color.valueOf(TableTheme.getTextTheme().getWelcomeAndBreakPopUp().getBodyText().getColorPrimary());

        Label.LabelStyle headerStyle = new Label.LabelStyle();
        headerStyle.font = GameConfig.getFont(TableTheme.getTextTheme().getWelcomeAndBreakPopUp().getHeaderText().getFont(), 36);
        headerStyle.fontColor = Color.valueOf(TableTheme.getTextTheme().getWelcomeAndBreakPopUp().getHeaderText().getColorPrimary());

        this.background = new Image(background);
        this.background.setSize(popupWidth, popupHeight);

        // These texts are placeholders; update overwrites the header and body labels.
        headerLabel = new Label("ON BREAK", headerStyle);
        bodyLabel = new Label("Tournament is on Break", bodyStyle);
        Label padding = new Label("", bodyStyle);
        headerIcon = new Image(GameConfig.textures.get("break_header_icon"));

        // Keeps the icon square, with each side equal to 3.5% of the popup width.
        headerIcon.setSize(popupWidth * 0.035f, popupWidth * 0.035f);

        final Table header = new Table();
        // The header row sits 100 units from the left edge, at 75% of the popup height, and spans
        // 80% of its width; the body below uses the same width at 60% of the height.
        header.setPosition(100, 0.75f * popupHeight);
        header.setWidth(0.8f * popupWidth);
        header.add(padding).top().padRight(33.6f).center();
        header.add(headerIcon).top().padRight(35f * 0.6f).center();
        header.add(headerLabel).top().center();
        header.add(padding).top().center().padLeft(28.8f).width(44).height(44);

        final Table body = new Table();
        body.setPosition(100, 0.60f * popupHeight);
        body.setWidth(0.8f * popupWidth);
        body.add(bodyLabel).center().expandX();

        minutesValue = new Label("", timertextStyle);
        secondsValue = new Label("", timertextStyle);
        minutesLabel = new Label("mins", timerLabelStyle);
        secondsLabel = new Label("secs", timerLabelStyle);

        Table minutes = new Table();
        // Both timer boxes take their width and their height from popupWidth, so they keep their
        // shape however tall the popup is.
        minutes.setSize(popupWidth / 1.8f, popupWidth / 2.0f);
        minutes.setPosition(0.1f * popupWidth, (0.065f * popupHeight) - 50);
        minutes.setBackground(new TextureRegionDrawable(new TextureRegion(GameConfig.textures.get("break_timer_background"))));
        // row() puts the number above its unit caption inside each box.
        minutes.add(minutesValue).padBottom(8).row();
        minutes.add(minutesLabel).padBottom(8);

        Table seconds = new Table();
        seconds.setSize(popupWidth / 1.8f, popupWidth / 2.0f);
        // The seconds box starts at 34% of the popup width and the minutes box at 10%, which
        // places them side by side.
        seconds.setPosition(0.34f * popupWidth, (0.065f * popupHeight) - 50);
        seconds.setBackground(new TextureRegionDrawable(new TextureRegion(GameConfig.textures.get("break_timer_background"))));
        seconds.add(secondsValue).padBottom(8).row();
        seconds.add(secondsLabel).padBottom(8);

        // Actors are drawn in the order they are added, so the background goes first and stays
        // beneath the timers and text.
        addActor(this.background);
        addActor(minutes);
        addActor(seconds);
        addActor(header);
        addActor(body);
    }

    public void setOrientation(final ORIENTATION newOrientation, float transitionDuration) {
        // The early return leaves any running rotation and countdown untouched when the
        // orientation is unchanged.
        if (orientation == newOrientation) return;
        orientation = newOrientation;
        // Only an earlier rotation is removed, so a countdown started by update keeps running.
        removeAction(rotationAction);
        // Pivoting on the centre makes the popup turn in place instead of swinging around its
        // lower-left corner.
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);

        switch (newOrientation) {
            case PORTRAIT:
                // Snapping to the start angle first means an orientation change made mid-turn
                // restarts from 0 and does not continue from the angle it had reached.
                setRotation(0);
                addAction(rotationAction = rotateTo(90, transitionDuration, Interpolation.smooth));
                break;
            case LANDSCAPE:
                setRotation(90);
                addAction(rotationAction = rotateTo(0, transitionDuration, Interpolation.smooth));
                break;
        }
    }

    public void update(String header, String body, int seconds) {
        // Stops any running countdown; a rotation in progress carries on.
        removeAction(countdownAction);
        message = body;
        remainingSeconds = seconds;
        headerLabel.setText(header);
        bodyLabel.setText(message);
        // Integer division and remainder split the total; for example, 125 seconds shows " 2 "
        // mins and " 5 " secs. The seconds value is not zero-padded.
        minutesValue.setText(" " + remainingSeconds / 60 + " ");
        secondsValue.setText(" " + remainingSeconds % 60 + " ");
        // A header containing "WELCOME" gets the welcome icon; any other header gets the break
        // icon.
        headerIcon.setDrawable(new TextureRegionDrawable(new TextureRegion(GameConfig.textures.get(header.contains("WELCOME") ? "mtt_welcome_icon" : "break_header_icon"))));
        // delay(1) followed by run inside forever fires the tick once per second until the action
        // removes itself.
        addAction(countdownAction = forever(sequence(delay(1.00f), run(new Runnable() {
            @Override
            public void run() {
                remainingSeconds--;
                // Tracing seconds = 1: the first tick brings it to 0 and shows " 0 " and " 0 ";
                // the next tick brings it to -1, which leaves the display at zero and ends the
                // countdown.
                if (remainingSeconds >= 0) {
                    minutesValue.setText(" " + remainingSeconds / 60 + " ");
                    secondsValue.setText(" " + remainingSeconds % 60 + " ");
                } else {
                    removeAction(countdownAction);
                }
            }
        }))));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

}

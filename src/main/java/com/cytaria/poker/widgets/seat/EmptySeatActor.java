/*
 * Draws an empty seat as a themed label over the seat image, reading "SIT HERE" or "EMPTY SEAT",
 * with a hidden refresh icon that can spin in place of the text. showSpinner clears the text and
 * starts the icon turning. hideSpinner and setStatus stop and hide the icon, and setStatus also
 * puts new text in the label. Clicks on the label go to a SeatClickListener bound to this actor.
 */
package com.cytaria.poker.widgets.seat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.cytaria.poker.table.entity.GameConfig;
import com.cytaria.poker.table.theme.TableTheme;

public class EmptySeatActor extends Group {

    private boolean sitHere = false;
    private Label.LabelStyle labelStyle;
    private Label label;
    private Image refreshIcon;
    public EmptySeatActor(SeatOwner seatOwner, boolean sitHere)
    {
        this.sitHere = sitHere;

        TextureRegion region = new TextureRegion(GameConfig.textureCache.getTexture("empty_seat"));
        Texture texture = region.getTexture();
        // Linear filtering smooths the seat image when it is drawn at a size other than its own.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        labelStyle = new Label.LabelStyle();
        labelStyle.font = GameConfig.getFont(TableTheme.getTableTextTheme().getEmptySeat().getFont(), 33);
        labelStyle.fontColor = Color.valueOf(TableTheme.getTableTextTheme().getEmptySeat().getColorPrimary());
        labelStyle.background = new TextureRegionDrawable(region);

        label = new Label((this.sitHere)? "SIT \n HERE" : " EMPTY \n SEAT ", labelStyle);
        label.setSize(GameConfig.seatWidth, GameConfig.seatHeight);
        label.setAlignment(Align.center);
        label.setVisible(true);
        // The actor's bounds come from the image's pixel size, while the label is sized from
        // seatWidth and seatHeight.
        setBounds(getX(), getY(), region.getRegionWidth(), region.getRegionHeight());
        setTouchable(Touchable.enabled);
        label.addListener(new SeatClickListener(this));

        Texture refreshTx = GameConfig.textureCache.getTexture("refresh");

        refreshTx.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        refreshIcon = new Image(refreshTx);

        refreshIcon.setSize(GameConfig.seatHeight * 0.7f, GameConfig.seatHeight * 0.7f);

        // The square icon is 0.7 of the seat height, centred across the seat width, and raised
        // 0.15, leaving equal 0.15 margins above and below.
        refreshIcon.setPosition((GameConfig.seatWidth - (GameConfig.seatHeight * 0.7f))/2f, GameConfig.seatHeight * 0.15f);

        // A centred origin makes the rotation spin the icon in place rather than around its
        // corner.
        refreshIcon.setOrigin(refreshIcon.getWidth()/2f, refreshIcon.getHeight()/2f);

        refreshIcon.setVisible(false);
        addActor(label);
        addActor(refreshIcon);
    }
    public void hideSpinner() {
        refreshIcon.clearActions();
        refreshIcon.setVisible(false);
    }


    public void setStatus(String status) {
        refreshIcon.clearActions();
        refreshIcon.setVisible(false);
        label.setText(status);
        // The label shares this style object, so changing fontColor recolours the text: statuses
        // containing RESERVED use the secondary colour, all others the primary.
        labelStyle.fontColor = Color.valueOf((status.contains("RESERVED")? TableTheme.getTableTextTheme().getEmptySeat().getColorSecondary() : TableTheme.getTableTextTheme().getEmptySeat().getColorPrimary()));
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
    }

    public void showSpinner() {
        label.setText("");
        refreshIcon.setVisible(true);
        // Turns one full clockwise circle every 2 seconds until hideSpinner or setStatus clears
        // the actions.
        refreshIcon.addAction(Actions.forever(Actions.rotateBy(-360f, 2f)));
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch,parentAlpha);
    }
}

/*
 * Animates the table's elements from one orientation to the other when run, mostly over duration
 * seconds. It returns at once if the stored orientation already matches, and does nothing further
 * until a table background exists. Shared components are told of the change through their own
 * onOrientationChanged methods, many behind null checks, and seat layout is redone through a short
 * delayed action. The switch then moves, rotates, scales or fades the remaining actors directly.
 * Last, it schedules a logging call on the listener.
 */
package com.cytaria.poker.table.table;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cytaria.poker.table.entity.GameConfig;
import com.cytaria.poker.table.entity.GameConfig.ORIENTATION;
import com.cytaria.poker.table.helper.Logger;
import com.cytaria.poker.widgets.seat.CardConfig;

class OrientationChangeRunnable implements Runnable {
    private final TableView table;
    private final ORIENTATION orientation;
    private final float duration;

    OrientationChangeRunnable(TableView table, ORIENTATION orientation, float duration) {
        this.table = table;
        this.orientation = orientation;
        this.duration = duration;
    }

    @Override
    public void run() {
        Logger.log(table.logTag, "onOrientationChanged, postRunnable mTableConfig.getOrientation(): " + table.tableConfig.getOrientation() + ", orientation: " + orientation);
        // A repeated request for the current orientation stops here. Nothing in this method writes
        // the stored orientation, so a later call compares against whatever value the config holds
        // at that time.
        if (table.tableConfig.getOrientation() == orientation) return;
        // Without a tableBackground, the whole method does nothing beyond the log line above.
        if (table.tableBackground!=null) {
            // Seat relayout is deferred by 0.01 seconds as an action on the table, so it runs only
            // after the calls below have queued their own animations.
            table.addAction(Actions.delay(0.01f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    table.relayoutSeats();
                }
            })));
            // The open player popup moves to the seat and card coordinates of the seat it shows.
            // Its seat index must be a valid index into seats.
            if (table.playerPopup !=null && table.playerPopup.isVisible()) {
                CardConfig cardConfig = table.seats[table.playerPopup.getSeatInfo().getSeatIndex()].getCardConfig();
                table.playerPopup.reposition(cardConfig.getSeatX(), cardConfig.getSeatY(), cardConfig.getCardsX(), cardConfig.getCardsY(), orientation, duration);
            }
            // Optional parts such as the raise controls and the all-in cover are updated only when
            // present.
            if (table.raiseControls!=null)table.raiseControls.onOrientationChanged(orientation, duration);
            if (table.allInCover!=null)table.allInCover.onOrientationChanged(orientation, duration);
            // The dealer view, both action panels, the seats, the board, the pot and the chips
            // views are called without null checks. They must be non-null whenever tableBackground
            // is.
            table.dealerView.onOrientationChanged(orientation, duration);
            table.leftActionPanel.onOrientationChanged(orientation, duration);
            table.rightActionPanel.onOrientationChanged(orientation, duration);
            if(table.optionSelector!=null) table.optionSelector.animateToOrientation(orientation, duration);
            for (int i = 0; i < table.seats.length; i++)
                table.seats[i].onOrientationChanged(orientation, duration);
            table.boardView.onOrientationChanged(orientation, duration);
            table.refreshOverlays();
            if(table.primaryActionButton!=null)table.primaryActionButton.onOrientationChanged(orientation, duration);
            if(table.tournamentPanel!=null)table.tournamentPanel.onOrientationChanged(orientation, duration);
            if(table.secondaryActionButton!=null)table.secondaryActionButton.onOrientationChanged(orientation, duration);
            if(table.tertiaryActionButton!=null)table.tertiaryActionButton.onOrientationChanged(orientation, duration);
            if (table.topOverlay!=null)table.topOverlay.onOrientationChanged(orientation, duration);
            if(table.blindsView!=null)table.blindsView.onOrientationChanged(orientation, duration);
            if (table.bottomOverlay!=null)table.bottomOverlay.onOrientationChanged(orientation, duration);
            if(table.timerView!=null)table.timerView.onOrientationChanged(orientation, duration);
            if (table.breakPopup !=null)table.breakPopup.onOrientationChanged(orientation, duration);
            if (table.addOnPopup !=null)table.addOnPopup.onOrientationChanged(orientation, duration);
            if (table.reBuyPopup !=null)table.reBuyPopup.onOrientationChanged(orientation, duration);
            if (table.leftAutoActionLabel !=null)table.leftAutoActionLabel.onOrientationChanged(orientation, duration);
            if (table.centerAutoActionLabel !=null)table.centerAutoActionLabel.onOrientationChanged(orientation, duration);
            if (table.rightAutoActionLabel !=null)table.rightAutoActionLabel.onOrientationChanged(orientation, duration);
            if (table.winnerPanel !=null)table.winnerPanel.onOrientationChanged(orientation, duration);
            if (table.qualifiedPanel !=null)table.qualifiedPanel.onOrientationChanged(orientation, duration);
            table.potView.onOrientationChanged(orientation, duration);
            table.chipsView.onOrientationChanged(orientation, duration);
            // Tournament tables update only the tournament stats panel. Cash tables update the
            // game menu and the leaderboard instead.
            if (table.tableConfig.isTournament()) {
                if(table.tournamentStatsPanel!=null)table.tournamentStatsPanel.onOrientationChanged(orientation, duration);
            } else {
                if(table.gameMenu!=null)table.gameMenu.onOrientationChanged(orientation, duration);
                if(table.leaderboardPanel!=null)table.leaderboardPanel.onOrientationChanged(orientation, duration);
            }
            if (table.addOnPanel != null) table.addOnPanel.onOrientationChanged(orientation, duration);
            if (table.potOfGoldPanel != null) table.potOfGoldPanel.onOrientationChanged(orientation, duration);
            if (table.chatPanel!=null)table.chatPanel.onOrientationChanged(orientation, duration);
            // Each case below works in half-durations. With duration 0.6, an actor shrinks or
            // fades for 0.3 s, has its rotation set in a run action at the midpoint, then grows or
            // fades back for 0.3 s.
            switch (orientation) {
                case LANDSCAPE:
                    // The logo is scaled to zero, its rotation is set to 0 while it is invisible,
                    // and it is then scaled back to full size, so the turn is not seen part way.
                    table.tableLogo.clearActions();
                    table.tableLogo.addAction(Actions.sequence(Actions.scaleTo(0, 0, duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.tableLogo.setRotation(0);
                        }
                    }), Actions.scaleTo(1, 1, duration / 2, Interpolation.smooth)));

                    // Scale is reset to 1 before the background is resized to the landscape size,
                    // so the shrink starts from full size even if an earlier animation was cleared
                    // part way.
                    table.tableBackground.clearActions();
                    table.tableBackground.setScale(1);
                    table.tableBackground.setSize(GameConfig.LANDSCAPE_TABLE_WIDTH, GameConfig.LANDSCAPE_TABLE_HEIGHT);
                    table.tableBackground.addAction(Actions.sequence(Actions.scaleTo(0, 0, duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.tableBackground.setRotation(0);
                        }
                    }), Actions.scaleTo(1, 1, duration / 2, Interpolation.smooth)));

                    // Rotation is set to 90 up front and again at the midpoint. The fade-in
                    // therefore starts from 90, and the parallel rotateBy(-90) ends at 0 wherever
                    // the previous animation was cut off.
                    table.controlsGroup.clearActions();
                    table.controlsGroup.setRotation(90);
                    table.controlsGroup.addAction(Actions.sequence(Actions.fadeOut(duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.controlsGroup.setRotation(90);
                        }
                    }), Actions.parallel(Actions.fadeIn(duration / 2, Interpolation.smooth), Actions.rotateBy(-90, duration / 2, Interpolation.smooth))));

                    table.settingsButton.clearActions();
                    table.settingsButton.setRotation(90);
                    table.settingsButton.addAction(Actions.sequence(Actions.fadeOut(duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.settingsButton.setRotation(90);
                        }
                    }), Actions.parallel(Actions.fadeIn(duration / 2, Interpolation.smooth), Actions.rotateBy(-90, duration / 2, Interpolation.smooth))));

                    // This is the same fade-and-turn from 90 to 0 as the settings button. Only the
                    // order inside the parallel differs, and that does not change the result.
                    table.statsButton.clearActions();
                    table.statsButton.setRotation(90);
                    table.statsButton.addAction(Actions.sequence(Actions.fadeOut(duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.statsButton.setRotation(90);
                        }
                    }), Actions.parallel(Actions.rotateBy(-90, duration / 2, Interpolation.smooth), Actions.fadeIn(duration / 2, Interpolation.smooth))));

                    // These panel actors rotate to 0 and move in one parallel action over the full
                    // duration instead of fading. The balance panel's landscape spot comes from
                    // GameConfig.
                    table.balancePanel.clearActions();
                    table.balancePanel.setRotation(90);
                    table.balancePanel.addAction(Actions.parallel(Actions.rotateTo(0, duration, Interpolation.smooth), Actions.moveTo(GameConfig.BALANCE_X, GameConfig.BALANCE_Y, duration, Interpolation.smooth)));

                    // The add-chips and cashier buttons go back to fixed landscape spots at x 130
                    // and x 10, both at y 25.
                    table.addChipsButton.clearActions();
                    table.addChipsButton.setRotation(90);
                    table.addChipsButton.addAction(Actions.parallel(Actions.rotateTo(0, duration, Interpolation.smooth), Actions.moveTo(130, 25, duration, Interpolation.smooth)));
                    table.cashierButton.clearActions();
                    table.cashierButton.setRotation(90);
                    table.cashierButton.addAction(Actions.parallel(Actions.rotateTo(0, duration, Interpolation.smooth), Actions.moveTo(10, 25, duration, Interpolation.smooth)));
                    // The my-cards, my-bet and seat-prompt panels all move to the same landscape
                    // point, CARDS_PANEL_X by CARDS_PANEL_Y.
                    table.myCardsPanel.clearActions();
                    table.myCardsPanel.setRotation(90);
                    table.myCardsPanel.addAction(Actions.parallel(Actions.rotateTo(0, duration, Interpolation.smooth), Actions.moveTo(GameConfig.CARDS_PANEL_X, GameConfig.CARDS_PANEL_Y, duration, Interpolation.smooth)));

                    table.myBetPanel.clearActions();
                    table.myBetPanel.setRotation(90);
                    table.myBetPanel.addAction(Actions.parallel(Actions.rotateTo(0, duration, Interpolation.smooth), Actions.moveTo(GameConfig.CARDS_PANEL_X, GameConfig.CARDS_PANEL_Y, duration, Interpolation.smooth)));
                    table.seatPrompt.clearActions();
                    table.seatPrompt.setRotation(90);
                    table.seatPrompt.addAction(Actions.parallel(Actions.rotateTo(0, duration, Interpolation.smooth), Actions.moveTo(GameConfig.CARDS_PANEL_X, GameConfig.CARDS_PANEL_Y, duration, Interpolation.smooth)));

                    // The lobby button repeats the fade-and-turn to 0 used by the other buttons.
                    table.lobbyButton.clearActions();
                    table.lobbyButton.setRotation(90);
                    table.lobbyButton.addAction(Actions.sequence(Actions.fadeOut(duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.lobbyButton.setRotation(90);
                        }
                    }), Actions.parallel(Actions.rotateBy(-90, duration / 2, Interpolation.smooth), Actions.fadeIn(duration / 2, Interpolation.smooth))));

                    // The header button rotates from 90 to 0 over the full duration without
                    // fading. It is placed and shown at once rather than moved.
                    table.headerButton.clearActions();
                    table.headerButton.setRotation(90);
                    table.headerButton.addAction(Actions.rotateBy(-90, duration, Interpolation.smooth));
                    table.headerButton.setPosition(GameConfig.HEADER_BUTTON_X, GameConfig.HEADER_BUTTON_Y);
                    table.headerButton.setVisible(true);

                    table.headerSideButton.clearActions();
                    table.headerSideButton.setRotation(90);
                    table.headerSideButton.addAction(Actions.rotateBy(-90, duration, Interpolation.smooth));
                    // The side button sits left of the header button with a 20-unit gap and 24
                    // units higher. With header x 1800 and side width 100, its x is 1800 - 100 -
                    // 20 = 1680.
                    table.headerSideButton.setPosition(table.headerButton.getX() - table.headerSideButton.getWidth() - 20,
                            GameConfig.HEADER_BUTTON_Y + 24);

                    table.waitingLabel.setRotation(0);
                    // The waiting label is centred on x 1080 using the waiting text's width, with
                    // no animation. For example, a 300-wide text puts it at x 930.
                    table.waitingLabel.setPosition(1080 - table.waitingText.getWidth() / 2, 780);

                    // Both halves of the toggle sequence move to the same point, so the button
                    // arrives in the first half and stays there in the second. Its rotation is set
                    // to 0 at the midpoint.
                    table.toggleButton.clearActions();
                    table.toggleButton.setRotation(90);
                    table.toggleButton.addAction(Actions.sequence(Actions.moveTo(1530.36F, GameConfig.TOGGLE_BUTTON_OFFSET, duration / 2, Interpolation.smooth),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    table.toggleButton.setRotation(0);
                                }
                            }), Actions.moveTo(1530.36F, GameConfig.TOGGLE_BUTTON_OFFSET, duration / 2, Interpolation.smooth)));
                    if (table.announcementLabel != null) {
                        // The label's x comes from the announcement background's width, not its
                        // own, which centres that background on x 1080. A width of 600 gives x
                        // 780.
                        float announcementX = 1080 - table.announcementBackground.getWidth() / 2;
                        table.announcementLabel.clearActions();
                        table.announcementLabel.setRotation(90);
                        table.announcementLabel.addAction(Actions.parallel(Actions.moveTo(announcementX, 930, duration, Interpolation.smooth),
                                Actions.rotateTo(0, duration, Interpolation.smooth)));
                    }

                    // The banner and centre labels are set without animation and centred on x 1080
                    // by their own widths. The banner sits at y BANNER_MARGIN * 2 + 660 and the
                    // labels at 930.
                    if (table.tournamentBanner!=null) {
                        table.tournamentBanner.setRotation(0);
                        table.tournamentBanner.setPosition(1080 - table.tournamentBanner.getWidth() / 2,
                                GameConfig.BANNER_MARGIN * 2 + 660);
                    }
                    if (table.centerLabel!=null) {
                        table.centerLabel.setRotation(0);
                        table.centerLabel.setPosition(1080 - table.centerLabel.getWidth() / 2,
                                930);
                    }
                    if (table.centerSubLabel!=null) {
                        table.centerSubLabel.setRotation(0);
                        table.centerSubLabel.setPosition(1080 - table.centerSubLabel.getWidth() / 2,
                                930);
                    }

                    break;
                // In portrait, most actors end at rotation 90 rather than 0. The background keeps
                // rotation 0 in both cases and only changes size.
                case PORTRAIT:
                    table.tableLogo.clearActions();
                    table.tableLogo.addAction(Actions.sequence(Actions.scaleTo(0, 0, duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.tableLogo.setRotation(90);
                        }
                    }), Actions.scaleTo(1, 1, duration / 2, Interpolation.smooth)));

                    table.tableBackground.clearActions();
                    // Here the background is resized to the portrait size without its scale being
                    // reset first.
                    table.tableBackground.setSize(GameConfig.PORTRAIT_TABLE_WIDTH, GameConfig.PORTRAIT_TABLE_HEIGHT);
                    table.tableBackground.addAction(Actions.sequence(Actions.scaleTo(0, 0, duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.tableBackground.setRotation(0);
                        }
                    }), Actions.scaleTo(1, 1, duration / 2, Interpolation.smooth)));

                    // Rotation is pinned to 0 before the sequence and again at the midpoint, so
                    // the fade-in's rotateBy(90) ends at 90.
                    table.controlsGroup.clearActions();
                    table.controlsGroup.setRotation(0);
                    table.controlsGroup.addAction(Actions.sequence(Actions.fadeOut(duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.controlsGroup.setRotation(0);
                        }
                    }), Actions.parallel(Actions.rotateBy(90, duration / 2, Interpolation.smooth), Actions.fadeIn(duration / 2, Interpolation.smooth))));

                    table.settingsButton.clearActions();
                    table.settingsButton.setRotation(0);
                    table.settingsButton.addAction(Actions.sequence(Actions.fadeOut(duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.settingsButton.setRotation(0);
                        }
                    }), Actions.parallel(Actions.rotateBy(90, duration / 2, Interpolation.smooth), Actions.fadeIn(duration / 2, Interpolation.smooth))));

                    // The side panel is hidden outright in portrait, with no animation.
                    table.sidePanel.setVisible(false);

                    table.balancePanel.clearActions();
                    table.balancePanel.setRotation(0);
                    // Portrait positions add PORTRAIT_SHIFT_X to x and raise y by 1080 minus 3.8
                    // bottom-bar heights. With BOTTOM_BAR_HEIGHT 100, that adds 1080 - 380 = 700
                    // to BALANCE_Y.
                    table.balancePanel.addAction(Actions.parallel(Actions.rotateTo(90, duration, Interpolation.smooth), Actions.moveTo(GameConfig.BALANCE_X + GameConfig.PORTRAIT_SHIFT_X, GameConfig.BALANCE_Y + 1080 - GameConfig.BOTTOM_BAR_HEIGHT * 3.8f, duration, Interpolation.smooth)));
                    table.addChipsButton.clearActions();
                    table.addChipsButton.setRotation(0);
                    table.addChipsButton.addAction(Actions.parallel(Actions.rotateTo(90, duration, Interpolation.smooth), Actions.moveTo(GameConfig.BALANCE_X + 210, 1080 - GameConfig.BOTTOM_BAR_HEIGHT - 15, duration, Interpolation.smooth)));
                    table.cashierButton.clearActions();
                    table.cashierButton.setRotation(0);
                    // This moveTo has no duration, so the cashier button jumps to its spot and
                    // only its rotation animates. The seat prompt below does the same.
                    table.cashierButton.addAction(Actions.parallel(Actions.rotateTo(90, duration, Interpolation.smooth), Actions.moveTo(GameConfig.BALANCE_X + 210, 15)));
                    table.myCardsPanel.clearActions();
                    table.myCardsPanel.setRotation(0);
                    // The my-cards panel goes 70 units further right than the bet panel, which
                    // otherwise shares the same portrait position.
                    table.myCardsPanel.addAction(Actions.parallel(Actions.rotateTo(90, duration, Interpolation.smooth), Actions.moveTo(GameConfig.CARDS_PANEL_X + GameConfig.PORTRAIT_SHIFT_X + 70, GameConfig.CARDS_PANEL_Y + 1080 - GameConfig.BOTTOM_BAR_HEIGHT * 3.8f, duration, Interpolation.smooth)));

                    table.myBetPanel.clearActions();
                    table.myBetPanel.setRotation(0);
                    table.myBetPanel.addAction(Actions.parallel(Actions.rotateTo(90, duration, Interpolation.smooth), Actions.moveTo(GameConfig.CARDS_PANEL_X + GameConfig.PORTRAIT_SHIFT_X, GameConfig.CARDS_PANEL_Y + 1080 - GameConfig.BOTTOM_BAR_HEIGHT * 3.8f, duration, Interpolation.smooth)));
                    table.seatPrompt.clearActions();
                    table.seatPrompt.setRotation(0);
                    table.seatPrompt.addAction(Actions.parallel(Actions.rotateTo(90, duration, Interpolation.smooth), Actions.moveTo(GameConfig.CARDS_PANEL_X * 1.26f, 1080 - (GameConfig.PROMPT_HEIGHT + 28))));

                    table.lobbyButton.clearActions();
                    table.lobbyButton.setRotation(0);
                    table.lobbyButton.addAction(Actions.sequence(Actions.fadeOut(duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.lobbyButton.setRotation(0);
                        }
                    }), Actions.parallel(Actions.rotateBy(90, duration / 2, Interpolation.smooth), Actions.fadeIn(duration / 2, Interpolation.smooth))));

                    // Unlike in landscape, the header buttons fade out and back in around the
                    // turn, and they end at 90.
                    table.headerButton.clearActions();
                    table.headerButton.setRotation(0);
                    table.headerButton.addAction(Actions.sequence(Actions.fadeOut(duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.headerButton.setRotation(0);
                        }
                    }), Actions.parallel(Actions.rotateBy(90, duration / 2, Interpolation.smooth), Actions.fadeIn(duration / 2, Interpolation.smooth))));

                    table.headerSideButton.clearActions();
                    table.headerSideButton.setRotation(0);
                    table.headerSideButton.addAction(Actions.sequence(Actions.fadeOut(duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.headerSideButton.setRotation(0);
                        }
                    }), Actions.parallel(Actions.rotateBy(90, duration / 2, Interpolation.smooth), Actions.fadeIn(duration / 2, Interpolation.smooth))));

                    table.waitingLabel.setRotation(90);
                    // Portrait places the waiting label at x 648 and centres it about y 560 using
                    // its own width. For example, a width of 300 gives y 540 - 150 + 20 = 410.
                    table.waitingLabel.setPosition(648, 540 - table.waitingLabel.getWidth() / 2 + 20);


                    table.toggleButton.clearActions();
                    table.toggleButton.setRotation(0);
                    // The toggle goes to x 2160 minus TOGGLE_BUTTON_OFFSET at y 440, and its
                    // rotation is set to 90 at the midpoint.
                    table.toggleButton.addAction(Actions.sequence(Actions.moveTo(2160 - GameConfig.TOGGLE_BUTTON_OFFSET, 440, duration / 2, Interpolation.smooth),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    table.toggleButton.setRotation(90);
                                }
                            }), Actions.moveTo(2160 - GameConfig.TOGGLE_BUTTON_OFFSET, 440, duration / 2, Interpolation.smooth)));
                    // The announcement background is read for x here too, so it must exist
                    // whenever the label does.
                    if (table.announcementLabel != null) {
                        float announcementX = 1080 - table.announcementBackground.getWidth() / 2;
                        table.announcementLabel.clearActions();
                        table.announcementLabel.setRotation(0);
                        // From the landscape spot, the announcement moves left by its own width
                        // plus its height and down by 1.1 times its width while rotating to 90.
                        table.announcementLabel.addAction(Actions.parallel(Actions.moveTo(announcementX - table.announcementLabel.getWidth() - table.announcementLabel.getHeight(),
                                930 - table.announcementLabel.getWidth() * 1.1f, duration, Interpolation.smooth),
                                Actions.rotateTo(90, duration, Interpolation.smooth)));
                    }

                    // The banner and both centre labels are all placed at (131.25, 540) with
                    // rotation 90.
                    if (table.tournamentBanner!=null) {
                        table.tournamentBanner.setPosition(131.25f, 540);
                        table.tournamentBanner.setRotation(90);
                    }
                    if (table.centerLabel!=null) {
                        table.centerLabel.setPosition(131.25f, 540);
                        table.centerLabel.setRotation(90);
                    }
                    if (table.centerSubLabel!=null) {
                        table.centerSubLabel.setPosition(131.25f, 540);
                        table.centerSubLabel.setRotation(90);
                    }

                    // The stats button gets the same fade and turn to 90 as the other portrait
                    // buttons.
                    table.statsButton.clearActions();
                    table.statsButton.setRotation(0);
                    table.statsButton.addAction(Actions.sequence(Actions.fadeOut(duration / 2, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table.statsButton.setRotation(0);
                        }
                    }), Actions.parallel(Actions.rotateBy(90, duration / 2, Interpolation.smooth), Actions.fadeIn(duration / 2, Interpolation.smooth))));
                    break;
            }
            // After 0.1 seconds the listener receives logEvent with a null table id and a null
            // name. The listener is null-checked now, not when the delayed action runs.
            if (table.tableListener != null)
                table.addAction(Actions.delay(0.1f, Actions.run(() -> table.tableListener.logEvent(null, null))));
        }
    }
}

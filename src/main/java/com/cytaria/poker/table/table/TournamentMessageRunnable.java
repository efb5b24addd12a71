/*
 * Applies one tournament message to the table when run, choosing the effect by the message key;
 * cash tables skip all of it. The keys drive three kinds of display: the shared tournament banner,
 * the break, re-buy and add-on popups, and the winner and qualified panels. The banner is tagged
 * with the key that set it and is usually hidden later by a delayed action. Blind-level changes
 * also ask the listener for fresh stats and the blind structure. A bust either leaves the table
 * through the listener or shows a message in place.
 */
package com.cytaria.poker.table.table;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cytaria.poker.table.helper.Logger;
import com.cytaria.poker.breakpopup.TournamentMessage;

class TournamentMessageRunnable implements Runnable {
    private final TableView table;
    private final TournamentMessage message;

    TournamentMessageRunnable(TableView table, TournamentMessage message) {
        this.table = table;
        this.message = message;
    }

    @Override
    public void run() {
        Logger.log(table.logTag, " onTournamentMessage key: " + message.getKey() + " message: " + message.getMessage());
        // Several missing-widget checks below return from run inside this try. Any exception from
        // a branch is printed and swallowed by the catch at the end.
        try {
            if (table.tableConfig.isTournament()) {
                // Overlays are refreshed for every tournament message, before the key is examined.
                table.refreshOverlays();
                // Keys are matched with contentEquals, so a null key throws and is caught.
                if (message.getKey().contentEquals("blindLevel")) {
                    if (table.tournamentBanner!=null) {
                        // An active blind-level message cancels any running banner timer, tags the
                        // banner's actor with the key, and hides the banner again after the
                        // message duration in seconds.
                        if (message.isActive()) {
                            table.tournamentBanner.clearActions();
                            table.tournamentBanner.getActor().setName(message.getKey());
                            table.tournamentBanner.getActor().setText(message.getMessage());
                            table.tournamentBanner.setVisible(true);
                            table.tournamentBanner.addAction(Actions.delay(message.getDuration(), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    table.tournamentBanner.setVisible(false);
                                }
                            })));
                        }else {
                            // An inactive message clears the tag and any pending hide, and hides
                            // the banner at once.
                            table.tournamentBanner.getActor().setName("");
                            table.tournamentBanner.clearActions();
                            table.tournamentBanner.setVisible(false);
                        }
                    }
                    // Stats and the blind structure are requested even when the banner is missing.
                    // The linked tournament id is used when it is non-empty, and then the last
                    // flag is true.
                    if (table.tableListener != null) {
                        table.tableListener.requestTournamentStats(table.tableConfig.getTableId(), (table.tableConfig.getLinkedTournamentId() == null || table.tableConfig.getLinkedTournamentId().equals("")) ? table.tableConfig.getTournamentId() : table.tableConfig.getLinkedTournamentId(), table.tableConfig.getGameDetails(), (table.tableConfig.getLinkedTournamentId() != null && !table.tableConfig.getLinkedTournamentId().equals("")));
                        table.tableListener.requestBlindStructure(table.tableConfig.getTableId(), (table.tableConfig.getLinkedTournamentId() == null || table.tableConfig.getLinkedTournamentId().equals("")) ? table.tableConfig.getTournamentId() : table.tableConfig.getLinkedTournamentId(), table.tableConfig.getGameDetails(), (table.tableConfig.getLinkedTournamentId() != null && !table.tableConfig.getLinkedTournamentId().equals("")) );
                    }
                }else if (message.getKey().contentEquals("break")) {
                    // Without a break popup this message has no effect.
                    if (table.breakPopup == null) return;
                    // The popup's visibility follows isActive. An active message shows it with a
                    // title, text and duration; an inactive one only clears its actions.
                    table.breakPopup.setVisible(message.isActive());
                    if (message.isActive()) {
                        table.breakPopup.show("ON BREAK", message.getMessage(), message.getDuration());
                    }else
                        table.breakPopup.clearActions();
                }else if (message.getKey().contentEquals("reBuy")) {
                    if (table.reBuyPopup == null) return;
                    table.reBuyPopup.setVisible(message.isActive());
                    if (message.isActive()) {
                        table.reBuyPopup.show("Re-Buy", message.getMessage(), message.getDuration());
                    }else
                        table.reBuyPopup.clearActions();
                }else if (message.getKey().contentEquals("addOn")) {
                    // A duration of -1 puts the add-on on the banner with no hide timer. Any other
                    // duration uses the add-on popup.
                    if (message.getDuration() == -1) {
                        if (table.tournamentBanner == null) return;
                        if (message.isActive()) {
                            table.tournamentBanner.clearActions();
                            table.tournamentBanner.getActor().setName(message.getKey());
                            table.tournamentBanner.getActor().setText(message.getMessage());
                            table.tournamentBanner.setVisible(true);
                        }else {
                            table.tournamentBanner.getActor().setName("");
                            table.tournamentBanner.clearActions();
                            table.tournamentBanner.setVisible(false);
                        }
                    }else {
                        // Without an add-on popup nothing happens, not even the banner cleanup
                        // below.
                        if (table.addOnPopup == null) return;
                        // Before the popup shows, a banner still tagged addOn is cleared, so the
                        // two add-on displays are not on screen together.
                        if(table.tournamentBanner!=null && table.tournamentBanner.getActor().getName()!=null && table.tournamentBanner.getActor().getName().contentEquals("addOn")) {
                            table.tournamentBanner.getActor().setName("");
                            table.tournamentBanner.clearActions();
                            table.tournamentBanner.setVisible(false);
                        }
                        table.addOnPopup.setVisible(message.isActive());
                        if (message.isActive()) {
                            table.addOnPopup.show("Add-On", message.getMessage(), message.getDuration());
                        }else
                            table.addOnPopup.clearActions();
                    }
                }else if (message.getKey().contentEquals("tournamentStart")) {
                    if (table.breakPopup == null) return;
                    table.breakPopup.setVisible(message.isActive());
                    if (message.isActive()) {
                        // The welcome message reuses the break popup, with its text in upper case.
                        table.breakPopup.show("WELCOME", message.getMessage().toUpperCase(), message.getDuration());
                    }else
                        table.breakPopup.clearActions();
                }else if (message.getKey().contentEquals("handForHand")) {
                    if (table.tournamentBanner == null) return;
                    if (message.isActive()) {
                        table.tournamentBanner.clearActions();
                        table.tournamentBanner.getActor().setName(message.getKey());
                        table.tournamentBanner.getActor().setText(message.getMessage());
                        table.tournamentBanner.setVisible(true);
                        // A hand-for-hand message with duration -1 stays up until an inactive
                        // message hides it.
                        if (message.getDuration() == -1) return;
                        table.tournamentBanner.addAction(Actions.delay(message.getDuration(), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                table.tournamentBanner.setVisible(false);
                            }
                        })));
                    }else  {
                        table.tournamentBanner.clearActions();
                        table.tournamentBanner.getActor().setName("");
                        table.tournamentBanner.setVisible(false);
                    }
                }else if (message.getKey().contentEquals("abort") ||
                        message.getKey().contentEquals("thReBuy") || message.getKey().contentEquals("sitAtTable") ||
                        message.getKey().contentEquals("lateReg") ) {
                    // The abort, thReBuy, sitAtTable and lateReg keys share this banner handling,
                    // with a timed hide as for blind level.
                    if (table.tournamentBanner == null) return;
                    if (message.isActive()) {
                        table.tournamentBanner.clearActions();
                        table.tournamentBanner.getActor().setName(message.getKey());
                        table.tournamentBanner.getActor().setText(message.getMessage());
                        table.tournamentBanner.setVisible(true);
                        table.tournamentBanner.addAction(Actions.delay(message.getDuration(), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                table.tournamentBanner.setVisible(false);
                            }
                        })));
                    }else  {
                        table.tournamentBanner.getActor().setName("");
                        table.tournamentBanner.clearActions();
                        table.tournamentBanner.setVisible(false);
                    }
                }else if (message.getKey().contentEquals("busted")) {
                    // bustedInfo is stored before either path is taken.
                    table.bustedInfo = message.getBustedInfo();
                    // If the player must exit, the table is cleared before the listener is told,
                    // and tableListener must be set. Otherwise bustedShown is set and the message
                    // is shown in place.
                    if (message.shouldExitTable()) {
                        table.clearTable();
                        table.tableListener.onPlayerBusted(table.tableConfig.getTournamentId(), table.tableConfig.getTableId(), message, table.tableConfig);
                    }else {
                        table.bustedShown = true;
                        table.showBustedMessage(message);
                    }
                }else if (message.getKey().contentEquals("winner")) {
                    if (table.winnerPanel == null) return;
                    String prize = "";
                    // An empty prize text falls back to the prize amount as a string, so 500 gives
                    // "500". Otherwise the prize text is used as it is.
                    if (message.getPrizeText().isEmpty()) prize += "" + message.getPrizeAmount();
                    else prize = message.getPrizeText();
                    // With a rank, the subtitle reads like "Your Rank 3/120", built from the rank
                    // and the total players. Without a rank, it is the message text.
                    table.winnerPanel.show("CONGRATULATIONS!", message.hasRank() ? "Your Rank " + message.getRank() + "/" + message.getTotalPlayers() : message.getMessage(), "PRIZE",
                            prize, false);
                    table.winnerPanel.setVisible(true);
                }else if (message.getKey().contentEquals("qualified")){
                    if (table.qualifiedPanel == null) return;
                    // The table converts the qualified data before the panel shows it. The
                    // listener is then told, and tableListener must be set.
                    table.qualifiedPanel.show(message.getMessage(), message.getSubMessage(), table.getQualifiedValue(message.getQualifiedData()));
                    table.qualifiedPanel.setVisible(true);
                    table.tableListener.onQualified(table.tableConfig);
                }
            }
        }catch (Exception e) { e.printStackTrace(); }
    }
}

/*
 * Builds the tournament list's display strings from a TournamentGameEntity's state, speed, buy-in
 * and start time. Every helper is static. All of them only read the entity except prepareGame,
 * which writes the button label back onto it for the list to bind later.
 */
package com.cytaria.helper;

import com.cytaria.lobby.entity.GameState;
import com.cytaria.lobby.entity.TournamentGameEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The display texts of a tournament in the lobby's list. */
public class TournamentHelper {
    public static String getGameType(TournamentGameEntity game) {
        return game.getGameTypeCode();
    }

    /** "hyper_turbo" becomes "Hyper Turbo". */
    public static String getGameSpeed(TournamentGameEntity game) {
        // A null or empty speed type gives an empty label.
        if (StringUtils.isEmpty(game.getSpeedType())) return "";
        StringBuilder speed = new StringBuilder();
        for (String word : game.getSpeedType().split("_")) {
            // Skips empty pieces left by leading, trailing or doubled underscores; for example,
            // "_turbo" gives "Turbo".
            if (word.isEmpty()) continue;
            // A space goes only between words. Letters after the first keep their case, so
            // "hyper_TURBO" gives "Hyper TURBO".
            speed.append(speed.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return speed.toString();
    }

    public static String getGameEntry(TournamentGameEntity game) {
        // Only an exact zero buy-in shows FREE. Any other value shows the rupee sign followed by
        // NumberFormatter's text.
        return game.getBuyIn() == 0 ? "FREE" : "\u20B9" + NumberFormatter.formatNumber(game.getBuyIn());
    }

    public static String getGameStartStatus(TournamentGameEntity game) {
        // getState must not be null, because a switch on a null enum throws.
        switch (game.getState()) {
            case RUNNING: case PLAYING: return "Running";
            case LATE_REG: return "Late Registration";
            case REGISTERED: return "Registered";
            case REGISTER: return "Registering";
            case ANNOUNCED: return "Announced";
            case COMPLETED: return "Completed";
            // Reached by CANCELED and ABORTED.
            default: return "Cancelled";
        }
    }

    /** The start time is shown while the tournament has not started. */
    public static Boolean shouldShowGameTime(TournamentGameEntity game) {
        GameState state = game.getState();
        return state == GameState.REGISTER || state == GameState.REGISTERED || state == GameState.ANNOUNCED;
    }

    /** The sections show the day with the time; the date groups already name the day. */
    public static String getFormattedTime(TournamentGameEntity game, boolean featured) {
        // getStartTime is read as epoch milliseconds and formatted in the device's default time
        // zone.
        return new SimpleDateFormat(featured ? "dd MMM, HH:mm" : "HH:mm", Locale.ENGLISH).format(new Date(game.getStartTime()));
    }

    /** The action the tournament's button offers. */
    public static void prepareGame(TournamentGameEntity game) {
        // getState must not be null here either, for the same switch reason.
        switch (game.getState()) {
            case REGISTER: game.setGameAction("Register"); break;
            case LATE_REG: game.setGameAction("Late Register"); break;
            case REGISTERED: game.setGameAction("Registered"); break;
            case PLAYING: game.setGameAction("Play"); break;
            // COMPLETED, RUNNING, ANNOUNCED, CANCELED and ABORTED all offer Details.
            default: game.setGameAction("Details");
        }
    }
}

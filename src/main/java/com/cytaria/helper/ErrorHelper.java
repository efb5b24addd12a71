/*
 * Sends SDK errors and banner taps to the host listener, which it finds through P52Poker's current
 * config. It also wraps small UI and parsing helpers for toasts, alerts and server messages.
 * reportError checks the shared errorReported flag, so only the first delivered error of a session
 * reaches the host. report forwards every time. With no config or no listener, the calls log the
 * event and drop it.
 */
package com.cytaria.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.cytaria.application.Config;
import com.cytaria.application.ERROR;
import com.cytaria.application.IPokerListener;
import com.cytaria.application.P52Poker;
import com.cytaria.message.MessageParser;

/** Hands the SDK's errors and banner taps to the host's IPokerListener, the one of the config P52Poker keeps. */
public final class ErrorHelper {
    private static final String TAG = "ErrorHelper";

    /** Set once an error has gone to the host; P52Poker clears it when a session opens or closes. */
    public static boolean errorReported;

    private ErrorHelper() {
    }

    /** Reports the error unless one was already reported in this session. */
    public static void reportError(ERROR error) {
        // The flag stays false when no listener was found. A later error can then still go out
        // once a listener exists.
        if (!errorReported) errorReported = report(error);
    }

    /** Reports the error every time; false when there is no listener yet (nothing was initialised). */
    public static boolean report(ERROR error) {
        IPokerListener listener = listener();
        // The log comes before the null check, so a dropped error still leaves a trace.
        Logger.e(TAG, "report " + error + (listener == null ? ": no listener" : ""));
        if (listener == null) return false;
        listener.onError(error);
        return true;
    }

    public static void handleBannerClick(int position, String redirectTo) {
        IPokerListener listener = listener();
        if (listener != null) listener.onBannerClick(position, redirectTo);
    }

    /** A short message over the screen. */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** The readable part of a server message: {"code": ..., "message": ...} or plain text. */
    public static String parseMessage(String message) {
        // A new MessageParser is made on every call; nothing is kept between messages.
        return new MessageParser().parse(message);
    }

    public static String parseCode(String message) {
        return new MessageParser().getErrorCode(message);
    }

    /** A notice the player confirms. */
    public static void showAlert(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
    }

    private static IPokerListener listener() {
        Config config = P52Poker.get().getConfig();
        // A null config, meaning the SDK was never set up, gives a null listener instead of an
        // exception.
        return config == null ? null : config.getPokerListener();
    }
}
